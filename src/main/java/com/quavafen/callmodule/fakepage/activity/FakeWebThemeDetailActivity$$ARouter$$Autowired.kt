/*
 * ARouter calls inject to copy seven launch-intent extras into FakeWebThemeDetailActivity's
 * autowired fields, each keeping its current value when the extra is absent.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FakeWebThemeDetailActivity
        // Number extras use the intent getters with the field as default, so previewWidth stays
        // 264 and previewHeight stays 52 when they are not sent.
        substitute.themeId = substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.themeId)
        // String fields are read only when the intent has extras; Bundle.getString with a default
        // also returns that default for a missing key or a stored null, so these fields stay
        // non-null.
        substitute.themeTitle = if (substitute.intent.extras == null) substitute.themeTitle else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.themeTitle)
        substitute.videoUrl = if (substitute.intent.extras == null) substitute.videoUrl else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.videoUrl)
        substitute.detailCoverUrl = if (substitute.intent.extras == null) substitute.detailCoverUrl else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.detailCoverUrl)
        substitute.source = if (substitute.intent.extras == null) substitute.source else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.source)
        substitute.previewWidth = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.previewWidth)
        substitute.previewHeight = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.previewHeight)
    }
}
