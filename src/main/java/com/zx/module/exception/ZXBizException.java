/*
 * Business exception holding a numeric code and a business message. The superclass message joins
 * the code and bizMessage with two decrypted literals, while the getters return the raw values.
 */
package com.zx.module.exception;

import com.quavafen.callshow.StringDecryptor;

public class ZXBizException extends ZXModuleException {

    private final String bizMessage;
    private final int code;

    public ZXBizException(int code, String bizMessage) {

        super(StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("")
                + bizMessage);
        this.code = code;
        this.bizMessage = bizMessage;
    }

    public String getBizMessage() {
        return bizMessage;
    }

    public int getCode() {
        return code;
    }
}
