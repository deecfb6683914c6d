/*
 * Fills InsidePushDialog.style from the int extra of the launching intent. If the extra is absent,
 * the current value (-1 by default) is kept.
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

open class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is not an InsidePushDialog.
        val activity = target as InsidePushDialog
        val intent = activity.intent
        activity.style = intent.getIntExtra(
            StringDecoder.decode(""), activity.style
        )
    }
}
