/*
 * Reads total and available device memory from ActivityManager for the crash report.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 设备内存情况 (写入崩溃报告)
 */
public class MemoryUtil {

    private final Context context;

    public MemoryUtil(Context context) {
        this.context = context;
    }

    /** 总内存与可用内存 (MB); 取不到时为 null */
    public String getMemoryInfo() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Shifting right by 20 divides bytes by 1,048,576 and rounds down. For example, totalMem
        // 4,294,967,296 and availMem 1,920,991,232 give "4096/1832".
        return (info.totalMem >> 20) + "/" + (info.availMem >> 20);
    }
}
