/*
 * Provides a base DialogFragment whose content comes from a ViewBinding that the subclass builds,
 * and whose window is restyled every time it starts. onCreateView creates and stores the binding.
 * onViewCreated then calls initView before initData. onStart applies the cancel flags, a
 * transparent background, padding, full width and gravity, all taken from overridable hooks.
 */
package callshow.common.base

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * 弹窗基类: 由 getBinding 生成布局, 窗口按 getGravity/getPadding 摆放, 点外部是否关闭由 isCanceledOnTouchOutsize 决定
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun getBinding(inflater: LayoutInflater, group: ViewGroup?): VB

    /** 以具体的 ViewBinding 类型取 binding */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <T : ViewBinding> getBinding(): T = binding as T

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    open fun getPadding(): Rect = Rect()

    open fun getGravity(): Int = Gravity.CENTER

    open fun isCanceledOnTouchOutsize(): Boolean = false

    /**
     * Both flags come from the same hook, so returning false also blocks the back key, not only
     * taps outside the dialog.
     */
    open fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        notCanceledOnTouchOutsize()
        // There is a window only once a dialog exists; without one, all the styling below is
        // skipped.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val padding = getPadding()
        window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        // Full width plus decor padding gives side margins: a getPadding of Rect(32, 0, 32, 0)
        // leaves 32 px on each side.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(getGravity())
    }
}
