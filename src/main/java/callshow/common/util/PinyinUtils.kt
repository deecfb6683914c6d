/*
 * toPinyin builds uppercase, toneless pinyin one character at a time. getFirstLetter reduces that
 * spelling to an index letter.
 */
package callshow.common.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * 联系人按拼音排序: 汉字转成大写拼音, 取首字母(非字母开头为 "#")
 */
object PinyinUtils {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val builder = StringBuilder()
        for (ch in text) {
            val spellings = try {
                // Throws when the output format combination is invalid; that case is treated like
                // a character with no reading.
                PinyinHelper.toHanyuPinyinStringArray(ch, format)
            } catch (e: Exception) {
                null
            }
            // A character with no pinyin stays as its uppercase self, so "a1" gives "A1". A
            // character with several readings takes the first one.
            if (spellings.isNullOrEmpty()) builder.append(ch.uppercaseChar()) else builder.append(spellings[0])
        }
        return builder.toString()
    }

    @JvmStatic
    fun getFirstLetter(spelling: String?): String {
        val first = spelling?.firstOrNull() ?: return "#"
        // Only ASCII letters count: "ZHANG" gives "Z", while "1A" and null give "#".
        return if (first in 'A'..'Z' || first in 'a'..'z') first.uppercaseChar().toString() else "#"
    }
}
