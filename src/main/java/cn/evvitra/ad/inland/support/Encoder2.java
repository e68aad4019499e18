package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (DetectionEventEncoder, ErrorCodeEncoder2, ErrorCodeEncoder4, InvokeEventEncoder): the first commit names it but has no file for it.
 */
public interface Encoder2 {
    void encode(Object value, Object context);
}
