/*
 * Holds the LiveData flag that the setting callbacks post their outcome to.
 */
package com.quavafen.callmodule.custom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CustomVideoViewModel : ViewModel() {

    internal val settingResult = MutableLiveData<Boolean>()
}
