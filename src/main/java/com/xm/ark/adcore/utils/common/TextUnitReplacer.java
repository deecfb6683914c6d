/*
 * Supplies the reward unit text and puts it into TextViews in place of a placeholder. getUnit
 * picks the unit from SDK scene parameters or the product id and keeps it in the static
 * cachedUnit. replaceUnit reads it through getUnit on every call.
 */
package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.SdkBootstrap;

/**
 * 用于替换表示文本界面中单位的占位符为改好的单位
 */
public class TextUnitReplacer {

    public static final String placeholder = com.quavafen.callshow.StringDecoder.decode("");
    /**
     * This field is public and mutable, and getUnit returns any non-empty value set here without
     * looking anything up.
     */
    public static String cachedUnit;

    static {
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
    }

    /**
     * The unit is chosen in this order: a non-empty reward unit from the scene params, then a
     * product-specific unit when the product id equals a decoded id, then the decoded default. An
     * empty result is cached as well, but because the cache check skips empty values, it is looked
     * up again on the next call.
     */
    public static String getUnit() {
        if (!TextUtils.isEmpty(cachedUnit)) {
            String str = cachedUnit;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return str;
        }
        String configProductName = SdkBootstrap.getProductId();
        String sceneRewardUnit = "";
        String defaultUnit = com.quavafen.callshow.StringDecoder.decode("");
        if (SdkBootstrap.getSceneParams() != null) {
            sceneRewardUnit = SdkBootstrap.getSceneParams().getRewardUnit();
        }
        if (!TextUtils.isEmpty(sceneRewardUnit)) {
            defaultUnit = sceneRewardUnit;
        } else if (com.quavafen.callshow.StringDecoder.decode("").equals(configProductName)) {
            defaultUnit = com.quavafen.callshow.StringDecoder.decode("");
        }
        cachedUnit = defaultUnit;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return defaultUnit;
    }

    public static void replaceUnit(TextView textView) {
        if (textView == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten, and styled or other CharSequence text is left
        // unchanged. replaceAll treats placeholder as a regular expression and the unit as a
        // replacement string, in which $ and backslash have special meaning.
        if (text instanceof String) {
            String content = ((String) text).replaceAll(placeholder, getUnit());
            textView.setText(content);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
