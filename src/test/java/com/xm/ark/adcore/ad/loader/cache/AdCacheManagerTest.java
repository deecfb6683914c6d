/*
 * Tests of the ad cache. LoadedAd is a minimal AdLoader whose only setting is its cache lifetime
 * in minutes. The pool comes from AdLoaderCache.getAdPool, and each test uses its own keys. Ageing
 * uses Robolectric's system clock, so nothing sleeps. The last test puts several equal-priced ads
 * in sorted sets, which find their elements by comparison alone.
 */
package com.xm.ark.adcore.ad.loader.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.FixedTypeAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.global.AdSourceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;

/** The ad pool: a cached ad is handed out while it is fresh and not shown; once its cache minutes pass it is dropped. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A loaded ad of a network, as the pool receives it. */
    private static class LoadedAd extends AdLoader {
        LoadedAd(Application app, int cacheMinutes) {
            super(app, new FixedTypeAdSource("test"), new PositionConfigBean.PositionConfigItem(), null, new AdWorkerParams(), "scene");
            // The lifetime is in minutes, and the expiry test advances the clock just past one
            // minute.
            setCacheExpireTime(cacheMinutes);
        }

        @Override
        protected void loadAfterInit() {
        }

        @Override
        protected void doShow(Activity activity) {
        }

        @Override
        protected AdSourceType getAdSourceType() {
            return AdSourceType.FEED;
        }
    }

    @Before
    public void setUp() {
        MMKV.initialize(app);
        Utils.init(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
    }

    @Test
    public void freshAdIsHandedOutAndStaysUntilShown() {
        AdCacheManager pool = AdLoaderCache.getAdPool();
        AdLoader ad = new LoadedAd(app, 30);
        pool.put("fresh", ad);

        assertTrue(pool.hasLoader("fresh"));
        assertFalse(pool.hasLoader("other"));
        // fetchLoader does not remove the ad: peek then returns the same object and hasLoader
        // stays true.
        assertSame(ad, pool.fetchLoader("fresh"));
        assertSame(ad, pool.peekLoader("fresh"));
        assertTrue(pool.hasLoader("fresh"));
    }

    @Test
    public void adPastItsCacheMinutesIsDropped() {
        AdCacheManager pool = AdLoaderCache.getAdPool();
        pool.put("old", new LoadedAd(app, 1));
        assertTrue(pool.hasLoader("old"));

        // 61 seconds passes the one-minute lifetime, and the clock moves without any real wait.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));

        assertFalse(pool.hasLoader("old"));
        assertNull(pool.fetchLoader("old"));
    }

    @Test
    public void adsOfEqualEcpmAreEachFoundInASortedPool() {
        // Both sets find elements by compareTo alone. With four ads at the same default price,
        // each entry is found only if the ordering stays consistent among the tied ads.
        NavigableSet<AdCacheEntry> pool = new ConcurrentSkipListSet<>();
        TreeSet<EcpmLoaderEntry> bag = new TreeSet<>();
        for (int i = 0; i < 4; i++) {
            AdLoader ad = new LoadedAd(app, 30);
            pool.add(AdCacheEntry.createEntry(ad));
            bag.add(new EcpmLoaderEntry(ad));
        }
        for (AdCacheEntry entry : pool) {
            assertTrue(pool.contains(entry));
        }
        for (EcpmLoaderEntry entry : bag) {
            assertTrue(bag.contains(entry));
        }
    }
}
