package cn.evvitra.ad.inland.support;

/**
 * Written from its implementers (the telemetry encoders): writes one value into an encoder context.
 */
public interface ObjectEncoder {
    void encode(Object value, Object context);
}
