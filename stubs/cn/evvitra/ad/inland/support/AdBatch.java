// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members that the first-commit NativeAdLoader calls.
package cn.evvitra.ad.inland.support;

/**
 * The ads that one request returned.
 */
public abstract class AdBatch {
}
