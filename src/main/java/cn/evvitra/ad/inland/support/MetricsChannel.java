/*
 * Singleton encoder that defines two field descriptors, metric with tag 1 and result with tag 2.
 * Both are built once in the static initializer through FieldDescriptor builders that carry a
 * ProtoConfigBuilder property.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class MetricsChannel implements ObjectEncoder {
    public static final MetricsChannel INSTANCE = new MetricsChannel();
    public static final FieldDescriptor METRIC_DESCRIPTOR;
    public static final FieldDescriptor RESULT_DESCRIPTOR;

    static {
        // Each descriptor gets its own config builder, and the two tags must stay distinct because
        // they tell the fields apart.
        FieldDescriptor.Builder metricBuilder = FieldDescriptor.builder("metric");
        ProtoConfigBuilder metricConfig = new ProtoConfigBuilder();
        metricConfig.setTag(1);
        METRIC_DESCRIPTOR = metricBuilder.withProperty(metricConfig.build()).build();
        FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
        ProtoConfigBuilder resultConfig = new ProtoConfigBuilder();
        resultConfig.setTag(2);
        RESULT_DESCRIPTOR = resultBuilder.withProperty(resultConfig.build()).build();
    }

    @Override
    public final void encode(Object value, Object target) {
        // value must be non-null, and target must be an ObjectEncoderContext or the cast fails.
        Intrinsics.checkNotNull(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
