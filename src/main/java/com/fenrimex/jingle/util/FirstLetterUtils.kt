/*
 * Returns the first letter of a string, using the pinyin of the first character when the whole
 * string is Chinese.
 */
package com.fenrimex.jingle.util

import java.util.regex.Pattern

object FirstLetterUtils {

    private fun isChinese(str: String): Boolean {
        // Matches only when every character is in this CJK range, so a mixed string like "a中"
        // takes the plain-character path.
        val regex = "[\\u4e00-\\u9fa5]+"
        return Pattern.matches(regex, str)
    }


    @JvmStatic
    fun getFirstLetter(str: String): String {
        return if (isChinese(str)) {
            PinyinUtils.toPinyin(str[0].toString())?.get(0)?.toString() ?: ""
        } else {
            // An empty string fails the pattern and ends here, yielding "".
            if (str.isNotEmpty()) {
                str[0].toString()
            } else {
                ""
            }
        }
    }
}
