/*
 * Singleton ObjectEncoder whose static initializer builds three FieldDescriptors:
 * inferenceCommonLogEvent with tag 1, options with tag 2 and imageInfo with tag 3. Each descriptor
 * is made the same way, by passing a named builder the result of a ProtoConfigBuilder that carries
 * the tag.
 */
package cn.evvitra.ad.inland.support;

public final class InferenceLogEncoder implements ObjectEncoder {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    public static final FieldDescriptor inferenceCommonLogEventKey;
    public static final FieldDescriptor optionsKey;
    public static final FieldDescriptor imageInfoKey;

    static {
        // Every descriptor gets a distinct tag; a further field would follow this pattern with its
        // own name and an unused tag such as 4.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtoConfigBuilder inferenceCommonLogEventFields = new ProtoConfigBuilder();
        inferenceCommonLogEventFields.setTag(1);
        inferenceCommonLogEventKey = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventFields.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        ProtoConfigBuilder optionsFields = new ProtoConfigBuilder();
        optionsFields.setTag(2);
        optionsKey = optionsBuilder.withProperty(optionsFields.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        ProtoConfigBuilder imageInfoFields = new ProtoConfigBuilder();
        imageInfoFields.setTag(3);
        imageInfoKey = imageInfoBuilder.withProperty(imageInfoFields.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
