/*
 * Turns a network response into a list of categories for a Kotlin callback, handing the callback
 * an empty list when the request fails or the parsed array is empty.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.network.response.IResponse

class CategoryListCallback(
    private val callBack: (List<CategoryBean>) -> Unit
) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        callBack.invoke(arrayListOf())
    }

    override fun onSuccess(response: Any?) {
        // A null response calls nothing at all; otherwise the response's string form is parsed as
        // a JSON array of CategoryBean.
        response?.let {
            val json = it.toString()
            val list = JSON.parseArray(json, CategoryBean::class.java)
            if (list.isNotEmpty()) {
                callBack.invoke(list)
            } else {
                callBack.invoke(arrayListOf())
            }
        }
    }
}
