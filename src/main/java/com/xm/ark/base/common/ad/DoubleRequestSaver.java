/*
 * Static holder for one pending double-reward request; the volatile field makes the latest written
 * value visible to every thread that calls peek.
 */
package com.xm.ark.base.common.ad;

/**
 * 保存给下一个通用奖励弹窗用的翻倍请求; 弹窗打开时 peek 取出, 没有时弹窗不发翻倍请求
 */
public final class DoubleRequestSaver {

    private static volatile IGeneralDialogDoubleRequest request;

    private DoubleRequestSaver() {
    }

    public static IGeneralDialogDoubleRequest peek() {
        return request;
    }
}
