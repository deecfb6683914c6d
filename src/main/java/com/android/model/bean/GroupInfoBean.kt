/*
 * A group record held as raw JSON; desc reads the "desc" key and is null when that key is absent.
 */
package com.android.model.bean

import com.alibaba.fastjson.JSONObject

/**
 * 服务端下发的一条分组信息; 以 JSONObject 保存全部字段, 原样存下 (toJSONString)
 */
class GroupInfoBean : JSONObject() {
    val desc: String?
        get() = getString("desc")
}
