/*
 * Holds a TickHandler in a final field for whatever drives the ticks. The int passed to handleTick
 * is the code chosen by the ticking side, and this class gives it no meaning.
 */
package com.xm.ark.adcore.web;

/**
 * What a countdown ticks: its handler is called on each tick.
 */
public class WebTickTarget {
    public final TickHandler handler;

    public WebTickTarget(TickHandler handler) {
        this.handler = handler;
    }

    public interface TickHandler {
        void handleTick(int what);
    }
}
