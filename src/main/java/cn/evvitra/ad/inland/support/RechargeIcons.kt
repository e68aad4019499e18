@file:OptIn(InternalResourceApi::class)

package cn.evvitra.ad.inland.support

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/** The HYP SDK's drawables (composeResources/com.prisazo.hyp.generated.resources). */
class IconKeys private constructor() {
    val loading = drawable("hyp_loading")
    val headerAvatar = drawable("hyp_recharge_avatar")
    val close = drawable("hyp_recharge_close")
    val badgeZh = drawable("hyp_recharge_badge_zh")
    val badgeEn = drawable("hyp_recharge_badge_en")

    private fun drawable(name: String) = DrawableResource(
        "drawable:$name",
        setOf(ResourceItem(setOf(), "composeResources/com.prisazo.hyp.generated.resources/drawable/$name.png", -1, -1)),
    )

    companion object {
        val instance = IconKeys()
    }
}

object RechargeIcons {
    fun loadingIcon(keys: IconKeys): DrawableResource = keys.loading
    fun headerAvatar(keys: IconKeys): DrawableResource = keys.headerAvatar
    fun closeIcon(keys: IconKeys): DrawableResource = keys.close
    fun chineseBadge(keys: IconKeys): DrawableResource = keys.badgeZh
    fun englishBadge(keys: IconKeys): DrawableResource = keys.badgeEn
}
