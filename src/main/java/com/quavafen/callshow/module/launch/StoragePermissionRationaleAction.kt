/*
 * Stores the flag as false and sets the result to true like the other two handlers, but sends no
 * StatUtils flag event.
 */
package com.quavafen.callshow.module.launch

import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter

internal class StoragePermissionRationaleAction(
    private val viewModel: LaunchViewModel
) : Function0<Unit> {
    override fun invoke() {
        SensorsEventReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        MmkvStore.putBoolean(StringDecoder.decode(""), false)
        viewModel.getResultLive().setValue(true)
    }
}
