package cn.evvitra.ad.inland.support

import kotlinx.coroutines.flow.MutableSharedFlow

object AppEvents {
    /** The region domain key the account moved to (see MessageFormatter). */
    val domainChanged = MutableSharedFlow<String>(extraBufferCapacity = 8)
}
