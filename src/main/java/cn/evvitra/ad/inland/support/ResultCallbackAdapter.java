/*
 * Adapts a SuccessCallback to a CompletionListener: the success result is dropped and onComplete
 * is called.
 */
package cn.evvitra.ad.inland.support;

public final class ResultCallbackAdapter implements SuccessCallback {
	public final CompletionListener callback;

	/**
	 * The adapter argument is not stored; only callback is kept.
	 */
	public ResultCallbackAdapter(CallbackOwner adapter, CompletionListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onSuccess(Object result) {
		callback.onComplete();
	}
}
