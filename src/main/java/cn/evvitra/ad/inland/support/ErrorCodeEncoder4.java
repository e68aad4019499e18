/*
 * Singleton encoder tied to an errorCode field: its static initializer builds a field descriptor
 * with proto tag 1, and encode requires a non-null value and casts the context to
 * ValueEncoderContext.
 */
package cn.evvitra.ad.inland.support;

public final class ErrorCodeEncoder4 implements Encoder2 {
    public static final ErrorCodeEncoder4 INSTANCE = new ErrorCodeEncoder4();

    static {
        FieldDescriptor.Builder builderOf = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        builderOf.withProperty(protoConfigBuilder.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
        throw null;
    }
}
