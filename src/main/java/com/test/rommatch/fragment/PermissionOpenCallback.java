/*
 * Receives permission-fix events and forwards them to the PermissionListFragment reached through
 * the registered presenter. setPresenter must be called first; until then the callbacks that touch
 * the fragment do nothing. Per-permission events update the fragment's watcher, the host
 * PermissionListActivity's progress, the matching list row and analytics. onFixFinished stops
 * watching, finishes the fragment with a result and sends a summary event. The presenter is cast
 * to PermissionListPresenter without a check, so it must be one.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixCallback;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.RomPermissionUtils;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.LaunchCounter;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.PermissionItem;
import unnamed.RepairCondition;

public class PermissionOpenCallback implements PermissionFixCallback {

    /**
     * Set through setCloseListener and notified by dismissGuide; may stay null, in which case
     * closing only disables PermissionManager.
     */
    private PermissionFixCallback.CloseListener listener = null;

    /**
     * Read on each callback and cast to PermissionListPresenter before use.
     */
    private PermissionFixCallback.ResultListener presenter = null;

    @Override
    public void onPermissionResult(PermissionItem permissionItem, boolean z, int i) {
        PermissionFixCallback.ResultListener resultListener = this.presenter;
        if (resultListener != null) {
            PermissionListPresenter permissionListPresenter = (PermissionListPresenter) resultListener;
            Objects.requireNonNull(permissionListPresenter);
            // A null item is ignored entirely, including the retry counter.
            if (permissionItem != null) {
                StringDecoder.decode("");
                Objects.requireNonNull(permissionListPresenter.fragment.permissionWatcher);
                // When repair is both supported and pending, the fragment is notified before any
                // state changes below.
                if (RepairCondition.isSupported() && RepairCondition.isPending()) {
                    permissionListPresenter.fragment.notifyRepairWaiting();
                }
                // The watcher and the host activity get 1 for a granted result and 0 otherwise.
                permissionListPresenter.fragment.permissionWatcher.updateState(permissionItem.getType(), z ? 1 : 0);
                // The host activity is cast to PermissionListActivity; a detached fragment skips
                // only this step.
                if (permissionListPresenter.fragment.getActivity() != null) {
                    ((PermissionListActivity) permissionListPresenter.fragment.getActivity()).updateProcess(permissionItem.getType(), z ? 1 : 0);
                }
                int indexOfPermission = PermissionListFragment.indexOfPermission(permissionListPresenter.fragment, permissionItem.getType());
                // -1 means the type is not in the fragment's list, so no row is changed or
                // refreshed.
                if (indexOfPermission != -1) {
                    // Rows use their own codes: 1 when granted, 3 when not, so a refused result
                    // sets row state 3 while the watcher received 0.
                    permissionListPresenter.fragment.permissions.get(indexOfPermission).setState(z ? 1 : 3);
                    permissionListPresenter.fragment.adapter.notifyItemChanged(indexOfPermission);
                }
                int eventId = EventTracker.getEventId(permissionItem.getType());
                // Types that map to event id 0 are not reported.
                if (eventId != 0) {
                    EventTracker.trackPermissionResult(StringDecoder.decode(""), eventId, z);
                }
                // Counted for every non-null result, granted or refused.
                permissionListPresenter.fragment.retryCount++;
            }
        }
    }

    @Override
    public void setCloseListener(PermissionFixCallback.CloseListener closeListener) {
        this.listener = closeListener;
    }

    public void dismissGuide() {
        // PermissionManager is disabled even when no close listener is registered.
        PermissionManager.setEnabled(false);
        PermissionFixCallback.CloseListener closeListener = this.listener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onFixFinished(boolean z) {
        if (this.presenter != null) {
            PermissionListPresenter permissionListPresenter = (PermissionListPresenter) this.presenter;
            // Watching stops first, then the fragment finishes with true whatever z is, then the
            // watcher is reset.
            permissionListPresenter.fragment.stopWatching();
            permissionListPresenter.fragment.finishWithResult(true);
            permissionListPresenter.fragment.permissionWatcher.reset();
            // The summary event carries this check's result, a fixed false, the launch count, the
            // device model and the OS release.
            boolean areVisiblePermissionsGranted = RomPermissionUtils.areVisiblePermissionsGranted();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(""), areVisiblePermissionsGranted);
                jSONObject.put(StringDecoder.decode(""), false);
                jSONObject.put(StringDecoder.decode(""), LaunchCounter.getLaunchCount());
                jSONObject.put(StringDecoder.decode(""), Build.MODEL);
                jSONObject.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                String brand = PermissionManager.getInstance().getBrand();
                // Both brand fields are written either way: true with the brand, or false with an
                // empty string.
                if (brand != null) {
                    jSONObject.put(StringDecoder.decode(""), true);
                    jSONObject.put(StringDecoder.decode(""), brand);
                } else {
                    jSONObject.put(StringDecoder.decode(""), false);
                    jSONObject.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.trackEvent(StringDecoder.decode(""), jSONObject);
            // Cleared on every finish, after the event has been sent.
            permissionListPresenter.fragment.fromRepairSettings = false;
        }
    }

    @Override
    public void onFixStopped(int i) {
        // Disables PermissionManager even when no presenter is set.
        PermissionManager.setEnabled(false);
        if (this.presenter != null) {
            Objects.requireNonNull((PermissionListPresenter) this.presenter);
        }
    }

    @Override
    public void onFixProgress(int i) {
        if (this.presenter != null) {
            Objects.requireNonNull((PermissionListPresenter) this.presenter);
        }
    }

    @Override
    public void onPermissionStart(PermissionItem permissionItem) {
        if (this.presenter != null) {
            PermissionListPresenter permissionListPresenter = (PermissionListPresenter) this.presenter;
            // State 2 is sent when a permission starts, distinct from the 1 and 0 that
            // onPermissionResult sends for its outcome.
            permissionListPresenter.fragment.permissionWatcher.updateState(permissionItem.getType(), 2);
            if (permissionListPresenter.fragment.getActivity() != null) {
                ((PermissionListActivity) permissionListPresenter.fragment.getActivity()).updateProcess(permissionItem.getType(), 2);
            }
        }
    }

    public void setPresenter(PermissionFixCallback.ResultListener resultListener) {
        // The other callbacks read this field each time, so it must be set before events arrive.
        this.presenter = resultListener;
    }

    @Override
    public void onFixStarted() {
    }

    @Override
    public void bindView(View view) {
    }
}
