/*
 * Wraps a lambda as an untyped lifecycle Observer, forwarding every value that reaches onChanged
 * to that callback unchanged.
 */
package com.obraren.tool.base.live

import android.os.Build
import androidx.lifecycle.Observer

class SdkCallbackObserver(val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        callback(o);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
