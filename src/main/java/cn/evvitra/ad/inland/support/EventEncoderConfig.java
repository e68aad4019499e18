/*
 * Holds a singleton encoder and three field descriptors named errorCode, imageInfo and isColdCall.
 * The static initializer builds each descriptor once, attaching a proto property with tag 1, 2 and
 * 3 in that order. The encode method checks its value, casts the context and then throws, so none
 * of the descriptors is written through it.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class EventEncoderConfig implements ObjectEncoder {
    public static final EventEncoderConfig INSTANCE = new EventEncoderConfig();
    public static final FieldDescriptor errorCodeDescriptor;
    public static final FieldDescriptor imageInfoDescriptor;
    public static final FieldDescriptor isColdCallDescriptor;

    static {
        // Each descriptor pairs the field name with its own tag, and the three tags are kept
        // distinct as 1, 2 and 3.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder errorCodeConfig = new ProtoConfigBuilder();
        errorCodeConfig.setTag(1);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeConfig.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        ProtoConfigBuilder imageInfoConfig = new ProtoConfigBuilder();
        imageInfoConfig.setTag(2);
        imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoConfig.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        ProtoConfigBuilder isColdCallConfig = new ProtoConfigBuilder();
        isColdCallConfig.setTag(3);
        isColdCallDescriptor = isColdCallBuilder.withProperty(isColdCallConfig.build()).build();
    }

    // Always fails once the arguments have been checked.
    @Override
    public final void encode(Object value, Object context) {
        Intrinsics.checkNotNull(value);
        // The cast runs before the throw, so a context that is not an ObjectEncoderContext fails
        // here with a ClassCastException instead.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
