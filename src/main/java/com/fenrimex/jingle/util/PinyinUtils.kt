package com.fenrimex.jingle.util

import java.nio.charset.Charset

/**
 * Initials of Chinese characters. The common (level-1) characters of GB2312 are ordered by their
 * pinyin, so the code of a character tells its first letter.
 */
object PinyinUtils {

    // First GB2312 code of each initial below, and the end of the level-1 block last.
    private val starts = intArrayOf(0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA)
    private const val letters = "ABCDEFGHJKLMNOPQRSTWXYZ"

    private val gb2312 = Charset.forName("GB2312")

    /**
     * Upper-case initials of the characters, other characters kept as they are; characters with no
     * known initial are left out. Null when nothing is left.
     */
    fun toPinyin(str: String): String? {
        val sb = StringBuilder()
        for (c in str) {
            if (c.code < 0x80) {
                sb.append(c)
                continue
            }
            val bytes = c.toString().toByteArray(gb2312)
            if (bytes.size != 2) continue
            val code = (bytes[0].toInt() and 0xff shl 8) or (bytes[1].toInt() and 0xff)
            for (i in letters.indices) {
                if (code >= starts[i] && code < starts[i + 1]) {
                    sb.append(letters[i])
                    break
                }
            }
        }
        return if (sb.isEmpty()) null else sb.toString()
    }
}
