/*
 * Carries the data of one click for the event log: category and tag, the touch-down and touch-up
 * coordinates, and lists of keys and values. Both constructors pass the same fixed event name to
 * BaseEvent. Only the longer constructor sets extras, and the shorter one leaves it null.
 */
package com.bytedance.applog;

import java.util.ArrayList;

public class ClickEvent extends BaseEvent {
    public String category;
    public String tag;
    /**
     * The lists are kept by reference, so later changes the caller makes to them show through.
     */
    public ArrayList<String> keys;
    public ArrayList<String> values;
    public int upX;
    public int upY;
    public int downX;
    public int downY;

    public boolean ooOoo0O;
    public ArrayList<String> extras;

    public ClickEvent(String category, String tag, int downX, int downY, int upX, int upY, ArrayList<String> keys, ArrayList<String> values, ArrayList<String> extras) {
        super("bav2b_click", true, null);
        this.category = category;
        this.tag = tag;

        this.keys = keys;
        this.values = values;

        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;

        this.extras = extras;
    }

    public ClickEvent(String category, String tag, int downX, int downY, int upX, int upY, ArrayList<String> keys, ArrayList<String> values) {
        super("bav2b_click", true, null);
        this.category = category;
        this.tag = tag;

        this.keys = keys;
        this.values = values;

        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }
}
