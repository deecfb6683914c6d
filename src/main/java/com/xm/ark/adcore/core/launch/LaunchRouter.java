/*
 * Parses a JSON launch schema and acts on it: it may store a token, record a pending statistics
 * extra and start the main activity. It then tries up to two show methods found by reflection and
 * falls back to the handler chain only when neither reports success. The reflective lookups happen
 * once, in the static block. A class or method that can't be found leaves its field null, and that
 * step is then skipped.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Routes the launchSchema2: reflectively looked-up handlers are tried first,
 * then the handler chain.
 */

public class LaunchRouter {
    /**
     * Each method is invoked with a null receiver, so it must be static. It takes a Context and a
     * String and returns a boolean.
     */
    private static Method showMethod;
    private static Method fallbackShowMethod;



    public static final int NO_FLAGS = 0;

    static {
        // Each lookup has its own try block, so a failure in the first does not stop the second.
        try {
            Class<?> showDialogClass = Class.forName(StringDecoder.decode(""));
            showMethod = showDialogClass.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignore) {
        }
        try {
            Class<?> showDialogClass = Class.forName(StringDecoder.decode(""));
            fallbackShowMethod = showDialogClass.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception ignore) {
        }
    }

    /**
     * Does nothing when companyCode is null or empty. Otherwise it puts companyCode under a
     * decoded key, and it adds ruleExtra under a second key only when ruleExtra is non-empty.
     */
    public static void putLaunchExtras(Intent intent, String companyCode, String ruleExtra) {
        if (TextUtils.isEmpty(companyCode)) {
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(""), companyCode);
        if (!TextUtils.isEmpty(ruleExtra)) {
            intent.putExtra(StringDecoder.decode(""), ruleExtra);
        }

        if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public static void routeLaunch(Context context, String launchSchema2) {
        boolean isLaunch = false;
        try {
            // Any parse failure or other exception in this block is swallowed, so a schema that is
            // not JSON still reaches the show methods and the chain below.
            JSONObject json = new JSONObject(launchSchema2);
            JSONObject dataJson = json.optJSONObject(StringDecoder.decode(""));
            if (dataJson != null) {
                String realToken = dataJson.optString(StringDecoder.decode(""));
                // optString returns an empty string for a missing key, so an absent token leaves
                // the stored token unchanged.
                if (!TextUtils.isEmpty(realToken)) {
                    SdkBootstrap.setToken(realToken);
                }
                StatisticsManager.setPendingExtra(dataJson.optString(StringDecoder.decode("")));
                // Starts the main activity only when the flag is true and the scene params supply
                // an activity class. FLAG_ACTIVITY_NEW_TASK lets the start work from a context
                // that is not an Activity.
                if (dataJson.optBoolean(StringDecoder.decode(""), false)) {
                    if (SdkBootstrap.getSceneParams() != null
                            && SdkBootstrap.getSceneParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context, SdkBootstrap.getSceneParams().getMainActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        try {
            if (showMethod != null) {
                // If the invoke throws, including on a failed cast of its result, isLaunch stays
                // false and the fallback is tried.
                isLaunch = (boolean) showMethod.invoke(null, context, launchSchema2);
            }
        } catch (Exception exception){
        }
        // Runs only when the primary method is missing, threw an exception or returned false.
        if (!isLaunch){
            try {
                if(fallbackShowMethod != null){
                    isLaunch = (boolean) fallbackShowMethod.invoke(null, context, launchSchema2);
                }
            } catch (Exception exception){

            }
        }
        // The chain is the last resort, and its result is not used.
        if (!isLaunch){
            LaunchChain.tryLaunch(context, launchSchema2);
        }

        if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }
    }
}
