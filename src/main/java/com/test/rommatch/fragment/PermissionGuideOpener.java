/*
 * Runnable tied to a PermissionListFragment that, when run, starts the permission guide with text
 * formatted from the app name looked up through the fragment's activity.
 */
package com.test.rommatch.fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import unnamed.AppInfo;

public final class PermissionGuideOpener implements Runnable {

    public final PermissionListFragment fragment;

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);
        // When the fragment has no activity, the package name falls back to an empty string so the
        // lookup still gets called.
        PermissionGuideActivity.startGuideFromApp(PermissionManager.getInstance().getAppContext(), String.format(StringDecoder.decode(""), AppInfo.getAppName(fragment.getActivity(), fragment.getActivity() == null ? "" : fragment.getActivity().getPackageName())));
    }

    public PermissionGuideOpener(PermissionListFragment permissionListFragment) {
        this.fragment = permissionListFragment;
    }
}
