/*
 * A plain holder for a number's province, city, codes, type and location, plus the title of its
 * theme. Every field is nullable and unset by default.
 */
package com.quavafen.callmodule.data.model

/**
 * Where a phone number comes from (looked up in the number database of the assets) and the title of the
 * theme set for it.
 */
class PhoneNumberInfo {
    var phoneNumber: String? = null
    var province: String? = null
    var city: String? = null
    var zipCode: String? = null
    var areaCode: String? = null
    var phoneType: String? = null
    var location: String? = null
    var theme: String? = null
}
