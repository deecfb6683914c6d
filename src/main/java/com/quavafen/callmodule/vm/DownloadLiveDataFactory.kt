/*
 * Returns a new, empty MutableLiveData<Boolean> on each invoke, so it can be passed wherever a
 * function of that type is expected.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

object DownloadLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

}
