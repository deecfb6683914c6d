/*
 * Paged theme result; fastjson maps the JSON keys "records" to list and "current" to currPage,
 * while other fields keep their own names.
 */
package com.quavafen.callmodule.data.model

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ThemeList(
    @JSONField(name = "records")
    val list: List<ThemeData>,
    var hasNext: Boolean = false,
    @JSONField(name = "current")
    val currPage: Int = 1,
    val total: Int = 1,
    val pages: Int = 1
)
