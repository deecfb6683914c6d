/*
 * Denial handler: it tracks an event, stores and reports the flag as false, then sets the view
 * model's result to true, as the granted and rationale handlers also do.
 */
package com.quavafen.callshow.module.launch

import com.obraren.tool.utils.MmkvStore
import com.rn.io.utils.StatUtils
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter

internal class StoragePermissionDeniedSilentAction(
    private val viewModel: LaunchViewModel
) : Function0<Unit> {
    override fun invoke() {
        SensorsEventReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        MmkvStore.putBoolean(StringDecoder.decode(""), false)
        StatUtils.reportFlag(StringDecoder.decode(""), false)
        viewModel.getResultLive().setValue(true)
    }
}
