package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact of the phone book with the title of the theme set for it (state 1 = a theme is set) and the
 * ringtone that theme brought. The contact picker hands the chosen ones back in its result Intent.
 */
@Parcelize
class ContactInfo(
    var name: String,
    var contactId: String,
    var phoneNum: String,
    var theme: String,
    var state: Int,
    var select: Boolean,
    var tag: String,
    var ringtone: String
) : Parcelable
