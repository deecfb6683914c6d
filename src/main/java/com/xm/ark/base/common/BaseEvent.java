/*
 * Generic event payload pairing an int message type with optional typed data. The no-arg
 * constructor leaves what at 0 and data null, and subclasses fix the data type.
 */
package com.xm.ark.base.common;

/**
 * EventBus 事件的基类: 消息类型 what 与携带的数据
 */
public class BaseEvent<T> {

    private int what;
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
