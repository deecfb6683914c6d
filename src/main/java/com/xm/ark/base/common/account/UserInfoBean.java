/*
 * Response bean for user info. userCoin is null until set, so null-check it before reading coin
 * counts from it.
 */
package com.xm.ark.base.common.account;

/**
 * 服务端返回的用户信息：金币与可提现余额
 */
public class UserInfoBean {

    private CoinBean userCoin;
    private double balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
