/*
 * Base activity that keeps one LoadingDialog in a single field: each showLoading call hides the
 * held dialog if it is still showing, then creates and shows a new one, and dismissLoading hides
 * it after a short coroutine delay.
 */
package com.quavafen.callmodule.ui.activity

import kotlinx.coroutines.delay
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.launch
import unnamed.EventTracker

abstract class BaseLoadingActivity<T: ViewBinding> (val layout: Int): SimpleActivity<T>(layout) {

    private var loadingDialog: LoadingDialog? = null

    /**
     * 显示Loading窗
     */
    open fun showLoading() {
        showLoading("")
    }

    open fun showLoading(title: String) {
        loadingDialog?.run {
            if (isShowing) {
                loadingDialog?.hideDialog()
            }
        }
        loadingDialog = LoadingDialog(this, title, false)
        loadingDialog?.showDialog()
    }

    open fun showLoading(title: String, showBackground: Boolean) {
        loadingDialog?.run {
            if (isShowing) {
                loadingDialog?.hideDialog()
            }
        }
        loadingDialog = LoadingDialog(this, title, showBackground)
        loadingDialog?.showDialog()
    }

    /**
     * 销毁Loading窗
     */
    open fun dismissLoading() = run {
        // Waits 100 ms in a coroutine before hiding; the field is cleared only if the dialog was
        // still showing, so a dialog that was never shown stays referenced until the next
        // showLoading replaces it.
        launch {
            delay(100L)
            loadingDialog?.let {
                if (it.isShowing) {
                    loadingDialog!!.hideDialog()
                    loadingDialog = null
                }
            }
            for (i in 0 until 10) {
            }
        }
        Unit
    }
}
