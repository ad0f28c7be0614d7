/*
 * Carries one subscription time as an hour-minute string, without validating its format.
 */
package com.fenrimex.jingle.model.bean

data class SubscribeTimeBean constructor(
    var hhmm: String//时间戳 时分
)
