/*
 * Immutable EventBus payload that tells AdCacheMonitor.checkStartEvent to start the countdown
 * timer (true) or stop it (false).
 */
package com.xm.ark.adcore.ad.cacheNoty;

public class StartCheckEvent {
    public StartCheckEvent(boolean isstart) {
        this.started = isstart;
    }

    public boolean isStarted() {
        boolean value = started;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    private final boolean started;
}
