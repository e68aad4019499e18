/*
 * Holds one shared anonymous a_3 instance; getEmptyMarkers returns that same instance on every
 * call.
 */
package cn.evvitra.ad.inland.support;

public abstract class ExtensionHolder {

    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 EMPTY_MARKERS = new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3() {};

    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 getEmptyMarkers() {
        return EMPTY_MARKERS;
    }
}
