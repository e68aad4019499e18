/*
 * A stateless singleton ObjectEncoder whose static block builds two field descriptors.
 * "detectorOptions" gets proto tag 1 and "errorCode" gets proto tag 2.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

    static {
        // Each descriptor pairs a field name with a ProtoConfigBuilder tag that sets the field's
        // number.
        FieldDescriptor.Builder builderA = FieldDescriptor.builder("detectorOptions");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        builderA.withProperty(protoConfigBuilder.build()).build();

        FieldDescriptor.Builder builderA2 = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder protoConfigBuilder2 = new ProtoConfigBuilder();
        protoConfigBuilder2.setTag(2);
        builderA2.withProperty(protoConfigBuilder2.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value fails here before the context is touched, and a context that is not an
        // ObjectEncoderContext fails the cast.
        Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
