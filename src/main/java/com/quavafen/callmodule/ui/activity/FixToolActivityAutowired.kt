/*
 * Copies the fromPath extra from the launching intent into FixToolActivity.fromPath when ARouter
 * injects fields during FixToolActivity.onCreate.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FixToolActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FixToolActivity
        // getString with a default keeps the current value when the key is missing, and the same
        // happens when extras is null.
        substitute.fromPath = if (substitute.intent.extras == null) substitute.fromPath
        else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.fromPath)
    }
}
