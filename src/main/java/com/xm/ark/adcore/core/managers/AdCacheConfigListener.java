/*
 * Turns the cache-monitor switch in each global config event into starting or stopping a single
 * AdCacheMonitor. Events arrive through EventBus on the main thread. A switch value of 1 creates
 * and starts the monitor once. Any other value detaches the current monitor from its timer, from
 * AppLifecycleNotifier and from EventBus, and then drops it.
 */
package com.xm.ark.adcore.core.managers;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigWrapper;

public class AdCacheConfigListener  {

    /**
     * Null while monitoring is off. A non-null value means the monitor has already been started,
     * so repeated switch-on events do not create a second one.
     */
    private AdCacheMonitor cacheMonitor;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigWrapper event) {

        GlobalConfigBean config = event.getConfig();
        // An event with no config, or with no frequency section, changes nothing, and the monitor
        // keeps its current state.
        if (config == null) {
            return;
        }

        GlobalConfigBean.FrequencyConfig adFrequencyConfig = config.adFrequencyConfig;
        if (adFrequencyConfig == null) {
            return;
        }

        if (adFrequencyConfig.cacheMonitorSwitch == 1) {
            if (this.cacheMonitor == null) {
                this.cacheMonitor = new AdCacheMonitor();

                this.cacheMonitor.startMonitoring();
                this.cacheMonitor.dispatchStart();
            }
        } else {
            if (this.cacheMonitor != null) {
                this.cacheMonitor.stopTimer();
                ((AppLifecycleNotifier) AppLifecycleNotifier.getInstance()).removeListener(this.cacheMonitor);
                EventBus.getDefault().unregister(this.cacheMonitor);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Clearing the field lets a later switch-on event build a fresh monitor instead of
            // reusing the one detached above.
            this.cacheMonitor = null;
            StringDecoder.decode("");
            StringDecoder.decode("");

        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
