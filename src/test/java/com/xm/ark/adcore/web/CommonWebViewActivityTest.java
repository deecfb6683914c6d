/*
 * Robolectric tests that drive the web screen's JS bridge and check how its answers reach the
 * page. The first test opens CommonWebViewActivity on a URL and takes the object registered as
 * "_dsbridge" on its inner WebView. It calls that object's call method by reflection with "close"
 * and expects the screen to finish. The second test sets up the SDK and caches one ad position
 * whose only ad cannot load. It then calls loadAdSdk twice on a SceneSdkBaseWebInterface, each
 * with its own CompletionHandler. awaitAnswer waits for each answer in turn, pumping the main
 * looper.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /** The page calls close through the JS bridge: SceneSdkBaseWebInterface hands it to its container, the screen ends. */
    @Test
    public void pageCloseCallEndsTheScreen() throws Exception {
        // The URL extra is needed so the activity loads a page, and setup() runs create, start and
        // resume, so the web view and its bridge exist before the lookups below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, "https://example.com/page");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        CommonPullToRefreshWebView refreshView = activity.findViewById(R.id.share_order_webView);
        // Robolectric's WebView shadow keeps every object passed to addJavascriptInterface by
        // name, so the bridge can be fetched without a page running script.
        Object bridge = shadowOf(refreshView.getRefreshableView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // Method.invoke also checks access to the declaring class, so a public method on a
        // non-public bridge class would throw IllegalAccessException without this.
        call.setAccessible(true);

        // "{}" is an empty JSON argument object for the close call.
        call.invoke(bridge, "close", "{}");

        assertTrue(activity.isFinishing());
    }

    /** The page loads the same ad twice: each call's handler hears how its own load ended. */
    @Test
    public void aSecondLoadOfAnAdIsAnsweredToItsOwnCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        // the SDK's screen trackers read one hidden store under one hidden key, which fails on a screen's start
        ((List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")).clear();
        PositionConfigBean config = new PositionConfigBean();
        config.setStgId("cached");
        config.setAdPositionType(1);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("ad1");
        item.setAdPlatform(""); // registered under a hidden name, "" here: its load fails
        item.setAdType(1);
        item.setPriorityS(1);
        // List.of gives an unmodifiable list, so the item is wrapped in an ArrayList before being
        // handed to the config.
        config.setAdConfig(new ArrayList<>(List.of(item)));
        // The config is saved under the same position id that the ad JSON below names, so the load
        // finds this one-ad config.
        AdConfigCache.savePositionConfig("pos-web", config);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity and a fresh WebView are enough to build the bridge here; the third
        // argument is left null.
        SceneSdkBaseWebInterface bridge = new SceneSdkBaseWebInterface(page, new WebView(page), null);
        JSONObject ad = new JSONObject().put("", "pos-web"); // the ad id's key is a hidden string

        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // The first load must be answered before the second starts, so the two answers cannot
        // arrive out of order.
        bridge.loadAdSdk(ad, answerInto(first));
        awaitAnswer(first);
        bridge.loadAdSdk(ad, answerInto(second));
        awaitAnswer(second);
        // The second list's single answer is checked inside awaitAnswer, and the first list still
        // holds only one entry, so the second load's answer did not reach the first handler.
        assertEquals(1, first.size());
    }

    /**
     * Each completion value is appended to the given list, and progress updates are ignored, so a
     * list's size counts how many final answers its call got.
     */
    private static CompletionHandler answerInto(List<String> answers) {
        return new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                answers.add(retValue);
            }

            @Override
            public void setProgressData(String value) {
            }
        };
    }

    /**
     * The loop polls up to 200 times at 50 ms, about 10 seconds. Each round lets background work
     * run and then drains the main looper so posted callbacks fire. It stops at the first answer,
     * and the assertion fails on a timeout (zero answers) as well as on a double answer.
     */
    private static void awaitAnswer(List<String> answers) throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
    }
}
