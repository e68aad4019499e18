/*
 * Singleton object encoder whose static initializer builds three public field descriptors, each
 * pairing a field name with a tag number: errorCode gets tag 1, isColdCall tag 2 and imageInfo tag
 * 3. The descriptors are built once at class load and shared by every use of INSTANCE.
 */
package cn.evvitra.ad.inland.support;

public final class EventDescriptors implements ObjectEncoder {
        public static final EventDescriptors INSTANCE;
        public static final FieldDescriptor errorCodeDescriptor;
        public static final FieldDescriptor imageInfoDescriptor;
        public static final FieldDescriptor isColdCallDescriptor;

    static {
        // INSTANCE is assigned first; each descriptor then gets a fresh ProtoConfigBuilder, so
        // each one carries only its own tag.
        EventDescriptors eventDescriptors = new EventDescriptors();
        INSTANCE = eventDescriptors;
        FieldDescriptor.Builder builder;
        FieldDescriptor.Builder builder2;
        FieldDescriptor.Builder builder3;
        ProtoConfigBuilder protoConfigBuilder;
        builder = FieldDescriptor.builder("errorCode");
        protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        errorCodeDescriptor = builder.withProperty(protoConfigBuilder.build()).build();
        builder2 = FieldDescriptor.builder("isColdCall");
        protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(2);
        isColdCallDescriptor = builder2.withProperty(protoConfigBuilder.build()).build();
        builder3 = FieldDescriptor.builder("imageInfo");
        protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(3);
        imageInfoDescriptor = builder3
                .withProperty(protoConfigBuilder.build()).build();
    }

        @Override
        public final void encode(Object value, Object context) {
            // The value must be non-null, and context is cast to ObjectEncoderContext, so any
            // other context type fails with ClassCastException.
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
    }
