/*
 * Loads the player type list from VideoSourceApi and answers lookups against it by player type or
 * player name. It uses the same ERROR, START, SUCCESS guard as FunctionImp: init only requests
 * while in ERROR, and each lookup calls checkInit, which retries after a failure. Listeners are
 * told on the main thread only when a non-null list arrives, and failures change state without any
 * callback.
 */
package com.ralsadex.tcast.main.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.databean.TempPlayerTypeListBean;
import com.ralsadex.tcast.main.config.data.api.VideoSourceApi;

import java.util.ArrayList;

public class PlayerTypeManager {

    private Context mContext;
    // 初始化状态
    private int initState = STATE_ERROR;
    private static final String TAG = "dev_tag";
    private static final int STATE_START = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;

    private TempPlayerTypeListBean mConfigItemBean;

    private ArrayList<ConfigListener> listeners;

    public PlayerTypeManager(Context context) {
        mContext = context;
        listeners = new ArrayList<>();
    }

    /**
     * Removing first keeps a listener from being added twice.
     */
    public void registerListener(ConfigListener listener) {
        removeListener(listener);
        listeners.add(listener);
    }

    public void unregisterListener(ConfigListener listener) {
        removeListener(listener);
    }

    private void checkInit() {
        if (initState != STATE_SUCCESS) {
            init();
        }
    }


    public void init() {
        if (initState != STATE_ERROR) {
            return;
        }
        initState = STATE_START;

        VideoSourceApi playerTypeApi = new VideoSourceApi();
        ApiExecutor.execute(playerTypeApi.build(), new ApiSubscriber<TempPlayerTypeListBean>() {
            @Override
            public void onNext(TempPlayerTypeListBean entity) {
                if (entity != null) {
                    mConfigItemBean = entity;
                    // mConfigItemBean is stored before listeners are posted, so they can read it
                    // through the lookup methods.
                    notifyListeners();
                    initState = STATE_SUCCESS;
                } else {
                    initState = STATE_ERROR;
                }
            }

            @Override
            public void onError(Throwable e) {
                // No listener callback on failure; the next lookup's checkInit triggers a new
                // request.
                initState = STATE_ERROR;
            }
        });
    }

    private void removeListener(ConfigListener listener) {
        for (ConfigListener listener1 : listeners) {
            if (listener1 == listener) {
                listeners.remove(listener);
                break;
            }
        }
    }

    private void notifyListeners() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy so callbacks may unregister themselves without breaking the
                // loop.
                for (ConfigListener listener : new ArrayList<>(listeners)) {
                    listener.onConfigChanged(PlayerTypeManager.this);
                }
            }
        });
    }


    /**
     * 根据播放器类型获取求片源信息
     *
     * @param playerType 播放器类型
     */
    public TempPlayerTypeItemBean getPlayerType(String playerType) {
        checkInit();
        // Returns null while no list is loaded, for null or empty input, or when no item matches;
        // otherwise returns the first item whose playertype equals the argument.
        if (mConfigItemBean == null || TextUtils.isEmpty(playerType)) {
            return null;
        }

        TempPlayerTypeItemBean[] resBeans = mConfigItemBean.getData();
        if (resBeans == null) {
            return null;
        }

        for (TempPlayerTypeItemBean item : resBeans) {
            if (playerType.equals(item.getPlayertype())) {
                return item;
            }
        }

        return null;
    }


    /**
     * 根据播放器名称获取求片源信息
     *
     * @param playerName 播放器名称
     */
    public TempPlayerTypeItemBean getPlayerVodSourceId(String playerName) {
        checkInit();
        // Same lookup as getPlayerType, but matched against each item's player name.
        if (mConfigItemBean == null || TextUtils.isEmpty(playerName)) {
            return null;
        }

        TempPlayerTypeItemBean[] resBeans = mConfigItemBean.getData();
        if (resBeans == null) {
            return null;
        }

        for (TempPlayerTypeItemBean item : resBeans) {
            if (playerName.equals(item.getPlayername())) {
                return item;
            }
        }

        return null;
    }


    /**
     * Package-private, so only code in this package can implement it and register.
     */
    interface ConfigListener {
        void onConfigChanged(PlayerTypeManager configManager);
    }

}
