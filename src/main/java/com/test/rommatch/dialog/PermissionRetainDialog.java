/*
 * Retain dialog built on BaseDialog. show creates the dialog for the activity, stores the open
 * action and shows it under its custom tag. All three registered buttons route to onClick, which
 * runs onOpen only for the open button and dismisses in every case.
 */
package com.test.rommatch.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ui.dialog.BaseDialog;
import com.test.rommatch.R;

/**
 * 挽留弹窗: 权限没开全时劝用户再去打开; "去打开" 执行 onOpen, "放弃" 与关闭只关掉弹窗
 */
public class PermissionRetainDialog extends BaseDialog {

    /**
     * Set only through show, so instances made with a constructor alone have it null and their
     * open button just closes the dialog.
     */
    private Runnable onOpen;

    public PermissionRetainDialog() {
        super();
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    public static PermissionRetainDialog show(FragmentActivity activity, Runnable onOpen) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.onOpen = onOpen;
        dialog.show(dialog.getCustomTag());
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_retain;
    }

    @Override
    public void init(View view) {
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.giveup);
        setOnClickListener(R.id.open);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.open && onOpen != null) {
            onOpen.run();
        }
        dismiss();
    }
}
