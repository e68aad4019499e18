/*
 * Reports a one-shot network location, or falls back to the SIM country ISO code, through
 * ILocationCallback. When the network provider is enabled, requestLocation registers a listener.
 * The first fix unregisters it and delivers the Location. The provider being disabled also
 * unregisters it and falls back to the country code. When the provider is already disabled, the
 * fallback answer is delivered synchronously inside requestLocation.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class LocationHelper {
	private Context mContext;
	public static final String TAG = "LocationHelper";
	private ILocationCallback callback;
	public LocationHelper(Context context, ILocationCallback callback) {
		this.mContext = context;
		this.callback = callback;
	}
	
	/**
	 * 获取用户所在的国家
	 */
	private String getCountryCode() {
		TelephonyManager tm = 
				(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);//获取当前用户上网的国家 
			// getSimCountryIso reads the ISO country code from the SIM.
			String code = tm.getSimCountryIso();
			Log.i(TAG, "getCountryCode code = " + code);  
			return code;
	}
	
	/**
	 * 请求当前地址
	 */
	public void requestLocation(){
		Log.i(TAG,"requestNetworkLocation ");
		//获取地理位置管理器
		final LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		LocationListener mLocLis = new LocationListener() {

			@Override
			public void onLocationChanged(Location loc) {
				// Unregistering before the callback means at most one fix reaches the caller per
				// registration.
				locationManager.removeUpdates(this);
				//获取维度信息
				double latitude = loc.getLatitude();
				//获取经度信息
				double longitude = loc.getLongitude();
				Log.d(TAG,"latitude: " + latitude + ", longitude: " + longitude);
				callback.onLocationGeted(loc);
			}

			@Override
			public void onStatusChanged(String provider,
					int status, Bundle extras) {
				Log.d(TAG, "onStatusChanged, provider = " + provider);
			}

			@Override
			public void onProviderEnabled(String provider) {
				Log.d(TAG, "onProviderEnabled, provider = " + provider);

			}

			@Override
			public void onProviderDisabled(String provider) {
				Log.d(TAG, "onProviderDisabled, provider = " + provider);
				locationManager.removeUpdates(this);
				String code = getCountryCode();
				// Only null counts as failure here, so an empty code is still passed to
				// onCountryCodeGet.
				if(code != null){
					callback.onCountryCodeGet(code);
				}else{
					callback.onGetFailed();
				}
			}
		};
		if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
			Log.i(TAG,"requestNetworkLocation NETWORK_PROVIDER isenabled ");
			// Updates are requested at a 1000 ms minimum interval and a 1 m minimum distance.
			// Without a Looper argument, callbacks arrive on the calling thread's Looper.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1.0f, mLocLis);
		}else {
			final String code = getCountryCode();
			if(code != null){
				callback.onCountryCodeGet(code);
			}else{
				callback.onGetFailed();
			}
		}	
	}

	
	/**
	 * Receives the outcome of requestLocation: a Location fix, a country code fallback, or
	 * failure.
	 */
	public  interface ILocationCallback{
		public void onCountryCodeGet(String code);
		public void onLocationGeted(Location loc);
		public void onGetFailed();
	}
}
