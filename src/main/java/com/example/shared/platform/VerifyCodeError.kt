/*
 * Maps backend business codes or platform error strings to verification-code send errors, with
 * SEND_FAILED as the fallback for anything unrecognized, including null.
 */
package com.example.shared.platform

enum class VerifyCodeError(
	val code : Int,
	val message : String,
) {
	MAX_SEND_REACHED(16001, "验证码发送次数已达上限"),
	SEND_FAILED(-1, "验证码发送失败");

	companion object {
		// 从后端返回的业务码映射
		fun fromCode(code : Int?, message: String?): VerifyCodeError {
			return when (code) {
				16001 -> MAX_SEND_REACHED
				else -> SEND_FAILED
			}
		}

		fun fromPlatformError(platformCode: String, platformMessage: String?): VerifyCodeError {
			return when (platformCode) {
				"8000-MaxSendReached" -> MAX_SEND_REACHED
				else -> SEND_FAILED
			}
		}
	}
}
