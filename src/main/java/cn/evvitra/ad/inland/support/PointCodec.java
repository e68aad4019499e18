/*
 * Encoder singleton for a point whose static block describes two fields: x with proto tag 1 and y
 * with tag 2.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class PointCodec implements ObjectEncoder {
    public static final PointCodec INSTANCE = new PointCodec();

    static {
        FieldDescriptor.Builder xField = FieldDescriptor.builder("x");
        ProtoConfigBuilder xTag = new ProtoConfigBuilder();
        xTag.setTag(1);
        xField.withProperty(xTag.build()).build();
        FieldDescriptor.Builder yField = FieldDescriptor.builder("y");
        ProtoConfigBuilder yTag = new ProtoConfigBuilder();
        yTag.setTag(2);
        yField.withProperty(yTag.build()).build();
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) {
        // A null object fails here at once, and the context must cast to ObjectEncoderContext.
        Intrinsics.checkNotNull(object);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
