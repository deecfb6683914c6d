/*
 * Reward reply with a single int coin field, which stays 0 unless it is set.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

import java.io.Serializable;

/**
 * 金豆挂件领取奖励接口的返回
 */
public class JindouFloatConfig implements Serializable {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
