/*
 * Shows the finished state of the daily reward dialog: the total award with its currency unit, the
 * user's coin balance, a module title and a recommendation banner, all filled from an
 * AdModuleExcitationBean in bind. The constructor wires the continue, earn-more, banner and close
 * views to onClick, which dismisses the dialog through the callback and, once a bean has been
 * bound, reports a click event map to StatisticsManager. The earn-more button and the banner share
 * reportRewardClick, which also fires the recommend protocol and closes the activity.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.TextUnitReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtils;

public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final TextView titleTv, totalAwardCoinTv, totalCoinTv;
    private final ImageView bannerImage;
    private AdModuleExcitationBean excitationBean;

    /**
     * Every findView call relies on super having already inflated the layout from getLayoutId; the
     * banner and the three buttons must exist in that layout, since setOnClickListener is called
     * on them without a null check.
     */
    public CompleteRewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        super(context, null, callback);

        totalAwardCoinTv = findView(R.id.total_award_coin_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        bannerImage = findView(R.id.banner);
        bannerImage.setOnClickListener(this);

        View btn = findView(R.id.continue_btn);
        btn.setOnClickListener(this);
        btn = findView(R.id.earn_more_btn);
        btn.setOnClickListener(this);
        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        titleTv = findView(R.id.title);
    }

    /**
     * A null bean returns before being stored, so any bean from an earlier bind stays in place for
     * onClick. The award and coin views are null-checked and may be absent from the layout, but
     * titleTv is used directly and must be present.
     */
    @Override
    public void bind(AdModuleExcitationBean excitationBean) {
        if (excitationBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        this.excitationBean = excitationBean;
        if (totalAwardCoinTv != null) {
            // The award line passes the award first and the unit second, while the balance line
            // below passes the unit first; each argument order must match its own format string.
            totalAwardCoinTv.setText(String.format(StringDecoder.decode(""), excitationBean.getTotalAward(), TextUnitReplacer.getUnit()));
        }
        if (bannerImage != null) {
            // The banner URL goes to the shared ImageLoader with the default options, which loads
            // it asynchronously into bannerImage.
            ImageLoader.getInstance().displayImage(excitationBean.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }

        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), TextUnitReplacer.getUnit(), excitationBean.getUserCoin()));
        }
        titleTv.setText(String.format(StringDecoder.decode(""), excitationBean == null ? "" : excitationBean.getModuleName()));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The callback must be a DayRewardDialog, because every branch casts it without a type check.
     * Every click, whichever branch runs, ends in SensorsDataAutoTrackHelper.trackViewOnClick.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.continue_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
                // The continue event is reported only when both the callback and a bound bean
                // exist; the second entry's key depends on whether the dialog reports itself as
                // bounced.
                if (excitationBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                    String key = StringUtils.nextKey("", map, StringDecoder.decode(""), "");
                    map.put(StringUtils.nextKey(((DayRewardDialog) callback).isBounced() ? "" : "", map, key, ""), StringDecoder.decode(""));
                    StatisticsManager.getInstance(v.getContext()).reportMap(StringDecoder.decode(""), map);
                }
            }
        } else if (v.getId() == R.id.earn_more_btn) {
            // Earn-more and the banner take the same path and differ only in the event name stored
            // in the report.
            reportRewardClick(v.getContext(), StringDecoder.decode(""));
        } else if (v.getId() == R.id.banner) {
            reportRewardClick(v.getContext(), StringDecoder.decode(""));
        } else if (v.getId() == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs from the RewardContainer constructor before this class's fields are assigned, so it
     * returns only the constant layout resource.
     */
    @Override
    int getLayoutId() {
        int scenesdk_day_reward_complete_layout = R.layout.scenesdk_day_reward_complete_layout;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return scenesdk_day_reward_complete_layout;
    }


    /**
     * Order of steps: the recommend protocol is reported first, then the dialog is dismissed and
     * the activity closed, and the statistics map is sent last using the context taken from the
     * clicked view. With a null callback nothing is done; a null bean or an empty protocol skips
     * only the protocol report or the map.
     */
    private void reportRewardClick(Context context, String eventName) {
        if (callback != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                ((DayRewardDialog) callback).reportEvent(excitationBean.getRecommendProtocol());
            }
            ((DayRewardDialog) callback).dismissDialog();
            ((DayRewardDialog) callback).closeActivity();
            if (excitationBean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                // The map holds four entries: module name, bounced state, the event name passed in
                // by the caller and the recommended module's name.
                map.put(StringUtils.nextKey("", map, StringDecoder.decode(""), ""), StringDecoder.decode(((DayRewardDialog) callback).isBounced() ? "" : ""));
                map.put(StringDecoder.decode(""), eventName);
                map.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                StatisticsManager.getInstance(context).reportMap(StringDecoder.decode(""), map);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
