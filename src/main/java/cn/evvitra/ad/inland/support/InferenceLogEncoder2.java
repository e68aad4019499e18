package cn.evvitra.ad.inland.support;

public final class InferenceLogEncoder2 implements ObjectEncoder {
    public static final InferenceLogEncoder2 INSTANCE = new InferenceLogEncoder2();

    @Override
    public final void encode(Object obj, Object encoderContext) {
        EncodingChecks.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        FieldDescriptor.Builder eventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtoConfigBuilder eventTag = new ProtoConfigBuilder();
        eventTag.tag(1);
        eventBuilder.withProperty(eventTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        ProtoConfigBuilder imageInfoTag = new ProtoConfigBuilder();
        imageInfoTag.tag(2);
        imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("recognizerOptions");
        ProtoConfigBuilder optionsTag = new ProtoConfigBuilder();
        optionsTag.tag(3);
        optionsBuilder.withProperty(optionsTag.build()).build();
    }
}
