/*
 * Opens GeneralWinningDialog as an activity, passing the given JSON config as a string extra.
 */
package com.xm.ark.support.views.others;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;

import org.json.JSONObject;

/**
 * 获得金币的弹窗: 以中奖弹窗展示, 参数为中奖弹窗的配置 JSON
 */
public final class AddCoinDialog {

    private AddCoinDialog() {
    }

    public static void open(Context context, JSONObject config) {
        // A null context or config does nothing, with no error.
        if (context == null || config == null) {
            return;
        }
        Intent intent = new Intent(context, GeneralWinningDialog.class);
        intent.putExtra(GeneralWinningDialog.CONFIG_STRING, config.toString());
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
