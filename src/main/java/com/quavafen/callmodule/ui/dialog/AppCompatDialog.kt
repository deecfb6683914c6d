/*
 * Wraps an appcompat dialog so that subclasses supply a layout resource and an init hook, while
 * this base inflates the layout, configures the window and then attaches the dismiss listener.
 * Callers configure it through setters that return the dialog, and these must run before the first
 * show, because onCreate reads the stored dismiss listener only once. Subclasses tune the window
 * by overriding the width, height, gravity, animation and vertical offset properties, all of which
 * setWindowSize reads. showDialog and hideDialog guard show and dismiss against a destroyed or
 * finishing activity.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

@Deprecated(message = "Stop Use,exit for history class")
abstract class AppCompatDialog(private val activity:Activity):
    androidx.appcompat.app.AppCompatDialog(activity){

    private var mDismissListener : DialogInterface.OnDismissListener? = null
    private var mCloseClickListener : View.OnClickListener? = null
    private var mConfirmClickListener : View.OnClickListener? = null
    private var mCancelClickListener : View.OnClickListener? = null
    private var isAutoDismiss : Boolean = true

    abstract fun init(view: View)
    abstract val layout: Int

    open val distanceY: Int
            get() = 0

    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    /**
     * Only stores the listener; onCreate hands it to setOnDismissListener, so setting it after the
     * dialog has been created has no effect here.
     */
    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    private fun initDefaultClick() {
        setOnDismissListener(mDismissListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout of 0 skips inflation, window setup, init and the dismiss listener, which leaves
        // an empty dialog.
        if (layout != 0) {
            val contentView = LayoutInflater.from(context).inflate(layout, null)
            setContentView(contentView)

            // Window setup runs before init(contentView), so subclass init code finds the window
            // already configured.
            setWindowSize()

            init(contentView)
            initDefaultClick()
        }
    }

    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = value
        return this
    }

    fun hideDialog() {
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }

    fun showDialog() {
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }

    open fun setWindowSize() {
        val window = window
        val animationRes = dialogAnimation
        // Only positive resource ids are applied, so the default of 0 keeps the system animation.
        if (animationRes > 0) {
            if (window != null) {
                window.setWindowAnimations(animationRes)
            }
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = dialogWidth
        lp?.height = dialogHeight
        lp?.gravity = dialogGravity
        // y is an offset from the gravity position: with CENTER gravity, a distanceY of 100 places
        // the window 100 px below centre.
        lp?.y = distanceY
        window?.attributes = lp
    }

    open val dialogWidth: Int
            get() = ViewGroup.LayoutParams.MATCH_PARENT

    open val dialogHeight: Int
            get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open val dialogAnimation: Int
            get() = 0

    open val dialogGravity: Int
            get() = Gravity.CENTER

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
