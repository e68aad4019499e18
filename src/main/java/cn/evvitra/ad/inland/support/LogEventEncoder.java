/*
 * Defines one shared encoder and three static field descriptors named language, durationMs and
 * errorCode. They carry tags 1, 2 and 3 through ProtoConfigBuilder and are built once when the
 * class initializes.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class LogEventEncoder implements ObjectEncoder {
  public static final LogEventEncoder INSTANCE = new LogEventEncoder();
  public static final FieldDescriptor languageDescriptor;
  public static final FieldDescriptor durationMsDescriptor;
  public static final FieldDescriptor errorCodeDescriptor;

  static {
    // Every descriptor follows the same steps: create a named builder, set a tag on a fresh
    // ProtoConfigBuilder, attach its build() result as a property, then call build().
    FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
    ProtoConfigBuilder languageTag = new ProtoConfigBuilder();
    languageTag.setTag(1);
    languageDescriptor = languageBuilder.withProperty(languageTag.build()).build();
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    ProtoConfigBuilder durationMsTag = new ProtoConfigBuilder();
    durationMsTag.setTag(2);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtoConfigBuilder errorCodeTag = new ProtoConfigBuilder();
    errorCodeTag.setTag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  @Override
  public void encode(Object value, Object context) {
    // value is null-checked before context is cast.
    Intrinsics.checkNotNull(value);
    // A context that is not an ObjectEncoderContext fails here with ClassCastException, before the
    // throw below is reached.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    // always throws a NullPointerException
    throw null;
  }
}
