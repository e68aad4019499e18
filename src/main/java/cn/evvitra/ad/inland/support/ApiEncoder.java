package cn.evvitra.ad.inland.support;

/**
 * Tag 1 is the wire field number for api; changing it breaks previously encoded data.
 */
public final class ApiEncoder implements ObjectEncoder {
    public static final ApiEncoder INSTANCE = new ApiEncoder();
    public static final FieldDescriptor apiKey;

    static {
        FieldDescriptor.Builder apiBuilder = FieldDescriptor.builder("api");
        ProtoFields apiFields = new ProtoFields();
        apiFields.tag(1);
        apiKey = apiBuilder.withProperty(apiFields.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Casts.cast(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
