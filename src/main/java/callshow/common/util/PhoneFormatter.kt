/*
 * Spaces are stripped first, so "123 4567 8901" and "12345678901" both give "123 4567 8901". null
 * gives an empty string.
 */
package callshow.common.util

/**
 * 号码显示: 11 位手机号按 3-4-4 分段, 其它号码去掉空格原样显示
 */
object PhoneFormatter {

    @JvmStatic
    fun format(phoneNumber: String?): String {
        val digits = phoneNumber?.replace(" ", "") ?: return ""
        if (digits.length != 11 || !digits.all { it.isDigit() }) return digits
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7)
    }
}
