/*
 * Wraps a Class as a reflected JavaType. The type's kind is found by looking up the class name
 * among the JVM primitive types. The annotations are empty, and the class has a boolean flag that
 * starts false.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class ReflectJavaClass2 extends ReflectJavaElement implements JavaType {
    public final Collection annotations;
    public boolean flagged;
    public final Class<?> reflectType;

    public ReflectJavaClass2(Class<?> reflectType) {
        ResultCallback.checkNotNullParameter(reflectType, "reflectType");
        this.reflectType = reflectType;
        // Set once in the constructor and final, so getAnnotations always returns this empty
        // collection.
        this.annotations = (Collection) Collections2.emptyList();
    }

    @Override
    public Class<?> getReflectType() {
        return this.reflectType;
    }

    @Override
    public Collection getAnnotations() {
        return this.annotations;
    }

    @Override
    public PrimitiveType getType() {
        // void maps to null rather than to a primitive type; any other class is looked up by its
        // name, e.g. int.class by "int".
        if (ResultCallback.areEqual(getReflectType(), Void.TYPE)) {
            return null;
        }
        return JvmPrimitiveType.get(getReflectType().getName()).getPrimitiveType();
    }

    @Override
    public boolean getFlagged() {
        return this.flagged;
    }
}
