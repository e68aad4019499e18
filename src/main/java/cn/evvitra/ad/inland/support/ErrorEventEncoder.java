/*
 * Singleton encoder for an error event with two described fields, eventType and errorCode.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    static {
        // Each field gets its own ProtoConfigBuilder so the tags stay separate: eventType is tag 1
        // and errorCode is tag 2.
        FieldDescriptor.Builder eventTypeField = FieldDescriptor.builder("eventType");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        eventTypeField.withProperty(protoConfigBuilder.build()).build();
        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder protoConfigBuilder2 = new ProtoConfigBuilder();
        protoConfigBuilder2.setTag(2);
        errorCodeField.withProperty(protoConfigBuilder2.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
