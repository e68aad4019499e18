/*
 * Singleton ObjectEncoder whose static initializer declares five field descriptors,
 * inferenceCommonLogEvent, options, imageInfo, labelCount and highestConfidence, with proto tags 1
 * to 5 in that order. encode null-checks the object and casts the context to ObjectEncoderContext.
 */
package cn.evvitra.ad.inland.support;

public final class InferenceLogEncoder3 implements ObjectEncoder {
	public static final InferenceLogEncoder3 instance;
	static {
		instance = new InferenceLogEncoder3();
		// Every descriptor follows the same three steps: name the field, set its tag on a fresh
		// ProtoConfigBuilder, then attach the built config and build; the five tags are distinct,
		// 1 through 5.
		FieldDescriptor.Builder builderA = FieldDescriptor.builder("inferenceCommonLogEvent");
		ProtoConfigBuilder backendEncoder = new ProtoConfigBuilder();
		backendEncoder.setTag(1);
		builderA.withProperty(backendEncoder.build()).build();
		FieldDescriptor.Builder builderA2 = FieldDescriptor.builder("options");
		ProtoConfigBuilder backendEncoder2 = new ProtoConfigBuilder();
		backendEncoder2.setTag(2);
		builderA2.withProperty(backendEncoder2.build()).build();
		FieldDescriptor.Builder builderA3 = FieldDescriptor.builder("imageInfo");
		ProtoConfigBuilder backendEncoder3 = new ProtoConfigBuilder();
		backendEncoder3.setTag(3);
		builderA3.withProperty(backendEncoder3.build()).build();
		FieldDescriptor.Builder builderA4 = FieldDescriptor.builder("labelCount");
		ProtoConfigBuilder backendEncoder4 = new ProtoConfigBuilder();
		backendEncoder4.setTag(4);
		builderA4.withProperty(backendEncoder4.build()).build();
		FieldDescriptor.Builder builderA5 = FieldDescriptor.builder("highestConfidence");
		ProtoConfigBuilder backendEncoder5 = new ProtoConfigBuilder();
		backendEncoder5.setTag(5);
		builderA5.withProperty(backendEncoder5.build()).build();
	}

	@Override
	public final void encode(Object object, Object objectEncoderContext) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(object);
		ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
		throw null;
	}
}
