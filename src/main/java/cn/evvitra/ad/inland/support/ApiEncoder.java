/*
 * Singleton ObjectEncoder whose static initializer builds one FieldDescriptor, named "api" and
 * given tag 1 through a ProtoConfigBuilder, and exposes it as apiKey.
 */
package cn.evvitra.ad.inland.support;

public final class ApiEncoder implements ObjectEncoder {
    public static final ApiEncoder INSTANCE = new ApiEncoder();
    public static final FieldDescriptor apiKey;

    static {
        // Runs after INSTANCE is assigned, since static initializers execute in textual order, so
        // apiKey is set once class initialization finishes.
        FieldDescriptor.Builder apiBuilder = FieldDescriptor.builder("api");
        ProtoConfigBuilder apiFields = new ProtoConfigBuilder();
        apiFields.setTag(1);
        apiKey = apiBuilder.withProperty(apiFields.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
