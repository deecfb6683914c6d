/*
 * Adapts IResponse to a coroutine for autoChangeUrlToRequestTheme, resuming the suspended request
 * with the response or with an exception built from msg.
 */
package com.quavafen.callmodule.repository

import android.os.Build
import com.obraren.tool.network.response.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ThemeCallback(private val continuation: Continuation<Any?>) :
    IResponse<Any?> {
    override fun onFailure(code: String?, msg: String?) {

        // The continuation from suspendCoroutine accepts a single resume, so a second callback on
        // this instance would throw IllegalStateException.
        continuation.resumeWithException(IllegalArgumentException(msg));
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onSuccess(response: Any?) {


        continuation.resume(response);
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }
}
