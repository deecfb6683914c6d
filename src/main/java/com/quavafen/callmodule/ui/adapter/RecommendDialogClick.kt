/*
 * Declared as a fun interface, so callers can pass a lambda for enter.
 */
package com.quavafen.callmodule.ui.adapter

/**
 * 老用户来电秀推荐: 点了推荐的主题(图或按钮)
 */
fun interface RecommendDialogClick {
    fun enter()
}
