/*
 * Wraps a ReadyCallback: on onReady it first turns off AdBlockChecker's blocking and strict mode
 * and resets its rule, then forwards to the delegate if one exists.
 */
package com.elravo.tool.launch

import unnamed.AdBlockChecker
import unnamed.ReadyCallback

internal class DelegatingCallback(private val delegate: ReadyCallback?) : ReadyCallback {
    override fun onReady() {
        AdBlockChecker.setBlockEnabled(false)
        AdBlockChecker.setBlockRule("")
        AdBlockChecker.setStrictMode(false)
        delegate?.onReady()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
