/*
 * Function object that creates a new, empty MutableLiveData for a list of ThemeData on each call.
 * It fits wherever a () -> MutableLiveData<List<ThemeData>> factory is expected.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 主题 LiveData 初始化
 */
internal object ThemeLiveDataInitializer : () -> MutableLiveData<List<ThemeData>> {
    /**
     * Observers get null, not an empty list, until a list is posted.
     */
    override fun invoke(): MutableLiveData<List<ThemeData>> {
        val liveData = MutableLiveData<List<ThemeData>>()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return liveData
    }
}
