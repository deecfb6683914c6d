/*
 * Plain bean for the user's coin totals, both 0 until set; UserInfoBean nests it as userCoin.
 */
package com.xm.ark.base.common.account;

/**
 * 用户金币：总数与今日获得
 */
public class CoinBean {

    private int coin;
    private int todayCoin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }
}
