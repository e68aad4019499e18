/*
 * Sign-in, sign-in gift and sign-in status calls against the points service, each ending on the
 * main thread. signInSync polls the status a few times and stops once the server says the user is
 * signed in. The subscription is kept in a shared field so the observer can cancel it.
 */
package com.ralsadex.bmcomm.model;

import android.content.Context;
import android.util.Log;

import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.base.Repository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SignInRepository implements Repository {

	private static final String TAG = "SignInRepository";
	/**
	 * Set by doOnSubscribe before any poll result arrives, so onSuccess can dispose of the
	 * polling. A second signInSync call replaces the stored subscription.
	 */
	private volatile Disposable syncDisposable = null;

	public void signIn(Context context, LoadCallback<Boolean> loadCallback) {
		TclServiceApi.getService(CommService.class).signIn()
				.compose(TclServiceApi.getInstance().applySchedulers())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultObserver<BaseServiceData>() {
					@Override
					public void onSuccess(BaseServiceData baseJsonData) {
						// The toast appears only when the server code is "1", but the callback
						// gets true for any delivered response.
						if ("1".equals(baseJsonData.getCode())) {
							ToastPlus.showShort(context.getString(R.string.common_sign_success));
						}
						loadCallback.onLoadSuccess(true);
					}

					@Override
					public void onFailure(Throwable throwable) {
						loadCallback.onLoadFailed(throwable);
					}
				});
	}

	public void signInGift(LoadCallback<PointExchangeBean.Data> callback) {
		TclServiceApi.getService(CommService.class).signInGift()
				.compose(TclServiceApi.getInstance().applySchedulers())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultObserver<PointExchangeBean>() {
					@Override
					public void onSuccess(PointExchangeBean gift) {
						// The callback fires only when the exchange succeeded. A failed exchange
						// or a network error reports nothing.
						if (gift.exchangeSuccess()) {
							callback.onLoadSuccess(gift.data);
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
					}
				});
	}

	public void signInSync(LoadCallback<Boolean> callback) {
		Log.i(TAG, "signInSync: ");
		// intervalRange(1, 5, 500, 500, ms) emits 1 to 5, the first after 500 ms and then every
		// 500 ms, so at most five status requests are made over about 2.5 s. Each request's errors
		// are swallowed into an empty result, so one failed poll does not end the polling.
		Observable.intervalRange(1, 5, 500, 500, TimeUnit.MILLISECONDS)
				.flatMap(aLong -> TclServiceApi.getService(CommService.class)
						.signInSync()
						.compose(TclServiceApi.getInstance().applySchedulers())
						.map(ServiceObjData::getData)
						.onErrorResumeNext(Observable.empty())
				)
				.doOnSubscribe(disposable -> syncDisposable = disposable)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultObserver<Boolean>() {
					@Override
					public void onSuccess(Boolean aBoolean) {
						// The first true result is delivered and polling stops. False results are
						// ignored, so if no poll returns true, the callback is never called.
						if (aBoolean) {
							callback.onLoadSuccess(aBoolean);
							syncDisposable.dispose();
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
					}
				});
	}
}
