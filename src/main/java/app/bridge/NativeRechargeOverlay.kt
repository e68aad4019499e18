/*
 * Builds a full-screen ComposeView that loads recharge products from a RechargeService made from
 * the given params and lists them. Selecting an item closes the overlay, creates an order and
 * passes the result to displayPaymentUrl together with onOpenPayUrl. The composition keeps two
 * pieces of remembered state. One is the RechargeState the list renders. The other is the raw
 * SaleInfoBean list, so a clicked RechargeProduct can be matched back to its source bean by id.
 */
package app.bridge

import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import cn.evvitra.ad.inland.support.RechargeProduct
import cn.evvitra.ad.inland.support.RechargeService
import cn.evvitra.ad.inland.support.RechargeState
import cn.evvitra.ad.inland.support.SaleInfoBean
import cn.evvitra.ad.inland.support.SaleInfoMapper
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.RechargeListContent
import cn.evvitra.ad.inland.support.UserSessionStore
import com.prisazo.hyp.i18n.AppLocale
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement

/**
 * Compose 列表充值视图 + 支付链接处理。
 */
internal object NativeRechargeOverlay {

    fun create(
        activity: HypAndroidActivity,
        params: JsonElement,
        onClose: () -> Unit,
        onOpenPayUrl: (String) -> Unit,
    ): ComposeView {
        // One service instance is created per create call and shared by the whole composition and
        // every click handler.
        val domain = RechargeService(params)
        val composeView = ComposeView(activity)
        composeView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The composition and its remembered coroutine scope are disposed when the view is
        // detached from the window, which cancels a fetch still in flight.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            RechargeOverlayContent(params, domain, activity, onClose, onOpenPayUrl)
        }
        return composeView
    }

    @Composable
    private fun RechargeOverlayContent(
        element: JsonElement,
        zt: RechargeService,
        activity: HypAndroidActivity,
        onClose: () -> Unit,
        onOpenPayUrl: (String) -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        // The list renders a loading state until the first fetch completes.
        var state by remember { mutableStateOf<RechargeState>(RechargeState.Loading) }
        // The raw beans are kept next to the built state because RechargeProduct alone cannot be
        // passed to createOrder.
        var sourceProducts by remember { mutableStateOf<List<SaleInfoBean>>(emptyList()) }

        // This is keyed on the params element, which stays fixed for one create call, so the fetch
        // normally runs once per composition.
        LaunchedEffect(element) {
            // The fetch runs in the composition's remembered scope, so its lifetime follows the
            // composition rather than this effect.
            scope.launch {
                state = RechargeState.Loading
                // runCatching also catches cancellation, so onFailure rethrows it to let the
                // coroutine cancel normally.
                runCatching { zt.fetchProducts() }
                    .onSuccess { products ->
                        sourceProducts = products
                        state = zt.buildState(products)
                    }
                    .onFailure { expression ->
                        if (expression is CancellationException) throw expression
                        // A null, empty or whitespace-only message falls back to the localized
                        // text. For example, a message of " " shows RechargeFetchProductsFailed.
                        val message = expression.message.orEmpty().takeUnless { it.isBlank() }
                            ?: LocalizedStrings.getString(AppStringKey.RechargeFetchProductsFailed)
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        // The error state carries the same text that was shown in the toast.
                        state = RechargeState.Error(message)
                    }
            }
        }

        // The memberId is shown when it is not blank; otherwise userId is used.
        RechargeListContent(
            state = state,
            userId = UserSessionStore.INSTANCE.memberId.takeUnless { it.isBlank() }
                ?: UserSessionStore.INSTANCE.userId,
            modifier = Modifier,
            onClose = onClose,
            onItemClick = { product ->
                handleProductSelection(onClose, activity, sourceProducts, zt, onOpenPayUrl, product)
            },
        )
    }

    private fun handleProductSelection(
        onClose: () -> Unit,
        activity: HypAndroidActivity,
        sourceProducts: List<SaleInfoBean>,
        zt: RechargeService,
        onOpenPayUrl: (String) -> Unit,
        product: RechargeProduct,
    ) {
        // Each bean is mapped with the current locale and region, and the first one whose id
        // matches wins. If nothing matches, for example before products have loaded, the click is
        // ignored and the overlay stays open.
        val sourceProduct = sourceProducts.firstOrNull { SaleInfoMapper.INSTANCE.toSaleItem(it, AppLocale.current(), AppInfo.projectRegion()).id == product.id }
            ?: return
        // The overlay is closed before the order request starts, so failures surface only as a
        // toast.
        onClose()
        // The order coroutine runs on the activity's lifecycleScope, not the composition scope, so
        // it is not tied to this view's composition, which onClose may end.
        activity.lifecycleScope.launch {
            val data = try {
                zt.createOrder(sourceProduct)
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                // Only a null message falls back to the localized text here; an empty message is
                // shown as is.
                Toast.makeText(
                    activity,
                    ex.message ?: LocalizedStrings.getString(AppStringKey.RechargeCreateOrderFailed),
                    Toast.LENGTH_SHORT
                ).show()
                return@launch
            }

            // Only a successfully created order reaches this point.
            zt.displayPaymentUrl(data, onOpenPayUrl)
        }
    }

}
