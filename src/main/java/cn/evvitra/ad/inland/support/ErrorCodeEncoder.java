package cn.evvitra.ad.inland.support;

/**
 * Tag 1 is the wire field number for errorCode; changing it breaks previously encoded data.
 */
public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor errorCodeKey;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoFields errorCodeFields = new ProtoFields();
        errorCodeFields.tag(1);
        errorCodeKey = errorCodeBuilder.withProperty(errorCodeFields.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Casts.cast(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
