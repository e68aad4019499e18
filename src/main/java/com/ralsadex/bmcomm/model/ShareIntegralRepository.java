/*
 * Uploads a share event to the points task endpoint, tied to a LifecycleOwner through
 * LifecycleRepository. The request map carries the share source, the manner, a random event id and
 * a formatted time. When the upload fails, the source and manner are saved through
 * ShareReportUtils, and a success is ignored.
 */
package com.ralsadex.bmcomm.model;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.ShareReportUtils;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShareIntegralRepository extends LifecycleRepository {
	public ShareIntegralRepository(LifecycleOwner lifecycleOwner) {
		super(lifecycleOwner);
	}

	/**
	 * The raw Map lets an int manner and a UUID eventId go into a request the service declares as
	 * Map<String, String>. A new UUID is made on each call, so every upload has its own eventId.
	 */
	public void uploadShareIntegral(String source, int manner){
		Map params = new HashMap<>();
		params.put("source",source);
		params.put("manner",manner);
		params.put("eventId", UUID.randomUUID());
		params.put("occurTime", DateUtils.longToString(System.currentTimeMillis()));

		TclServiceApi.getService(ShareIntegralService.class).uoloadShareIntegral(params)
				.compose(TclServiceApi.getInstance().applySchedulers())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResultObserver<ServiceObjData<Object>>() {

					// The failed share is saved locally with the same source and manner instead of
					// being reported to a caller.
					@Override
					public void onFailure(Throwable e) {
						ShareReportUtils.saveShareReport(source,manner);
					}

					@Override
					public void onSuccess(ServiceObjData<Object> data) {

					}
				});
	}
}
