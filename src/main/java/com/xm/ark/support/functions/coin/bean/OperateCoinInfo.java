/*
 * Reply of adding or subtracting coin; actualCoin is a double, so fractional amounts survive.
 */
package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 加减金币接口的返回; actualCoin 为实际到账的金币数
 */
public class OperateCoinInfo implements Serializable {

    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
