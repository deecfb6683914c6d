/*
 * Records its own destruction in a flag set in onDestroy and owns one loading dialog that is built
 * the first time it is needed. showDialog and hideDialog both check the dialog's state before
 * acting, so extra calls do nothing.
 */
package com.xm.ark.base;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.utils.DialogUtils;

/**
 * SDK 页面的基类: 加载框, 以及页面是否已销毁
 */
public class BaseActivity extends FragmentActivity {

    protected Dialog mLoadingDialog;
    private boolean mIsDestroy;

    public void showDialog() {
        // Showing a dialog on a finishing or destroyed activity can fail because its window is
        // going away, so such calls are ignored.
        if (mIsDestroy || isFinishing()) {
            return;
        }
        // The dialog is built once and then reused, so repeated calls show the same dialog instead
        // of stacking new ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createProcessDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return mIsDestroy;
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the dialog is dismissed, so any showDialog call from this point
        // on is ignored. The dialog is gone before the window is torn down.
        mIsDestroy = true;
        hideDialog();
        super.onDestroy();
    }
}
