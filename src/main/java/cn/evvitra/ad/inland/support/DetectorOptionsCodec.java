/*
 * Encoder singleton for detector options. Its static block describes three fields with proto tags:
 * detectorMode as 1, streamModeSmoothingRatio as 2 and rawSizeMaskEnabled as 3. Each is built
 * through FieldDescriptor.builder with a ProtoConfigBuilder carrying the tag.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class DetectorOptionsCodec implements ObjectEncoder {
    public static final DetectorOptionsCodec INSTANCE = new DetectorOptionsCodec();

    @Override
    public final void encode(Object object, Object objectEncoderContext) {
        // A null object fails here at once, and the context must be an ObjectEncoderContext or the
        // cast throws.
        Intrinsics.checkNotNull(object);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        FieldDescriptor.Builder detectorModeField = FieldDescriptor.builder("detectorMode");
        ProtoConfigBuilder detectorModeTag = new ProtoConfigBuilder();
        detectorModeTag.setTag(1);
        detectorModeField.withProperty(detectorModeTag.build()).build();
        FieldDescriptor.Builder smoothingRatioField = FieldDescriptor.builder("streamModeSmoothingRatio");
        ProtoConfigBuilder smoothingRatioTag = new ProtoConfigBuilder();
        smoothingRatioTag.setTag(2);
        smoothingRatioField.withProperty(smoothingRatioTag.build()).build();
        FieldDescriptor.Builder rawSizeMaskField = FieldDescriptor.builder("rawSizeMaskEnabled");
        ProtoConfigBuilder rawSizeMaskTag = new ProtoConfigBuilder();
        rawSizeMaskTag.setTag(3);
        rawSizeMaskField.withProperty(rawSizeMaskTag.build()).build();
    }
}
