/*
 * Singleton Function1 adapter that casts its argument to AnnotationSet and returns
 * AnnotationFunctions.convert of it.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ProtoMapper implements Function1 {
    public static final ProtoMapper INSTANCE = new ProtoMapper();

    @Override
    public Object invoke(Object annotations) {
        // Any argument that is not an AnnotationSet throws ClassCastException here.
        return AnnotationFunctions.convert((AnnotationSet) annotations);
    }
}
