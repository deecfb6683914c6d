/*
 * Keeps two static permission lists for the permission screens: the full list of permissions the
 * app tracks and the subset shown to the user. loadPermissionStates fetches a configuration on a
 * background executor, and applyPermissionConfig turns it into the two lists, using ids known to
 * PermissionManager. If the configuration is empty, it builds them from local device checks
 * instead. The launch helpers hand these lists to PermissionListActivity, and the grant checks
 * walk them with PermissionChecker2. Until applyPermissionConfig has run (isInitialized), both
 * lists are empty, so the launch helpers pass empty lists and the grant checks report true.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ExtraKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DeviceInfoHolder;
import unnamed.ResultConsumer;
import unnamed.RomMatchHelper;

public class RomPermissionUtils {

    public static final int DEFAULT_STATUS = 0;
    private static final String EXTRA_PERMISSION_LIST = StringDecoder.decode("");
    private static final String EXTRA_PAGE_TYPE = StringDecoder.decode("");
    private static final String TAG = RomPermissionUtils.class.getSimpleName();
    /**
     * Permissions shown to the user. In the non-empty configuration path it is cleared and
     * refilled in place, but in the fallback path it is replaced by a new list, so a reference
     * taken earlier from getVisiblePermissions stops tracking it.
     */
    private static ArrayList<AutoPermission> visiblePermissions = new ArrayList<>();
    /**
     * Every permission the app tracks, and the list PermissionManager.init receives. It follows
     * the same clear-in-place versus replace rule as visiblePermissions.
     */
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();
    /**
     * Set to true only at the end of applyPermissionConfig and never reset.
     */
    private static boolean initialized = false;
    private static Map<String, List<String>> romPermissionMap = new HashMap<>();

    static {

        romPermissionMap.put(StringDecoder.decode(""), new ArrayList<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        });
        romPermissionMap.put(StringDecoder.decode(""), new ArrayList<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecoder.decode(""));
                    add(StringDecoder.decode(""));
                }
            }
        });
        romPermissionMap.put(StringDecoder.decode(""), new ArrayList<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            romPermissionMap.put(StringDecoder.decode(""), new ArrayList<String>() {
                {
                    add(StringDecoder.decode(""));
                }
            });
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 全部权限页面
     */
    static void launchAllPermissionListFragment(Fragment fragment, int requestCode, boolean verifyHm) {
        // Opens the list screen with the full permission list. The extra flag set to true is the
        // only difference from the visible-list launch, apart from which list is sent.
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(ExtraKeys.EXTRA_IS_VISIBLE, verifyHm);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    // 特定型号定制化ROM
    public static boolean isCustomRomModel() {
        // On the isVivo ROM the answer is true unless the model is in the exclusion set below; on
        // MIUI it is always true; on any other ROM it is false.
        if (RomDetector.isVivo()) {
            String line = Build.MODEL;
            // A missing model string cannot be compared, so it is treated as not excluded.
            if (null == line) {
                return true;
            }
            // 命中以下机型时返回false
            switch (line.hashCode()) {
                // Each case matches the model's hashCode first and then confirms with equals, so a
                // hash collision alone never excludes a model.
                case -1699311443:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case -1641714572:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 222278200:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 341571998:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 341572122:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 341573920:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673585583:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673585586:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673586441:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673586497:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1809209101:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1835072703:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1862673438:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1996052733:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1997994914:
                    if (line.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            // Any model that is not matched, including a hash match that fails equals, falls
            // through to true.
            return true;
        } else if (RomDetector.isMiui()) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前权限列表状态
     */
    public static Map<Integer, Boolean> getPermissionStates(Context context) {
        // Keys are permission ids, so two entries with the same id collapse into one; an
        // uninitialized allPermissions yields an empty map.
        Map<Integer, Boolean> statusMap = new HashMap<>();
        for (AutoPermission permission : allPermissions) {
            // A permission counts as granted only when the check returns exactly 3; every other
            // result is recorded as false.
            statusMap.put(permission.getId(), PermissionChecker2.checkPermission(context, permission.getId(), 2) == 3);
        }
        return statusMap;
    }

    static void launchPermissionListFragmentWithType(Fragment fragment, int permissionType, int requestCode) {
        // Sends only the page type and no permission list, and always sets the visibility flag to
        // true.
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, permissionType);
        intent.putExtra(ExtraKeys.EXTRA_IS_VISIBLE, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 是否支持判断手机后台跳转权限
     */
    public static boolean isBackgroundJumpSupported() {
        // MIUI always qualifies; vivo only above API 23 (Marshmallow), so a vivo device on API 23
        // or lower returns false.
        if (RomDetector.isMiui()) {
            return true;
        } else if (RomDetector.isVivo()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static boolean isLaunchPermissionSupported() {
        // Only the isOppo and isEmui ROMs can return true; every other ROM gets false.
        if (RomDetector.isOppo()) {
            String line = Build.MODEL;
            // A null model is treated as supported, as in isCustomRomModel.
            if (null == line) {
                return true;
            }
            // Excludes exactly one model, again matching the hash before confirming with equals.
            return !(line.hashCode() == 1209989496 && line.equals(StringDecoder.decode("")));
        } else if (RomDetector.isEmui()) {
            return true;
        }
        return false;
    }

    public static ArrayList<AutoPermission> buildPermissionList() {
        // Local default list, built in a fixed order: 1, 31, optionally 32, 100 and 3, then 2
        // last. It is used when no configuration is available.
        ArrayList<AutoPermission> permissionList = new ArrayList<>();
        // 悬浮窗权限
        AutoPermission floatPermission = new AutoPermission(1);
        floatPermission.setTitle(StringDecoder.decode(""));
        floatPermission.setIconRes(R.mipmap.ic_permission_list_float);
        permissionList.add(floatPermission);
        // 音频权限
        AutoPermission audioPermission = new AutoPermission(31);
        audioPermission.setTitle(StringDecoder.decode(""));
        audioPermission.setIconRes(R.mipmap.ic_permission_list_audio);
        permissionList.add(audioPermission);

        //锁屏权限
        if (RomPermissionUtils.isCustomRomModel()) {
            // Id 32 is added only where isCustomRomModel is true.
            AutoPermission lockscreenPermission = new AutoPermission(32);
            lockscreenPermission.setTitle(StringDecoder.decode(""));
            lockscreenPermission.setIconRes(R.mipmap.ic_lockscreen);
            permissionList.add(lockscreenPermission);
        }

        if (RomPermissionUtils.isBackgroundJumpSupported()) {
            AutoPermission permission = new AutoPermission(100);
            permission.setTitle(StringDecoder.decode(""));
            permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissionList.add(permission);
        }
        // 启动权限
        if (RomDetector.isOppo() && RomPermissionUtils.isLaunchPermissionSupported() || !RomDetector.isOppo()) {
            // The condition reads as (isOppo and supported) or not isOppo, so only an OPPO model
            // that fails isLaunchPermissionSupported loses id 3. This differs from
            // applyPermissionConfig's fallback, which requires isLaunchPermissionSupported and so
            // drops id 3 on a ROM that is neither OPPO nor EMUI.
            AutoPermission launchPermission = new AutoPermission(3);
            launchPermission.setTitle(StringDecoder.decode(""));
            launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissionList.add(launchPermission);
        }
        // 通知栏权限
        AutoPermission notificationPermission = new AutoPermission(2);
        // The notification entry (id 2) is always included here, unlike the SDK and ROM check
        // applyPermissionConfig uses for the visible fallback list.
        notificationPermission.setTitle(StringDecoder.decode(""));
        notificationPermission.setIconRes(R.mipmap.ic_permission_list_notification);
        permissionList.add(notificationPermission);
        return permissionList;
    }


    static void launchVisiblePermissionListFragment(Fragment fragment, boolean showVerify, int requestCode) {
        // Passes whatever visiblePermissions holds at call time, so it is empty if called before
        // loading has finished.
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, visiblePermissions);
        intent.putExtra(ExtraKeys.EXTRA_IS_VISIBLE, showVerify);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void loadPermissionStates(Context context) {
        // The consumer wraps the loaded map in a DeviceInfoHolder, which may hold null, and
        // forwards it to applyPermissionConfig.
        final ResultConsumer<DeviceInfoHolder<Map<String, List<Integer>>>> consumer = holder -> applyPermissionConfig(context, holder);

        // The load starts on AsyncTask.THREAD_POOL_EXECUTOR, so this method returns before the
        // lists are filled; callers should poll isInitialized.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            RomMatchHelper.loadPermissionConfig(context, map -> consumer.accept(DeviceInfoHolder.ofNullable(map)));
        });
    }

    static void launchPermissionListActivityWithType(Activity activity, int permissionType, int requestCode) {
        // Activity counterpart of launchPermissionListFragmentWithType, with the same extras.
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, permissionType);
        intent.putExtra(ExtraKeys.EXTRA_IS_VISIBLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean hasPermission(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);
        // Below API 23 permissions are granted at install time, so the method reports true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return true;
    }

    public static boolean areAllPermissionsGranted() {
        Context context = PermissionManager.getInstance().getAppContext();
        // The cast works because getPermissionStates builds a HashMap.
        HashMap<Integer, Boolean> permissionMap = (HashMap<Integer, Boolean>) RomPermissionUtils.getPermissionStates(context);
        Iterator<Map.Entry<Integer, Boolean>> iterator = permissionMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> next = iterator.next();
            // Stops at the first denied entry. An empty map reaches the final return and reports
            // true.
            if (!next.getValue()) {
                // 返回false不需要进行遍历
                return false;
            }
        }
        return true;
    }

    public static ArrayList<AutoPermission> getAllPermissions() {
        // Returns the live static list, not a copy.
        return allPermissions;
    }

    static void launchVisiblePermissionListActivity(Activity activity, boolean showVerify, int requestCode) {
        // Activity counterpart of launchVisiblePermissionListFragment.
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, visiblePermissions);
        intent.putExtra(ExtraKeys.EXTRA_IS_VISIBLE, showVerify);
        activity.startActivityForResult(intent, requestCode);
    }

    static void applyPermissionConfig(Context context, DeviceInfoHolder<Map<String, List<Integer>>> holder) {
        // The empty HashMap is passed as getInfo's default; if the holder yields an empty map, the
        // else branch builds local defaults.
        Map<String, List<Integer>> permissions = holder.getInfo(new HashMap<>());

        if (!permissions.isEmpty()) {
            // Clearing in place also empties any list a caller obtained earlier from the getters.
            visiblePermissions.clear();
            allPermissions.clear();

            StringBuilder sb = new StringBuilder();
            Map<Integer, AutoPermission> permissionMap = PermissionManager.getInstance().getPermissionMap();
            // When PermissionManager is available, the visible list comes from its own
            // configuration key. Otherwise it is filled below from the full list.
            if (PermissionManager.getInstance().isAvailable()) {
                List<Integer> visibles = permissions.get(StringDecoder.decode(""));
                for (Integer vid : visibles) {
                    // Configuration ids that PermissionManager does not know are skipped silently.
                    if (permissionMap.containsKey(vid)) {
                        AutoPermission p = permissionMap.get(vid);
                        sb.append(p.getTitle()).append(" ");
                        visiblePermissions.add(p);
                    }
                }

                StringDecoder.decode("");
                sb.toString();
            }

            sb.setLength(0);
            // Builds the full list from a second configuration key, keeping the configured order
            // and skipping unknown ids.
            List<Integer> aids = permissions.get(StringDecoder.decode(""));
            for (Integer aid : aids) {
                if (permissionMap.containsKey(aid)) {
                    AutoPermission p = permissionMap.get(aid);
                    allPermissions.add(p);
                    // Without an available manager, every known entry of the full list is also
                    // shown.
                    if (!PermissionManager.getInstance().isAvailable()) {
                        visiblePermissions.add(p);
                    }
                    sb.append(p.getTitle()).append(" ");
                }
            }

            StringDecoder.decode("");
            sb.toString();
        } else {
            // Fallback when the configuration map is empty.
            if (PermissionManager.getInstance().isAvailable()) {
                ArrayList<AutoPermission> visibles = new ArrayList<>();
                Map<Integer, AutoPermission> permissionMap = PermissionManager.getInstance().getPermissionMap();

                // Example: on API 26 on a ROM that is not EMUI, with isCustomRomModel and
                // isBackgroundJumpSupported false and isLaunchPermissionSupported true, the
                // visible list becomes ids 1, 31 and 3. Id 2 is left out because
                // visibleNotification is false.
                if (permissionMap.containsKey(1)) {
                    visibles.add(permissionMap.get(1));
                }
                if (permissionMap.containsKey(31)) {
                    visibles.add(permissionMap.get(31));
                }
                if (RomPermissionUtils.isCustomRomModel() && permissionMap.containsKey(32)) {
                    visibles.add(permissionMap.get(32));
                }
                if (RomPermissionUtils.isBackgroundJumpSupported() && permissionMap.containsKey(100)) {
                    visibles.add(permissionMap.get(100));
                }
                if (RomPermissionUtils.isLaunchPermissionSupported() && permissionMap.containsKey(3)) {
                    visibles.add(permissionMap.get(3));
                }

                // The notification entry is shown below API 26 (Oreo), or on EMUI at any level.
                boolean visibleNotification = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
                if (RomDetector.isEmui()) {
                    visibleNotification = true;
                }

                if (visibleNotification && permissionMap.containsKey(2)) {
                    visibles.add(permissionMap.get(2));
                }

                // Replaces the list reference instead of clearing it.
                visiblePermissions = visibles;
            } else {
                // Without an available manager, the visible list is the full local default list.
                visiblePermissions = buildPermissionList();
            }

            // A separate call, so allPermissions and visiblePermissions are distinct list objects
            // even when both come from buildPermissionList.
            allPermissions = buildPermissionList();
        }

        // Runs on both branches, so PermissionManager is always initialized with the final full
        // list before initialized is set.
        PermissionManager.getInstance().init(context, allPermissions);
        initialized = true;
    }

    public static ArrayList<AutoPermission> getVisiblePermissions() {
        return visiblePermissions;
    }

    public static boolean areVisiblePermissionsGranted() {
        // Same check as areAllPermissionsGranted but over visiblePermissions, so ids outside the
        // visible list are not checked.
        Context context = PermissionManager.getInstance().getAppContext();
        HashMap<Integer, Boolean> permissionMap = new HashMap<>();
        // As in getPermissionStates, an id is granted only when the check returns 3, and duplicate
        // ids collapse into one entry.
        for (AutoPermission permission : visiblePermissions) {
            permissionMap.put(permission.getId(), PermissionChecker2.checkPermission(context, permission.getId(), 2) == 3);
        }
        Iterator<Map.Entry<Integer, Boolean>> iterator = permissionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> next = iterator.next();
            if (!next.getValue()) {
                // 返回false不需要进行遍历
                return false;
            }
        }
        // Also true when visiblePermissions is empty, for example before initialization.
        return true;
    }

    static void launchAllPermissionListActivity(Activity activity, int requestCode, boolean verifyHm) {
        // Activity counterpart of launchAllPermissionListFragment, sending the full list and the
        // same extra flag set to true.
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(ExtraKeys.EXTRA_IS_VISIBLE, verifyHm);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

}
