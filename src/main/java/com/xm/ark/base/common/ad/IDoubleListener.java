/*
 * Callback for a double-reward request: the resulting coin amount, or a failure message.
 */
package com.xm.ark.base.common.ad;

/**
 * 奖励翻倍请求的结果
 */
public interface IDoubleListener {

    void onSuccess(int coin);

    void onFail(String msg);
}
