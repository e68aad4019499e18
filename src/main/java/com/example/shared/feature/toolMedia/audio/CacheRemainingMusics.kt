/*
 * Starts one caching job per audio item on the default dispatcher, then suspends until all of them
 * finish.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.feature.toolMedia.bean.MedialMusic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** 并行缓存剩余音频。 */
internal suspend fun CoroutineScope.cacheRemainingMusics(
    musics: List<MedialMusic>,
    model: AudioViewModel
) {
    // One async job per list entry; for example, three items start three concurrent caching calls.
    val jobs = musics.map { music ->
        async(Dispatchers.Default) {
            model.cacheMusicInBackground(music)
        }
    }
    // Returns at once for an empty list; otherwise waits for every job and rethrows the first
    // exception thrown by any job.
    jobs.awaitAll()
}
