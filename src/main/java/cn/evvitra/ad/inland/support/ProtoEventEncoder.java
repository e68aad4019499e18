/*
 * Singleton ObjectEncoder for events whose static initializer assigns protobuf tags 1 through 4,
 * in order, to the fields errorCode, imageInfo, isColdCall and options.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

/**
 * ProtoEncoder来编码事件。
 *
 */
public final class ProtoEventEncoder implements ObjectEncoder {

    /**
     * Shared instance; the static block below runs once when the class is first initialized.
     */
    public static final ProtoEventEncoder INSTANCE = new ProtoEventEncoder();

    // Builds the field descriptors of the event; the results are not kept.
    static {
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder errorCodeTag = new ProtoConfigBuilder();
        errorCodeTag.setTag(1);
        errorCode.withProperty(errorCodeTag.build()).build();

        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        ProtoConfigBuilder imageInfoTag = new ProtoConfigBuilder();
        imageInfoTag.setTag(2);
        imageInfo.withProperty(imageInfoTag.build()).build();

        FieldDescriptor.Builder isColdCall = FieldDescriptor.builder("isColdCall");
        ProtoConfigBuilder isColdCallTag = new ProtoConfigBuilder();
        isColdCallTag.setTag(3);
        isColdCall.withProperty(isColdCallTag.build()).build();

        FieldDescriptor.Builder options = FieldDescriptor.builder("options");
        ProtoConfigBuilder optionsTag = new ProtoConfigBuilder();
        optionsTag.setTag(4);
        options.withProperty(optionsTag.build()).build();
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A null obj fails in this check, before the context cast is reached.
        Intrinsics.checkNotNull(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Encoding is not supported here; this always throws.
        throw null;
    }

}
