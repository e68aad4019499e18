package cn.evvitra.ad.inland.support;

public final class InferenceLogEncoder3 implements ValueEncoder {
	public static final InferenceLogEncoder3 instance;
	static {
		instance = new InferenceLogEncoder3();
		// Declares five fields with proto tags 1 to 5 in order. Encoded data refers to fields by
		// tag, so no tag may be renumbered or reused.
		FieldInfo.Builder builderA = FieldInfo.builder("inferenceCommonLogEvent");
		ProtoTagBuilder backendEncoder = new ProtoTagBuilder();
		backendEncoder.tag(1);
		builderA.withAnnotation(backendEncoder.build()).build();
		FieldInfo.Builder builderA2 = FieldInfo.builder("options");
		ProtoTagBuilder backendEncoder2 = new ProtoTagBuilder();
		backendEncoder2.tag(2);
		builderA2.withAnnotation(backendEncoder2.build()).build();
		FieldInfo.Builder builderA3 = FieldInfo.builder("imageInfo");
		ProtoTagBuilder backendEncoder3 = new ProtoTagBuilder();
		backendEncoder3.tag(3);
		builderA3.withAnnotation(backendEncoder3.build()).build();
		FieldInfo.Builder builderA4 = FieldInfo.builder("labelCount");
		ProtoTagBuilder backendEncoder4 = new ProtoTagBuilder();
		backendEncoder4.tag(4);
		builderA4.withAnnotation(backendEncoder4.build()).build();
		FieldInfo.Builder builderA5 = FieldInfo.builder("highestConfidence");
		ProtoTagBuilder backendEncoder5 = new ProtoTagBuilder();
		backendEncoder5.tag(5);
		builderA5.withAnnotation(backendEncoder5.build()).build();
	}

	@Override
	public final void encode(Object object, Object objectEncoderContext) {
		ValueChecks.check(object);
		EncoderContext objectEncoderContext2 = (EncoderContext) objectEncoderContext;
		throw null;
	}
}
