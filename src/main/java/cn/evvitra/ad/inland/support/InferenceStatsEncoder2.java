/*
 * Singleton encoder, reached through INSTANCE, for a record with the fields logEventKey,
 * eventCount and inferenceDurationStats. Class initialization pairs each field name with a tag
 * built through ProtoConfigBuilder, numbered 1 to 3 in that order.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.support.k23;
import cn.evvitra.ad.inland.support.o66;

public final class InferenceStatsEncoder2 implements o66 {
    public static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();

    public InferenceStatsEncoder2() {
    }

    // Always fails with a NullPointerException after checking the value.
    @Override
    public final void a(Object obj, Object context) {
        TypeChecks.verify(obj);
        // A context that is not an EncoderContext fails here with a ClassCastException before the
        // throw is reached.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

    static {
        // Each field name gets a fresh ProtoConfigBuilder whose tag is set before build(); the
        // three blocks differ only in the name and the tag.
        k23.b_2 builder = k23.a("logEventKey");
        ProtoConfigBuilder protoConfigBuilder = new ProtoConfigBuilder();
        protoConfigBuilder.setTag(1);
        builder.b(protoConfigBuilder.build()).a();
        k23.b_2 builder2 = k23.a("eventCount");
        ProtoConfigBuilder protoConfigBuilder2 = new ProtoConfigBuilder();
        protoConfigBuilder2.setTag(2);
        builder2.b(protoConfigBuilder2.build()).a();
        k23.b_2 builder3 = k23.a("inferenceDurationStats");
        ProtoConfigBuilder protoConfigBuilder3 = new ProtoConfigBuilder();
        protoConfigBuilder3.setTag(3);
        builder3.b(protoConfigBuilder3.build()).a();
    }
}
