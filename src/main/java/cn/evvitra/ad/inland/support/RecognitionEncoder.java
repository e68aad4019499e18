/*
 * Singleton encoder for a value with a single useRecognition field, described with proto tag 1.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class RecognitionEncoder implements ObjectEncoder {
    public static final RecognitionEncoder INSTANCE = new RecognitionEncoder();

    static {
        // Runs once at class load, after INSTANCE is created, because static initializers run in
        // source order.
        FieldDescriptor.Builder useRecognitionField = FieldDescriptor.builder("useRecognition");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        useRecognitionField.withProperty(protoConfigBuilder.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
