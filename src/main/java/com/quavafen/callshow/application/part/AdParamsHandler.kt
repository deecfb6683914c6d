/*
 * Callback that turns the ad SDK's result into the stored audit-mode flag.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import com.xm.ark.adcore.core.ResultCallback
import unnamed.DeviceEnv

/**
 * 广告 sdk 得到审核结果后, 记下是否处于审核模式
 */
class AdParamsHandler(application: Application?) : ResultCallback<Boolean> {
    override fun onResult(auditMode: Boolean?) {
        // A null result is stored as false.
        DeviceEnv.setAuditMode(auditMode == true)
    }
}
