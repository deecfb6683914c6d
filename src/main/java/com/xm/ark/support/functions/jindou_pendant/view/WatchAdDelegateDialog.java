/*
 * Dialog built in code that cannot be cancelled: a centered vertical column holding a tips line
 * above the coin amount. show(bean) fills both from a VideoAdTransitionBean each time it is
 * called.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 播放激励视频前的过渡弹窗: 提示看完视频可得的金币
 */
public class WatchAdDelegateDialog extends Dialog {

    private final TextView tipsText;
    private final TextView coinText;

    public WatchAdDelegateDialog(Context context) {
        super(context, R.style.SceneSdkCustomDialog);
        // Back press and outside taps cannot dismiss it, so the caller must call dismiss.
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        tipsText = new TextView(context);
        coinText = new TextView(context);
        content.addView(tipsText);
        content.addView(coinText);
        setContentView(content);
    }

    public void show(VideoAdTransitionBean bean) {
        tipsText.setText(bean.getTips());
        // The tips line is removed from the layout, with no space kept, when the bean says not to
        // show content; the coin line always shows.
        tipsText.setVisibility(bean.isShowDialogContent() ? View.VISIBLE : View.GONE);
        // String.valueOf makes the coin text; an int passed straight to setText would be taken as
        // a string resource id.
        coinText.setText(String.valueOf(bean.getCoin()));
        show();
    }
}
