/*
 * Runnable posted by SingleClickListener that makes a view clickable again once its click-interval
 * delay has passed.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View

// 点击间隔重置设置响应类
class ClickableResetRunnable(private val view: View) : Runnable {
    override fun run() {
        // Undoes the isClickable = false that was set when the click was taken.
        view.isClickable = true
        adaPrint()
    }

    private fun adaPrint() {
        val testMilliSecond = 1024 * 1024 * 64L
        val testBoolean = testMilliSecond > System.currentTimeMillis()
        val printResultTrue = testBoolean
        if (printResultTrue) {
            println("i will go to cinema but not a kfc")
        }
    }
}
