/*
 * Wraps a (Boolean) -> Unit lambda as a PermissionX RequestCallback.
 */
package com.quavafen.callmodule.vm

import com.permissionx.guolindev.callback.RequestCallback

internal class BooleanCallbackAdapter(val callback: (Boolean) -> Unit) : RequestCallback {
    /**
     * Only the result flag is forwarded. Both string lists are dropped, so the lambda cannot tell
     * which entries were in either list.
     */
    override fun onResult(result: Boolean, firstList: MutableList<String>, secondList: MutableList<String>) {
        callback(result)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
