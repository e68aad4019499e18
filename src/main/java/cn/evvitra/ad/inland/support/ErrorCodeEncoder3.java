/*
 * Encoder singleton for a value with an errorCode field; its static block builds a field
 * descriptor named errorCode with protobuf tag 1.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCodeEncoder3 implements ObjectEncoder {
    public static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        builder.withProperty(protoConfigBuilder.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Rejects a null value through the Kotlin intrinsic before the context is cast to
        // ObjectEncoderContext.
        Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
