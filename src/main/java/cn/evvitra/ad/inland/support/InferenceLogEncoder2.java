/*
 * Singleton ObjectEncoder whose static block builds three field descriptors,
 * inferenceCommonLogEvent, imageInfo and recognizerOptions, with proto tags 1, 2 and 3 in that
 * order.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class InferenceLogEncoder2 implements ObjectEncoder {
    public static final InferenceLogEncoder2 INSTANCE = new InferenceLogEncoder2();

    @Override
    public final void encode(Object obj, Object encoderContext) {
        // A null object is rejected first. The second argument is then cast to
        // ObjectEncoderContext, so any other type fails with ClassCastException.
        Intrinsics.checkNotNull(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        FieldDescriptor.Builder eventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtoConfigBuilder eventTag = new ProtoConfigBuilder();
        eventTag.setTag(1);
        eventBuilder.withProperty(eventTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        ProtoConfigBuilder imageInfoTag = new ProtoConfigBuilder();
        imageInfoTag.setTag(2);
        imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("recognizerOptions");
        ProtoConfigBuilder optionsTag = new ProtoConfigBuilder();
        optionsTag.setTag(3);
        optionsBuilder.withProperty(optionsTag.build()).build();
    }
}
