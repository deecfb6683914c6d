/*
 * Serializable response holder carrying only the coin count granted by the sign-in award request;
 * it stays 0 until set.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 三日签到奖励接口的返回
 */
public class SignInJddAwardBean implements Serializable {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
