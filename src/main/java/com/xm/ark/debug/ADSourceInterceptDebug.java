/*
 * Builds one debug switch item per ad source name, each backed by a SourceInterceptSwitch bound to
 * this page. A shared static InterceptConfig keeps the set of intercepted source names in a
 * SPUtils preferences file. Every check or change re-reads the stored set, so there is no
 * in-memory copy that could go stale.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 调试面板的广告源拦截页：每个广告源一个开关，被拦截的广告源名保存在本地
 */
public class ADSourceInterceptDebug {

    static final InterceptConfig interceptConfig = new InterceptConfig();

    final List<Object> items = new ArrayList<>();

    public ADSourceInterceptDebug(Collection<String> adSourceNames) {
        for (String adSourceName : adSourceNames) {
            // Duplicate names produce duplicate switches that share one stored set entry.
            items.add(new DebugModelItemSwitchFac.DebugModelItemSwitch(new SourceInterceptSwitch(this, adSourceName)));
        }
    }

    static final class InterceptConfig {
        private static final String prefsName = StringDecoder.decode("");
        private static final String sourcesKey = StringDecoder.decode("");

        private Set<String> intercepted() {
            // Copies the stored set, because sets returned by SharedPreferences must not be
            // modified in place.
            return new HashSet<>(SPUtils.getInstance(prefsName).getStringSet(sourcesKey, new HashSet<>()));
        }

        boolean isIntercepted(String adSourceName) {
            return intercepted().contains(adSourceName);
        }

        void setIntercepted(String adSourceName, boolean intercepted) {
            Set<String> sources = intercepted();
            if (intercepted) {
                sources.add(adSourceName);
            } else {
                // Removing a name that is not stored leaves the set unchanged.
                sources.remove(adSourceName);
            }
            // Writes the whole set back; the trailing true asks SPUtils for a synchronous commit
            // rather than apply.
            SPUtils.getInstance(prefsName).put(sourcesKey, sources, true);
        }
    }
}
