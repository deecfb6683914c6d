/*
 * ARouter calls this to fill MainActivity's @Autowired field. It casts the target to MainActivity
 * and copies the shortcut parcel extra from the activity's intent into shortcutParcel, after
 * looking up the SerializationService.
 */
package com.quavafen.callshow.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

// Injects the @Autowired fields of MainActivity
class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MainActivity
    substitute.shortcutParcel = substitute.intent.getParcelableExtra(StringDecoder.decode(""))
  }
}
