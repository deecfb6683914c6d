/*
 * ThreadFactory that names each new thread from a fixed prefix followed by a counter drawn from a
 * shared AtomicInteger.
 */
package com.obraren.tool.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringUtils;

final class ThreadNameFactory implements ThreadFactory {
    /**
     * Numbering starts at 1 and the counter lives per factory instance, so two factories repeat
     * the same names.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
        // Hands the counter and the prefix builder to StringUtils.appendAndIncrement, which
        // returns the full thread name.
        String name = StringUtils.appendAndIncrement(threadNumber, builder);
        Thread thread = new Thread(r, name);
        // Returned unstarted; the caller, such as an executor, starts it.
        return thread;
    }
}
