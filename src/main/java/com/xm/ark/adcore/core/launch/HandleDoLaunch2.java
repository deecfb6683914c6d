/*
 * Passes a context and a launch schema string to one shared handler, created once when the class
 * loads, and returns the boolean that handler reports. Only classes in this package can call it.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.obraren.tool.web.WebLaunchHandler;

import unnamed.ChainHandler;

class HandleDoLaunch2 {

    private static ChainHandler sLaunchHandle = new WebLaunchHandler();

    public static boolean launch(Context context, String launchSchema2) {
        boolean result = sLaunchHandle.handle(context, launchSchema2);
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

}
