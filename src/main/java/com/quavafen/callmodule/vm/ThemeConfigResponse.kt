/*
 * Reads two integers from a config JSON response and stores them with MmkvStore. Failures are
 * ignored, so any stored values stay as they were.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

internal class ThemeConfigResponse : IResponse<Any> {
    override fun onSuccess(o: Any?) {
        // The cast throws ClassCastException if the payload is not a fastjson JSONObject; a null
        // payload passes through as null.
        val jsonObject: JSONObject?
        jsonObject = o as JSONObject?

        saveIntegers(jsonObject)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * 存 Int
     */
    fun saveIntegers(obj: JSONObject?) {
        // A null object yields null through the safe call, so either value may be null when it is
        // written.
        val firstValue = obj?.getInteger(StringDecoder.decode(""))

        val secondValue = obj?.getInteger(StringDecoder.decode(""))

        MmkvStore.putInt(StringDecoder.decode(""), secondValue)
        MmkvStore.putInt(StringDecoder.decode(""), firstValue)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }


}
