/*
 * Reads the set of enabled log categories from a shared-preferences store and turns it into an
 * array of LogConfigE constants. On the first read, when no set is stored, it seeds USER_TAG,
 * AD_LOAD and AD_SOURCE and saves them, so later reads return the stored set.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogConfigStore {

    private static final String prefsName = StringDecoder.decode("");

    private static final String tagsKey = StringDecoder.decode("");

    public static LogConfigE[] getEnabledConfigs() {
        SPUtils sp = SPUtils.getInstance(prefsName);
        Set<String> tags = sp.getStringSet(tagsKey, null);

        // Null means nothing was saved yet; an empty saved set is kept and yields an empty array.
        if (tags == null) {
            tags = new HashSet<>();

            // init.
            tags.add(LogConfigE.USER_TAG.name());
            tags.add(LogConfigE.AD_LOAD.name());
            tags.add(LogConfigE.AD_SOURCE.name());


            SPUtils.getInstance(prefsName).put(tagsKey, tags, true);
        }

        List<LogConfigE> configs = new ArrayList<>();
        for (String t : tags) {
            LogConfigE config = null;
            // A stored name that matches no constant throws IllegalArgumentException and is
            // dropped, so one stale entry does not fail the whole read.
            try {
                config = LogConfigE.valueOf(t);
            } catch (IllegalArgumentException ignored) {
            }
            if (null != config) {
                configs.add(config);
            }
        }
        // The array order follows the HashSet iteration order, not the enum order.
        return configs.toArray(new LogConfigE[0]);
    }

}
