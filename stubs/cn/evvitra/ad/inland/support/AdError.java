// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members that the first-commit NativeAdLoader calls.
package cn.evvitra.ad.inland.support;

/**
 * An ad load error: the SDK's ErrorResult (code and message).
 */
public class AdError extends ErrorResult {
    public AdError(int code, String message) {
        super(code, message);
    }
}
