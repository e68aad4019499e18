/*
 * Holds a singleton ObjectEncoder and the field descriptors for an inference stats record. The
 * record's fields are logEventKey, eventCount and inferenceDurationStats, tagged 1, 2 and 3.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class InferenceStatsEncoder implements ObjectEncoder {

    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    public static final FieldDescriptor logEventKeyDescriptor;
    public static final FieldDescriptor eventCountDescriptor;
    public static final FieldDescriptor inferenceDurationStatsDescriptor;

    static {
        // Each descriptor is built by attaching a proto config that carries its field tag, so the
        // names and tags are fixed when the class loads.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        ProtoConfigBuilder logEventKeyConfig = new ProtoConfigBuilder();
        logEventKeyConfig.setTag(1);
        logEventKeyDescriptor = logEventKeyBuilder.withProperty(logEventKeyConfig.build()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        ProtoConfigBuilder eventCountConfig = new ProtoConfigBuilder();
        eventCountConfig.setTag(2);
        eventCountDescriptor = eventCountBuilder.withProperty(eventCountConfig.build()).build();
        FieldDescriptor.Builder inferenceDurationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        ProtoConfigBuilder inferenceDurationStatsConfig = new ProtoConfigBuilder();
        inferenceDurationStatsConfig.setTag(3);
        inferenceDurationStatsDescriptor = inferenceDurationStatsBuilder.withProperty(inferenceDurationStatsConfig.build()).build();
    }

    @Override
    public final void encode(Object p, Object encoderContext) {
        // A null object is rejected before the context is cast.
        Intrinsics.checkNotNull(p);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
