package com.example.shared.platform

// 定义一个数据类用来包含分享所需的内容
data class ShareContent(
	val title : String, // 分享内容的标题
	val description : String, // 分享内容的描述
	val targetUrl : String, // 分享内容的目标 URL
	val imageUrl : String? = null, // 分享内容的图片 URL，可为空
)
