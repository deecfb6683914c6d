/*
 * A plain enum with no fields; the order gives ordinals SILENT 0, TOAST 1 and NOTIFICATION 2.
 */
package com.obraren.tool.statistics.internal.crashreport;

/**
 * 发生崩溃后如何告知用户: 不提示、弹 Toast、发通知 (点开后询问是否上报)
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
