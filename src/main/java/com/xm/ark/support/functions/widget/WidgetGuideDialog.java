/*
 * Dialog fragment that asks the user to add the widget. show builds its content from an optional
 * Builder, attaches the CheckCallback as the dismiss listener, and adds the fragment using the
 * class's simple name as the tag. onViewCreated fills the image and texts only where the content
 * bean has values, keeping the layout's defaults otherwise. It wires the button to
 * AddShortcutClickListener and the close icon to DismissDialogClickListener. On dismiss, a ticked
 * checkbox is saved through WidgetSpUtil before the listener is told.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

public class WidgetGuideDialog extends BaseDialog {
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Starts as an empty bean so onViewCreated always has one to read. show replaces it before the
     * fragment is displayed.
     */
    private DialogBean                        dialogBean = new DialogBean();
    private CheckBox                          checkBox;

    public static void show(FragmentManager manager, Builder builder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        // A null builder gives an empty bean, which keeps every layout default.
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.dismissListener = callback;
        dialog.show(manager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable view consumes its own taps, so touches on the content area are not passed to
        // the views behind it.
        view.findViewById(R.id.content_view).setClickable(true);

        int imgRes = dialogBean.getImgRes();

        // Resource ids are positive, so the default 0 keeps the layout's own image.
        if (imgRes > 0) {
            ImageView imgView = (ImageView) view.findViewById(R.id.iv_img);
            imgView.setImageResource(imgRes);
        }

        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);

        setTextIfNotEmpty(dialogBean.getTitle(), (TextView) view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(dialogBean.getDesc(), (TextView) view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(dialogBean.getBtnText(), tvBtn);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);


        tvBtn.setOnClickListener(new AddShortcutClickListener(this));

        view.findViewById(R.id.iv_close).setOnClickListener(new DismissDialogClickListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));

        // The checkbox is read only here, so its state is saved however the dialog is closed, by
        // the button or by the close icon.
        if (checkBox.isChecked()) {
            Logger.logDebug(NewAppWidget.TAG, StringDecoder.decode(""));

            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(getContext());
            spUtil.markFlagSet();
        }

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * A null or empty string leaves the layout's text in place.
     */
    private void setTextIfNotEmpty(String textStr, TextView textView) {
        if (!TextUtils.isEmpty(textStr)) {
            textView.setText(textStr);
        }
    }

    /**
     * 弹窗 展示内容样式bean
     */
    public static class DialogBean {
        @DrawableRes
        private int    imgRes      = 0;
        private String title       = null;
        private String desc        = null;
        private String btnText     = null;
        private String checkBoxText = null;

        private DialogBean() {
        }

        private DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDesc() {
            return desc;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Each setter returns this so calls can be chained. Values that are never set stay 0 or null,
     * which the dialog treats as keeping its defaults.
     */
    public final static class Builder {
        @DrawableRes
        private int imgRes;
        private String title        = null;
        private String desc         = null;
        private String btnText      = null;
        private String checkBoxText = null;


        public Builder() {

        }

        public Builder setImgRes(@DrawableRes int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        /**
         * Copies the current values into a new bean. Setter calls made afterwards do not change
         * beans that were already built.
         */
        public DialogBean build() {
            return new DialogBean(this);
        }
    }
}
