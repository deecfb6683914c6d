/*
 * Response type adding a nullable ThemeList payload to the inherited status, code and message
 * fields.
 */
package com.quavafen.callmodule.data.model

import androidx.annotation.Keep

@Keep
data class ThemeListData(
    val data: ThemeList?
) : ResponseData()
