/*
 * Observer that ignores every value; it exists only to have something subscribed.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer

/** 解锁页对激励广告预加载状态的订阅: 页面没有加载态控件, 不随之变化 */
internal object ScrollListener : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
    }
}
