/*
 * Wraps the parallel caching in its own coroutine scope, so the call returns only after every item
 * has finished caching.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.feature.toolMedia.bean.MedialMusic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend inline fun CoroutineScope.cacheRemainingMusicInBackground(
    musics: List<MedialMusic>,
    model: AudioViewModel
) = coroutineScope {
    // The receiver here is the new inner scope, so the child jobs belong to it rather than to the
    // caller's scope.
    cacheRemainingMusics(musics, model)
}
