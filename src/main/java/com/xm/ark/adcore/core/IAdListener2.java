/*
 * Adds callbacks that carry an error object for failed shows or rewards, and an extra-reward
 * placeholder.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;

/**
 * 带错误信息与额外奖励的广告回调接口
 */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(Placeholder placeholder);

    void onStimulateFail(ErrorInfo errorInfo);
}
