/*
 * Fetches a TempConfigItemBean configuration from the server for domain setup. updateDomain asks
 * getLocation for a Location or a country code. getDomain then sends cnCode "CN", the coordinates
 * (or empty strings) and two device codes from SearchDeviceService to RequestUtil.getConfigInfo.
 * It maps the reply onto UpdateDomainListener. Because getLocation answers synchronously from the
 * SIM country code, the request is issued on the caller's thread.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.databean.TempConfigBean;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;

import java.util.List;

public class LocationUtil {
	private static final String TAG = "LocationUtil";

	private Context mContext;
	private LocationManager mLocationManager;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public LocationUtil(Context context) {
		mContext = context;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 获取用户所在的国家
	 */
	public String getCountryCode() {
		//获取当前用户上网的国家
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String code = tm.getSimCountryIso();
		Log.i(TAG, "getCountryCode code = " + code);
		return code;
	}

	public void updateDomain(final UpdateDomainListener listener) {
		getLocation(new LocationCallback() {
			@Override
			public void onLocationReceived(Location location) {
				// Coordinates are turned into strings by concatenation. getDomain takes longitude
				// before latitude, but passes them to getConfigInfo as latitude then longitude.
				getDomain("CN", location.getLongitude()+"", location.getLatitude()+"", listener);
			}

			@Override
			public void onError(String msg) {
				// On both the error path and the country-code path, the request still goes out as
				// "CN" with empty coordinates. The received country code is not sent.
				getDomain("CN", "", "", listener);
			}

			@Override
			public void onCountryCodeReceived(String countryCode) {
				getDomain("CN", "", "", listener);
			}
		});
	}

	private void getDomain(String cnCode,
						   String longitude,
						   String latitude,
						   final UpdateDomainListener listener) {
		// The device's function code and the last connected client type come from
		// SearchDeviceService and go with every request.
		String funCode = SearchDeviceService.getLocalLinuxOLCode(mContext);
		String clienttype = SearchDeviceService.getLastConnectClientType(mContext);
		RequestUtil.getInstance(mContext).getConfigInfo(cnCode, latitude, longitude, funCode, clienttype, new RequestUtil.RequestDataCB() {
			@Override
			public void onSuccessResponse(List list) {
				// Success needs a non-empty list whose first element is a TempConfigBean with
				// errorcode "0". Any other elements are ignored.
				if (list != null && list.size() > 0) {
					TempConfigBean tmpConfigBean = (TempConfigBean) list.get(0);
					if ("0".equals(tmpConfigBean.getErrorcode())) {
						TempConfigItemBean configItemBean = tmpConfigBean.getData();
						listener.onComplete(configItemBean);
					} else {
						listener.onError("error message:" + tmpConfigBean.getErrormsg());
					}
				} else {
					listener.onError("request error");
				}
			}

			@Override
			public void onErrorResponse() {
				listener.onError("server error");
			}
		});
	}

	/**
	 * 获取维度信息
	 */
	public void getLocation(final LocationCallback callback) {
		// listener is created but never registered; the country code path is always taken
		LocationListener mLocLis = new LocationListener() {
			@Override
			public void onLocationChanged(Location loc) {
				Log.i(TAG, "onLocationChanged: " + loc);
				// Unregisters before delivering, so only one fix reaches the callback.
				mLocationManager.removeUpdates(this);
				callback.onLocationReceived(loc);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				Log.i(TAG, "onStatusChanged: " + provider);
			}

			@Override
			public void onProviderEnabled(String provider) {
				Log.i(TAG, "onProviderEnabled: " + provider);

			}

			@Override
			public void onProviderDisabled(String provider) {
				Log.i(TAG, "onProviderDisabled: " + provider);
				mLocationManager.removeUpdates(this);
				String countryCode = getCountryCode();
				if (!TextUtils.isEmpty(countryCode))
					callback.onCountryCodeReceived(countryCode);
				else
					callback.onError("onProviderDisable and countryCode is empty");
			}
		};

		Log.i(TAG, "isProviderEnabled false");
		String countryCode = getCountryCode();
		// TextUtils.isEmpty treats both null and "" as missing, so either case leads to onError.
		if (!TextUtils.isEmpty(countryCode))
			callback.onCountryCodeReceived(countryCode);
		else
			callback.onError("network provider disable and ");
	}

	/**
	 * Receives one of three outcomes from getLocation: a fix, a country code, or an error message.
	 */
	public interface LocationCallback {
		void onLocationReceived(final Location loc);
		void onCountryCodeReceived(String countryCode);
		void onError(String msg);
	}

	/**
	 * Receives the config data when errorcode is "0"; otherwise it gets a message built from the
	 * server error, an empty reply or a failed request.
	 */
	public interface UpdateDomainListener {
		void onComplete(TempConfigItemBean configItemBean);
		void onError(String errMsg);
	}
}
