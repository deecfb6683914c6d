/*
 * Eager singleton that hands out three helpers and the state held by the com.tiger.wxshow.service
 * module. getCurrent and getCurrentPlayer read WxShowAccessibilityService.getInstance at each
 * call, so their results change as the service connects and disconnects. getProvider always
 * returns WxShowStore.INSTANCE. getAppProvider looks up the shell's provider by route path on
 * every call. WechatHelper is an inner class, so it uses the permissionHelper of this instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil;
import com.obraren.tool.router.ProviderRouter;
import com.tencent.mmkv.MMKV;
import com.tiger.wxshow.service.WxShowAccessibilityService;
import com.tiger.wxshow.service.WxShowStore;

/**
 * 来电秀各部分的取用处: 锁屏显示权限、微信视频来电秀 (权限与视频设置)、壳工程的 AppProvider。
 * 当前的来电秀、其开关与播放器由微信视频来电秀模块 (com.tiger.wxshow.service) 持有; 其服务未连上时前后两者为 null。
 */
public final class PlayerManager {

    public static final PlayerManager instance = new PlayerManager();

    /**
     * The route path under which ProviderRouter is asked for the shell's AppProvider.
     */
    private static final String APP_PROVIDER_PATH = "/app/callShowAppProvider";
    /**
     * The permission type id passed to PermissionChecker2 for the lock-screen check.
     */
    private static final int PERMISSION_LOCK_SCREEN = 32;

    private final LockScreenChecker lockScreenChecker = new LockScreenChecker();
    private final WechatPermissionHelper permissionHelper = new WechatPermissionHelper();
    private final WechatHelper wechatHelper = new WechatHelper();

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return instance;
    }

    public LockScreenChecker getLockScreenChecker() {
        return lockScreenChecker;
    }

    public WechatPermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    public WechatHelper getWechatHelper() {
        return wechatHelper;
    }

    public AppProvider getAppProvider() {
        // Looked up on every call rather than cached, so a provider registered later is still
        // found.
        return ProviderRouter.getInstance().getProvider(APP_PROVIDER_PATH);
    }

    public Refreshable getCurrent() {
        return WxShowAccessibilityService.getInstance();
    }

    public Switchable getProvider() {
        return WxShowStore.INSTANCE;
    }

    public Releasable getCurrentPlayer() {
        WxShowAccessibilityService service = WxShowAccessibilityService.getInstance();
        // Reads the service once into a local, so a disconnect between the null check and
        // getPlayer cannot cause a NullPointerException.
        return service == null ? null : service.getPlayer();
    }

    public interface Refreshable {
        void refresh();
    }

    public interface Switchable {
        void setEnabled(boolean enabled);
    }

    public interface Releasable {
        void release(boolean force);
    }

    /** 锁屏显示: 状态在厂商安全中心, 读不到时按未开启; 申请时打开本应用的设置页 */
    public static final class LockScreenChecker {
        public boolean isGranted(Context context) {
            return PermissionChecker2.checkPermission(context, PERMISSION_LOCK_SCREEN, 0) == PermissionChecker2.STATE_GRANTED;
        }

        public void requestPermission(Activity activity) {
            // The package URI selects this app's own details page; startActivity returns at once
            // and reports no result back.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    /** 微信视频来电秀要的权限: 悬浮窗与本应用的无障碍服务 */
    public static final class WechatPermissionHelper {
        public boolean checkPermissions(Context context) {
            // A null context counts as missing permissions instead of throwing.
            if (context == null) {
                return false;
            }
            boolean overlay = AccessibilityUtil.hasFlowWindowPermission(context);
            // ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of component names in
            // package/class form, and getString returns null when the setting is absent.
            String services = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // Matching on "package/" accepts any enabled accessibility service from this app, not
            // one specific service. For example, with package com.a, "com.a/.S" matches but
            // "com.ab/.S" does not.
            return overlay && services != null && services.contains(context.getPackageName() + "/");
        }
    }

    /** 设置微信视频来电秀的视频: 权限齐全时记下视频; 否则打开所缺权限的设置页 (带 requestCode 返回) */
    public final class WechatHelper {
        /**
         * The MMKV instance id and key that hold the chosen video path; anything reading the path
         * must use the same pair.
         */
        private static final String STORE_ID = "wechat_call_show";
        private static final String KEY_VIDEO = "video_path";

        public boolean applyWechatVideo(Activity activity, int requestCode, String videoPath) {
            // Only when both permissions are present is the path saved and true returned.
            if (permissionHelper.checkPermissions(activity)) {
                MMKV.mmkvWithID(STORE_ID).encode(KEY_VIDEO, videoPath);
                return true;
            }
            Intent intent;
            // Overlay is asked for first, and the accessibility screen opens only once overlay is
            // granted. A user missing both therefore goes through two rounds, each returning with
            // requestCode.
            if (!AccessibilityUtil.hasFlowWindowPermission(activity)) {
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.fromParts("package", activity.getPackageName(), null));
            } else {
                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            }
            activity.startActivityForResult(intent, requestCode);
            return false;
        }
    }
}
