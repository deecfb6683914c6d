/*
 * ARouter syringe for SubjectDetailActivity. inject reads the category id, name and description
 * from the intent into the activity's fields, and each field keeps its current value when its
 * extra is missing.
 */
package com.quavafen.callmodule.subject.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SubjectDetailActivity

        substitute.categoryId =
            substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.categoryId)

        // The string extras are read only when the intent has an extras bundle; otherwise both
        // fields keep their values.
        substitute.categoryName = if (null == substitute.intent.extras) substitute.categoryName else substitute.intent.extras!!
            .getString(StringDecoder.decode(""), substitute.categoryName)

        substitute.categoryDesc = if (null == substitute.intent.extras) substitute.categoryDesc else substitute.intent.extras!!
            .getString(StringDecoder.decode(""), substitute.categoryDesc)
    }
}
