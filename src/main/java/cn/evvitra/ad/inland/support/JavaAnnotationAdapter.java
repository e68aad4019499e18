/*
 * Adapts a runtime java.lang.annotation.Annotation instance to the JavaAnnotationModel view used
 * for reflection-based resolution. Both resolve and getClassId start from the same mapping: the
 * annotation to its annotation class, then to a Java Class. Arguments are read by reflectively
 * invoking each element method declared on the annotation type. Equality and hashing follow the
 * identity of the wrapped annotation instance rather than annotation equality.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;

public final class JavaAnnotationAdapter extends ReflectElementBase implements JavaAnnotationModel {
    public final Annotation annotation;

    public JavaAnnotationAdapter(Annotation annotation) {
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        this.annotation = annotation;
    }

    public final Annotation getAnnotation() {
        return this.annotation;
    }

    /**
     * Builds a ReflectJavaClass for the annotation's own type, not for the class that carries the
     * annotation.
     */
    @Override
    public ReflectJavaClass resolve() {
        return new ReflectJavaClass(ClassMapping.javaClass(ClassMapping.annotationClass(this.annotation)));
    }

    @Override
    public ClassIdentifier getClassId() {
        return TypeNameResolver.classIdOf(ClassMapping.javaClass(ClassMapping.annotationClass(this.annotation)));
    }

    @Override
    public boolean isFromJava() {
        return false;
    }

    /**
     * Reference identity is used, so adapters over equal but distinct annotation instances are
     * unequal; hashCode matches this by using identityHashCode.
     */
    public boolean equals(Object obj) {
        return (obj instanceof JavaAnnotationAdapter) && this.annotation == ((JavaAnnotationAdapter) obj).annotation;
    }

    @Override
    public Collection getArguments() {
        try {
            Method[] declaredMethods = ClassMapping.javaClass(ClassMapping.annotationClass(this.annotation)).getDeclaredMethods();
            Intrinsics.checkNotNullExpressionValue(declaredMethods, "getDeclaredMethods(...)");
            ArrayList arrayList = new ArrayList(declaredMethods.length);
            for (Method method : declaredMethods) {
                AnnotationArgument.Creator creator = AnnotationArgument.CREATOR;
                // Element methods take no parameters, and a null argument array is treated as an
                // empty one.
                Object invoke = method.invoke(this.annotation, null);
                Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
                arrayList.add(creator.create(invoke, SimpleName.of(method.getName())));
            }
            return arrayList;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public int hashCode() {
        return System.identityHashCode(this.annotation);
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    /**
     * Produces the adapter's class name followed by the annotation's own toString.
     */
    public String toString() {
        return JavaAnnotationAdapter.class.getName() + ": " + this.annotation;
    }

    // Rethrows checked reflection exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
