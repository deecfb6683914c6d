/*
 * Keeps the system screen projection service for later use. initCapture must run first. Until it
 * has, canCapture returns false, and it stays false if the service lookup returns null.
 */
package com.elravo.toolscreen.utils;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

/**
 * 截屏: 系统的录屏服务 (MediaProjection) 可用即可截屏
 */
public final class CaptureScreenUtils {

    private static MediaProjectionManager projectionManager;

    private static boolean capturing;

    private CaptureScreenUtils() {
    }

    public static void initCapture(Context context) {
        projectionManager = (MediaProjectionManager) context.getApplicationContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    public static boolean canCapture() {
        return projectionManager != null;
    }

    public static boolean isCapturing() {
        return capturing;
    }
}
