/*
 * Exercises how an ad position's config is obtained. One test passes a protobuf response straight
 * into AdConfigResponseListener and checks the PositionConfigBean it emits. The other two call
 * AdConfigController.loadPositionConfig with no reachable server, so the outcome depends only on
 * whether a config was cached under the position id. load initialises MMKV and the SDK before the
 * request, and the Result listener records which callback arrived.
 */
package com.xm.ark.adcore.ad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An ad position's config: read from the server's protobuf answer; the cached copy stands in when the request fails. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigControllerTest {

    @Test
    public void protobufAnswerBecomesPositionConfig() throws Exception {
        // Builds a response with one ad config (CSJ, a1, type 2, priority 1) and one bid config
        // (GDT, b1), then serialises and re-parses it so the listener receives a message decoded
        // from bytes rather than the builder's object.
        AdConfigProto.AdConfigResp resp = AdConfigProto.AdConfigResp.newBuilder()
                .setStgId("stg").setAdPositionType(3)
                .addAdConfig(AdConfigProto.AdConfigItem.newBuilder().setAdPlatform("CSJ").setAdId("a1").setAdType(2).setPriorityS(1))
                .addBidConfigs(AdConfigProto.AdConfigItem.newBuilder().setAdPlatform("GDT").setAdId("b1"))
                .build();
        List<Object> got = new ArrayList<>();

        // The listener hands its result to got::add; the cast below expects the first item to be a
        // PositionConfigBean.
        new AdConfigResponseListener(got::add).onResponse(AdConfigProto.AdConfigResp.parseFrom(resp.toByteArray()));

        PositionConfigBean bean = (PositionConfigBean) got.get(0);
        assertEquals("stg", bean.getStgId());
        assertEquals(3, bean.getAdPositionType());
        assertEquals("CSJ", bean.getAdConfig().get(0).getAdPlatform());
        assertEquals(2, bean.getAdConfig().get(0).getAdType());
        assertEquals("b1", bean.getBidConfigs().get(0).getAdId());
    }

    @Test
    public void failedRequestFallsBackToCachedConfig() throws Exception {
        // Initialised here as well as in load because the cache is written before load runs.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PositionConfigBean cached = new PositionConfigBean();
        cached.setStgId("cached");
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(new PositionConfigBean.PositionConfigItem());
        items.get(0).setAdId("a1");
        cached.setAdConfig(items);
        // The cached item has no position id; the final assertion expects it to carry pos-cached
        // after loading, so the fallback fills it in.
        AdConfigCache.savePositionConfig("pos-cached", cached);

        Result result = load("pos-cached");

        assertEquals("cached", result.bean.getStgId());
        // isLocalCacheConfig marks a bean that came from the cache rather than from a server
        // answer.
        assertTrue(result.bean.isLocalCacheConfig());
        assertEquals("pos-cached", result.bean.getAdConfig().get(0).getAdPositionID());
    }

    @Test
    public void failedRequestWithoutCacheFails() throws Exception {
        // Nothing was saved under pos-none, so the failed request has nothing to fall back to and
        // onConfigFailed is expected with no bean.
        Result result = load("pos-none");

        assertEquals(null, result.bean);
        assertTrue(result.failed);
    }

    private static Result load(String positionId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        Result result = new Result();
        // result is the listener; either of its callbacks sets done, which ends the wait below.
        AdConfigController.getInstance(app).loadPositionConfig(null, positionId, "session", result);
        // the request goes out on Volley's thread (the test has no server); its answer comes back on the main looper
        for (int i = 0; i < 200 && !result.done; i++) {
            // Waits at most 200 rounds of 50 ms, about 10 seconds; if neither callback arrives,
            // Result comes back with done false and default fields, so the assertions fail instead
            // of hanging.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /**
     * Records which AdConfigListener callback fired; done is the flag load polls, and failed
     * separates onConfigFailed from a loaded null bean.
     */
    private static class Result implements AdConfigListener {
        PositionConfigBean bean;
        boolean failed;
        boolean done;

        @Override
        public void onConfigLoaded(PositionConfigBean positionConfigBean) {
            bean = positionConfigBean;
            done = true;
        }

        @Override
        public void onConfigFailed(int code, String errorMsg) {
            failed = true;
            done = true;
        }
    }
}
