package com.ralsadex.tcast.appinstall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

/**
 * Shows the TV's free storage, visible only while the TV is connected.
 */
public class TVStorageView extends FrameLayout {

    protected Context mContext;
    private TextView mAvailableTV;
    private AppManagerProxy mAppManagerProxy;

    public TVStorageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TVStorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mAppManagerProxy = AppManagerProxy.getInstance();
        LayoutInflater.from(mContext).inflate(R.layout.tcast_layout_tv_unused_storage, this);
        mAvailableTV = (TextView) findViewById(R.id.tv_unused_storage);
        // The size is divided by 1024f before formatting, for example 3072 becomes 3.0.
        mAvailableTV.setText(getResources().getString(R.string.tcast_tv_size_str, mAppManagerProxy.getAvailableSize() / 1024f));
        mAppManagerProxy.addTVDataListener(mTVDataListener);

        mAppManagerProxy.addDeviceConnectListener(mDeviceConnectListener);

        // This sets the visibility for the current state; afterwards only changeConnectStatus
        // changes it, also when the view is put back on its window.
        if (mAppManagerProxy.isConnect()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }

    /**
     * A view taken off its window and put back hears the proxy again, with the storage and
     * connection as they are now.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAppManagerProxy.addTVDataListener(mTVDataListener);
        mAppManagerProxy.addDeviceConnectListener(mDeviceConnectListener);
        mTVDataListener.onTVStorageUpdate();
        mDeviceConnectListener.changeConnectStatus(mAppManagerProxy.isConnect());
    }

    /**
     * The proxy is a singleton: off its window, the view leaves it so that neither it nor its
     * screen is kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
        mAppManagerProxy.removeDeviceConnectListener(mDeviceConnectListener);
        super.onDetachedFromWindow();
    }

    /**
     * Field initializers run after super() and before init(), so both listeners are non-null when
     * init registers them. Only storage updates change this view.
     */
    private AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVDataChange(List<TVAppsInfo> appsInfoList) {

        }

        @Override
        public void onTVStorageUpdate() {
            mAvailableTV.setText(getResources().getString(R.string.tcast_tv_size_str, mAppManagerProxy.getAvailableSize() / 1024f));
        }

        @Override
        public void onInstallApp(String packageName, int state) {

        }

        @Override
        public void onUninstallApp(String packageName, int state) {

        }

        @Override
        public void onInstallProgress(String packageName, String url, int state, int errorCode, int retry) {

        }
    };

    private AppManagerProxy.DeviceConnectListener mDeviceConnectListener = new AppManagerProxy.DeviceConnectListener() {
        @Override
        public void changeConnectStatus(boolean connected) {
            if (connected) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    };
}
