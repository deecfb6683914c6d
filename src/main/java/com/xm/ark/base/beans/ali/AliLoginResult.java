/*
 * Holds the one value a login returns, the Alipay user id, which stays null until setAliUserId is
 * called.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝登录结果
 */
public class AliLoginResult {

    private String aliUserId;

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
