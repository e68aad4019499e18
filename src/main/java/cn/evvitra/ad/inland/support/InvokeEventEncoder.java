/*
 * A singleton Encoder2 whose static initializer builds field descriptors for errorCode, imageInfo,
 * isColdCall and params. Each field gets a config with its own tag before it is built. The block
 * runs once when the class is first initialized, and the shared instance is reached through
 * INSTANCE.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeEventEncoder implements Encoder2 {
    public static final InvokeEventEncoder INSTANCE = new InvokeEventEncoder();

    static {
        // The same steps repeat for each field: builder by name, a new config with its tag set,
        // then build. The tags run from 1 to 4 in the order the fields are written.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        errorCodeBuilder.withProperty(protoConfigBuilder.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        ProtoConfigBuilder protoConfigBuilder2 = new ProtoConfigBuilder();
        protoConfigBuilder2.setTag(2);
        imageInfoBuilder.withProperty(protoConfigBuilder2.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        ProtoConfigBuilder protoConfigBuilder3 = new ProtoConfigBuilder();
        protoConfigBuilder3.setTag(3);
        isColdCallBuilder.withProperty(protoConfigBuilder3.build()).build();
        FieldDescriptor.Builder paramsBuilder = FieldDescriptor.builder("params");
        ProtoConfigBuilder protoConfigBuilder4 = new ProtoConfigBuilder();
        protoConfigBuilder4.setTag(4);
        paramsBuilder.withProperty(protoConfigBuilder4.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value makes checkNotNull throw before the context cast runs. A context that is
        // not a ValueEncoderContext fails with ClassCastException.
        Intrinsics.checkNotNull(value);
        ((ValueEncoderContext) context).getClass();
        throw null;
    }
}
