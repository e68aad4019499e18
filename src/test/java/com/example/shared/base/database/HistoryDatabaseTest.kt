package com.example.shared.base.database

import android.app.Application
import android.content.Context
import com.example.shared.base.database.di.databaseModule
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.base.database.entity.HistoryRecordType
import com.example.shared.base.database.repository.HistoryRepository
import com.example.shared.platform.platformModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** History and favorites are kept in the app's Room database (platform and database modules). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDatabaseTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun keepsHistoryAndFavoritesApartByRecordType() = runBlocking {
        val app: Context = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single { app } }, platformModule(), databaseModule) }
        val koin = GlobalContext.get()
        val repository = koin.get<HistoryRepository>()
        val dao = koin.get<HistoryDao>()

        repository.insert(HistoryItem(name = "Film", vid = "v1", recordType = HistoryRecordType.TYPE_HISTORY, receivedtime = 1))
        dao.insert(HistoryItem(name = "Film", vid = "v1", recordType = HistoryRecordType.TYPE_FAVORITE, receivedtime = 2))

        assertEquals(2, repository.getAllAsFlow()!!.first()!!.size)
        dao.deleteByVidAndType("v1", HistoryRecordType.TYPE_FAVORITE)
        assertFalse(dao.existsByVidAndType("v1", HistoryRecordType.TYPE_FAVORITE))
        assertTrue(dao.existsByVidAndType("v1", HistoryRecordType.TYPE_HISTORY))
        assertEquals(listOf("v1"), dao.getByType(HistoryRecordType.TYPE_HISTORY).map { it.vid })
    }
}
