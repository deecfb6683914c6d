/*
 * Granted handler: it stores and reports the flag as true, tracks an event last, then sets the
 * view model's result to true.
 */
package com.quavafen.callshow.module.launch

import com.obraren.tool.utils.MmkvStore
import com.rn.io.utils.StatUtils
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter

internal class StoragePermissionGrantedAction(
    private val viewModel: LaunchViewModel
) : Function0<Unit> {
    override fun invoke() {
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        StatUtils.reportFlag(StringDecoder.decode(""), true)
        SensorsEventReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        viewModel.getResultLive().setValue(true)
    }
}
