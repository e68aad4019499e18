package cn.evvitra.ad.inland.support

import com.ralsadex.honghu.accountsdk.data.datasource.RemoteDataSource
import com.ralsadex.honghu.accountsdk.data.repository.AccountRepository

/**
 * Holds the account SDK's one repository; reset() drops it so the next get() builds a new one
 * (after a new configuration).
 */
object AccountRepositoryHolder {
    private var repository: AccountRepository? = null

    @Synchronized
    fun get(): AccountRepository = repository ?: LocalDataSource().let { local ->
        AccountRepository(RemoteDataSource(local), local)
    }.also { repository = it }

    @Synchronized
    fun reset() {
        repository = null
    }
}
