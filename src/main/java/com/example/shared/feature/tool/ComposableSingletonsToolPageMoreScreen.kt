/*
 * Holds four shared composable lambdas for a notice popup: a title and a body loaded from string
 * resources, plus fixed confirm and cancel button labels. Because they are object fields, each
 * lambda is created once and reused rather than rebuilt on every recomposition. The RowScope
 * receiver on the two button lambdas lets them be passed directly as button content.
 */
package com.example.shared.feature.tool

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier


import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_free_notice
import cn.evvitra.ad.inland.resources.tcast_free_notice_content

/**
 * 用于保存编译器生成的 lambda 单例，避免重复分配。
 * 这些单例对应 Compose 组件参数中的稳定无捕获 lambda。
 */
@Suppress("EnumEntryName", "LocalVariableName", "ObjectPropertyName", "ClassName", "TopLevelComposableFunctionName")
internal object ComposableSingletonsToolPageMoreScreen {

	/**
	 * 声明弹窗标题 lambda（单例）。
	 */
	@JvmField
	val lambda_1108557071: @Composable () -> Unit = { Text(stringResource(Res.string.tcast_free_notice)) }

	/**
	 * 声明弹窗内容 lambda（单例），内容可纵向滚动。
	 */
	@JvmField
	val lambda_142994254: @Composable (() -> Unit) = {
		Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
			// The body sits in a full-width column with a remembered scroll state, so long notice
			// text scrolls vertically instead of being clipped, and the scroll position survives
			// recomposition.
			Text(
				text = stringResource(Res.string.tcast_free_notice_content),
				style = MaterialTheme.typography.bodyMedium
			)
		}
	}

	/**
	 * 确认按钮 lambda（单例）。
	 */
	@JvmField
	val lambda_1873659350: @Composable (RowScope.() -> Unit) =
		{ Text("我已阅读并同意") }

	/**
	 * 取消按钮 lambda（单例）。
	 */
	@JvmField
	val lambda_57466284: @Composable (RowScope.() -> Unit) =
		{ Text("取消") }
}
