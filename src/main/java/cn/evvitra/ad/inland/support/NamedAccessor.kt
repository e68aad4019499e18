package cn.evvitra.ad.inland.support

/** Written from its implementer (NamedProperty): reads and fills one named property of an object. */
interface NamedAccessor {
    val name: String

    fun getValue(obj: Any?): Any?

    fun putIfAbsent(obj: Any?, value: Any?): Any?
}
