/*
 * Builds a handler chain once, when the class loads, linked in this order: web URL, launch step,
 * general dialog JSON, then main activity launcher. tryLaunch hands a schema to the head of the
 * chain.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ChainHandler;
import unnamed.GeneralDialogJsonHandler;
import unnamed.LaunchStepHandler;
import unnamed.MainActivityLauncherHandler;
import unnamed.WebUrlHandler;

class LaunchChain {

    private static ChainHandler handlerChain = new WebUrlHandler();

    static {
        // This block runs right after the field initializer and before any call to tryLaunch, so
        // the chain is fully linked before first use.
        ChainHandler stepHandler = new LaunchStepHandler();
        ChainHandler dialogHandler = new GeneralDialogJsonHandler();
        handlerChain.setNextHandler(stepHandler);
        stepHandler.setNextHandler(dialogHandler);
        dialogHandler.setNextHandler(new MainActivityLauncherHandler());
    }

    /**
     * Returns whatever the head handler reports for this context and schema.
     */
    public static boolean tryLaunch(Context context, String launchSchema2) {
        boolean result = handlerChain.handle(context, launchSchema2);

        if ("noah".equals(android.os.Build.BRAND)) {

            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                java.lang.System.out.println("code to eat roast chicken");
            }
        }


        return result;
    }

}
