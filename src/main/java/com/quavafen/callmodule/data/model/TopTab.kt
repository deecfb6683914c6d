/*
 * Describes one tab that fastjson fills from JSON and ObjectBox stores as a row, keyed by its own
 * entityId rather than the id read from JSON.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox assigns entityId on insert while it is 0. The JSON keys name, type, afterIcon and
 * beforeIcon map onto differently named properties, and other fields bind by their own names.
 */
@Entity
data class TopTab(
    @JSONField(name = "id")
    var id: Int = 0,
    var categoryId: String = "",
    @Id var entityId: Long = 0,
    @JSONField(name = "name")
    val tabName: String = "",
    @JSONField(name = "type")
    val tabType: Int = 0,
    val introduce: String = "",
    val backgroundUrl: String = "",
    var isSelect: Boolean = false,
    @JSONField(name = "afterIcon")
    var selecteIcon: String = "",
    @JSONField(name = "beforeIcon")
    var unselecteIcon: String = "",
    // 选中字体颜色
    @JSONField(name = "afterFontColor")
    val afterFontColor: String = "",
    // 未选中字体颜色
    @JSONField(name = "beforeFontColor")
    val beforeFontColor: String = "",
    var classify: String = ""
)
