/*
 * Adapts a mutable Kotlin property to NamedAccessor. Reads and writes go to the object passed in,
 * and name defaults to the property's own name.
 */
package cn.evvitra.ad.inland.support

import kotlin.reflect.KMutableProperty1

class NamedProperty(
    private val property: KMutableProperty1<Any?, Any?>,
    override val name: String = property.name,
) : NamedAccessor {

    override fun getValue(obj: Any?) = property.get(obj)

    /**
     * Writes only over a null value. Returns null when it wrote or when the two values are equal;
     * otherwise returns the differing current value, which is left in place.
     */
    override fun putIfAbsent(obj: Any?, value: Any?): Any? {
        val current = property.get(obj)

        return if (current == null) {
            property.set(obj, value)
            null
        } else if (current == value) {
            null
        } else {
            current
        }
    }
}
