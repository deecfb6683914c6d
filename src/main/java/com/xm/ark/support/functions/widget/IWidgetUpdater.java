/*
 * One-method contract; data is untyped, so each implementation must cast it.
 */
package com.xm.ark.support.functions.widget;

/**
 * 向桌面组件推送新数据并通知其刷新
 */
public interface IWidgetUpdater {

    void updateWidget(Object data);
}
