package com.example.shared.platform

object UmengTracker {
	/**
	 * 发送友盟事件
	 * @param eventId 事件ID
	 * @param params 事件参数（可选）
	 */
	fun trackEvent(eventId : String, params : Map<String, String>? = null) {
		// A null params map is passed on unchanged to the platform call.
		platformUmengTrackEvent(eventId, params ?: emptyMap())
	}

	/**
	 * 获取友盟设备ID
	 */
	val umengDeviceId : String
		get() = platformUmengGetDeviceId() ?: ""
}
