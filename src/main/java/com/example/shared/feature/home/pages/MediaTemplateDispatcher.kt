package com.example.shared.feature.home.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.ListBean

/**
 * 按条目的 style 渲染首页模板（未知 style 不渲染）。
 */
@Composable
fun MediaTemplateDispatcher(
    homeDataBean: HomeDataBean,
    onItemClick: (HomeDataBean, ListBean) -> Unit,
    onTitleClick: (HomeDataBean, StyleAction) -> Unit,
    onEmptyClick: () -> Unit,
    fetchRenewal: suspend (String, Int) -> Result<HomeDataBean>,
) {
    val item = homeDataBean
    val onBeanClick = remember(onItemClick, item) { { bean: ListBean -> onItemClick(item, bean) } }
    when (item.style) {
        23 -> item.list?.let { Style23(it.take(8), onBeanClick) }
        // 过滤掉“短视频”入口
        24 -> item.list?.let { list -> Style24(remember(list) { list.filter { it.title != "短视频" } }, onBeanClick) }
        5 -> Style5(item, onBeanClick, onTitleClick, onEmptyClick)
        1 -> Style1(item, onBeanClick, onEmptyClick, onTitleClick)
        2 -> Style2(item, onBeanClick, onTitleClick)
        13 -> Style13(item, onBeanClick, onTitleClick, fetchRenewal)
        3 -> Style3(item, onBeanClick)
        4 -> Style4(item, onBeanClick)
        else -> {}
    }
}

/** 列表加载中的占位。 */
@Composable
fun PlaceHolderView(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
