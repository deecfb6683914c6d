/*
 * Fallback callback that StatisticsSync.reportEvent substitutes when the caller passes none;
 * neither handler reads the data, code or message it is given.
 */
package com.elravo.tool.launch

import android.os.Build
import com.obraren.tool.network.response.IResponse

internal class DefaultResponse : IResponse<Any?> {
    override fun onSuccess(data: Any?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(code: String, msg: String) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
