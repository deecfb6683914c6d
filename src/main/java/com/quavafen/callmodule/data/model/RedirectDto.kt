/*
 * Data class for one redirect target: an ObjectBox @Id entity id, a redirect type, URLs, ids and a
 * title.
 */
package com.quavafen.callmodule.data.model

import androidx.annotation.Keep
import io.objectbox.annotation.Id

@Keep
data class RedirectDto constructor (
    @Id
    var entityId : Long = 0,
    var redirectType: Int = 0,
    var redirectUrl: Array<String>,
    val redirectId: String = "",
    val refClassifyid: String = "",
    val title: String = "",
)
