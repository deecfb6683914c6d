package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Marks a list item as an ad; redirectId is the ad position it loads.
 */
@Parcelize
class Advertisement(
    var redirectId: String? = null
) : Parcelable
