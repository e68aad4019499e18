/*
 * Singleton ObjectEncoder exposing useCasesKey, a FieldDescriptor named "useCases" and given tag 1
 * via ProtoConfigBuilder, created once during class initialization.
 */
package cn.evvitra.ad.inland.support;

public final class UseCasesEncoder implements ObjectEncoder {
    public static final UseCasesEncoder INSTANCE = new UseCasesEncoder();
    public static final FieldDescriptor useCasesKey;

    static {
        // The tag is the only proto setting given here; together with the name it identifies the
        // field.
        FieldDescriptor.Builder useCasesBuilder = FieldDescriptor.builder("useCases");
        ProtoConfigBuilder useCasesFields = new ProtoConfigBuilder();
        useCasesFields.setTag(1);
        useCasesKey = useCasesBuilder.withProperty(useCasesFields.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
