/*
 * Network callback that discards both success and failure results, so the request's outcome never
 * changes app state.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.obraren.tool.network.response.IResponse

internal class ThemeLogResponse : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }
    override fun onFailure(code: String?, msg: String?) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
