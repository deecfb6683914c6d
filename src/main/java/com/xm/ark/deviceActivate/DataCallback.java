/*
 * Listener that hands a prejudge (attribution) result to the caller.
 */
package com.xm.ark.deviceActivate;

/**
 * 激活预判结果的回调
 */
public interface DataCallback {
    void onResult(PrejudgeNatureBean prejudgeNatureBean);
}
