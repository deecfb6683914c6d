/*
 * Result listener that only carries its PermissionListFragment; PermissionOpenCallback casts to
 * this type and drives the fragment through that field.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixCallback;

class PermissionListPresenter implements PermissionFixCallback.ResultListener {

    final PermissionListFragment fragment;

    PermissionListPresenter(PermissionListFragment permissionListFragment) {
        this.fragment = permissionListFragment;
    }
}
