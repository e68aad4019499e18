/*
 * Sends play info down the remote-cast path or the local path, chosen by isRemoteCast, then marks
 * the UI state as casting if the send reports success. A play history record is saved afterwards.
 * The playlist, selectedIndex and playSourceId given to the send are reused for that save.
 */
package com.example.shared.feature.detail.model

import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.VideoResourceBean

import kotlinx.coroutines.flow.update

/**
 * 播放状态
 * 发送成功时设置“正在播放”状态；
 * 如果是远程播放，会发起推屏；
 * 整理一份播放记录保存到历史记录 ；
 */
internal class OnSendPlayInfoTask(
    private val model: DetailPageViewModel,
    private val isRemoteCast: Boolean,
    private val videoConfig: List<VideoResourceBean>?,
    private val playlist: TempExistBean?,
    private val selectedIndex: Int,
    private val playSourceId: Int
) {
    suspend operator fun invoke() {
        val isSend = if (isRemoteCast) {
            model.sendRemotePlayInfo(
                videoConfig,
                playlist,
                selectedIndex,
                playSourceId
            )
        } else {
            model.sendPlayInfo(
                videoConfig,
                playlist,
                selectedIndex,
                playSourceId
            )
        }
        // A failed send leaves isCasting as it was rather than setting it to false.
        if (isSend) {
            // update retries against the current state, so concurrent changes to other fields are
            // kept.
            model._uiState.update { it.copy(isCasting = true) }
        }
        // Runs whether or not the send succeeded.
        model.savePlayHistory(playlist, selectedIndex, playSourceId)
    }
}
