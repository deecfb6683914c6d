package com.test.rommatch.util;

import android.content.Context;

public class SystemFeatureCounter {

    private static int featureCount = 0;

    public static int getFeatureCount(Context context) {
        if (featureCount == 0 && context != null) {
            featureCount = context.getPackageManager().getSystemAvailableFeatures().length;
        }
        return featureCount;
    }
}
