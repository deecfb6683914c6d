/*
 * Shows an explanation before asking for runtime permissions. start() parks the callback in a
 * static field and sends the tip and permission names in the intent. onCreate delivers at once
 * below API 23 or when nothing is denied. Otherwise a non-cancelable dialog shows the tip: OK asks
 * the system for every listed permission, and Cancel delivers. deliver() checks each permission
 * again instead of reading grantResults, passes granted and denied lists to the callback, clears
 * the static slot and finishes.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限前的说明页: 先以对话框说明用途 (tip), 用户同意后发起系统权限申请, 结果交给 {@link PermissionCallback}
 */
public class PermissionGuideActivity extends Activity {

    private static final String EXTRA_TIP = "tip";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    /**
     * Static so the callback reaches the new activity instance. There is one slot, so a second
     * start() before delivery replaces the first callback, and the first is never called.
     */
    private static PermissionCallback pendingCallback;

    public interface PermissionCallback {
        void onResult(boolean isFullGranted, List<String> grantedList, List<String> deniedList);
    }

    public static void start(Activity activity, String tip, PermissionCallback callback, ArrayList<String> permissions) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIP, tip);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    private ArrayList<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        // A missing extra becomes an empty list. Nothing is then denied, so the callback gets
        // isFullGranted true with two empty lists.
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        // Below API 23 permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || deniedOf(permissions).isEmpty()) {
            deliver();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(EXTRA_TIP))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> deliver())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Results for other request codes are ignored and leave the activity open.
        if (requestCode == REQUEST_CODE) {
            deliver();
        }
    }

    private List<String> deniedOf(List<String> perms) {
        List<String> denied = new ArrayList<>();
        for (String permission : perms) {
            // Below API 23 every permission counts as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void deliver() {
        List<String> denied = deniedOf(permissions);
        List<String> granted = new ArrayList<>(permissions);
        // removeAll drops every occurrence. For example, permissions [CAMERA, STORAGE] with
        // STORAGE denied give granted [CAMERA], denied [STORAGE] and isFullGranted false.
        granted.removeAll(denied);
        PermissionCallback callback = pendingCallback;
        // The slot is cleared before the callback runs, so a callback that calls start() again
        // keeps its new callback.
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(denied.isEmpty(), granted, denied);
        }
        finish();
    }
}
