/*
 * Reuses factory-made instances. obtain hands out the most recently recycled idle instance, or
 * builds a new one outside the lock. recycle keeps an instance only while the idle count is under
 * PoolConfig.maxIdleItems. lease wraps an instance in a holder that returns it on close.
 */
package cn.evvitra.ad.inland.support

sealed class ObjectPool(val factory: () -> Any) {
    abstract fun obtain(): Any
    abstract fun recycle(instance: Any)

    fun lease(): PooledHolder = PooledHolder(this)

    class SynchronizedPool(instantiate: () -> Any) : ObjectPool(instantiate) {
        private val idleItems = ArrayDeque<Any>()

        override fun obtain(): Any {
            return synchronized(this) {
                idleItems.removeLastOrNull()
            } ?: factory()
        }

        override fun recycle(instance: Any) {
            synchronized(this) {
                // Extra instances beyond the idle limit are dropped.
                if (idleItems.size < PoolConfig.maxIdleItems()) {
                    idleItems.addLast(instance)
                }
            }
        }
    }

    class PooledHolder(val pool: ObjectPool) : AutoCloseable {
        var value: Any? = pool.obtain()

        fun requireValue(): Any {
            return value ?: error("Already closed")
        }

        override fun close() {
            // A second close finds value null and returns, so one holder never recycles the same
            // instance twice.
            val instance = value ?: return
            pool.recycle(instance)
            value = null
        }
    }
}
