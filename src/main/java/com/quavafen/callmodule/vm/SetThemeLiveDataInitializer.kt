/*
 * Function object that builds an empty MutableLiveData<Boolean> on each call. It can serve
 * wherever a () -> MutableLiveData<Boolean> factory is expected.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData

/**
 * 设置主题 LiveData 初始化
 */
internal object SetThemeLiveDataInitializer : () -> MutableLiveData<Boolean> {
    /**
     * Each call returns a new instance whose value stays null until something posts to it.
     */
    override fun invoke(): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        if ("noah" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return liveData
    }
}
