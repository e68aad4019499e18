/*
 * Singleton ObjectEncoder for a classification record whose static block describes two fields:
 * classificationName with tag 1 and count with tag 2.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encoder for a classification name and count.
 */
public final class ClassificationEncoder implements ObjectEncoder {
  /**
   * Single shared instance; the encoder holds no fields.
   */
  public static final ClassificationEncoder INSTANCE = new ClassificationEncoder();

  static {
    FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("classificationName");
    ProtoConfigBuilder nameTag = new ProtoConfigBuilder();
    nameTag.setTag(1);
    nameBuilder.withProperty(nameTag.build()).build();
    FieldDescriptor.Builder countBuilder = FieldDescriptor.builder("count");
    ProtoConfigBuilder countTag = new ProtoConfigBuilder();
    countTag.setTag(2);
    countBuilder.withProperty(countTag.build()).build();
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
