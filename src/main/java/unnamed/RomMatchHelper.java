/*
 * Decides which permission group in a JSON config applies to the running device and hands that
 * group's permission lists to a callback. loadPermissionConfig picks the input stream, preferring
 * a readable file in the storage directory when a permission check passes and otherwise using a
 * bundled asset. readPermissionConfig then parses that stream with Gson and tries the match items
 * in order. matches accepts an item only if each of its feature items holds against the device
 * model, the detected ROM, the SDK level or the system feature count. Every outcome reaches the
 * callback as a task posted through MainHandler: matched, no match, missing config or error.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import callshow.common.function.permission.notification.StorageUtil;

import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomPermissionUtils;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.SystemFeatureCounter;
import com.test.rommatch.util.MainHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RomMatchHelper {
    /**
     * Returns false at the first failing feature item, so later items are never evaluated. A null
     * match item, or one with an empty feature list, yields true. A feature item whose key is none
     * of the four recognised keys is skipped rather than failing the match. A null feature list,
     * key or condition throws NullPointerException, and a non-numeric value under a numeric SDK or
     * feature-count comparison throws NumberFormatException; both propagate to the caller.
     */
    public static boolean matches(MatchItem matchItem) {
        if (matchItem != null) {
            for (FeatureItem item : matchItem.getFeature_items()) {
                String key = item.getKey();
                int keyIndex;
                // The hash code only narrows the key to one candidate, and equals then confirms
                // it. A different string that shares the hash falls through to -1 and is ignored.
                // Index 0 checks the device model, 1 the detected ROM, 2 the SDK level and 3 the
                // system feature count.
                switch (key.hashCode()) {
                    case -1627656662:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyIndex = 2;
                            break;
                        }
                        keyIndex = -1;
                        break;
                    case -290659267:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyIndex = 3;
                            break;
                        }
                        keyIndex = -1;
                        break;
                    case -40165511:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyIndex = 0;
                            break;
                        }
                        keyIndex = -1;
                        break;
                    case 113104:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyIndex = 1;
                            break;
                        }
                        keyIndex = -1;
                        break;
                    default:
                        keyIndex = -1;
                        break;
                }
                // Each case returns false as soon as its comparison fails, and otherwise breaks on
                // to the next feature item. A keyIndex of -1 lands in default and leaves the
                // result unchanged.
                switch (keyIndex) {
                    case 0: {
                        // compare against the device model
                        item.getKey();
                        String value = item.getValue();
                        String condition = item.getCondition();
                        String model = Build.MODEL;
                        int conditionIndex;
                        // Conditions map the same way in all four cases. 0 treats the value as a
                        // split list that must contain the device value; 1 is equal, 2 less than,
                        // 3 at most, 4 greater than, 5 at least and 6 not equal. Any other string
                        // becomes -1.
                        switch (condition.hashCode()) {
                            case -1295482945:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 1;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case -567445985:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 0;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3294:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 5;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3449:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 3;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3511:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 6;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3318169:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 2;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 283601914:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 4;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            default:
                                conditionIndex = -1;
                                break;
                        }
                        boolean matched;
                        // The model check supports only list membership, equality and inequality.
                        // Ordering conditions and unknown ones set matched to false, so such an
                        // item fails the whole match.
                        if (conditionIndex == 0) {
                            matched = false;
                            // List.contains uses String.equals, so Build.MODEL must equal one
                            // split entry exactly, including case and any surrounding spaces. For
                            // example, if the value splits into three names and the model equals
                            // the second, matched becomes true.
                            String[] split = value.split(StringDecoder.decode(""));
                            if (split != null) {
                                List asList = Arrays.asList(split);
                                if (asList != null && asList.contains(model)) {
                                    matched = true;
                                }
                            }
                        } else if (conditionIndex == 1) {
                            // TextUtils.equals treats two nulls as equal and a null against a
                            // non-null as different.
                            matched = TextUtils.equals(value, model);
                        } else if (conditionIndex == 6) {
                            // Inverse of the equality test: passes whenever the model differs from
                            // the value.
                            matched = !TextUtils.equals(value, model);
                        } else {
                            matched = false;
                        }
                        if (!matched) {
                            return false;
                        }
                        break;
                    }
                    case 1: {
                        // compare against the detected ROM
                        item.getKey();
                        String value = item.getValue();
                        String condition = item.getCondition();
                        int conditionIndex;
                        switch (condition.hashCode()) {
                            case -1295482945:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 1;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case -567445985:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 0;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3294:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 5;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3449:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 3;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3511:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 6;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3318169:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 2;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 283601914:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 4;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            default:
                                conditionIndex = -1;
                                break;
                        }
                        // Starts false, so conditions other than 0, 1 and 6 fail the item, just as
                        // in the model check.
                        boolean matched = false;
                        if (conditionIndex == 0) {
                            String[] split = value.split(StringDecoder.decode(""));
                            if (split != null) {
                                List asList = Arrays.asList(split);
                                if (asList != null) {
                                    Iterator iterator = asList.iterator();
                                    while (iterator.hasNext()) {
                                        // Passes as soon as RomDetector.isRom accepts any entry,
                                        // and the loop stops there. An empty list, or one with no
                                        // accepted entry, leaves matched false.
                                        if (RomDetector.isRom((String) iterator.next())) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (conditionIndex == 1) {
                            matched = RomDetector.isRom(value);
                        } else if (conditionIndex == 6) {
                            // Negated single check: passes only when RomDetector.isRom rejects the
                            // value.
                            matched = !RomDetector.isRom(value);
                        }
                        if (!matched) {
                            return false;
                        }
                        break;
                    }
                    case 2: {
                        // compare against the SDK level
                        item.getKey();
                        String value = item.getValue();
                        String condition = item.getCondition();
                        // Numeric conditions put the device value on the left and the config value
                        // on the right, so condition 2 passes when the device SDK is below the
                        // value.
                        int sdkInt = Build.VERSION.SDK_INT;
                        int conditionIndex;
                        switch (condition.hashCode()) {
                            case -1295482945:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 1;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case -567445985:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 0;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3294:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 5;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3449:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 3;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3511:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 6;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3318169:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 2;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 283601914:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 4;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            default:
                                conditionIndex = -1;
                                break;
                        }
                        boolean matched;
                        switch (conditionIndex) {
                            case 0: {
                                matched = false;
                                String[] split = value.split(StringDecoder.decode(""));
                                if (split != null) {
                                    List asList = Arrays.asList(split);
                                    // The SDK level is turned into its decimal string before the
                                    // lookup, so entries must have no padding or spaces. On SDK
                                    // 29, an entry of 29 matches but 029 does not.
                                    if (asList != null && asList.contains(String.valueOf(sdkInt))) {
                                        matched = true;
                                    }
                                }
                                break;
                            }
                            case 1:
                                matched = TextUtils.equals(value, String.valueOf(sdkInt));
                                break;
                            case 2:
                                // Integer.valueOf parses the value afresh for each numeric
                                // condition, and a blank or non-numeric value throws
                                // NumberFormatException out of matches. On SDK 29 with value 30,
                                // 29 < 30, so the item passes.
                                matched = sdkInt < Integer.valueOf(value).intValue();
                                break;
                            case 3:
                                matched = sdkInt <= Integer.valueOf(value).intValue();
                                break;
                            case 4:
                                // Strict comparison: on SDK 29 a value of 29 fails here but passes
                                // under condition 5.
                                matched = sdkInt > Integer.valueOf(value).intValue();
                                break;
                            case 5:
                                matched = sdkInt >= Integer.valueOf(value).intValue();
                                break;
                            case 6:
                                matched = sdkInt != Integer.valueOf(value).intValue();
                                break;
                            default:
                                matched = false;
                                break;
                        }
                        if (!matched) {
                            return false;
                        }
                        break;
                    }
                    case 3: {
                        // compare against the system feature count
                        item.getKey();
                        String value = item.getValue();
                        String condition = item.getCondition();
                        // The count is taken from the application context held by
                        // PermissionManager, once for each item with this key, before the
                        // condition is even examined.
                        int featureCount = SystemFeatureCounter.getFeatureCount(PermissionManager.getInstance().getAppContext());
                        int conditionIndex;
                        switch (condition.hashCode()) {
                            case -1295482945:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 1;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case -567445985:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 0;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3294:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 5;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3449:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 3;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3511:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 6;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 3318169:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 2;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            case 283601914:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionIndex = 4;
                                    break;
                                }
                                conditionIndex = -1;
                                break;
                            default:
                                conditionIndex = -1;
                                break;
                        }
                        boolean matched;
                        // Same comparison table as the SDK case, with the feature count on the
                        // left. With a count of 120, condition 3 and value 100, the test 120 <=
                        // 100 is false and the whole match fails.
                        switch (conditionIndex) {
                            case 0: {
                                matched = false;
                                String[] split = value.split(StringDecoder.decode(""));
                                if (split != null) {
                                    List asList = Arrays.asList(split);
                                    if (asList != null && asList.contains(String.valueOf(featureCount))) {
                                        matched = true;
                                    }
                                }
                                break;
                            }
                            case 1:
                                // Equality compares strings, whereas the ordering conditions parse
                                // the value. A value of 0120 therefore fails condition 1 against a
                                // count of 120 but passes condition 5.
                                matched = TextUtils.equals(value, String.valueOf(featureCount));
                                break;
                            case 2:
                                matched = featureCount < Integer.valueOf(value).intValue();
                                break;
                            case 3:
                                matched = featureCount <= Integer.valueOf(value).intValue();
                                break;
                            case 4:
                                matched = featureCount > Integer.valueOf(value).intValue();
                                break;
                            case 5:
                                matched = featureCount >= Integer.valueOf(value).intValue();
                                break;
                            case 6:
                                matched = featureCount != Integer.valueOf(value).intValue();
                                break;
                            default:
                                matched = false;
                                break;
                        }
                        if (!matched) {
                            return false;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Reached when the item is null or when every recognised feature item passed.
        return true;
    }

    /**
     * Picks one input stream and hands it to readPermissionConfig, which reports the result. Any
     * exception while opening, including a missing asset, is caught here and posted as a config
     * error.
     */
    public static void loadPermissionConfig(Context context, PermissionConfigCallback callback) {
        try {
            InputStream stream = null;
            // a readable config file on storage takes precedence over the bundled asset
            if (RomPermissionUtils.hasPermission(StringDecoder.decode(""), context)) {
                // The file is looked up only after the permission check passes. A file that is
                // absent or unreadable falls through to the asset.
                File file = new File(StorageUtil.getStorageDir(), StringDecoder.decode(""));
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            // Also reached when the permission is missing, so the bundled asset is the default
            // source.
            if (stream == null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    stream = assets.open(StringDecoder.decode(""));
                }
            }
            // The missing-config task is posted only when a callback exists. Without one, a null
            // stream goes on into readPermissionConfig, whose failure is caught there and posts
            // nothing.
            if (stream == null && callback != null) {
                MainHandler.post(new ConfigMissingTask(callback));
                return;
            }
            // Parsing, matching and the result callback all happen in this call.
            readPermissionConfig(stream, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new ConfigErrorTask(callback));
            }
        }
    }

    /** 从配置的 JSON 流里找出本机命中的机型组, 把它的权限 id 交给 callback */
    public static void readPermissionConfig(InputStream stream, PermissionConfigCallback callback) {
        // A null stream makes InputStreamReader throw. That lands in the catch below, which posts
        // a config error when a callback exists.
        try {
            InputStreamReader reader = new InputStreamReader(stream);
            // Gson returns null for an empty document, and that case is reported as no match
            // below.
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                // A fresh map for each call carries the two permission lists of the winning item
                // under two fixed keys.
                HashMap map = new HashMap<>();
                // Items are tried in config order and the first match wins, so a more specific
                // group has to come before a general one. A null entry passes matches, then
                // getPermissions throws and the call ends in a config error; a null item list also
                // ends in a config error.
                for (MatchItem matchItem : config.getMatch_items()) {
                    if (matches(matchItem)) {
                        map.put(StringDecoder.decode(""), matchItem.getPermissions());
                        map.put(StringDecoder.decode(""), matchItem.getAllpermissions());
                        if (callback != null) {
                            MainHandler.post(new ConfigMatchedTask(callback, map));
                        }
                        // Returning here means a no-match task is never posted for the same call.
                        return;
                    }
                }
            }
            // Covers both a null config and a config in which no item matched.
            if (callback != null) {
                MainHandler.post(new NoMatchTask(callback));
            }
        } catch (Exception e) {
            // Parse failures and exceptions thrown by matches are reported as a config error, not
            // as no match.
            e.printStackTrace();
            if (callback != null) {
                MainHandler.post(new ConfigErrorTask(callback));
            }
        }
    }
}
