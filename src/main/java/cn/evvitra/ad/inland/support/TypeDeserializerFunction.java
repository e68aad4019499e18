/*
 * Adapts the static TypeDeserializer.d to Function1 for the deserializer given at construction.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;

public class TypeDeserializerFunction implements Function1 {
    public final TypeDeserializer deserializer;

    public TypeDeserializerFunction(TypeDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Object invoke(Object type) {
        // The argument must be a ProtoBuf$Type, otherwise the cast throws ClassCastException; the
        // result of d is returned unchanged.
        return TypeDeserializer.d(deserializer, (ProtoBuf$Type) type);
    }
}
