/*
 * Shows a dialog that cannot be cancelled and asks the user again to grant a permission, then
 * reports the user's choice through the open callback. The show helper sets the callback and
 * stores a ringtone flag in the fragment arguments before the dialog is shown. Later, init reads
 * that flag back and, when it is true, replaces the text of each direct TextView child of the root
 * view. Each button click records an analytics event, passes true only for the open button, and
 * then dismisses the dialog.
 */
package com.quavafen.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.withArguments
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.SensorsEventReporter

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {
    companion object {
        fun show(activity: FragmentActivity, isRingtone:Boolean, open: (Boolean) -> Unit): PermissionRequestAgainDialog {
            return PermissionRequestAgainDialog(activity).apply {
                this.open = open
                this.isCancelable = false
                // The flag must be in the arguments before show, because ringtoneFlag reads it
                // from there.
                withArguments(StringDecoder.decode("") to isRingtone)
                this.show(StringDecoder.decode(""))
            }
        }
    }

    /**
     * This is read once, on first access. A missing key or a value that is not a Boolean gives
     * false.
     */
    private val ringtoneFlag by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Boolean ?: false
    }
    private val isRingtone: Boolean
        get() = ringtoneFlag

    override fun init(view: View?) {
        super.init(view)
        SensorsEventReporter.trackShow(StringDecoder.decode(""))
        if (isRingtone) {
            // A root view that is null or not a ViewGroup leaves the layout text unchanged, even
            // when the ringtone flag is set.
            if (view != null && view is ViewGroup) {
                val childCount = view.childCount
                // Only direct children are scanned, so TextViews nested deeper keep their layout
                // text.
                for (i in (0 until childCount)) {
                    val childAt = view.getChildAt(i)
                    if (childAt is TextView) {
                        childAt.text = StringDecoder.decode("")
                    }
                }
            }
        }

    }

    /**
     * This stays null unless set by show or by the caller. When it is null, each button only
     * records its event and dismisses.
     */
    var open: ((Boolean) -> Unit)? = null

    override fun onClick(i: Int) {
        when (i) {
            R.id.close_iv ->
                {
                    // 取消
                    SensorsEventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    open?.invoke(false)
                    dismiss()
                }
            R.id.giveup ->
                {
                    // 再不看看
                    SensorsEventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    open?.invoke(false)
                    dismiss()
                }
            R.id.open ->
             {
                 // 去打开
                 SensorsEventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                 open?.invoke(true)
                 dismiss()
             }
        }
    }
}
