/*
 * Shows the unfinished state of the daily reward dialog: how often the module action has been
 * rewarded and for how much, how many rewards remain, the user's coin balance and a progress bar
 * of today's award against the total. bind formats these from an AdModuleExcitationBean, rendering
 * the play-time and remaining lines through Html.fromHtml so their format strings can carry
 * markup. The continue-play button dismisses the dialog and reports a click to StatisticsManager,
 * and the close button only dismisses it.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.StringUtils;

public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private TextView playTimeTv;
    private DayRewardProgressBar progressBar;
    private final TextView titleTv, remainingTimeTv, totalCoinTv;
    private AdModuleExcitationBean excitationBean;

    /**
     * The continue-play and close buttons must exist in the layout, since listeners are set on
     * them without null checks.
     */
    public NoCompleteRewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        super(context, null, callback);
        playTimeTv = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeTv = findView(R.id.remaing_time_tv);
        totalCoinTv = findView(R.id.total_coin_tv);

        View btn = findView(R.id.continue_play_btn);
        btn.setOnClickListener(this);
        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        titleTv = findView(R.id.title);
    }

    /**
     * The bean is stored before the null check, so binding null clears the previous bean and later
     * continue-play clicks report nothing.
     */
    @Override
    public void bind(AdModuleExcitationBean excitationBean) {
        this.excitationBean = excitationBean;
        if (excitationBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (playTimeTv != null) {
            // Locale.CHINESE fixes number formatting for this line regardless of the device
            // locale; the arguments go in as action, award count, total award and unit, in that
            // order.
            playTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""),
                    excitationBean.getModuleAction(),
                    excitationBean.getTotalAwardCount(),
                    excitationBean.getTotalAward(),
                    TextUnitReplacer.getUnit())));
        }
        if (remainingTimeTv != null) {
            remainingTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), excitationBean.getUsableAwardCount())));
        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), TextUnitReplacer.getUnit(), excitationBean.getUserCoin()));
        }

        if (progressBar != null) {
            // The total award is passed first and today's award second, and the bar's proportion
            // depends on that order.
            progressBar.setProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
        }
        titleTv.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleName()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Unlike the complete containers, this report does not depend on the callback: with a null
        // callback the dialog stays open, yet the event is still reported when a bean is bound.
        if (v.getId() == R.id.continue_play_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
            if (excitationBean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                map.put(StringUtils.nextKey("", map, StringUtils.nextKey("", map, StringDecoder.decode(""), ""), ""), StringDecoder.decode(""));
                StatisticsManager.getInstance(v.getContext()).reportMap(StringDecoder.decode(""), map);
            }
        } else if (v.getId() == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Called by the base constructor before this class's fields exist, so it returns only the
     * constant layout resource.
     */
    @Override
    int getLayoutId() {
        int scenesdk_day_reward_no_complete_layout = R.layout.scenesdk_day_reward_no_complete_layout;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return scenesdk_day_reward_no_complete_layout;
    }

}
