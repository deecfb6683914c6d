/*
 * Collects view visibility helpers, a check for whether notifications are enabled, route
 * navigation with typed arguments, and guide event reports. Every style or bind helper ends in
 * show or hide, which only set VISIBLE or GONE and ignore a null view. putPair is the shared rule
 * for turning key-value pairs into Bundle entries; navigate uses it here, and so do the Intent and
 * Fragment argument helpers.
 */
package callshow.common.function.permission.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter
import java.io.Serializable

/**
 * 通知权限引导与页面跳转用到的小工具: 控件显隐、通知是否开启、带参数打开路由页、引导埋点
 */
object NotificationHelper {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    /** 已开启的项: 收起 */
    @JvmStatic
    fun applyEnabledStyle(view: View?) = hide(view)

    /** 未开启的项: 露出 */
    @JvmStatic
    fun applyDisabledStyle(view: View?) = show(view)

    @JvmStatic
    fun setupView(view: View?) = hide(view)

    @JvmStatic
    fun bindPermissionView(view: View?) = show(view)

    @JvmStatic
    fun bindPermissionView(binding: ViewBinding) = show(binding.root)

    /**
     * Shows the view first so that the animation plays where it can be seen.
     */
    @JvmStatic
    fun startAnimation(view: LottieAnimationView) {
        show(view)
        view.playAnimation()
    }

    /**
     * Reflects the app-wide notification switch reported by NotificationManagerCompat.
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** 以路由地址打开页面, 参数按值的类型放进 Bundle */
    @JvmStatic
    fun navigate(path: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        // A later pair with the same key overwrites an earlier one.
        for (pair in params) {
            putPair(bundle, pair)
        }
        ARouter.getInstance().build(path).with(bundle).navigation()
    }

    @JvmStatic
    fun putPair(bundle: Bundle, pair: Pair<String, Any?>) {
        val (key, value) = pair
        // Branch order matters: String is tested before CharSequence, and Parcelable before
        // Serializable, so a class that is both is stored as Parcelable. Types with no branch of
        // their own that are Serializable still land in the Serializable branch; for example, a
        // Short goes through putSerializable, not toString. A null value stores a null String
        // under the key.
        when (value) {
            null -> bundle.putString(key, null)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }

    /**
     * Sends state as the action type of a guide event.
     */
    @JvmStatic
    fun reportGuideState(state: String) = SensorsEventReporter.report(StringDecoder.decode(""), actionType = state)

    @JvmStatic
    fun reportGuideCloseReason(reason: String) = SensorsEventReporter.report(StringDecoder.decode(""), actionValue = reason)
}

/** 给 Intent 带上参数(按值的类型放入), 返回它自己 */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    val bundle = Bundle()
    for (pair in params) {
        NotificationHelper.putPair(bundle, pair)
    }
    return putExtras(bundle)
}
