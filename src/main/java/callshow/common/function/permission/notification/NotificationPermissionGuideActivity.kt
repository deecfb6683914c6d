/*
 * Shows a full-width guide at the bottom of the screen that plays a sound. It closes after four
 * seconds, on a tap or on a back press, and reports the reason for each close. A static flag gates
 * it: only a launch preceded by setShouldShow(true) is displayed, and initData clears the flag, so
 * any later launch finishes at once.
 */
package callshow.common.function.permission.notification

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.databinding.ActivityNotificationPermissionGuideBinding
import callshow.common.function.player.XPlayer
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils

/**
 * vivo开启通知：引导界面
 */
class NotificationPermissionGuideActivity : AbstractActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_CODE: Int = 0

        /**
         * The flag is process-wide, so it must be set before the activity is started.
         */
        private var shouldShow = false
        fun setShouldShow(shouldShow: Boolean) {
            this.shouldShow = shouldShow
        }
    }

    private val finishRunnable = FinishGuideRunnable(this)

    override fun getBinding(inflater: LayoutInflater): ViewBinding = ActivityNotificationPermissionGuideBinding.inflate(inflater)

    override fun initView() {
        if (!shouldShow) {
            finish()
            return
        }
        val window = window
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        NotificationHelper.reportGuideState("展示")
        (binding as ActivityNotificationPermissionGuideBinding).root.setOnClickListener(GuideClickListener(this))
    }

    override fun initData() {
        // Checked again so that a launch already finished in initView neither plays the sound nor
        // schedules the timer.
        if (!shouldShow) return
        XPlayer.play(this, R.raw.guide_notification_permission)
        ThreadUtils.postDelayed(finishRunnable, 4000L)
        shouldShow = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        NotificationHelper.reportGuideState("关闭")
        NotificationHelper.reportGuideCloseReason("物理返回")
    }

    override fun onDestroy() {
        // Removing the pending runnable stops it from reporting a timed close after the guide is
        // already gone.
        ThreadUtils.removeCallbacks(finishRunnable)
        super.onDestroy()
    }
}
