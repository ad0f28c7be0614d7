/*
 * Holds a user's account and contact fields in a mutable data class, with a nested student profile
 * that stays null unless set.
 */
package com.fenrimex.jingle.model.bean

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor.
 */
data class UserBean(
    var id: String = "",
    var areaCode: String = "",
    var userTel: String = "",
    var userToken: String = "",
    var userTicket: String = "",
    var avatarImg: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var userEmail: String = "",
    var loginId: String = "",
    var createDate: Long = 0,
    var student: StudentBean? = null
) {
    /**
     * Only userSex is nullable, so an unset value stays distinct from 0, while demoStatus defaults
     * to 0.
     */
    data class StudentBean(
        var nickName: String = "",
        var birthday: Long = 0,
        var regionName: String = "",
        var userSex: Int? = null,
        var eeoTel: String = "",
        var demoStatus: Int = 0,
        var interest: String = ""
    )
}
