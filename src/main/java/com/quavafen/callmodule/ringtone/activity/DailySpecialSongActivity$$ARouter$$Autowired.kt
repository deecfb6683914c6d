/*
 * Copies launch arguments into DailySpecialSongActivity: inject fetches ARouter's
 * SerializationService, casts the target to the activity and reads categoryId from the launching
 * intent's int extras.
 */
package com.quavafen.callmodule.ringtone.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `DailySpecialSongActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DailySpecialSongActivity
        // The field's current value is the fallback, so a missing extra leaves categoryId at
        // INITIAL_STATE (-1) unless it was set earlier.
        substitute.categoryId = substitute.intent.getIntExtra(
            StringDecoder.decode(""),
            substitute.categoryId
        )
    }
}
