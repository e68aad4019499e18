// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

/**
 * The size of a native ad's media, as the SDK's NativeAd reports it.
 */
public final class AdSize {
}
