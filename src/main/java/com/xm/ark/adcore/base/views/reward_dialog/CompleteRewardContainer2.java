/*
 * A second layout for the finished daily reward dialog: bind fills the title, a coin line and a
 * today-reward line, and loads a quit banner image that doubles as a recommendation link. The two
 * lines show either the bean's custom text lines or formatted coin and award figures. Clicking
 * close dismisses the dialog through the callback; clicking the banner fires the recommend
 * protocol, dismisses the dialog and reports the click, including the banner's name, to
 * StatisticsManager.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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

public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    private final TextView titleTv, myCoinTv, todayRewardTv;
    private final ImageView recImage;
    private AdModuleExcitationBean excitationBean;

    /**
     * Only the close button and the recommendation image get click listeners, and both must be
     * present in the layout because they are used without null checks.
     */
    public CompleteRewardContainer2(Context context, ViewGroup parent, RewardDialogCallback callback) {
        super(context, null, callback);
        titleTv = findView(R.id.title);
        myCoinTv = findView(R.id.my_coin);
        todayRewardTv = findView(R.id.today_reward);

        View btn = findView(R.id.close_btn);
        btn.setOnClickListener(this);
        recImage = findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    /**
     * A null bean returns before being stored, leaving any earlier bean in place for onClick.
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
        titleTv.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleName()));
        // With an empty textLine1 both lines show formatted numbers: unit then user coin, and
        // total award then unit. Otherwise textLine1 replaces the coin line in white, and
        // textLine2 replaces the award line only when it is non-empty; if it is empty,
        // todayRewardTv keeps whatever text it already had.
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            myCoinTv.setText(String.format(StringDecoder.decode(""), TextUnitReplacer.getUnit(), excitationBean.getUserCoin()));
            todayRewardTv.setText(String.format(StringDecoder.decode(""), excitationBean.getTotalAward(), TextUnitReplacer.getUnit()));
        } else {
            myCoinTv.setText(this.excitationBean.getTextLine1());
            myCoinTv.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(this.excitationBean.getTextLine2())) {
                todayRewardTv.setText(this.excitationBean.getTextLine2());
            }
            // Both custom lines are cleared on the bean that was passed in, so binding that same
            // object again falls back to the formatted numbers.
            this.excitationBean.setTextLine1("");
            this.excitationBean.setTextLine2("");
        }
        // With an empty banner URL no image is requested; recImage keeps its layout default but
        // still responds to clicks.
        if (!TextUtils.isEmpty(excitationBean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(excitationBean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Unlike CompleteRewardContainer, the banner path here does not close the activity, and its
     * report also carries the quit banner's name. The callback must be a DayRewardDialog for the
     * casts to succeed.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
        } else if (v.getId() == R.id.rec_img) {
            Context context = v.getContext();
            String eventName = StringDecoder.decode("");
            if (callback != null) {
                // The recommend protocol is reported before the dismissal, and the map is sent
                // only when both the callback and a bound bean exist.
                if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                    ((DayRewardDialog) callback).reportEvent(excitationBean.getRecommendProtocol());
                }
                ((DayRewardDialog) callback).dismissDialog();
                if (excitationBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), excitationBean.getModuleName());
                    map.put(StringUtils.nextKey("", map, StringDecoder.decode(""), ""), StringDecoder.decode(((DayRewardDialog) callback).isBounced() ? "" : ""));
                    map.put(StringDecoder.decode(""), eventName);
                    map.put(StringDecoder.decode(""), excitationBean.getRecommendModuleName());
                    // This fifth entry, the quit banner image name, is the only one not in
                    // CompleteRewardContainer's banner report.
                    map.put(StringDecoder.decode(""), excitationBean.getQuitBannerImgName());
                    StatisticsManager.getInstance(context).reportMap(StringDecoder.decode(""), map);
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs from the base constructor before this class's fields are set, so it must return only
     * the constant layout resource.
     */
    @Override
    int getLayoutId() {
        int scenesdk_day_reward_complete_layout_2 = R.layout.scenesdk_day_reward_complete_layout_2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return scenesdk_day_reward_complete_layout_2;
    }

}
