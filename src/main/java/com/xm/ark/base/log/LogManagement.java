/*
 * Singleton holding the set of enabled log tags; initEnableLog replaces the whole set in one step.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录哪些日志类别处于打开状态
 */
public final class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    /**
     * Starts empty, so every tag counts as disabled until initEnableLog runs. The field is
     * volatile, so readers on other threads see the new set.
     */
    private volatile Set<String> mEnabled = new HashSet<>();

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public void initEnableLog(LogConfigE[] configs) {
        Set<String> enabled = new HashSet<>();
        if (configs != null) {
            for (LogConfigE config : configs) {
                enabled.add(config.getValue());
            }
        }
        // The set is fully built before it is published, so a reader never sees a half-filled set.
        // A null array disables every tag, and duplicate categories collapse into one entry.
        mEnabled = enabled;
    }

    /** 该标签的日志是否被关闭 */
    public boolean isDisEnable(String value) {
        return !mEnabled.contains(value);
    }
}
