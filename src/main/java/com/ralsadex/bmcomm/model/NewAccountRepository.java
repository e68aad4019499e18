/*
 * Fetches the coupon entrance data and hands it to a LoadCallback on the main thread, reporting
 * server error messages as failures as well.
 */
package com.ralsadex.bmcomm.model;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.Repository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.bean.CouponEntranceBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewAccountRepository implements Repository {

	public void couponEntrance(LoadCallback<CouponEntranceBean> callback) {
		TclMainApi.getService(CommMallService.class).couponEntrance()
				.compose(TclMainApi.getInstance().applySchedulers())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultObserver<CouponEntranceBean>() {
					@Override
					public void onSuccess(CouponEntranceBean data) {
						callback.onLoadSuccess(data);
					}

					@Override
					public void onFailure(Throwable throwable) {
						callback.onLoadFailed(throwable);
					}

					// After the base handling runs, the server's detail text becomes the message
					// of a new Throwable, so callers see server errors through onLoadFailed like
					// network failures.
					@Override
					public void onErrorMsg(int code, String msg, String detail) {
						super.onErrorMsg(code, msg, detail);
						callback.onLoadFailed(new Throwable(detail));
					}
				});
	}
}
