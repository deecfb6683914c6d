/*
 * Static helpers for analytics payloads: merging and copying JSON objects, matching the device
 * manufacturer against a short list of names, gathering app and system version fields into
 * SensorsEventTracker's profile cache, and choosing one of two ints by mode.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {

    /**
     * Anonymous ArrayList subclass filled by its instance initializer with three decoded names.
     * getMatchedManufacturer returns these in their own spelling when they match ignoring case.
     */
    private static final List<String> BRAND_WHITELIST = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};

    public static final int MODE_DEFAULT = 0;

    /**
     * Copies every key of dst into src, first removing the first src key equal to it ignoring
     * case, so dst's spelling and value win and dst is unchanged. Example: dst {"Key":1} and src
     * {"key":2,"x":3} leave src as {"x":3,"Key":1}. An empty dst key skips the removal but is
     * still copied. Any exception stops the merge midway, keeping the keys already moved.
     */
    public static void mergeJson(JSONObject dst, JSONObject src) {
        try {
            Iterator<String> iterator = dst.keys();
            while (iterator.hasNext()) {
                String keyStr = iterator.next();
                Iterator<String> srcIterator = src.keys();
                while (srcIterator.hasNext()) {
                    String str = srcIterator.next();
                    if (!TextUtils.isEmpty(keyStr) && keyStr.toLowerCase().equals(str.toLowerCase())) {
                        src.remove(str);
                        break;
                    }
                }
                src.put(keyStr, dst.get(keyStr));
            }
        } catch (Exception e) {

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Copies each key of source into dist, overwriting only exact, case-sensitive name matches. A
     * null source returns at once; a null dist throws inside the try and is silently ignored.
     */
    public static void copyJson(JSONObject source, JSONObject dist){
        if (source == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String keyStr = iterator.next();
                dist.put(keyStr, source.get(keyStr));
            }
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取摘取之后的厂商名称
     * 如果不在白名单内，则获取系统中直接获取的厂商名称
     *
     * @return 摘取之后的厂商名称
     */
    public static String getMatchedManufacturer() {
        // A null manufacturer becomes a decoded default; otherwise surrounding spaces are trimmed
        // before matching. Example: " abc " becomes "abc", and if the list holds "ABC", "ABC" is
        // returned.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null){
            manufacturer = StringDecoder.decode("");
        }else{
            manufacturer = manufacturer.trim();
        }
        try {
            // An empty manufacturer skips the list and is returned as is.
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String whiteManufacturer : BRAND_WHITELIST) {
                    if (whiteManufacturer.equalsIgnoreCase(manufacturer)) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return whiteManufacturer;
                    }
                }
            }
        } catch (Exception e) {
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return manufacturer;
    }

    /**
     * 收集应用与系统版本信息并合并到用户属性缓存
     */
    public static void reportDeviceInfo() {
        JSONObject profile = new JSONObject();
        try {
            // Product id and channel are each written under two keys, followed by the app version
            // code and the system SDK level.
            profile.put(StringDecoder.decode(""), SdkBootstrap.getProductId());
            profile.put(StringDecoder.decode(""), SdkBootstrap.getProductId());
            profile.put(StringDecoder.decode(""), SdkBootstrap.getChannel());
            profile.put(StringDecoder.decode(""), SdkBootstrap.getChannel());
            profile.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            profile.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // The fields are merged into the tracker's cached profile rather than uploaded here. A
        // JSONException partway still merges the fields put before it.
        SensorsEventTracker.getInstance().mergeIntoProfileCache(profile);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * mode 为 0 或 2 时返回 dst，否则返回 src
     */
    public static int pickWhenNotMode(int mode, int dst, int src) {
        // Example: mode 1, dst 5, src 7 gives 7; mode 2 with the same values gives 5.
        int picked = (MODE_DEFAULT == mode || 2 == mode) ? dst : src;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return picked;
    }

    /**
     * mode 为 0 或 2 时返回 src，否则返回 dst
     */
    public static int pickWhenMode(int mode, int dst, int src) {
        // Mirror of pickWhenNotMode, so for the same arguments the two return different values
        // whenever dst and src differ.
        int picked = (MODE_DEFAULT == mode || 2 == mode) ? src : dst;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return picked;
    }

}
