package com.example.shared.feature.mine

import android.app.Application
import android.content.Context
import android.os.Looper
import com.example.shared.base.database.di.databaseModule
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.base.database.repository.HistoryRepository
import com.example.shared.feature.mine.model.ProfilePageViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.platform.PlatformContextProvider
import com.example.shared.platform.platformModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Mine tab root: the cast-history preview comes from the history database; the purchase record asks a logged-out user to log in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePageTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun historyPreviewAndLoginForPurchaseRecord() {
        val app: Context = RuntimeEnvironment.getApplication()
        PlatformContextProvider.setAppContext(app)
        startKoin { modules(module { single { app } }, platformModule(), databaseModule) }
        val repository = GlobalContext.get().get<HistoryRepository>()
        runBlocking {
            repository.insert(HistoryItem(name = "Film", vid = "v1", recordType = 0, receivedtime = 1))
            repository.insert(HistoryItem(name = "Kept", vid = "v2", recordType = 1, receivedtime = 2))
        }
        // logged out (an earlier test in this JVM may have left a session behind)
        UserSessionManager.accountSDK.removeLoginCache()
        val vm = ProfilePageViewModel(repository)
        await { vm.uiState.value.historyPreviews.isNotEmpty() }
        assertEquals(listOf("v1"), vm.uiState.value.historyPreviews.map { it.vid })

        val event = CoroutineScope(Dispatchers.Main).async { vm.navigationEvent.first() }
        shadowOf(Looper.getMainLooper()).idle()
        vm.onPurchaseRecordClick()
        await { event.isCompleted }
        assertEquals(UserEvent.Login, runBlocking { event.await() })
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }
}
