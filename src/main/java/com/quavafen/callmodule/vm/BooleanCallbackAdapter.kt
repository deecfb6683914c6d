package com.quavafen.callmodule.vm

import unnamed.ResultCallback

internal class BooleanCallbackAdapter(val callback: (Boolean) -> Unit) : ResultCallback {
    override fun onResult(result: Boolean, firstList: MutableList<String>?, secondList: MutableList<String>?) {
        callback(result)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
