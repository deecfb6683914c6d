/*
 * Focusable popup whose dismiss() does nothing until dismissDialog() sets the flag, so only
 * dismissDialog() closes it. Construction stores false in MmkvFlagStore under the class's simple
 * name.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.MmkvFlagStore

open class BaseGuidelinesDialog(context: Activity) :
    RelativePopupWindow(context) {

    private var isCanDismiss = false

    private lateinit var activity: Activity

    private val tag: String
        get() = this.javaClass.simpleName

    init {
        isFocusable = true
        setOutsideTouchable(false)

        // The key is the runtime class's simple name, so each subclass resets its own flag.
        MmkvFlagStore.putBoolean(tag, false)

        this.activity = context
    }

    // Only closes once dismissDialog() has allowed it
    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            // After closing, restores full window alpha and clears the dim.
            setBackgroundAlpha(activity, 1f)
        }
    }

    fun dismissDialog() {
        isCanDismiss = true
        dismiss()
    }

    override fun getContentView(): View {
        // 设置背在色写这里
        setBackgroundDrawable(ColorDrawable(0))
        return super.getContentView()
    }

    /**
     * An alpha of 1 clears dim-behind, and any other value adds it; the attributes are reassigned
     * so the window applies them.
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
    }
}
