package cn.evvitra.ad.inland.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
