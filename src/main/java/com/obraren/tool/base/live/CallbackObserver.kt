/*
 * Adapts a Kotlin function to a LiveData Observer of any type, passing each delivered value
 * straight to the callback.
 */
package com.obraren.tool.base.live

import androidx.lifecycle.Observer

class CallbackObserver(val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        callback(o);
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
