/*
 * Starts CommonWebViewActivity with a page URL, finds the JavaScript object it registered on its
 * web view under _dsbridge, and calls that object's call method by reflection with a close
 * command, expecting the activity to finish.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /** The page calls close through the JS bridge: SceneSdkBaseWebInterface hands it to its container, the screen ends. */
    @Test
    public void pageCloseCallEndsTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, "https://example.com/page");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        CommonPullToRefreshWebView refreshView = activity.findViewById(R.id.share_order_webView);
        // The web view sits inside CommonPullToRefreshWebView, so getRefreshableView is needed
        // before the shadow can look up its JavaScript interfaces.
        Object bridge = shadowOf(refreshView.getRefreshableView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the reflective call succeed even if the bridge class is not public.
        call.setAccessible(true);

        // Passes close and an empty JSON object as the two string arguments of call.
        call.invoke(bridge, "close", "{}");

        assertTrue(activity.isFinishing());
    }
}
