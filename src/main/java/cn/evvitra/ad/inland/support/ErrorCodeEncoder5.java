/*
 * Singleton ObjectEncoder whose static initializer builds a field descriptor named errorCode
 * carrying proto tag 1; encode null-checks its object and casts the context to
 * ObjectEncoderContext.
 */
package cn.evvitra.ad.inland.support;

public final class ErrorCodeEncoder5 implements ObjectEncoder {
	public static final ErrorCodeEncoder5 instance;

	static {
		instance = new ErrorCodeEncoder5();
		FieldDescriptor.Builder builderA = FieldDescriptor.builder("errorCode");
		ProtoConfigBuilder backendEncoder = new ProtoConfigBuilder();
		backendEncoder.setTag(1);
		builderA.withProperty(backendEncoder.build()).build();
	}

	@Override
	public final void encode(Object object, Object objectEncoderContext) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(object);
		ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
		throw null;
	}
}
