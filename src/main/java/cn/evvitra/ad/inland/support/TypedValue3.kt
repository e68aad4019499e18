/*
 * A mutable holder of a title, a label, a count and a list of values, reporting the single shared
 * TYPE key from getType.
 */
package cn.evvitra.ad.inland.support

import java.util.ArrayList

class TypedValue3() : Typed {
    companion object {
        val TYPE = TypeKey(TypedValue3::class)
    }

    var title: String? = null

    var label: String? = null

    var count: Int = 0

    val values: MutableList<Any> = ArrayList(0)

    override fun getType(): TypeKey {
        return TYPE
    }
}
