/*
 * Wraps a ResultConsumer so that running it hands that consumer whatever
 * DeviceInfoHolder.getInfo() returns at run time.
 */
package com.test.rommatch.util;

import unnamed.DeviceInfoHolder;
import unnamed.ResultConsumer;

public final class ConsumerRunnable implements Runnable {
    public final ResultConsumer consumer;

    @Override
    public final void run() {
        consumer.accept(DeviceInfoHolder.getInfo());
    }

    public ConsumerRunnable(ResultConsumer it) {
        this.consumer = it;
    }
}
