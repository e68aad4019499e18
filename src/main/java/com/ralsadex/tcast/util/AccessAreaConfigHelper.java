/*
 * Fetches an area-specific configuration and reports the result through IAccessConfigCallback. If
 * a country code is saved in settings, the request is sent at once with only that code. Otherwise
 * a LocationHelper lookup fills the latitude, longitude and country code fields as its callbacks
 * arrive. A request is then sent after WAIT_TIME milliseconds with whatever has been collected, or
 * straight away with nothing if the lookup fails. The request runs on a new thread and ends in a
 * call to onSuccess or onFailed.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.ralsadex.tcast.databean.TempConfigBean;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class AccessAreaConfigHelper {
    private static final String TAG = "AccessAreaConfigHelper";
    /**
     * Milliseconds the location lookup gets before the config request is sent.
     */
    private static final int WAIT_TIME = 2500;
    private Context mContext;
    private IAccessConfigCallback callback;

    /**
     * These fields are filled by the location callbacks and read by the delayed request. Any that
     * are still null after WAIT_TIME are sent as null.
     */
    private String countryCode;
    private String latitude;
    private String longitude;


    public AccessAreaConfigHelper(Context context, IAccessConfigCallback callback){
        mContext = context;
        this.callback = callback;

    }

    public void startGetAreaConfig(){
        String shareArea = ShareData.getShareStringData("com.ralsadex.tcast.settings.countrycode");
        // A null or empty saved code falls through to the location lookup.
        if(!"".equals(shareArea) && shareArea != null) {
            Log.d(TAG, "getConfigByArea by area of settings, area = " + shareArea);
            getConfigByArea(null, null, shareArea);
        }else {
            final AtomicBoolean requested = new AtomicBoolean(false);
            LocationHelper locationHelper = new LocationHelper(mContext, new LocationHelper.ILocationCallback() {
                @Override
                public void onLocationGeted(Location location) {
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                }

                @Override
                public void onGetFailed() {
                    // The request goes out at once with no location. Only one request is sent,
                    // whichever of this and the delayed request comes first.
                    if (requested.compareAndSet(false, true)) {
                        getConfigByArea(null, null, null);
                    }
                }

                @Override
                public void onCountryCodeGet(String area) {
                    countryCode = area;
                }
            });
            locationHelper.requestLocation();
            // Give the location lookup time to finish before requesting the config
            Handler mHanlder = new Handler();
            mHanlder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requested.compareAndSet(false, true)) {
                        getConfigByArea(latitude, longitude, countryCode);
                    }
                }
            }, WAIT_TIME);
        }
    }

    private void getConfigByArea(final String latitude, final String longitude, final String countryCode){
        // The request runs on a fresh thread so the caller is not blocked. Nothing here posts the
        // callbacks back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestUtil.getInstance(mContext).getConfigInfo(countryCode,latitude,longitude,null,null,new RequestUtil.RequestDataCB() {
                    @Override
                    public void onSuccessResponse(List response) {
                        // Only the first list element is used, and only error code "0" counts as
                        // success. For example, error code "1" logs the server message and calls
                        // onFailed, as does an empty or null list.
                        if(response != null && response.size() > 0){
                            TempConfigBean configInfo = (TempConfigBean) response.get(0);
                            Log.d(TAG, "getConfigByArea onSuccessResponse getConfigByArea = " + configInfo);
                            if("0".equals(configInfo.getErrorcode())){
                                TempConfigItemBean configData = configInfo.getData();
                                callback.onSuccess(configData);
                            }else {
                                Log.w(TAG, "getConfigByArea onSuccessResponse errormsg = " + configInfo.getErrormsg());
                                callback.onFailed();
                            }
                        }else {
                            Log.w(TAG, "getConfigByArea onSuccessResponse list error, list = " + response);
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        Log.w(TAG, "getConfigByArea onErrorResponse");
                        callback.onFailed();
                    }
                });
            }
        }).start();
    }


    public interface IAccessConfigCallback{
        public void onSuccess(TempConfigItemBean data);

        public void onFailed();
    }
}
