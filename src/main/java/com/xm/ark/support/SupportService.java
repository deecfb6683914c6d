/*
 * Turns support-module service calls into screen launches, mostly by building an Intent for a
 * dialog-style or page activity, attaching the caller's payload (an id, a string taken from JSON,
 * or a bean) and the scene path, setting FLAG_ACTIVITY_NEW_TASK and starting it. Some methods
 * start from the caller's context through AppUtils.startActivitySafely, while others start from
 * the application given by SdkBootstrap.getApplication(). The reward-dialog checks and records go
 * instead to the ExtraRewardController instance fetched with that application. The class itself
 * holds no fields, so calls can come in any order.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 支撑类SDK 提供的服务
 * 包括：1.提现
 * 2. 打开签到弹窗
 * 3. 打开通用中奖弹窗
 */
@Keep
public class SupportService extends BaseModuleService implements ISupportService {


    /**
     * The activity is chosen by type: only 2 selects GeneralWinningDialog2, and any other value,
     * such as 0 or 1, falls through to GeneralWinningDialog; both receive type_id and scene as
     * extras.
     */
    @Override
    public void LaunchGeneralDialog(Context context, int type, String type_id,
                                    SceneAdPath scene) {
        Intent intent = new Intent();
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        intent.putExtra(StringDecoder.decode(""), type_id);
        intent.putExtra(StringDecoder.decode(""), scene);
        // The given context need not be an Activity, and Android requires NEW_TASK to start an
        // activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        for (int i1 = 0; i1 < 10; i1++) {}
    }

    /**
     * Delegates entirely to FunctionEntrance, which decides how the agreement page is shown.
     */
    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Delegates to FunctionEntrance in the same way as launchAgreementPage.
     */
    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes null as data, so startActivityCommon builds a blank Intent and the withdraw screen
     * opens with no extras.
     */
    @Override
    public void launchWithdrawActivity(Context context) {
        startActivityCommon(context, WithdrawActivity.class, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The answer comes from the controller fetched with the application context, not with any
     * caller context, and is returned unchanged.
     */
    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        boolean needShowPlayEndDialog = ExtraRewardController.getIns(SdkBootstrap.getApplication()).needShowPlayEndDialog(bean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return needShowPlayEndDialog;
    }

    /**
     * The JSON object is handed as-is to AddCoinDialog.open, with no parsing here.
     */
    @Override
    public void openAddCoinDialog(Context context, JSONObject jsonObject) {
        AddCoinDialog.open(context, jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void openJddDialog(Context context, int type, long sum, SceneAdPath tag) {
        JddFirstDialog.open(context, type, sum, tag);
        for (int i1 = 0; i1 < 10; i1++) {}
    }

    /**
     * The caller's intent keeps its extras, but startActivityCommon overwrites its target class
     * and replaces its flags.
     */
    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the time through the same controller that needShowPlayEndDialog queries, so the two
     * share its state for the given scene tag.
     */
    @Override
    public void recordLastAutoShowRewardDialogTime(String sceneTag) {
        ExtraRewardController.getIns(SdkBootstrap.getApplication()).recordLastAutoShowRewardDialogTime(sceneTag);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * reward must parse as a JSON object; only one string field is read, and optString yields an
     * empty string when it is absent. If parsing fails, the JSONException is printed and no dialog
     * opens.
     */
    @Override
    public void showGeneralWinningDialog(String reward, @NonNull SceneAdPath tag) {
        try {
            JSONObject object = new JSONObject(reward);
            String source = object.optString(StringDecoder.decode(""));

            Intent intent = new Intent(SdkBootstrap.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), source);
            intent.putExtra(StringDecoder.decode(""), tag);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting from the application context is why NEW_TASK is set just above.
            SdkBootstrap.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same flow as the bean overload of showGeneralWinningDialog but targets
     * GeneralWinningDialog2; setting the flags before the extras makes no difference.
     */
    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath tag) {
        Intent intent = new Intent(SdkBootstrap.getApplication(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), tag);
        SdkBootstrap.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts QzxSignInDialog from the application context with the bean and scene path as extras.
     */
    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean signInDialogBean, SceneAdPath tag) {
        Intent intent = new Intent(SdkBootstrap.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), signInDialogBean);
        intent.putExtra(StringDecoder.decode(""), tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkBootstrap.getApplication().startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * args must be a JSON object: a type of 1 opens ZjtxSignInDialog, and any other value,
     * including a missing field (optInt gives 0), opens SignInDialog. Both branches pass the same
     * extracted string and tag.
     */
    @Override
    public void showSignInDialog(String args, SceneAdPath tag) {
        try {
            JSONObject object = new JSONObject(args);
            String signJson = object.optString(StringDecoder.decode(""));
            int type = object.optInt(StringDecoder.decode(""));
            if (type == 1) {
                Intent intent = new Intent(SdkBootstrap.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), signJson);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), tag);
                SdkBootstrap.getApplication().startActivity(intent);
            } else {
                Intent intent = new Intent(SdkBootstrap.getApplication(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), signJson);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), tag);
                SdkBootstrap.getApplication().startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * data is forwarded untouched as a string extra; unlike the other show methods, this one
     * starts through AppUtils.startActivitySafely.
     */
    @Override
    public void showZjtxNewUserDialog(String data) {
        Intent intent = new Intent();
        intent.setClass(SdkBootstrap.getApplication(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(SdkBootstrap.getApplication(), intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The bean overload passes the whole object, whereas the JSON-string overload forwards only
     * one field read from the string.
     */
    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath tag) {
        Intent intent = new Intent(SdkBootstrap.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), tag);

        SdkBootstrap.getApplication().startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Unlike the JSON overload, this one has no type switch and always opens SignInDialog.
     */
    @Override
    public void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath tag) {
        Intent intent = new Intent(SdkBootstrap.getApplication(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.putExtra(StringDecoder.decode(""), tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkBootstrap.getApplication().startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Shared launcher: it reuses data when one is given so the caller's extras survive, and
     * otherwise starts from an empty Intent. setFlags replaces every flag already on data with
     * NEW_TASK alone.
     */
    private void startActivityCommon(Context context, Class<?> targetClass, Intent data) {
        Intent intent = data;
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, targetClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
