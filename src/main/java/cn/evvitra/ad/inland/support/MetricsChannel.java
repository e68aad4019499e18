package cn.evvitra.ad.inland.support;

public final class MetricsChannel implements ObjectEncoder {
    public static final MetricsChannel INSTANCE = new MetricsChannel();
    public static final FieldDescriptor METRIC_DESCRIPTOR;
    public static final FieldDescriptor RESULT_DESCRIPTOR;

    static {
        FieldDescriptor.Builder metricBuilder = FieldDescriptor.builder("metric");
        ProtoConfigBuilder metricConfig = new ProtoConfigBuilder();
        metricConfig.setTag(1);
        METRIC_DESCRIPTOR = metricBuilder.b(metricConfig.build()).a();
        FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
        ProtoConfigBuilder resultConfig = new ProtoConfigBuilder();
        resultConfig.setTag(2);
        RESULT_DESCRIPTOR = resultBuilder.b(resultConfig.build()).a();
    }

    @Override
    public final void a(Object value, Object target) {
        ValueChecks.check(value);
        EncoderContext context = (EncoderContext) target;
        throw null;
    }
}
