/*
 * Singleton Encoder2 tied to a field descriptor named errorCode with proto tag 1.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCodeEncoder2 implements Encoder2 {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        builder.withProperty(protoConfigBuilder.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value fails at Kotlin's null check, before the context cast runs.
        Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException
        throw null;
    }
}
