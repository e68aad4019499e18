/*
 * Renders one entry of a lazy list, chosen by index, as a composable. It casts the entry to
 * HomeDataBean and switches on its style to pick a Style composable. When the index equals
 * hypInsertIndex and hypResource is set, HypResourceSection is drawn first with the hyp callbacks,
 * so it appears once, above the matching entry. Item and title clicks are wrapped in remembered
 * lambdas that bind the current index, so callers get the position along with the clicked
 * ListBean. One instance holds the list and callbacks, and invoke is called once per index by the
 * lazy list.
 */
package com.example.shared.feature.home.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import cn.evvitra.ad.inland.support.b61

import com.example.shared.feature.home.domain.HomeDataBean
import com.example.shared.feature.home.domain.HypResourceUiModel
import com.example.shared.feature.home.domain.ListBean

// 首页列表 itemsIndexed 的条目内容：
// - 当前位置等于 hypInsertIndex 且 hypResource 存在时，先插入资源区块
// - 再按条目的 style 渲染对应样式，点击回调带上条目位置与数据，并用 remember 缓存
class HomeContentItemsIndexedLambda(
    private val items: List<Any>,
    private val hypInsertIndex: Int?,
    private val hypResource: HypResourceUiModel?,
    private val onHypItemClick: (ListBean) -> Unit,
    private val onHypItemExposure: (ListBean) -> Unit,
    private val onHypMoreClick: () -> Unit,
    private val onItemClick: (Int, HomeDataBean, ListBean?) -> Unit,
    private val onTitleClick: (Int, HomeDataBean, ListBean?) -> Unit,
    private val onAdDismiss: () -> Unit,
    private val fetchRenewal: (Int, HomeDataBean, Any) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Precondition: every element of items must be a HomeDataBean and index must be within
        // items, or this line throws.
        val item = items[index] as HomeDataBean

        // For example, with hypInsertIndex 3 the section is placed directly above entry 3 in the
        // same item. A null index or a null resource skips it.
        if (hypInsertIndex != null && hypInsertIndex == index && hypResource != null) {
            HypResourceSection(
                hypResource,
                onHypItemClick,
                onHypItemExposure,
                onHypMoreClick,
                hypInsertIndex,
                true
            )
        }

        // Any style other than 23, 24, 5, 1, 2, 13, 3 or 4 goes to the empty else branch, so
        // nothing is drawn for the entry beyond any hyp section above it.
        when (item.style) {
            23 -> {
                // Styles 23 and 24 draw nothing when list is null.
                if (item.list != null) {
                    val limitedList = b61.j1(item.list, 8)
                    // The keys are onItemClick, index and item, so the lambda is rebuilt only when
                    // one of them changes. Each click forwards this index and item with the
                    // clicked ListBean.
                    val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                        { listBean -> onItemClick(index, item, listBean) }
                    }
                    Style23(limitedList, onItemClickStable)
                }
            }
            24 -> {
                if (item.list != null) {
                    // 过滤掉“短视频”入口
                    val processedList = remember(item.list) {
                        // The result is cached per list instance and recomputed only when
                        // item.list changes. Only titles that match exactly are dropped, and the
                        // remaining entries keep their order.
                        item.list.filter { it.title != "短视频" }
                    }
                    val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                        { listBean -> onItemClick(index, item, listBean) }
                    }
                    Style24(processedList, onItemClickStable)
                }
            }
            5 -> {
                val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                    { listBean -> onItemClick(index, item, listBean) }
                }
                // This lambda is keyed only on onTitleClick and index and takes the bean as a
                // parameter. It therefore passes on whatever HomeDataBean the Style composable
                // supplies, not the captured item.
                val onTitleClickStable = remember<(HomeDataBean, ListBean?) -> Unit>(onTitleClick, index) {
                    { bean, listBean -> onTitleClick(index, bean, listBean) }
                }
                // onAdDismiss is handed over unchanged, with no index bound.
                Style5(item, onItemClickStable, onTitleClickStable, onAdDismiss)
            }
            1 -> {
                val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                    { listBean -> onItemClick(index, item, listBean) }
                }
                val onTitleClickStable = remember<(HomeDataBean, ListBean?) -> Unit>(onTitleClick, index) {
                    { bean, listBean -> onTitleClick(index, bean, listBean) }
                }
                // Style1 gets the same callbacks as Style5, but onAdDismiss comes before the title
                // callback in the argument order.
                Style1(item, onItemClickStable, onAdDismiss, onTitleClickStable)
            }
            2 -> {
                val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                    { listBean -> onItemClick(index, item, listBean) }
                }
                val onTitleClickStable = remember<(HomeDataBean, ListBean?) -> Unit>(onTitleClick, index) {
                    { bean, listBean -> onTitleClick(index, bean, listBean) }
                }
                Style2(item, onItemClickStable, onTitleClickStable)
            }
            13 -> {
                val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                    { listBean -> onItemClick(index, item, listBean) }
                }
                val onTitleClickStable = remember<(HomeDataBean, ListBean?) -> Unit>(onTitleClick, index) {
                    { bean, listBean -> onTitleClick(index, bean, listBean) }
                }
                // Only style 13 receives fetchRenewal, passed through as is, without the index
                // binding.
                Style13(item, onItemClickStable, onTitleClickStable, fetchRenewal)
            }
            3 -> {
                val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                    { listBean -> onItemClick(index, item, listBean) }
                }
                // Styles 3 and 4 get only the item callback, so no title click is wired for them.
                Style3(item, onItemClickStable)
            }
            4 -> {
                val onItemClickStable = remember<(ListBean) -> Unit>(onItemClick, index, item) {
                    { listBean -> onItemClick(index, item, listBean) }
                }
                Style4(item, onItemClickStable)
            }
            else -> {
            }
        }
    }
}
