/*
 * Adapts the three outcomes of SimplePermissionManager.PermissionListener to one Boolean callback:
 * a grant passes true, and both kinds of denial pass false.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

class CallbackPermissionListener(private val callback: (Boolean) -> Unit) :
    SimplePermissionManager.PermissionListener {
    override fun grated() {
        callback(true)
    }

    override fun denied(deniedList: List<String>?) {
        callback(false)
    }

    override fun forceDenied() {
        callback(false)
    }
}
