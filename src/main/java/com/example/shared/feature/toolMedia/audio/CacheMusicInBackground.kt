/*
 * Caches one audio item through the model's media fetcher and logs a warning when the fetcher
 * reports failure.
 */
package com.example.shared.feature.toolMedia.audio

import com.example.shared.feature.toolMedia.bean.MedialMusic
import com.example.shared.foundation.utils.KmpLogUtils

/** 后台缓存单个音频，失败时记录警告。 */
internal suspend fun AudioViewModel.cacheMusicInBackground(music: MedialMusic) {
    val cached = mediaFetcher.cacheMediaAudio(music.id)
    // A false result only produces a log entry, so callers never learn that caching failed.
    if (!cached) {
        KmpLogUtils.w("AudioViewModel", "background audio cache failed: id=${music.id}")
    }
}
