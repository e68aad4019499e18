/*
 * Encoder singleton for inference log events. Its static block builds three field descriptors with
 * proto tags: inferenceCommonLogEvent as 1, params as 2 and imageInfo as 3. Each goes through
 * FieldDescriptor.builder with a ProtoConfigBuilder carrying the tag.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class InferenceLogEventEncoder
        implements ObjectEncoder {
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    static {
        FieldDescriptor.Builder inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtoConfigBuilder inferenceCommonLogEventTag = new ProtoConfigBuilder();
        inferenceCommonLogEventTag.setTag(1);
        inferenceCommonLogEventField.withProperty(inferenceCommonLogEventTag.build()).build();
        FieldDescriptor.Builder paramsField = FieldDescriptor.builder("params");
        ProtoConfigBuilder paramsTag = new ProtoConfigBuilder();
        paramsTag.setTag(2);
        paramsField.withProperty(paramsTag.build()).build();
        FieldDescriptor.Builder imageInfoField = FieldDescriptor.builder("imageInfo");
        ProtoConfigBuilder imageInfoTag = new ProtoConfigBuilder();
        imageInfoTag.setTag(3);
        imageInfoField.withProperty(imageInfoTag.build()).build();
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) {
        // A null object fails here at once, and the context must be an ObjectEncoderContext or a
        // ClassCastException follows.
        Intrinsics.checkNotNull(object);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
