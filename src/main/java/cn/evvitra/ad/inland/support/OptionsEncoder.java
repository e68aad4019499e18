/*
 * Singleton object encoder whose static initializer builds one field descriptor, options with tag
 * 1; encode rejects a null message and treats its second argument as an ObjectEncoderContext.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsEncoder implements ObjectEncoder {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        ProtoConfigBuilder config = new ProtoConfigBuilder();
        config.setTag(1);
        builder.withProperty(config.build()).build();
    }

    @Override
    public final void encode(Object messageObj, Object contextObj) {
        Intrinsics.checkNotNull(messageObj);
        ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
        throw null;
    }
}
