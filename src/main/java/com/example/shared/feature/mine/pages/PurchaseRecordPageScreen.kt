/*
 * Shows the purchase history and opens a purchased game when its record is tapped. On iOS the
 * screen only sends a back event and renders nothing. Elsewhere, a state kept per phone and userId
 * starts as Loading. A launched effect then loads the history through DpPurchaseHistory and sets
 * the state to Empty, Content or Error, and PurchaseHistoryContent renders whatever state is
 * current.
 */
package com.example.shared.feature.mine.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cn.evvitra.ad.inland.support.DpLaunchParams
import cn.evvitra.ad.inland.support.HypResult
import cn.evvitra.ad.inland.support.PurchaseRecord
import com.prisazo.hyp.channel.DpPurchaseHistory
import com.prisazo.hyp.purchase.PurchaseHistoryContent
import com.prisazo.hyp.purchase.PurchaseHistoryLayoutMode
import com.prisazo.hyp.purchase.PurchaseHistoryState
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.HypSdkManager
import com.example.shared.platform.platformIsIOS

@Composable
fun PurchaseRecordPageScreen(
    phone: String,
    userId: String,
    onClick: (Event) -> Unit
) {
    if (platformIsIOS()) {
        // Back is sent from an effect, not during composition, so it fires once rather than on
        // every recomposition.
        LaunchedEffect(Unit) { onClick(Event.OnBack) }
        return
    }
    // Keyed on phone and userId, so a change to either resets the state to Loading before the
    // effect below reloads.
    var state by remember(phone, userId) {
        mutableStateOf<PurchaseHistoryState>(PurchaseHistoryState.Loading)
    }

    LaunchedEffect(phone, userId) {
        // A blank phone skips the request and shows an error at once.
        if (phone.isBlank()) {
            state = PurchaseHistoryState.Error("账号未绑定有效手机号")
            return@LaunchedEffect
        }
        when (val result = DpPurchaseHistory.load(DpLaunchParams(userid = userId, phone = phone, orderId = "", goodsname = ""))) {
            is HypResult.Success -> {
                // Only id, projectId, title, imageUrl and startDate are kept from each record. The
                // projectId becomes contentId, which the click handler passes on as gameId.
                val records = result.value.map { record ->
                    PurchaseRecord(
                        recordKey = record.id,
                        contentId = record.projectId,
                        title = record.title,
                        coverUrl = record.imageUrl,
                        purchaseTime = record.startDate,
                    )
                }
                state = if (records.isEmpty()) {
                    PurchaseHistoryState.Empty
                } else {
                    PurchaseHistoryState.Content(records)
                }
            }
            is HypResult.Failure -> {
                state = PurchaseHistoryState.Error(result.message)
            }
        }
    }

    PurchaseHistoryContent(
        state = state,
        layoutMode = PurchaseHistoryLayoutMode.Phone,
        onBack = { onClick(Event.OnBack) },
        onRecordClick = { record ->
            when (val open = HypSdkManager.openDp(
                phone = phone,
                gameId = record.contentId,
                gameName = record.title
            )) {
                is HypResult.Failure -> {
                    KmpLogUtils.e(
                        "HypSdk",
                        "Open purchased game failed: code=${open.code}, message=${open.message}"
                    )
                    // A blank failure message falls back to a fixed generic text.
                    KMPToastUtils.showToast(open.message.ifBlank { "游戏启动失败" })
                }
                is HypResult.Success -> Unit
            }
        }
    )
}
