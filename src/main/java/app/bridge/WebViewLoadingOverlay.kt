/*
 * A full-screen, semi-transparent FrameLayout that stacks a Compose loading indicator and an error
 * panel with a message and retry button, both filling the overlay. It starts hidden with the error
 * panel also hidden. Callers switch the overlay and the two child views through the JvmField
 * members. The retry button reads onRetry when clicked, so the callback can be assigned after
 * construction.
 */
package app.bridge

import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import cn.evvitra.ad.inland.support.showLoadingIndicator
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings

/** loading/error 遮罩（全屏半透明背景 + 中心加载框 + 居中错误提示+「重试」）。 */
internal class WebViewLoadingOverlay(
    context: HypAndroidActivity,
    private val loadingScale: Float,
) : android.widget.FrameLayout(context) {

    init {
        // A zero or negative scale, for example 0f, throws IllegalArgumentException during
        // construction.
        require(loadingScale > 0) { "loadingScale must be positive" }
        // Alpha 90 of 255 gives black at roughly 35 percent opacity.
        setBackgroundColor(Color.argb(90, 0, 0, 0))
    }

    /**
     * Nothing in this class reads or writes this flag; it is state for callers.
     */
    @JvmField
    internal var overlayShown: Boolean = false

    /**
     * When this is null, tapping retry does nothing.
     */
    var onRetry: (() -> Unit)? = null

    @JvmField
    internal val loadingView = ComposeView(context).apply {
        setContent {
            MaterialTheme {
                Box(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    contentAlignment = androidx.compose.ui.Alignment.Center
                ) {
                    // The indicator is 84dp times the scale; for example, a scale of 1.5 gives
                    // 126dp.
                    showLoadingIndicator(
                        size = 84.dp * loadingScale,
                        contentDescription = LocalizedStrings.getString(AppStringKey.WebViewLoading)
                    )
                }
            }
        }
    }

    @JvmField
    internal val errorView = LinearLayout(context).applyErrorLayout()

    /**
     * Initializers run in declaration order, so both views exist by now. The error view is added
     * last and draws above the loading view.
     */
    init {
        addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The whole overlay stays hidden until a caller makes it visible.
        visibility = GONE
    }

    private fun LinearLayout.applyErrorLayout(): LinearLayout = apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // The panel is hidden by default, so showing the overlay displays only the loading
        // indicator.
        visibility = GONE

        addView(
            TextView(context).apply {
                text = LocalizedStrings.getString(AppStringKey.WebViewLoadFailed)
                textSize = 15f
                setTextColor(Color.parseColor("#333333"))
                gravity = Gravity.CENTER
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ),
        )

        addView(
            Button(context).apply {
                text = LocalizedStrings.getString(AppStringKey.CommonRetry)
                // The property is read at click time rather than captured at construction.
                setOnClickListener { onRetry?.invoke() }
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // 16dp is converted to pixels; for example, a density of 2.75 gives 44px.
                topMargin = (16f * resources.displayMetrics.density).toInt()
            },
        )
    }
}
