/*
 * A full listener that wraps another and can return the wrapped one.
 */
package com.xm.ark.adcore.core;

/**
 * 转发回调的监听器，可取回被包装的原监听器
 */
public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();
}
