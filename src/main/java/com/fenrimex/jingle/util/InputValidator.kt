/*
 * Usernames must be 7 to 13 characters and passwords 6 to 20, inclusive; null fails both.
 */
package com.fenrimex.jingle.util

object InputValidator {

    fun isValidUsername(username: String?): Boolean {
        return username?.length in 7..13
    }

    fun isValidPassword(password: String?): Boolean {
        return password?.length in 6..20
    }
}
