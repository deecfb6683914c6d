package com.quavafen.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The saved look of the call screen: how a call is accepted (acceptWay 1 = buttons, 2 = vertical slide,
 * 3 = horizontal slide) and the accept/reject/centre images, as MyObjectBox's model holds them.
 */
@Entity
class CustomCallEntity(
    @Id
    var id: Long = 0,
    var acceptWay: Int = 0,
    var acceptRes: Int = 0,
    var rejectRes: Int = 0,
    var acceptPath: String? = null,
    var rejectPath: String? = null,
    var wayId: Int = 0,
    var btnId: Int = 0,
    var centerRes: Int = 0,
    var centerPath: String? = null,
    var type: Int = 0
)
