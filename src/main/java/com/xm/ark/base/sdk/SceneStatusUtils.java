/*
 * Builds a one-entry JSON status string: a key obtained from StringDecoder is mapped to false, and
 * the object is serialized with JSONObject.toString.
 */
package com.xm.ark.base.sdk;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatusUtils {

    public static String getCommonStatusJson(Context context) {

        JSONObject statusJson = new JSONObject();
        try {

            // If put throws, the exception is only printed and the method still returns, so the
            // caller gets the empty object's serialization instead of an exception.
            statusJson.put(StringDecoder.decode(""), false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = statusJson.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
