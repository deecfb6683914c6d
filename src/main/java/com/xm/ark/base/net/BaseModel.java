/*
 * Base for parsed response data, holding a success flag and a result code that stay false and 0
 * until set.
 */
package com.xm.ark.base.net;

/**
 * 请求应答解析出的数据的基类: 是否成功, 服务端结果码
 */
public class BaseModel {

    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
