package com.example.shared.feature.tool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable


import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_free_notice

/**
 * 用于保存编译器生成的 lambda 单例，避免重复分配。
 * 这些单例对应 Compose 组件参数中的稳定无捕获 lambda。
 */
@Suppress("EnumEntryName", "LocalVariableName", "ObjectPropertyName", "ClassName", "TopLevelComposableFunctionName")
internal object ComposableSingletonsToolPageScreen {

	/**
	 * 声明标题 lambda（单例）。
	 */
	@JvmField
	val lambda_1077411089: @Composable (() -> Unit) = { Text(stringResource(Res.string.tcast_free_notice)) }

	/**
	 * 确认按钮“我已阅读并同意”的 RowScope 单例。
	 */
	@JvmField
	val lambda_606125386: @Composable (RowScope.() -> Unit) =
		{ Text("我已阅读并同意") }

	/**
	 * 取消按钮“取消”的 RowScope 单例。
	 */
	@JvmField
	val lambda_1181744436: @Composable (RowScope.() -> Unit) =
		{ Text("取消") }
}
