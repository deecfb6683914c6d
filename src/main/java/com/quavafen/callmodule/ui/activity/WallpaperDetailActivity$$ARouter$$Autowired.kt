/*
 * Copies launch-intent extras into the matching fields of a WallpaperDetailActivity when ARouter
 * calls inject with that activity. Each field is read under a key produced by
 * StringDecoder.decode, and the field's current value is passed as the default, so an absent extra
 * leaves the field unchanged.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other type.
        val substitute = target as WallpaperDetailActivity

        substitute.isDynamicWallpaper = substitute.intent.getBooleanExtra(
                StringDecoder.decode(""), substitute.isDynamicWallpaper
        )

        substitute.id = substitute.intent.getLongExtra(
                StringDecoder.decode(""), substitute.id
        )

        // String extras are read through intent.extras, so a null Bundle keeps the existing value
        // instead of failing; the boolean and long reads above need no such check because the
        // Intent getters fall back to the given default.
        substitute.title =
                if (null == substitute.intent.extras) substitute.title
                else substitute.intent.extras!!.getString(
                        StringDecoder.decode(""), substitute.title
                )

        substitute.sourceUrl =
                if (null == substitute.intent.extras) substitute.sourceUrl
                else substitute.intent.extras!!.getString(
                        StringDecoder.decode(""), substitute.sourceUrl
                )

        substitute.sourceUrlSmall =
                if (null == substitute.intent.extras) substitute.sourceUrlSmall
                else substitute.intent.extras!!.getString(
                        StringDecoder.decode(""), substitute.sourceUrlSmall
                )
    }
}
