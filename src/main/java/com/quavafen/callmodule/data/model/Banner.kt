package com.quavafen.callmodule.data.model

/**
 * 首页横幅: 背景图, 角标图, 类型(0 与其它类型打开不同的页)
 */
data class Banner(
    var bg: String = "",
    var badge: String = "",
    var type: Int = 0
)
