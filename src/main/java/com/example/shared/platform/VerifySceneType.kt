package com.example.shared.platform

/**
 * Names the flow a verification code is requested for.
 */
enum class VerifySceneType {
	LOGIN,   // 验证码登录
	FORGET,  // 忘记密码
	DELETE   // 删除账号
}
