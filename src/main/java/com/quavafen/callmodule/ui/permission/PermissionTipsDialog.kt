/*
 * A full-screen dialog fragment with no title that shows permission tips rendered from HTML. The
 * first text comes from a string argument and is applied in onViewCreated. Later,
 * handleShowTipsByHtml can replace that text, but the call does nothing until onViewCreated has
 * bound tvPermission.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * 权限申请弹窗
 */
class PermissionTipsDialog : DialogFragment() {

    private var tvPermission: TextView? = null

    /**
     * A missing argument or a value that is not a String gives an empty string, so the tip view
     * starts blank.
     */
    private val firstTipLazy by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? String ?: ""
    }

    private val firstTip: String
        get() = firstTipLazy


    /**
     * 设置dialog展示内容
     */
    fun handleShowTipsByHtml(content: String) {

        tvPermission?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This binding is what makes later handleShowTipsByHtml calls visible.
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)

        tvPermission?.text = HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
