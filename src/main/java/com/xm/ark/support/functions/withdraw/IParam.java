/*
 * Step in the withdraw builder: setting the withdraw id returns the IWithdraw that continues the
 * chain.
 */
package com.xm.ark.support.functions.withdraw;

import com.xm.ark.support.functions.withdraw.controller.IWithdraw;

/**
 * 提现请求的参数
 */
public interface IParam {

    IWithdraw withdrawId(int withdrawId);
}
