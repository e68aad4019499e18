/*
 * A singleton Encoder2 whose static initializer builds field descriptors for durationMs,
 * detectorOptions, eventType and errorCode. Each field is given a config carrying its tag number
 * before it is built. The instance is reached through INSTANCE, and the static block runs once
 * when the class is first initialized.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class DetectionEventEncoder implements Encoder2 {
    public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    static {
        // Each descriptor follows the same steps: builder by name, a fresh config with its tag
        // set, then build. The tags are 1, 2, 3 and 4, in the order the fields appear.
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        durationMsBuilder.withProperty(protoConfigBuilder.build()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        ProtoConfigBuilder protoConfigBuilder2 = new ProtoConfigBuilder();
        protoConfigBuilder2.setTag(2);
        detectorOptionsBuilder.withProperty(protoConfigBuilder2.build()).build();
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        ProtoConfigBuilder protoConfigBuilder3 = new ProtoConfigBuilder();
        protoConfigBuilder3.setTag(3);
        eventTypeBuilder.withProperty(protoConfigBuilder3.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder protoConfigBuilder4 = new ProtoConfigBuilder();
        protoConfigBuilder4.setTag(4);
        errorCodeBuilder.withProperty(protoConfigBuilder4.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // value must be non-null, because checkNotNull throws before context is touched. context
        // must be a ValueEncoderContext, or the cast fails.
        Intrinsics.checkNotNull(value);
        ((ValueEncoderContext) context).getClass();
        throw null;
    }
}
