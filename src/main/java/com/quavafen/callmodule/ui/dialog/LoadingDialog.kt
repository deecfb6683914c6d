/*
 * A loading dialog tied to an activity. It dims the screen behind it slightly, can show custom
 * text and a background on a LoadingView, and starts that view when AppCompatDialog passes in the
 * inflated layout. Dismissing stops the loading view first. The window is then closed only while
 * the activity is neither finishing nor destroyed.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadingDialog : AppCompatDialog {

    /**
     * lateinit because it is assigned only in init. dismiss checks isInitialized because it may be
     * called before init has run.
     */
    private lateinit var loadingView: LoadingView

    val activity: Activity
    private val loadingText: String
    private val showBackground: Boolean

    constructor(activity: Activity, loadingText: String, showBackground: Boolean) : super(activity) {
        this.activity = activity
        this.loadingText = loadingText
        this.showBackground = showBackground
    }

    override val layout: Int = R.layout.dialog_call_load

    override val dialogWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun init(view: View) {

        val dialogWindow = window
        dialogWindow?.setDimAmount(0.2f)

        loadingView = view.findViewById(R.id.loading_view) as LoadingView
        val txtLoadingText = view.findViewById(R.id.dialog_video_loading_title) as TextView

        // With empty text, the title set in the layout stays as it is.
        if (loadingText.isNotEmpty()) {
            txtLoadingText.text = loadingText
        }

        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }

        loadingView.showLoading()

    }

    override fun dismiss() {
        if (::loadingView.isInitialized) {
            loadingView.hideLoading()
        }
        // Once the activity is finishing or destroyed, the window is left alone and only the
        // loading view is stopped.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // Any exception from the base dismiss is caught and printed instead of being thrown to the
        // caller.
        try {
            super.dismiss()
        } catch (e: Exception) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            e.printStackTrace()
        }
    }
}
