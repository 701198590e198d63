package com.alralin.nounsdk.proguard.login

/**
 * 用户信息实体
 */
data class UserInfo(
    val uid: Long,
    val nickName: String,
    val avatar: String
)
