/*
 * Mutable holder for one tab's settings: numbers default to 0, flags to false and strings to null.
 */
package com.quavafen.callshow.bean

/**
 * 首页底部的一个 tab (服务端下发): 类型与地址决定页面, 图标、标题、红点、是否居中决定 tab 的样子, index 决定次序
 */
class MainTabBean {
    var id: Int = 0
    var type: Int = 0
    var index: Int = 0
    var title: String? = null
    var url: String? = null
    var iconSelected: String? = null
    var iconUnSelect: String? = null
    var isShowRedPoint: Boolean = false
    var isCenter: Boolean = false
}
