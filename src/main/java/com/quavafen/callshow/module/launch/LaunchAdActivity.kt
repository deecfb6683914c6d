/*
 * Activity whose only content is a StartupView. It closes when the view reports onFinish.
 */
package com.quavafen.callshow.module.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.view.StartupView

/**
 * 热启动开屏: 从后台回来时展示开屏广告, 广告结束即关闭, 回到原来的页面
 */
class LaunchAdActivity : AppCompatActivity(), StartupView.FinishCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startupView = StartupView(this)
        setContentView(startupView)
        // Registered before resumeShow, so even an early finish reaches this activity.
        startupView.setFinishCallback(this)
        startupView.resumeShow()
    }

    override fun show() {
    }

    override fun onFinish() {
        finish()
    }
}
