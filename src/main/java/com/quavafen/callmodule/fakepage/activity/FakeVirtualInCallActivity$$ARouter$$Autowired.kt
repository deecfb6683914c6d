/*
 * ARouter calls inject to fill FakeVirtualInCallActivity's autowired fields from its launch
 * intent.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute = target as FakeVirtualInCallActivity

        // Each read passes the field's current value as the default, so a missing extra leaves
        // showAvatar false and both resource ids at -1.
        substitute.showAvatar = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.showAvatar)
        substitute.avatarResId = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.avatarResId)
        substitute.backgroundResId =
            substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.backgroundResId)
    }
}
