package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (the telemetry encoders): where an encoder writes its fields.
 */
public interface ObjectEncoderContext {
}
