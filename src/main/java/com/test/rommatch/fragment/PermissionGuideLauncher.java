package com.test.rommatch.fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import unnamed.AppInfo;

public final class PermissionGuideLauncher implements Runnable {

    public final PermissionListFragment fragment;

    @Override
    public final void run() {
        PermissionListFragment permissionListFragment = this.fragment;
        Objects.requireNonNull(permissionListFragment);
        PermissionGuideActivity.startGuideFromApp(PermissionManager.getInstance().getAppContext(), String.format(StringDecoder.decode(""), AppInfo.getAppName(permissionListFragment.getActivity(), permissionListFragment.getActivity() == null ? "" : permissionListFragment.getActivity().getPackageName())));
    }

    public PermissionGuideLauncher(PermissionListFragment permissionListFragment) {
        this.fragment = permissionListFragment;
    }
}
