/*
 * Holds the process-wide ad setup: one lazily created instance keeps the app context, app version,
 * user-info callback and the AdApi implementation. init must run before the ad API is used,
 * because AdApiImpl and AdImageCache read the context and callback from here; until then the
 * getters return null.
 */
package com.ralsadex.libad.api;

import android.content.Context;
import android.util.Log;

import com.ralsadex.libad.callback.UserInfoCallback;
import com.ralsadex.libad.db.AdDbManager;
import com.ralsadex.libad.net.AdViewModel;

public class AdBuilder {

    private static final String TAG = "ADLog AdBuilder";
    private static AdBuilder mInstance = null;
    private final AdApi mAdApi;
    private Context appContext;
    private String appVersion;
    private UserInfoCallback userInfoCallback;

    private AdBuilder() {
        mAdApi = newApi();
    }

    public static AdBuilder getInstance() {
        if (mInstance == null) {
            synchronized (AdBuilder.class) {
                if (mInstance == null) {
                    // Created on the first getInstance call; the constructor builds the AdApi
                    // right away.
                    mInstance = new AdBuilder();
                }
            }
        }
        return mInstance;
    }

    public void init(Context appContext, char[] encryptKey, String appVersion,
                     UserInfoCallback userInfoCallback) {
        Log.i(TAG, "init: ");
        this.appContext = appContext;
        this.appVersion = appVersion;
        this.userInfoCallback = userInfoCallback;
        // The database is opened with encryptKey before the data refresh is started.
        AdDbManager.getInstance().init(appContext, encryptKey);
        AdViewModel.getInstance().startRefreshData();
    }

    private AdApi newApi() {
        return new AdApiImpl();
    }

    public Context getAppContext() {
        return this.appContext;
    }
    public String getVersion() {
        return this.appVersion;
    }
    public UserInfoCallback getUserInfoCallback() {
        return this.userInfoCallback;
    }
    public AdApi getAdApi() {
        return mAdApi;
    }
}
