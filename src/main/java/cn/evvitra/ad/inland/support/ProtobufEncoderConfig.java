/*
 * Singleton ObjectEncoder whose static initializer builds two field descriptors, "options" with
 * tag 1 and "errorCode" with tag 2. Each gets a property built by a ProtoConfigBuilder. encode
 * requires a non-null value and casts its context to ObjectEncoderContext.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class ProtobufEncoderConfig implements ObjectEncoder {
    public static final ProtobufEncoderConfig INSTANCE = new ProtobufEncoderConfig();

    @Override
    public final void encode(Object value, Object context) {
        Intrinsics.checkNotNull(value);
        // A context of any other type throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        ProtoConfigBuilder optionsTag = new ProtoConfigBuilder();
        optionsTag.setTag(1);
        optionsBuilder.withProperty(optionsTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder errorCodeTag = new ProtoConfigBuilder();
        errorCodeTag.setTag(2);
        errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }
}
