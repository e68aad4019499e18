/*
 * Builds a full-screen recharge screen in Compose with a header, an optional first-recharge
 * banner, a state-dependent body and a close button. RechargeListContent is the entry point: it
 * lays out RechargeHeader, then switches on RechargeState to show a loading indicator, a
 * RechargeMessage, or RechargeProductList, which emits one RechargeProductItem per product. User
 * actions leave only through the onClose and onItemClick lambdas, and the only state kept here is
 * the list's remembered scroll position. Text comes from LocalizedStrings and images from
 * RechargeIcons, looked up with IconKeys.instance.
 */
package cn.evvitra.ad.inland.support

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prisazo.hyp.i18n.AppLocale
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Two white text lines sit beside a 46dp circular avatar.
 */
@Composable
private fun RechargeHeader(userId: String) {
    // The column starts at 52.5dp, leaving a 6.5dp gap after the 46dp avatar. Its height is also
    // 46dp, so Arrangement.Center centres both lines against the avatar inside the 58dp row.
    Box(modifier = Modifier.fillMaxWidth().height(58.dp), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(RechargeIcons.headerAvatar(IconKeys.instance)),
            contentDescription = null,
            modifier = Modifier.size(46.dp).clip(CircleShape).align(Alignment.TopStart)
        )
        Column(
            modifier = Modifier.align(Alignment.TopStart).padding(start = 52.5.dp).height(46.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The user id is filled into the localized template through the "userId" map key.
            Text(
                text = LocalizedStrings.getString(AppStringKey.RechargeUserId, mapOf("userId" to userId)),
                color = Color.White,
                fontSize = 12.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = LocalizedStrings.getString(AppStringKey.RechargeUnlockStory),
                color = Color.White,
                fontSize = 10.sp,
                maxLines = 1
            )
        }
    }
}

/**
 * The caller's modifier is applied only to the outer Box. The close button is declared after the
 * Column in that Box, so it is drawn over the header and list.
 */
@Composable
internal fun RechargeListContent(
    state: RechargeState,
    userId: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onItemClick: (RechargeProduct) -> Unit
) {
    MaterialTheme {
        Box(modifier = modifier.fillMaxSize().background(Color(0xFF10131A)), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing)
                    .padding(horizontal = 40.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RechargeHeader(userId)
                Spacer(modifier = Modifier.height(16.dp))
                // The banner appears only when the state is Loaded and at least one product is
                // flagged. Loading, Empty and Error never show it, and neither does a Loaded list
                // with no flagged products.
                if (state is RechargeState.Loaded && state.products.any { it.isFirstRechargeBonus }) {
                    Text(
                        text = LocalizedStrings.getString(AppStringKey.RechargeFirstRechargeDoubleBonus),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF26BBFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                }
                // weight(1f) gives the body whatever height is left after the header, spacer and
                // optional banner. That bounded height is what lets the product list's fillMaxSize
                // and vertical scroll work inside it, rather than pushing content off screen.
                Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
                    when (state) {
                        // Loading and Empty are matched as single values. Error and Loaded are
                        // matched by type, because they carry a message or a product list.
                        RechargeState.Loading -> showLoadingIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            contentDescription = LocalizedStrings.getString(AppStringKey.WebViewLoading)
                        )
                        // Empty and Error share RechargeMessage, pinned to the top centre of the
                        // body.
                        RechargeState.Empty -> RechargeMessage(
                            LocalizedStrings.getString(AppStringKey.RechargeEmptyProducts),
                            Modifier.align(Alignment.TopCenter)
                        )
                        is RechargeState.Error -> RechargeMessage(state.message, Modifier.align(Alignment.TopCenter))
                        is RechargeState.Loaded -> RechargeProductList(state.products, onItemClick)
                    }
                }
            }

            // Insets are applied only on the top and end sides, so the button clears the status
            // bar and the end cutout without gaining start or bottom padding. The 52dp box is both
            // the touch target and the image size.
            Box(
                modifier = Modifier.align(Alignment.TopEnd)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.End))
                    .padding(top = 14.dp, end = 18.dp)
                    .size(52.dp)
                    .clickable(onClick = onClose)
                    .focusable(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(RechargeIcons.closeIcon(IconKeys.instance)),
                    contentDescription = LocalizedStrings.getString(AppStringKey.CommonClose),
                    modifier = Modifier.size(52.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

/**
 * The box is a fixed 160dp tall with 30dp of top padding, so the text is centred in the remaining
 * 130dp.
 */
@Composable
private fun RechargeMessage(message: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().height(160.dp).padding(top = 30.dp), contentAlignment = Alignment.Center) {
        Text(
            text = message,
            color = Color.White.copy(alpha = 0.82f),
            fontSize = 14.sp
        )
    }
}

/**
 * The outer Box makes the whole card clickable and focusable. It also lets the first-recharge
 * badge overlap the card's top-end corner.
 */
@Composable
private fun RechargeProductItem(product: RechargeProduct, onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).focusable(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(Color(0xFFFCAF59), RoundedCornerShape(7.dp))
                .border(2.dp, Color.White, RoundedCornerShape(7.dp))
                .padding(start = 22.dp, top = 3.dp, end = 10.dp, bottom = 3.dp)
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 3:2 weights split the row's inner width. For example, 300dp of content width
            // gives 180dp to the name column and 120dp to the price column.
            Column(modifier = Modifier.weight(3f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
                    // A name containing "$" drops from 32sp to 27sp. The line height stays fixed
                    // at 32sp, so the row keeps the same height either way.
                    Text(
                        text = product.name,
                        color = Color.Red,
                        fontSize = if (product.name.contains("$")) 27.sp else 32.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 32.sp
                    )
                    // The spacer sits inside the check, so a blank tag leaves no 7dp gap after the
                    // name.
                    if (product.tag.isNotBlank()) {
                        Spacer(modifier = Modifier.width(7.dp))
                        Text(
                            text = product.tag,
                            modifier = Modifier.background(Color(0xFFEC0A3B), RoundedCornerShape(3.dp))
                                .padding(horizontal = 7.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 11.sp,
                            lineHeight = 11.sp
                        )
                    }
                }
                // The struck-through price line is omitted entirely when originalPrice is blank,
                // so the name column then holds a single row.
                if (product.originalPrice.isNotBlank()) {
                    Text(
                        text = product.originalPrice,
                        color = Color.Black,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }
            // Price is limited to one line. The description adds a 3dp spacer and a second single
            // line only when it is not blank.
            Column(modifier = Modifier.weight(2f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = product.price,
                    color = Color(0xFF101010),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                if (product.description.isNotBlank()) {
                    Spacer(modifier = Modifier.height(3.dp))
                    Text(text = product.description, color = Color(0xFF101010), fontSize = 12.sp, maxLines = 1)
                }
            }
        }

        // The badge is aligned to the top-end corner of the outer Box, then moved 12dp outward and
        // 10.5dp upward, so it overhangs the card's corner. It is drawn after the Row, so it sits
        // on top of the card.
        if (product.isFirstRechargeBonus) {
            // Chinese locales get their own badge artwork
            val badge: DrawableResource = when (AppLocale.current()) {
                AppLocale.ZH_HANS, AppLocale.ZH_HANT -> RechargeIcons.chineseBadge(IconKeys.instance)
                else -> RechargeIcons.englishBadge(IconKeys.instance)
            }
            Image(
                painter = painterResource(badge),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).offset(12.dp, (-10.5).dp).size(36.dp, 29.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * verticalScroll comes before padding, so the 14dp top gap scrolls away with the items rather than
 * staying fixed. spacedBy adds 13dp only between items, so three products get two gaps, 26dp in
 * total.
 */
@Composable
private fun RechargeProductList(products: List<RechargeProduct>, onItemClick: (RechargeProduct) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(top = 14.dp),
        verticalArrangement = Arrangement.spacedBy(13.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each item's click lambda captures its own product, so onItemClick receives the product
        // whose card was tapped.
        products.forEach { product -> RechargeProductItem(product) { onItemClick(product) } }
    }
}
