/*
 * Shows a full-screen new-user reward dialog as an activity. onCreate loads a reward bean from the
 * launching Intent, either as a JSON string parsed by fastjson or as a Serializable object, and
 * fills the title and exchange text views. When neither extra holds a bean, a toast is shown and
 * the activity finishes. Both buttons report a click event with the bean's reward, source and
 * title through StatisticsManager and then close the dialog. The Back key is swallowed so the
 * buttons are the way out, and finish turns off the exit animation.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;
import java.util.Map;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra keys; loadRewardBean checks CONFIG_STRING first and CONFIG_JSON_OBJECT second.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Set only by loadRewardBean; it stays null when the Intent carries neither extra, and
     * onCreate then finishes the activity.
     */
    private ZjtxNewUserDialogBean rewardBean;

    private ImageView closeButton;
    private ImageView openButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        
        closeButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView redpackAmount = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);
        
        // Must run before the null check below, which decides between filling the views and
        // closing.
        loadRewardBean();
        if (rewardBean != null) {
            TextView TvTitle = findViewById(R.id.sceneadAdSdk_redpack_title);
            TvTitle.setText(rewardBean.getRedpackTitle());
            redpackAmount.setText(rewardBean.getExchange());
        } else {
            // finish only schedules the close, so onCreate still goes on to attach both click
            // listeners.
            finish();
        }
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    /**
     * 加载奖励信息，兼容Serializable和String两种传参类型
     */
    private void loadRewardBean() {
        Intent intent = getIntent();
        // The string extra wins when both extras are present.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            String rewardStr = intent.getStringExtra(CONFIG_STRING);
            // Fields absent from the JSON keep their defaults, so a missing coinFrom stays an
            // empty string.
            rewardBean = JSON.parseObject(rewardStr, ZjtxNewUserDialogBean.class);
        } else if(intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null){//兼容传过来的Serializable对象
            // The cast needs the extra to be a ZjtxNewUserDialogBean; any other Serializable type
            // throws ClassCastException here.
            rewardBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // Shows a long toast and leaves rewardBean null.
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the two known buttons are tracked; any other view just closes the dialog.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            trackRewardClick(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            trackRewardClick(StringDecoder.decode(""));
        }
        finish();
        // Passes the clicked view to the analytics auto-track helper after finish has already been
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a four-entry map from the action and three bean fields, so rewardBean must be
     * non-null; a reward of 88 is sent as the text "88".
     */
    private void trackRewardClick(String action) {
        Map<String, String> exchangeMap = new HashMap<>();
        exchangeMap.put(StringDecoder.decode(""), action);
        // 上传奖励金额，事件来源，事件源头
        exchangeMap.put(StringDecoder.decode(""), String.valueOf(rewardBean.getReward()));
        exchangeMap.put(StringDecoder.decode(""), rewardBean.getCoinFrom());
        exchangeMap.put(StringDecoder.decode(""), rewardBean.getFromTitle());
        StatisticsManager.getInstance(ZjtxNewUserDialog.this).reportMap(StringDecoder.decode(""), exchangeMap);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so it cannot dismiss the dialog; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // The transition override has to follow super.finish() to apply to this exit.
        super.finish();
        // 禁用activity退出时的动画
        overridePendingTransition(0, 0);
    }
}
