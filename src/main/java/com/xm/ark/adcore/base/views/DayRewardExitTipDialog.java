/*
 * Full-screen dialog that shows reward progress from a data bean and offers give-up, continue and
 * close buttons. showWithBean must store the bean before calling show(), because onCreate fills
 * the texts and the progress bar from it. With a null bean, the views keep their layout defaults.
 * Give-up dismisses the dialog and finishes the host activity, while continue and close only
 * dismiss it. Each of these paths reports a close event built from the bean and the chosen action.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

import java.util.HashMap;

public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {
    private AdModuleExcitationBean excitationBean;
    /**
     * The host activity is kept here so that give-up can finish it.
     */
    private Activity activity;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity, R.layout.scenesdk_day_reward_exit_tip_dialog);
        this.activity = activity;
    }

    public void showWithBean(AdModuleExcitationBean bean) {
        // Must be set before show(), because onCreate runs on the first show and reads it.
        this.excitationBean = bean;

        super.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(params);
        TextView titleTv = (TextView) findViewById(R.id.title);
        TextView playTimeTv = (TextView) findViewById(R.id.play_time_tv);
        TextView totalRewardTv = (TextView) findViewById(R.id.total_reward);
        DayRewardProgressBar progressbar = (DayRewardProgressBar) findViewById(R.id.progress_bar);
        TextView remainingTimeTv = (TextView) findViewById(R.id.remaing_time_tv);
        // All three buttons share this dialog's onClick, which dispatches on the view id.
        findViewById(R.id.give_up_btn).setOnClickListener(this);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        if (excitationBean != null) {
            titleTv.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleName()));
            playTimeTv.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleAction(), excitationBean.getTotalAwardCount(), TextUnitReplacer.getUnit()));
            totalRewardTv.setText(String.valueOf(excitationBean.getTotalAward()));
            // The total award is passed first and today's award second.
            progressbar.setProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
            remainingTimeTv.setText(String.format(StringDecoder.decode(""), excitationBean.getUsableAwardCount()));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks from any other id skip both branches and only reach the click tracker.
        if (v.getId() == R.id.give_up_btn) {
            // 放弃，关闭所在界面
            dismiss();
            if (activity != null) {
                activity.finish();
            }
            reportClose(StringDecoder.decode(""));
        } else if (v.getId() == R.id.close_btn || v.getId() == R.id.continue_play_btn) {
            // 继续
            dismiss();
            reportClose(StringDecoder.decode(""));
        }
        // Every click, give-up included, is forwarded to the Sensors Data click tracker after it
        // is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    private void reportClose(String moduleAction) {
        // Without a bean, nothing is reported.
        if (excitationBean != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), excitationBean.getModuleName());
            map.put(StringDecoder.decode(""), moduleAction);
            // Reports the count already used, which is total minus usable. Example: 10 total with
            // 4 usable reports 6.
            map.put(StringDecoder.decode(""), excitationBean.getTotalAwardCount() - excitationBean.getUsableAwardCount());
            StatisticsManager.getInstance(getContext()).reportMap(StringDecoder.decode(""), map);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
