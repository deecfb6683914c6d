/*
 * Starts a PermissionManager request from a ThemeShowFragment, with the request code and flag
 * chosen by isAuto.
 */
package com.quavafen.callmodule.ui.fragment

import com.test.rommatch.util.PermissionManager

class RequestNormalPermissionAction(private val isAuto: Boolean, private val fragment: ThemeShowFragment) : () -> Unit {

    override fun invoke() {
        // Auto mode uses code 1555 and the flag true, which ThemeShowFragment.onActivityResult
        // routes to setDefaultDialer; otherwise it uses code 100 and false.
        if (isAuto) {
            PermissionManager.getInstance()
                .requestPermissionFromFragment(fragment, 1555, true)
        } else {
            PermissionManager.getInstance()
                .requestPermissionFromFragment(fragment, 100, false)
        }
    }
}
