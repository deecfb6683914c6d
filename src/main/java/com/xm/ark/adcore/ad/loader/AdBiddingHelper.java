/*
 * Passes the end-of-bidding outcome to ad loaders: a loss goes to the failed loader and a win to
 * the winning loader, each with a reference loader chosen from the holdup and failed loaders.
 * Loaders not in bidding mode get no ECPM callback.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 竞价结束时调用
 */
public class AdBiddingHelper {

    private static final String tag = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * failedLoader must not be null. With no holdup, the failed loader is its own reference, so a
     * null holdup makes a bidding loader A receive biddingECPMLoss(A).
     */
    public static void handleBiddingLoss(AdLoader failedLoader, AdLoader holdupLoader) {
        StringDecoder.decode("");
        if (holdupLoader == null) {
            holdupLoader = failedLoader;
        }
        if (failedLoader.isBiddingMode()) {
            failedLoader.biddingECPMLoss(holdupLoader);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Here a non-null holdup replaces failedLoader as the reference given to biddingECPMWin, so
     * that reference is null only when both are null. loader and its source must be non-null on
     * both branches.
     */
    static void handleBiddingWin(AdLoader loader, AdLoader failedLoader, AdLoader holdupLoader) {
        StringDecoder.decode("");
        if (holdupLoader != null) {
            failedLoader = holdupLoader;
        }
        if (loader.isBiddingMode()) {
            loader.biddingECPMWin(failedLoader);
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
