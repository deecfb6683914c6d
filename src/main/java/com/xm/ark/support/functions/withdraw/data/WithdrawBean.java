/*
 * Holds a withdraw result as plain data: the withdrawable amount, a message and the remaining coin
 * count. Each field has a getter and setter with no checks. It implements Serializable, so it can
 * be stored and restored through Java serialization.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawBean implements Serializable {

    /**
     * 可提现金额
     */
    private BigDecimal extractableMoney;
    private String msg;
    /**
     * Defaults to 0, and the amount and message stay null until set, so callers must handle a null
     * amount from a bean that was never filled.
     */
    private int remainderCoin;

    public BigDecimal getExtractableMoney() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return extractableMoney;
    }

    /**
     * Stores the reference as given. BigDecimal keeps decimal amounts such as 0.1 exact, which a
     * double would not.
     */
    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getMsg() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getRemainderCoin() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return remainderCoin;
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
