/*
 * Fluent withdraw request: newRequest, success and fail return an IWithdraw so calls chain, and
 * the void methods end the chain by sending.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 提现请求: newRequest() 开始一次请求, success/fail 设置回调, withdraw 等发出请求
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void withdraw();

    void withdrawTasks();

    /**
     * Overload without a platform; the other takes the platform name first, with money as a double
     * and coin as an int.
     */
    void customizeWithdrawApply(int withDrawType, double money, int coin);

    void customizeWithdrawApply(String withDrawPlatform, int withDrawType, double money, int coin);
}
