/*
 * Static helpers for the SDK's WebViews: routing URLs by prefix, guarded JavaScript evaluation,
 * inserting arguments into a call string, and posting a JSON envelope. They also apply a fixed
 * WebSettings profile, tear views down and post status events on the default EventBus.
 * setupWebView registers each configured view through trackWebView. That method keeps a class-wide
 * list of weak references under the class lock, so the list does not keep views alive. String
 * constants come from StringDecoder at each call.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.StatusEvent;

import wendu.dsbridge.DWebView;

public class WebUtils {

    /**
     * Created lazily inside trackWebView and only read or written under the WebUtils class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * Returns false only when str starts with one of the first two prefixes, and true in every
     * other case. If str matches none of the six prefixes, it is also sent out as an Intent. A
     * null str throws NullPointerException.
     */
    public static boolean handleUrl(Context context, String str) {
        boolean z;
        // Prefixes are checked in order, so a URL that matches several takes the first match.
        if (str.startsWith(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (str.startsWith(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (str.startsWith(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } else if (str.startsWith(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } else if (str.startsWith(StringDecoder.decode(""))) {
            z = true;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            z = str.startsWith(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (z) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        // A failed launch, such as no activity able to handle the Intent, is swallowed and the
        // method still returns true.
        try {
            context.startActivity(new Intent(StringDecoder.decode(""),
                    Uri.parse(str)));
        } catch (Exception unused) {
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * Skips a null view and a null or whitespace-only script. Exceptions from the bridge call are
     * printed, not rethrown, so callers need no try block.
     */
    public static void evaluateJs(DWebView dWebView, String str) {
        try {
            if (dWebView != null) {
                if (str != null) {
                    if (!TextUtils.isEmpty(str.trim())) {
                        dWebView.evaluateJavascript(str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Finds the first occurrence of a decoded marker and inserts the non-null arguments just after
     * the first character of that match, joined by a decoded separator. String arguments are
     * wrapped in decoded text on both sides, and other objects are appended via toString. A blank
     * str, or one without the marker, is returned unchanged, and a null str throws.
     */
    public static String formatString(String str, Object... objArr) {
        if (!TextUtils.isEmpty(str.trim())) {
            int indexOf = str.indexOf(StringDecoder.decode(""));
            if (indexOf != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(str.substring(0, indexOf + 1));
                int i = 0;
                for (Object obj : objArr) {
                    if (obj != null) {
                        if (obj instanceof String) {
                            obj = StringDecoder.decode("") + obj + StringDecoder.decode("");
                        }
                        // i counts appended arguments, not positions, so skipped nulls never
                        // produce a leading separator.
                        if (i == 0) {
                            stringBuffer.append(obj);
                        } else {
                            stringBuffer.append(StringDecoder.decode(""));
                            stringBuffer.append(obj);
                        }
                        i++;
                    }
                }
                // The rest of the text after the marker's first character is kept, so the result
                // is the original text plus the inserted argument list.
                stringBuffer.append(str.substring(indexOf + 1, str.length()));
                str = stringBuffer.toString();
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }

    /**
     * Builds a new envelope holding two keys set to 0 and the payload under a third key, then
     * POSTs its bytes to str. getBytes uses the platform default charset. If a put fails, the
     * error is printed and the partly filled envelope is still sent. The same URL and bytes are
     * then passed to SensorsDataAutoTrackHelper.postUrl2.
     */
    public static void postJson(WebView webView, String str, JSONObject jSONObject) {
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put(StringDecoder.decode(""), 0);
            jSONObject2.put(StringDecoder.decode(""), 0);
            jSONObject2.put(StringDecoder.decode(""), jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = jSONObject2.toString().getBytes();
        webView.postUrl(str, bytes);
        SensorsDataAutoTrackHelper.postUrl2(webView, str, bytes);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Does nothing if either argument is null. The chrome client and the debugging flag are
     * applied before the null-settings check, so a view with null settings gets those but no other
     * setting and is not tracked. z sets remote contents debugging, which applies to every WebView
     * in the process.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(19)
    public static void setupWebView(Context context, WebView webView, boolean z) {
        if (webView != null && context != null) {
            int i = Build.VERSION.SDK_INT;
            WebView.setWebContentsDebuggingEnabled(z);
            webView.setWebChromeClient(new WebChromeClient());
            WebSettings settings = webView.getSettings();
            if (settings == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccess(true);
            settings.setLoadsImagesAutomatically(true);
            // -1 is WebSettings.LOAD_DEFAULT.
            settings.setCacheMode(-1);
            settings.setSupportMultipleWindows(false);
            settings.setDatabaseEnabled(true);
            // The database directory is an app-private directory named by a decoded string. getDir
            // creates it if absent, and mode 0 is MODE_PRIVATE.
            settings.setDatabasePath(context.getApplicationContext().getDir(StringDecoder.decode(""), 0).getPath());
            settings.setGeolocationEnabled(true);
            settings.setTextZoom(100);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            // Registered only after the settings were found non-null and applied.
            trackWebView(webView);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < i) {
                System.out.println("code to eat roast chicken");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Null is ignored. The view is detached from its parent first, then its children are removed
     * and it is destroyed. Its entry in webViewRefs stays until the weak reference clears.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Scans the list under the class lock and collects stale entries, which are null or cleared
     * references. If the view is already present, the scan stops and nothing changes, including
     * the stale entries found so far. Otherwise the stale entries are removed and a new weak
     * reference is appended, so each live view appears at most once.
     */
    public static void trackWebView(WebView webView) {
        boolean found = false;
        synchronized (WebUtils.class) {
            try {
                if (webViewRefs == null) {
                    webViewRefs = new ArrayList<>();
                }
                ArrayList arrayList = new ArrayList();
                Iterator<WeakReference<WebView>> it = webViewRefs.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    WeakReference<WebView> next = it.next();
                    if (next == null) {
                        arrayList.add(next);
                    } else if (next.get() == null) {
                        arrayList.add(next);
                    } else if (next.get() == webView) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    webViewRefs.removeAll(arrayList);
                    webViewRefs.add(new WeakReference<>(webView));
                }
            } catch (Throwable th) {
                throw th;
            }
        }

        if (!found) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null message is dropped. Otherwise a StatusEvent carrying the code and text is posted to
     * the default EventBus instance.
     */
    public static void postEvent(int i, String str) {
        if (str == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        EventBus.getDefault().post(new StatusEvent(i, str));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
