package cn.evvitra.ad.inland.support

/** Written from its implementer (ArrayMap2): an index-addressed collection of the values it holds. */
interface Collection2 : Iterable<Any> {
    fun getSize(): Int

    operator fun set(index: Int, value: Any)

    operator fun get(index: Int): Any?
}
