/*
 * A checked exception, so every caller must either catch it or declare it.
 */
package com.zx.module.exception;

/**
 * 模块抛出的异常的基类, 带一条说明
 */
public class ZXModuleException extends Exception {

    public ZXModuleException(String message) {
        super(message);
    }
}
