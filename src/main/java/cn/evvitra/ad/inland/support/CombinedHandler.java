package cn.evvitra.ad.inland.support;

/**
 * A handler that combines {@link SuccessCallback}, {@link FailureCallback}
 * and {@link CanceledCallback}.
 */
public interface CombinedHandler extends SuccessCallback, FailureCallback, CanceledCallback {
}
