/*
 * Deprecated holder of one lazily created shared instance, obtained through getIns.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

@Deprecated
public class VideoAdFloatController {

    /**
     * volatile so a thread that sees a non-null reference also sees a fully constructed object.
     */
    private static volatile VideoAdFloatController instance;

    /**
     * Double-checked locking creates the instance once; only the first call's context reaches the
     * constructor.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            synchronized (VideoAdFloatController.class) {
                if (instance == null) {
                    instance = new VideoAdFloatController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return instance;
    }

    private VideoAdFloatController(Context context) {

    }

    public void showTip(String adName) {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void hideTip() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
