/*
 * Narrows Kotlin's ReadWriteProperty delegate contract to raw Object receiver and value types.
 */
package cn.evvitra.ad.inland.support;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public interface ReadWriteDelegate extends ReadWriteProperty {
    @Override
    Object getValue(Object thisRef, KProperty property);

    void setValue(Object thisRef, KProperty property, Object value);
}
