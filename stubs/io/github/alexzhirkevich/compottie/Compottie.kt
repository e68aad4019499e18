// Stand-in for compottie (io.github.alexzhirkevich:compottie, a Lottie renderer for Compose; not
// served here): the composition spec is read and kept, and the painter draws nothing.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** Where a composition comes from. */
sealed interface LottieCompositionSpec {
    data class JsonString(val jsonString: String) : LottieCompositionSpec
}

/** A loaded composition: the animation's JSON text. */
class LottieComposition(val json: String)

@Composable
fun rememberLottieComposition(spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> {
    val state: MutableState<LottieComposition?> = remember { mutableStateOf(null) }
    LaunchedEffect(Unit) {
        val loaded = runCatching { spec() }.getOrNull()
        state.value = (loaded as? LottieCompositionSpec.JsonString)?.let { LottieComposition(it.jsonString) }
    }
    return state
}

/** Progress of the animation; it does not advance (nothing is rendered). */
@Composable
fun animateLottieCompositionAsState(composition: LottieComposition?, iterations: Int = 1): State<Float> =
    remember { mutableStateOf(0f) }

@Composable
fun rememberLottiePainter(composition: LottieComposition?, progress: () -> Float): Painter =
    remember { EmptyPainter }

private object EmptyPainter : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified
    override fun DrawScope.onDraw() {}
}
