package cn.evvitra.ad.inland.support;

/**
 * An encoder descriptor holding one field spec per property, each tagged with its protobuf field
 * number.
 */
public final class ProtoDescriptor implements ValueEncoder {

    public static final ProtoDescriptor INSTANCE = new ProtoDescriptor();

    public static final FieldSpec nameDescriptor;

    public static final FieldSpec typeDescriptor;

    public static final FieldSpec versionDescriptor;

    public static final FieldSpec featureLevelDescriptor;

    static {
        // Field numbers 1 to 4 are part of the wire format. Renumbering them breaks reading of
        // data written with the old numbers.
        FieldSpec.Builder nameBuilder = FieldSpec.builder("name");
        ProtobufTag nameTag = new ProtobufTag();
        nameTag.tag(1);
        nameDescriptor = nameBuilder.withProperty(nameTag.build()).build();
        FieldSpec.Builder typeBuilder = FieldSpec.builder("type");
        ProtobufTag typeTag = new ProtobufTag();
        typeTag.tag(2);
        typeDescriptor = typeBuilder.withProperty(typeTag.build()).build();
        FieldSpec.Builder versionBuilder = FieldSpec.builder("version");
        ProtobufTag versionTag = new ProtobufTag();
        versionTag.tag(3);
        versionDescriptor = versionBuilder.withProperty(versionTag.build()).build();
        FieldSpec.Builder featureLevelBuilder = FieldSpec.builder("featureLevel");
        ProtobufTag featureLevelTag = new ProtobufTag();
        featureLevelTag.tag(4);
        featureLevelDescriptor = featureLevelBuilder.withProperty(featureLevelTag.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        TypeChecks.check(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
