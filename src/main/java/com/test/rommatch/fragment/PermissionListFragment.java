/*
 * Screen that lists the permissions to repair and drives two repair paths. onCreate fills
 * permissions from the arguments, and onCreateView binds them to the adapter and checks their
 * current states. Tapping a row starts a SessionManager session, opens the matching settings page,
 * sets fromRepairSettings and posts the guide overlay 500 ms later. When the user comes back,
 * onResume clears the session, re-checks every item and finishes with a result if all are granted.
 * startRepair instead hands a callback wired to a presenter to the accessibility flow.
 */
package com.test.rommatch.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.imusic.ringshow.accessibilitysuper.util.PermissionWatcher;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentExtras;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomPermissionUtils;

import java.util.ArrayList;

import unnamed.SessionManager;

/**
 * 权限修复列表: 列出要开的权限及其状态; 点一项去它的系统设置页 (并叠上开启引导), 回来后重新检查;
 * "一键修复" 交给无障碍自动修复。全部开启后带结果关闭页面
 */
public class PermissionListFragment extends Fragment {

    public static final int REQUEST_CODE = 1001;

    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_TYPE = "type";
    private static final String ARG_NOT_RESTART_REQUIRED = "notRestartRequired";

    /**
     * Filled once in onCreate and shared by reference with the adapter, so the states
     * refreshStates writes here are exactly what the list shows.
     */
    final ArrayList<AutoPermission> permissions = new ArrayList<>();
    PermissionListAdapter adapter;
    final PermissionWatcher permissionWatcher = PermissionWatcher.getInstance();
    int retryCount;
    /**
     * True only from leaving for a settings page in openPermission until the next onResume. It
     * lets onResume tell a return from settings apart from the first display.
     */
    boolean fromRepairSettings;

    private boolean notRestartRequired;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PermissionListFragment newInstance(ArrayList<AutoPermission> permissions, boolean notRestartRequired) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSIONS, permissions);
        args.putBoolean(ARG_NOT_RESTART_REQUIRED, notRestartRequired);
        fragment.setArguments(args);
        return fragment;
    }

    public static PermissionListFragment newInstanceForType(int type, boolean notRestartRequired) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_NOT_RESTART_REQUIRED, notRestartRequired);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Linear search by type that returns the first match or -1. For example, types [1, 3] and type
     * 3 give 1.
     */
    static int indexOfPermission(PermissionListFragment fragment, int type) {
        for (int i = 0; i < fragment.permissions.size(); i++) {
            if (fragment.permissions.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the list stays empty, and allGranted is then true.
        if (args == null) {
            return;
        }
        // Defaults to true when the key is absent.
        notRestartRequired = args.getBoolean(ARG_NOT_RESTART_REQUIRED, true);
        ArrayList<AutoPermission> list = args.getParcelableArrayList(ARG_PERMISSIONS);
        // Sources are tried in order: a non-empty list, then a single type, then all ROM
        // permissions. An empty list falls through to the type check.
        if (list != null && !list.isEmpty()) {
            permissions.addAll(list);
        } else if (args.containsKey(ARG_TYPE)) {
            int type = args.getInt(ARG_TYPE);
            // The app's configured entry is preferred because it carries a title and icon.
            // Otherwise a bare item is made with the ROM name as title and iconRes 0.
            AutoPermission permission = PermissionManager.getInstance().getPermissionMap().get(type);
            if (permission == null) {
                permission = new AutoPermission(type);
                permission.setTitle(PermissionManager.getRomName(type));
            }
            permissions.add(permission);
        } else {
            // no list handed over: every permission of this ROM
            permissions.addAll(RomPermissionUtils.getAllPermissions());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView list = root.findViewById(R.id.permission_list);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        adapter = new PermissionListAdapter(permissions, true);
        adapter.setOnOpenClickListener(this::openPermission);
        list.setAdapter(adapter);
        root.findViewById(R.id.btn_repair).setOnClickListener(v -> startRepair());
        // The adapter is already attached, so the first layout shows real states.
        refreshStates();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from settings does anything here; the first display and other resumes skip
        // it.
        if (fromRepairSettings) {
            fromRepairSettings = false;
            SessionManager.getInstance().clearSession();
            refreshStates();
            if (allGranted()) {
                finishWithResult(notRestartRequired);
            }
        }
    }

    /** 去一项权限的系统设置页, 再叠上这项权限的开启引导 */
    void openPermission(AutoPermission permission) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int type = permission.getType();
        // When no intent is known for this type, a general settings intent is used.
        Intent intent = PermissionManager.getInstance().findIntent(type);
        if (intent == null) {
            intent = PermissionManager.getInstance().createSettingsIntent();
        }
        // The session and the flag are set before leaving, so the resume after returning sees
        // them. If the settings page cannot be opened, both are undone so the next resume is not
        // mistaken for a return.
        SessionManager.getInstance().startSession();
        fromRepairSettings = true;
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            fromRepairSettings = false;
            SessionManager.getInstance().clearSession();
            return;
        }
        // The delayed task captures only type and the application context, so it holds neither the
        // fragment nor its activity. The delay lets the settings page open first so the guide lies
        // over it.
        Context appContext = context.getApplicationContext();
        handler.postDelayed(() -> PermissionGuideActivity.launchGuide(type, appContext), 500);
    }

    /** 每一项按当前状态标成已开启 (1) 或未开启 (0) */
    private void refreshStates() {
        // Uses the manager's app context, so it works even when the fragment is detached, and
        // returns unchanged when the manager has none. Every item becomes 1 when checkPermission
        // reports STATE_GRANTED and 0 otherwise, so an item in state 2 falls back to 0.
        Context context = PermissionManager.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        for (AutoPermission permission : permissions) {
            boolean granted = PermissionChecker2.checkPermission(context, permission.getType(), 2) == PermissionChecker2.STATE_GRANTED;
            permission.setState(granted ? 1 : 0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true for an empty list.
     */
    private boolean allGranted() {
        for (AutoPermission permission : permissions) {
            if (permission.getState() != 1) {
                return false;
            }
        }
        return true;
    }

    public void resetState() {
        retryCount = 0;
        fromRepairSettings = false;
        refreshStates();
    }

    /** 一键修复: 无障碍自动修复各项, 结果经 PermissionOpenCallback 回到这里 */
    public void startRepair() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The session starts before the accessibility flow, as in openPermission, and stopWatching
        // clears it.
        PermissionOpenCallback callback = new PermissionOpenCallback();
        callback.setPresenter(new PermissionListPresenter(this));
        SessionManager.getInstance().startSession();
        PermissionManager.getInstance().startAccessibility(activity, callback, () -> {
        });
    }

    void notifyRepairWaiting() {
        // Switches to the process screen only when the host is PermissionListActivity; any other
        // host does nothing.
        if (getActivity() instanceof PermissionListActivity) {
            ((PermissionListActivity) getActivity()).showProcessFragment();
        }
    }

    void stopWatching() {
        // Drops any pending guide launch and ends the session.
        handler.removeCallbacksAndMessages(null);
        SessionManager.getInstance().clearSession();
    }

    void finishWithResult(boolean notRestart) {
        Activity activity = getActivity();
        // No result is set once the activity is gone or finishing, so repeated calls finish it at
        // most once.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(IntentExtras.KEY_NOT_RESTART_REQUIRED, notRestart);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Removes the pending guide launch so it cannot fire after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
