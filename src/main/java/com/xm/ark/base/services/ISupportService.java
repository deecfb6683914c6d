/*
 * Declares the support module's UI entry points: sign-in dialogs, winning and reward dialogs, coin
 * and cash dialogs, the policy, agreement and withdraw pages, and a decision about the
 * end-of-video dialog. Most calls carry a SceneAdPath describing the ad scene they come from.
 * EmptyService is a no-op implementation on BaseModuleService. Each void method returns without
 * showing anything, and needShowPlayEndDialog returns false.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

@Keep
public interface ISupportService extends IModuleService {

    /**
     * Takes its own bean type, separate from the SignInDialogBean overload below.
     */
    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath path);

    /**
     * 展示签到弹窗
     *
     * @param signInDialogBean 数据模型
     */
    void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath path);

    /**
     * 显示提现道具获得弹窗
     */
    void showGeneralWinningDialog(String from, @NonNull SceneAdPath path);

    /**
     * Overload of showSignInDialog that takes a name string instead of a SignInDialogBean.
     */
    void showSignInDialog(String name, SceneAdPath path);

    /**
     * The caller supplies the Intent, so any extras for the activity come from it.
     */
    void openSignFuliActivity(Context context, Intent intent);

    /**
     * type and text are passed through unchanged to whatever dialog the implementation chooses.
     */
    void LaunchGeneralDialog(Context context, int type, String text, SceneAdPath path);

    /**
     * 显示道具获得弹窗
     *
     * @param generalWinningDialogBean 数据模型
     */
    void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath path);

    /**
     * A second variant taking the same bean and path as showGeneralWinningDialog.
     */
    void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath path);

    /**
     * 记录自动弹红包的最后时间
     */
    void recordLastAutoShowRewardDialogTime(String msg);

    /**
     * The dialog content is passed as a raw JSONObject rather than a bean.
     */
    void openAddCoinDialog(Context context, JSONObject object);

    /**
     * uCoinCount is an int and cashCount a long, so the two amounts are supplied separately.
     */
    void openJddDialog(Context context, int uCoinCount, long cashCount, SceneAdPath path);

    /**
     * 打开隐私政策页面
     */
    void launchPolicyPage(Context context);

    /**
     * 打开用户协议
     */
    void launchAgreementPage(Context context);

    /**
     * Takes only a Context, so all setup for the withdraw page is left to the implementation.
     */
    void launchWithdrawActivity(Context context);

    /**
     * 播放广告结束时，是否需要弹视频完整播放结束弹框
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean bean);

    /**
     * msg is the only input.
     */
    void showZjtxNewUserDialog(String msg);

    /**
     * 空类
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        /**
         * Public so other classes can read it; no method in this class uses it.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath path) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath path) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(String msg, @NonNull SceneAdPath path) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void showSignInDialog(String msg, SceneAdPath path) {
            for (int m = 0; m < 10; m++) ;
        }

        /**
         * The intent is never started.
         */
        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void LaunchGeneralDialog(Context context, int type, String text, SceneAdPath path) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath path) {
            for (int m = 0; m < 10; m++) ;
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath path) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String msg) {
            for (int m = 0; m < 10; m++) ;
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject object) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void openJddDialog(Context context, int uCoinCount, long cashCount, SceneAdPath path) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void launchPolicyPage(Context context) {
            for (int m = 0; m < 10; m++) ;
        }

        @Override
        public void launchAgreementPage(Context context) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void launchWithdrawActivity(Context context) {
            for (int m = 0; m < 10; m++) ;
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
            for (int m = 0; m < 10; m++) ;
            return false;
        }

        @Override
        public void showZjtxNewUserDialog(String msg) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
