package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class LogEventEncoder implements ObjectEncoder {
  public static final LogEventEncoder INSTANCE = new LogEventEncoder();
  /**
   * Field names map to proto tags 1, 2 and 3. These numbers fix the encoded field layout.
   */
  public static final FieldSpec languageDescriptor;
  public static final FieldSpec durationMsDescriptor;
  public static final FieldSpec errorCodeDescriptor;

  static {
    FieldSpec.Builder languageBuilder = FieldSpec.builder("language");
    ProtoTag languageTag = new ProtoTag();
    languageTag.tag(1);
    languageDescriptor = languageBuilder.withProperty(languageTag.build()).build();
    FieldSpec.Builder durationMsBuilder = FieldSpec.builder("durationMs");
    ProtoTag durationMsTag = new ProtoTag();
    durationMsTag.tag(2);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
    FieldSpec.Builder errorCodeBuilder = FieldSpec.builder("errorCode");
    ProtoTag errorCodeTag = new ProtoTag();
    errorCodeTag.tag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  @Override
  public void encode(Object obj, Object obj2) {
    // obj is null-checked before obj2 is cast.
    Intrinsics.checkNotNull(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) obj2;
    // always throws a NullPointerException
    throw null;
  }
}
