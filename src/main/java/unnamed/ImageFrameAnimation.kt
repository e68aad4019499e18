/*
 * Steps a shared frame index through a drawable list every frameDuration milliseconds, wrapping to
 * zero when looping, or invoking onFinished and stopping once the end is passed.
 */
package unnamed

import androidx.compose.runtime.MutableState
import cn.evvitra.ad.inland.support.DrawableResource
import kotlinx.coroutines.delay

suspend fun animateFrames(
    isPlaying: Boolean,
    frames: List<DrawableResource>,
    frameDuration: Long,
    loop: Boolean,
    onFinished: (() -> Unit)?,
    currentFrame: MutableState<Int>
){
    if (!isPlaying || frames.isEmpty()) return
    if (isPlaying) {
        // Waiting first keeps the starting frame on screen for a full duration before it advances.
        delay(frameDuration)
        while (true) {
            currentFrame.value++
            if (currentFrame.value >= frames.size) {
                if (!loop) {
                    onFinished?.invoke()
                    break
                }
                currentFrame.value = 0
            }
            // 检查是否仍在播放
            if (!isPlaying) break
            delay(frameDuration)
        }
    }

}
