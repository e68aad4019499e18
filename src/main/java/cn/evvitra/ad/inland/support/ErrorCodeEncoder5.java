package cn.evvitra.ad.inland.support;

public final class ErrorCodeEncoder5 implements ValueEncoder {
	public static final ErrorCodeEncoder5 instance;

	static {
		instance = new ErrorCodeEncoder5();
		// Declares field "errorCode" with proto tag 1. The tag must not change once data is
		// encoded.
		FieldInfo.Builder builderA = FieldInfo.builder("errorCode");
		ProtoTagBuilder backendEncoder = new ProtoTagBuilder();
		backendEncoder.tag(1);
		builderA.withAnnotation(backendEncoder.build()).build();
	}

	@Override
	public final void encode(Object object, Object objectEncoderContext) {
		ValueChecks.check(object);
		EncoderContext objectEncoderContext2 = (EncoderContext) objectEncoderContext;
		throw null;
	}
}
