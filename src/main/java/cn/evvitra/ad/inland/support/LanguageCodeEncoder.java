/*
 * Encoder singleton whose static block describes one field, languageCode, with proto tag 1.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageCodeEncoder implements ObjectEncoder {
    public static final LanguageCodeEncoder INSTANCE = new LanguageCodeEncoder();

    @Override
    public final void encode(Object object, Object objectEncoderContext) {
        // Rejects a null object, and the context must cast to ObjectEncoderContext.
        Intrinsics.checkNotNull(object);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        FieldDescriptor.Builder languageCodeField = FieldDescriptor.builder("languageCode");
        ProtoConfigBuilder languageCodeTag = new ProtoConfigBuilder();
        languageCodeTag.setTag(1);
        languageCodeField.withProperty(languageCodeTag.build()).build();
    }
}
