/*
 * Shows a dialog that asks the user to turn on notifications, and tags each analytics event with
 * the caller's page. Either the button or the bottom area opens the system notification settings
 * through an activity-result launcher, and half a second later it starts the guide activity. When
 * the user returns, the result callback re-reads the real permission state, reports success or
 * failure and dismisses the dialog. The close view only dismisses.
 */
package callshow.common.function.permission.notification

import android.content.ActivityNotFoundException
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.base.BaseFragmentDialog
import callshow.common.databinding.DialogNotificationPermissionBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.base.utils.toast.ToastUtils
import com.obraren.tool.utils.ThreadUtils
import kotlin.LazyThreadSafetyMode
import unnamed.SensorsEventReporter
import unnamed.PlayerManager

/**
 * vivo开启通知：引导弹框
 */
class NotificationPermissionDialog : BaseFragmentDialog<ViewBinding>() {
    /**
     * Read once from the "key_from" argument. The cast needs a String there, so a dialog built
     * without it throws on its first report. NONE skips locking because the value is read only
     * from UI callbacks.
     */
    private val from: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("key_from") as String
    }
    /**
     * Assigned in initView, so launchNotificationSettings must not run before initView.
     */
    private lateinit var notificationSettingLauncher: ActivityResultLauncher<Unit>

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogNotificationPermissionBinding.inflate(inflate)
    }

    override fun getPadding(): Rect {
        // Adds an 8dp inset on the left and right only.
        return Rect(resources.getDimensionPixelSize(R.dimen.base_dp_8), 0, resources.getDimensionPixelSize(R.dimen.base_dp_8), 0)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        SensorsEventReporter.report("vivo权限申请", "${from}页面","展示")
        // Registered during setup, because result launchers must be registered before the fragment
        // is started.
        notificationSettingLauncher = registerForActivityResult(NotificationSettingResult()) {
            onSettingResult(it)
        }
        val spannableStringBuilder =
            SpannableStringBuilder("一键开启，[红包]不再错过")
        // The tip has 13 characters: indices 0–5 cover "一键开启，" in dark grey, 5–9 cover "[红包]" in
        // red, and 9 to the end cover the rest in dark grey again.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#333333")),
            0,
            5,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FE3227")),
            5,
            9,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#333333")),
            9,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        getBinding<DialogNotificationPermissionBinding>().tvTip.text = spannableStringBuilder
        getBinding<DialogNotificationPermissionBinding>().ivClose.setOnClickListener(DismissClickListener(this))
        getBinding<DialogNotificationPermissionBinding>().btnOpen.setOnClickListener { onButtonClick(it) }
        getBinding<DialogNotificationPermissionBinding>().layoutBottom.setOnClickListener { onBottomClick(it) }
    }

    private fun onSettingResult(result: Unit) {
        // The launcher's result carries nothing, so the permission is checked directly. The dialog
        // closes whether or not it was granted.
        val hasPermission = NotificationHelper.isNotificationEnabled(requireContext())
        if (hasPermission) {
            SensorsEventReporter.report("vivo权限申请", "${from}页面","开启成功")
            // Refreshes the current player, if there is one, now that notifications are on.
            PlayerManager.getInstance().getCurrent()?.refresh()
        } else {
            SensorsEventReporter.report("vivo权限申请", "${from}页面","开启失败")
        }
        dismiss()
    }

    private fun onBottomClick(view: View) {
        SensorsEventReporter.report("vivo权限申请", "${from}页面","点击下方挂件")
        launchNotificationSettings()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onButtonClick(view: View) {
        SensorsEventReporter.report("vivo权限申请", "${from}页面","点击按钮")
        launchNotificationSettings()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun launchNotificationSettings() {
        try {
            // launch gets null as its Unit input. If launch throws, the guide runnable is never
            // posted, so no guide appears.
            notificationSettingLauncher.launch(null)
            //延迟处理引导页
            ThreadUtils.postDelayed(OpenGuideRunnable(this), 500L)
        } catch (ex: ActivityNotFoundException) {
            SensorsEventReporter.report("vivo权限申请", "${from}页面","开启失败")
            ToastUtils.showSingleToast(requireContext(), "打开失败")
        }
    }
}
