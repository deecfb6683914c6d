package com.quavafen.callmodule.data.model

/**
 * A contact of the phone book with the title of the theme set for it (state 1 = a theme is set) and the
 * ringtone that theme brought.
 */
class ContactInfo(
    var name: String,
    var contactId: String,
    var phoneNum: String,
    var theme: String,
    var state: Int,
    var select: Boolean,
    var tag: String,
    var ringtone: String
)
