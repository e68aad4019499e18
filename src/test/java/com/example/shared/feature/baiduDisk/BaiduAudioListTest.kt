package com.example.shared.feature.baiduDisk

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.example.shared.feature.baiduDisk.dataSource.BaiduDataSource
import com.example.shared.feature.baiduDisk.domain.BaiDuUserResp
import com.example.shared.feature.baiduDisk.domain.BaiduFileItem
import com.example.shared.feature.baiduDisk.domain.BaiduSearchResponse
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.baiduDisk.pages.BaiduAudioScreen
import com.example.shared.feature.overlay.LocalOverlayManager
import com.example.shared.feature.overlay.OverlayManager
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.tcastprotocol.store.TcastStore
import com.example.shared.testing.ComposeScreen
import com.ralsadex.ixralor.main.activity.MainApplication
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cloud disk's audio page: the netdisk's pages of audio files (the netdisk's answers given here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BaiduAudioListTest {
    /** The netdisk: three files and more to come, then the last file. */
    private val disk = object : BaiduDataSource {
        override suspend fun getBaiduUserInfo(token: String): Result<BaiDuUserResp?> = Result.success(null)
        override suspend fun getFileList(type: Int, token: String, start: Int, limit: Int, ext: String?) = Result.success(
            if (start == 0) BaiduSearchResponse(hasMore = 1, list = listOf("a.mp3", "b.mp3", "c.mp3").map { BaiduFileItem(serverFilename = it) })
            else BaiduSearchResponse(hasMore = 0, list = listOf(BaiduFileItem(serverFilename = "d.mp3")))
        )
        override suspend fun getFileMetas(fsId: Long, needMedia: Boolean, token: String) = Result.success(BaiduSearchResponse())
        override suspend fun getPhotoList(token: String, limit: Int) = Result.success(BaiduSearchResponse())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theNextPageLoadsWhenTheListEndsWithMoreToCome() {
        PlatformContextProvider.setAppContext(RuntimeEnvironment.getApplication())
        ComposeScreen.startResources()
        val viewModel = BaiduViewModel(disk, GlobalContext.get().get<TcastStore>())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalOverlayManager provides OverlayManager()) {
                BaiduAudioScreen(viewModel = viewModel, token = "token", onClick = {})
            }
        }
        ComposeScreen(activity).until { texts.containsAll(listOf("a.mp3", "d.mp3")) }
    }
}
