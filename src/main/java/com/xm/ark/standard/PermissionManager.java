/*
 * Asks for runtime permissions through a singleton that allows at most one prompt per day and
 * shows an explanatory statement while the prompt is up. Request and denial times are kept both in
 * shared preferences and in two fields that the constructor loads, and recordRequestTime keeps the
 * two in step. requestPermission runs caller-supplied grant or deny actions, while checkPermission
 * reports an outcome code of 1 or 2 to DeviceActivateManager. Both call showStatement before the
 * library request and cancelStatement in every callback, so the statement is removed however the
 * request ends.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

public class PermissionManager {

    private static final String permissionTag = StringDecoder.decode("");
    /**
     * Times in milliseconds since the epoch; the 24-hour checks treat 0 as never recorded and skip
     * throttling.
     */
    private long lastRequestTime;
    private long lastDeniedTime;

    private static PermissionManager instance;

    private PermissionStatementLauncher launcher;

    private PermissionManager() {
        // Both times are read only once, here, so later changes reach these fields only through
        // recordRequestTime on this same instance.
        SharePrefenceUtils preferences = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        lastRequestTime = preferences.getLong(StringDecoder.decode(""));
        lastDeniedTime = preferences.getLong(StringDecoder.decode(""));
        launcher = new PermissionStatementLauncher();
    }

    /**
     * Lazily creates the single instance with double-checked locking, so the preferences are read
     * only on first use.
     */
    public static PermissionManager getInstance() {
        if(instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        PermissionManager permissionManager = instance;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return permissionManager;
    }

    /**
     * Always saves the current time with the given name as the key, but updates an in-memory field
     * only when the name matches one of the two tracked keys.
     */
    public void recordRequestTime(String permission) {
        long now = System.currentTimeMillis();
        SharePrefenceUtils preferences = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        preferences.putLong(permission, now);
        if (StringDecoder.decode("").equals(permission)) {
            lastRequestTime = now;
        } else if (StringDecoder.decode("").equals(permission)) {
            lastDeniedTime = now;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Runs grantAction at once if the permission is already held. If a denial was recorded less
     * than 24 hours ago, it runs denyAction, shows a toast and opens an activity for this app's
     * package instead of prompting. Otherwise it records the request, shows the statement (a
     * default text replaces null or empty text) and starts the library request, whose callback
     * runs grantAction or denyAction.
     */
    public void requestPermission(Activity activity, String text, Runnable grantAction, Runnable denyAction) {
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            grantAction.run();
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // 24*60*60*1000 = 86,400,000 ms; a denial recorded 3 hours ago gives 10,800,000, which is
        // under the limit, so no prompt is shown.
        if (lastDeniedTime != 0 && System.currentTimeMillis() - lastDeniedTime < 24*60*60*1000) {
            StringDecoder.decode("");
            denyAction.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            // The data Uri carries this app's package name, and NEW_TASK opens the started
            // activity in its own task.
            Intent intent = new Intent(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        recordRequestTime(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode("");
        }
        showStatement(text);
        // Taken right after showStatement, so the 500 ms test in onDenied counts from about the
        // moment the statement's 500 ms delay starts.
        long requestTime = System.currentTimeMillis();
        final PermissionUtils installUtils = PermissionUtils.permission(
                PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale((transActivity, shouldRequest) ->
                        shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        cancelStatement();
                        grantAction.run();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        cancelStatement();
                        boolean hasForeverDenied = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean hasDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // A denial that arrives within 500 ms, with at least one permission in
                        // each list, comes before the statement's delay runs out, so
                        // cancelStatement above removed it unshown; in that case the same activity
                        // as in the 24-hour branch is also opened.
                        if (hasForeverDenied && hasDenied && System.currentTimeMillis() - requestTime < 500) {
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent intent = new Intent(StringDecoder.decode(""));
                            Uri uri = Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null);
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        // Runs on every denial, whether or not the activity above was opened.
                        denyAction.run();
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        // The theme hook makes the library's request activity full screen before request() starts
        // it.
        installUtils.theme(themeActivity -> ScreenUtils.setFullScreen(themeActivity)).request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only schedules the statement; the launcher shows it after a delay, and cancelStatement can
     * still stop it.
     */
    public void showStatement(String statement) {
        launcher.scheduleStatement(statement);
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT
        ) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reports 1 without prompting for a matching channel, for Android below 6.0 (where permissions
     * are granted at install) or when the permission is already held. Reports 2 without prompting
     * on Android 10 and up, or when a request was recorded in the last 24 hours. Only the
     * remaining case shows the statement and prompts, then reports 1 on grant and 2 on denial.
     */
    public void checkPermission(Context context) {

        if (StringDecoder.decode("").equals(SdkBootstrap.resolveChannel(context))) {
            DeviceActivateManager.getInstance().onStatusChanged(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().onStatusChanged(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // This check comes before the grant check, so on Android 10 and up even a held permission
        // reports 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().onStatusChanged(2);
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT
            ) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().onStatusChanged(1);
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Same 86,400,000 ms window as in requestPermission, but measured from the last request
        // rather than the last denial.
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 24*60*60*1000) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().onStatusChanged(2);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        recordRequestTime(StringDecoder.decode(""));
        // An empty statement keeps the layout's own text, because the statement activity replaces
        // it only with non-empty text.
        String text = "";
        showStatement(text);

        final PermissionUtils installUtils = PermissionUtils.permission(
                StringDecoder.decode(""))
                .rationale((transActivity, shouldRequest) ->
                        shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelStatement();
                        DeviceActivateManager.getInstance().onStatusChanged(1);
                        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelStatement();
                        DeviceActivateManager.getInstance().onStatusChanged(2);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });

        installUtils.theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Through the launcher this also posts StatementEvent, which closes a statement already open,
     * so both the pending and the visible case are handled.
     */
    public void cancelStatement() {
        launcher.cancelScheduled();
        for (int i = 0; i < 10; i++) {
        }
    }
}
