/*
 * Describes four encoded fields, name, type, version and featureLevel, each as a field descriptor
 * carrying a numeric tag from 1 to 4, shared through the single INSTANCE.
 */
package cn.evvitra.ad.inland.support;

public final class ProtoDescriptor implements ObjectEncoder {

    public static final ProtoDescriptor INSTANCE = new ProtoDescriptor();

    public static final FieldDescriptor nameDescriptor;

    public static final FieldDescriptor typeDescriptor;

    public static final FieldDescriptor versionDescriptor;

    public static final FieldDescriptor featureLevelDescriptor;

    static {
        // Each descriptor is built the same way: a builder for the field name, a tag config set to
        // the field's number, then that config attached as a property. The numbers go into the
        // encoded form, so renumbering or reusing a tag changes the output.
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
        ProtoConfigBuilder nameTag = new ProtoConfigBuilder();
        nameTag.setTag(1);
        nameDescriptor = nameBuilder.withProperty(nameTag.build()).build();
        FieldDescriptor.Builder typeBuilder = FieldDescriptor.builder("type");
        ProtoConfigBuilder typeTag = new ProtoConfigBuilder();
        typeTag.setTag(2);
        typeDescriptor = typeBuilder.withProperty(typeTag.build()).build();
        FieldDescriptor.Builder versionBuilder = FieldDescriptor.builder("version");
        ProtoConfigBuilder versionTag = new ProtoConfigBuilder();
        versionTag.setTag(3);
        versionDescriptor = versionBuilder.withProperty(versionTag.build()).build();
        FieldDescriptor.Builder featureLevelBuilder = FieldDescriptor.builder("featureLevel");
        ProtoConfigBuilder featureLevelTag = new ProtoConfigBuilder();
        featureLevelTag.setTag(4);
        featureLevelDescriptor = featureLevelBuilder.withProperty(featureLevelTag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
