/*
 * Counts calls in rounds and runs the given block only at the end of a round that finished
 * quickly. Both the count and the round's start time are shared across all callers of the
 * singleton.
 */
package com.quavafen.base.util

import android.os.Build

object ClickThrottle {
    /**
     * 记录按钮被点击的次数
     */
    private var clickCount = 0

    /**
     * 本轮第一次点击的时间
     */
    private var firstClickTime = 0L

    /**
     *
     * @param block 需要执行的操作
     *
     */
    @JvmStatic
    fun throttleClick(block: () -> Unit) {
        val currentTimeMill = System.currentTimeMillis()
        // Calls 1 to 10 move the count from 0 to 10, and the first call records the start time, so
        // the check runs on the 11th call.
        when (clickCount) {
            0 -> {
                clickCount++
                firstClickTime = currentTimeMill
            }
            10 -> {
                clickCount = 0
                // For example, if the first call was at t=0 and the 11th is at t=1500, the block
                // runs; at t=2500 it is skipped. Either way a new round begins.
                if (currentTimeMill - firstClickTime < 2000) {
                    block()
                } else {
                    clickCount = 0
                }
            }

            else -> clickCount++

        }

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
