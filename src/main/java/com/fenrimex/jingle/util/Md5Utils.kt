/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits, or an empty string
 * if hashing throws.
 */
package com.fenrimex.jingle.util

import java.security.MessageDigest

object Md5Utils {
    fun md5(input: String): String {
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(input.toByteArray(charset("utf8")))

            //把数组每一字节换成16进制连成md5字符串
            return toHex(messageDigest.digest())
        } catch (e: Exception) {
        }

        return ""
    }

    private fun toHex(bytes: ByteArray?): String {
        val sb = StringBuffer("")
        if (bytes == null || bytes.isEmpty()) return ""

        for (byte in bytes) {
            // Masking maps negative bytes to 0 to 255, so -1 becomes 255 and prints as "ff".
            val value = byte.toInt() and 0xff
            val str = Integer.toHexString(value)
            // toHexString drops leading zeros, so the value 10 gives "a", which is padded to "0a".
            if (str.length < 2) {
                sb.append(0)
            }

            sb.append(str)
        }

        return sb.toString()
    }
}
