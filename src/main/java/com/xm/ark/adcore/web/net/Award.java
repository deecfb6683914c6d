/*
 * Holds one reward response parsed by Gson. Each private field is filled from the JSON key named
 * in its @SerializedName annotation. The class offers only getters, so nothing in it changes a
 * value after parsing.
 */
package com.xm.ark.adcore.web.net;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

public class Award extends BaseModel {
    public int getAwardCoin() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return awardCoin;
    }

    public String getCoinName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return coinName;
    }

    public String getResult() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isAwardMoreThanLimit() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return awardMoreThanLimit;
    }

    /**
     * Gson matches fields by these annotation strings rather than by field names. Renaming a field
     * is harmless, but editing a string stops that key from being read. A missing key leaves the
     * default: 0, null, null or false.
     */
    @SerializedName("awardCoin")
    private int awardCoin;

    @SerializedName("coinName")
    private String coinName;

    @SerializedName("result")
    private String result;

    @SerializedName("awardMoreThanLimit")
    private boolean awardMoreThanLimit;
}
