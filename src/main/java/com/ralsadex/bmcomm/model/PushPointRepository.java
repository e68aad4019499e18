/*
 * Reports to the points service that a push message was opened, posting an event map built from
 * the user's ssoid and the current time. The outcome reaches the LoadCallback on the main thread,
 * and failures are also logged.
 */
package com.ralsadex.bmcomm.model;

import android.content.Context;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.Repository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class PushPointRepository implements Repository {

	private static final String TAG = "PushPointRepository";

	public void getPushPoint(Context context, String ssoId, LoadCallback<Boolean> callback) {
		TclServiceApi.getService(CommService.class).getPushPoint(getBody(ssoId))
				.compose(TclServiceApi.getInstance().applySchedulers())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultObserver<BaseServiceData>() {
					@Override
					public void onSuccess(BaseServiceData baseServiceData) {
						// Success is reported as true for any delivered response, and the response
						// fields are not read.
						callback.onLoadSuccess(true);
					}

					@Override
					public void onFailure(Throwable throwable) {
						callback.onLoadFailed(throwable);
						Log.e(TAG, "onFailure: ", throwable);
					}
				});
	}

	/**
	 * One millisecond timestamp is used for both eventId and occurTime, so the two match. For
	 * example, ssoid "u1" at time "123" gives eventId "u1123OPEN_MSG_PUSH", occurTime "123" and
	 * type "OPEN_MSG_PUSH".
	 */
	private Map<String, String> getBody(String ssoid) {
		String time = String.valueOf(System.currentTimeMillis());
		Map<String, String> params = new ArrayMap<>();
		params.put("eventId", ssoid + time + "OPEN_MSG_PUSH");
		params.put("occurTime", time);
		params.put("type", "OPEN_MSG_PUSH");
		params.put("ssoid", ssoid);
		return params;
	}
}
