/*
 * Singleton in which each method delegates to a single call. dismissToast cancels every ToastUtil
 * toast. closeWindow and hideFloatView both stop the accessibility repair through
 * PermissionManager, so calling either one ends both the window and the float view.
 */
package unnamed

import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil

/**
 * 一键修复盖在屏幕上的东西: 修复中反复弹出的引导 toast, 以及自动修复 (无障碍) 的遮罩窗口与悬浮提示。
 * 回到修复工具页时全部收起。
 */
class OneKeyFixManager private constructor() {

    /** 收起修复中的引导 toast */
    fun dismissToast() {
        ToastUtil.cancelAll()
    }

    /** 关掉自动修复的遮罩窗口 (随自动修复一起停下) */
    fun closeWindow() {
        PermissionManager.getInstance().stopAccessibility()
    }

    /** 收起自动修复的悬浮提示 (随自动修复一起停下) */
    fun hideFloatView() {
        PermissionManager.getInstance().stopAccessibility()
    }

    companion object {
        private val INSTANCE = OneKeyFixManager()

        @JvmStatic
        fun getInstance(): OneKeyFixManager = INSTANCE
    }
}
