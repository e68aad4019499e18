/*
 * Singleton ObjectEncoder for an error record whose static block describes two fields: errorCode
 * with tag 1 and durationMs with tag 2.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encoder for an error code and a duration.
 */
public final class ErrorDurationEncoder2 implements ObjectEncoder {
  /**
   * Single shared instance; the encoder holds no fields.
   */
  public static final ErrorDurationEncoder2 INSTANCE = new ErrorDurationEncoder2();

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtoConfigBuilder errorCodeTag = new ProtoConfigBuilder();
    errorCodeTag.setTag(1);
    errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    FieldDescriptor.Builder durationBuilder = FieldDescriptor.builder("durationMs");
    ProtoConfigBuilder durationTag = new ProtoConfigBuilder();
    durationTag.setTag(2);
    durationBuilder.withProperty(durationTag.build()).build();
  }

  @Override
  public final void encode(Object object, Object objectToAppend) {
    // A null object fails here, before the second argument is cast to ObjectEncoderContext.
    Intrinsics.checkNotNull(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) objectToAppend;
    // Always fails.
    throw new NullPointerException();
  }
}
