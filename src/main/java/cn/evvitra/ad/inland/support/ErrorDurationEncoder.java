/*
 * Singleton object encoder whose static initializer builds two field descriptors, errorCode with
 * tag 1 and durationMs with tag 2, each configured through a ProtoConfigBuilder; encode rejects a
 * null object and treats its second argument as an ObjectEncoderContext.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDurationEncoder implements ObjectEncoder {

  public static final ErrorDurationEncoder INSTANCE = new ErrorDurationEncoder();

  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtoConfigBuilder errorCodeConfig = new ProtoConfigBuilder();
    errorCodeConfig.setTag(1);
    errorCodeBuilder.withProperty(errorCodeConfig.build()).build();
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    ProtoConfigBuilder durationMsConfig = new ProtoConfigBuilder();
    durationMsConfig.setTag(2);
    durationMsBuilder.withProperty(durationMsConfig.build()).build();
  }

  @Override
  public final void encode(
      Object o,
      Object contextObj
  ) {
    Intrinsics.checkNotNull(o);
    ObjectEncoderContext ctx = (ObjectEncoderContext) contextObj;
    throw null;
  }

}
