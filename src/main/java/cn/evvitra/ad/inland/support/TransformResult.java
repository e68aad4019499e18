package cn.evvitra.ad.inland.support;

/**
 * Written from its caller (Transformer's transform(TransformInput)): what a Transformer gives; the first commit names it but has no
 * file for it.
 */
public interface TransformResult {
}
