// Stand-in for AccessibilityHelper of the permission-fixing library com.imusic.ringshow.accessibilitysuper, not
// served by the registries here: the library drives each vendor's security app through an accessibility service to
// switch the ROM permissions on. A JVM has no vendor security app to drive, so a run starts, fixes no item, and
// ends (not all granted); the callers then re-check each permission's state themselves.
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixCallback;

import unnamed.AccessibilityCallbacks;

public class AccessibilityHelper {

    private AccessibilityCallbacks.Callback callback;
    private PermissionFixCallback fixUi;

    public AccessibilityHelper(int maxSteps, int mode) {
    }

    public void setCallback(AccessibilityCallbacks.Callback callback) {
        this.callback = callback;
    }

    public void start(Activity activity, PermissionFixCallback fixUi) {
        this.fixUi = fixUi;
        if (fixUi != null) {
            fixUi.onFixStarted();
            fixUi.onFixFinished(false);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void stop() {
        if (fixUi != null) {
            fixUi.onFixStopped(0);
            fixUi = null;
        }
    }
}
