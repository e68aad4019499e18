package com.example.shared.feature.user

/** 登录方式：验证码登录 / 密码登录。 */
enum class LoginMode {
    /** 验证码登录。 */
    SMS,

    /** 密码登录。 */
    PASSWORD,
}
