package cn.evvitra.ad.inland.support

/** A re-entrant lock around a block. */
class SynchronizedLock {
    fun <T> withLock(block: () -> T): T = synchronized(this) { block() }
}
