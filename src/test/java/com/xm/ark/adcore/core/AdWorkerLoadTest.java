/*
 * Drives a full AdWorker load for pos-1 with no server, so the worker uses the config saved in
 * AdConfigCache. The two saved items have priorities 1 and 2, which gives two tiers chained
 * through getNextGroup. None of their loaders can succeed, so each tier fails and hands on until
 * the listener gets one onAdFailed. The test polls the main looper until a listener event arrives,
 * then walks the tier chain.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading an ad position: with the config request failing, the cached config's tiers are loaded in order; a tier
 * whose loaders all fail hands on to the next, and the position fails once the last tier has failed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerLoadTest {

    @Test
    public void everyTierIsTriedBeforeThePositionFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app); // utilcode's own provider does this on a phone
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        PositionConfigBean config = new PositionConfigBean();
        config.setStgId("cached");
        config.setAdPositionType(1);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("ad" + i);
            item.setAdPlatform(""); // AdSourceManager registers its sources under hidden names, "" in this build
            item.setAdType(1);
            // Priority i puts each item in its own tier: 1 for ad1, 2 for ad2.
            item.setPriorityS(i);
            items.add(item);
        }
        config.setAdConfig(items);
        // Saved before the worker is built, so the failed config request finds this copy under the
        // same position id.
        AdConfigCache.savePositionConfig("pos-1", config);
        List<String> events = new ArrayList<>();

        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-1"), new AdWorkerParams(), new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
        // load returns at once; results come back through the listener while the main looper is
        // idled below.
        worker.load();
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, and stops at the first event,
        // so the assertion below checks that it was a failure and the only event recorded by then.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[failed]", events.toString());
        // one tier for each priority, and each was loaded and failed
        assertEquals(2, worker.getAdLoaderStratifyGroupCount());
        // Starts at the first tier and follows getNextGroup until null, so every tier, not only
        // the last, must report that all its loaders failed.
        for (AdLoaderStratifyGroup group = worker.getAdLoaderStratifyGroup(); group != null; group = group.getNextGroup()) {
            assertTrue(group.isAllFailed());
        }
    }
}
