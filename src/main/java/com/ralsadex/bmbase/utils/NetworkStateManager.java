package com.ralsadex.bmbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;

/**
 * Watches the device's network once the first lifecycle it observes is created (the process, or
 * a screen) and posts each change, connected (true) or not (false), to {@link #mNetworkStateCallback}.
 */
public class NetworkStateManager implements DefaultLifecycleObserver {

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    public final MutableLiveData<Boolean> mNetworkStateCallback = new MutableLiveData<>();

    private boolean registered;

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    private NetworkStateManager() {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (registered) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        registered = true;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                mNetworkStateCallback.postValue(true);
            }

            @Override
            public void onLost(@NonNull Network network) {
                mNetworkStateCallback.postValue(false);
            }
        });
    }
}
