/*
 * Plain result holder: a success flag, a code (WxBindManager sets 0 on success and -1 otherwise)
 * and a message that is null unless the request failed with an error.
 */
package com.xm.ark.base.wx;

/**
 * 微信信息绑定到账户的结果
 */
public class WxBindResult {

    private boolean success;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
