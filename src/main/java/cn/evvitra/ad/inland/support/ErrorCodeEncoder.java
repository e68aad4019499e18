/*
 * Singleton ObjectEncoder exposing errorCodeKey, a FieldDescriptor named "errorCode" whose proto
 * config sets tag 1, built once in the static initializer.
 */
package cn.evvitra.ad.inland.support;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor errorCodeKey;

    static {
        // INSTANCE already exists when this block runs, because static initializers execute in
        // textual order.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder errorCodeFields = new ProtoConfigBuilder();
        errorCodeFields.setTag(1);
        errorCodeKey = errorCodeBuilder.withProperty(errorCodeFields.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
