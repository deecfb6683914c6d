/*
 * decode trims and parses its input; null or non-numeric text such as "12a" gives 0.
 */
package callshow.common.util

/**
 * 联系人 id 与数字之间的转换: decode 读出数字, encode 写回统一形式的字符串
 */
object NumberCodec {

    @JvmStatic
    fun decode(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun encode(number: Long): String = number.toString()
}
