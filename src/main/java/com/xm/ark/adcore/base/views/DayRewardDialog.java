/*
 * Full-screen dialog showing a daily reward result. showWithBean, or showReward without bounce,
 * stores the data bean and the bounce flag before calling show(). This order matters because
 * onCreate reads the bean to choose a content container. When no usable awards remain, one of two
 * complete containers is chosen by the bounced style; otherwise the not-complete container is
 * used. The container is bound to the bean and receives this dialog as its RewardDialogCallback.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogCallback;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

public class DayRewardDialog extends CustomDialog implements RewardDialogCallback {
    private AdModuleExcitationBean excitationBean;

    private boolean bounced;

    public DayRewardDialog(Context context) {
        super(context);
        // The back key cannot dismiss this dialog.
        setCancelable(false);
    }

    /**
     * 显示奖励弹框，不带回弹
     */
    public void showReward(AdModuleExcitationBean excitationBean) {
        showWithBean(excitationBean, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 关闭所在界面
     */
    public void closeActivity() {
        // activity comes from CustomDialog. When it is null, nothing is finished.
        if (activity != null) {
            activity.finish();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 显示弹框,对外暴露，可以有回弹场景
     *
     * @param excitationBean 数据entiry
     * @param bounced        是否有回弹
     */
    public void showWithBean(AdModuleExcitationBean excitationBean, boolean bounced) {
        // These fields must be set before show(), because onCreate runs during the first show and
        // reads them. onCreate runs once per dialog instance, so a later call with a different
        // bean updates the fields but not the content already built.
        this.excitationBean = excitationBean;
        this.bounced = bounced;
        super.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardContainer rewardContainer = null;
        // A null bean falls through to the not-complete container. Example: a usable count of 0
        // with bounced style 1 picks CompleteRewardContainer2, and the same count with any other
        // style picks CompleteRewardContainer. A usable count of 3 picks
        // NoCompleteRewardContainer.
        if (excitationBean != null && excitationBean.getUsableAwardCount() <= 0) {
            // 一天钱赚完了
            if (excitationBean.getBouncedStyle() == 1) {
                rewardContainer = new CompleteRewardContainer2(getContext(), null, this);
            } else {
                rewardContainer = new CompleteRewardContainer(getContext(), null, this);
            }

        } else {
            rewardContainer = new NoCompleteRewardContainer(getContext(), null, this);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        setContentView(rewardContainer.getRootView());
        // bind is called even when the bean is null.
        rewardContainer.bind(excitationBean);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window attributes are edited in place and then written back with setAttributes, so
        // the full-screen size takes effect.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(params);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isBounced() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bounced;
    }


    public void dismissDialog() {
        dismiss();
        for (int i = 0; i < 10; i++) {
        }
    }

    public void reportEvent(String statisticsName) {
        // A null or empty name is ignored and nothing is reported.
        if (TextUtils.isEmpty(statisticsName)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Merges the event name with two extra values through StatisticsManager.mergeExtra, then
        // passes the result to SdkBootstrap.openLaunchPage with the dialog's context.
        SdkBootstrap.openLaunchPage(getContext(),StatisticsManager.mergeExtra(statisticsName,StringDecoder.decode(""),StringDecoder.decode("")));
        for (int i = 0; i < 10; i++) {
        }
    }
}
