@file:OptIn(InternalResourceApi::class)

package cn.evvitra.ad.inland.support

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/** The HYP SDK's drawables (composeResources/com.prisazo.hyp.generated.resources). */
class IconKeys private constructor() {
    val loading = DrawableResource(
        "drawable:hyp_loading",
        setOf(ResourceItem(setOf(), "composeResources/com.prisazo.hyp.generated.resources/drawable/hyp_loading.png", -1, -1)),
    )

    companion object {
        val instance = IconKeys()
    }
}

object RechargeIcons {
    fun loadingIcon(keys: IconKeys): DrawableResource = keys.loading
}
