/*
 * Bridges the callback-style IResponse interface to a coroutine by resuming the waiting
 * continuation with the response on success, or with an IllegalArgumentException on failure.
 */
package com.quavafen.callmodule.repository

import android.os.Build
import com.obraren.tool.network.response.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CategoryCallback(private val continuation: Continuation<Any?>) :
    IResponse<Any?> {
    override fun onFailure(code: String?, msg: String?) {

        // The failure code is dropped and only msg is kept, so a null msg gives an exception with
        // a null message.
        continuation.resumeWithException(IllegalArgumentException(msg));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onSuccess(response: Any?) {


        continuation.resume(response);
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
