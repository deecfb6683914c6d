/*
 * A single request action that reports its outcome through the given IDoubleListener.
 */
package com.xm.ark.base.common.ad;

/**
 * 通用奖励弹窗里"翻倍"按钮发出的请求
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
