package com.ralsadex.tcast.onlinedisk.manager;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.onlinedisk.data.api.GetCastConfig;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.Filter;
import com.ralsadex.tcast.onlinedisk.data.resp.CastConfigResp;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.List;

/**
 * State of the Baidu netdisk session: the access token the TV hands over, the account's VIP type,
 * the TV's file filter and the pictures picked for the detail screen.
 */
public class BasicManager {

    public static final int NORMAL = 0;
    public static final int VIP = 1;
    public static final int S_VIP = 2;

    /** Icons of the four categories on the netdisk home; none is configured, so the layout's show. */
    public static String mDocIconUrl;
    public static String mMusicIconUrl;
    public static String mPicIconUrl;
    public static String mVideoIconUrl;

    private static final BasicManager INSTANCE = new BasicManager();

    private String mAccessToken = "";
    private int mVipType = NORMAL;
    private Filter mFilter;
    private List<FileInfo> mSelectedFileInfoList;

    public interface ConfigFilterCallback {
        void onGetConfigFilter(Filter filter);

        void onErrorGetConfig();
    }

    /** The netdisk's open API; the setting baidu_pan_host points it elsewhere (e.g. a local server). */
    public static String panHost() {
        return System.getProperty("baidu_pan_host", "https://pan.baidu.com");
    }

    public static BasicManager getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken == null ? "" : accessToken;
    }

    public int getVipType() {
        return mVipType;
    }

    public void setVipType(int vipType) {
        mVipType = vipType;
    }

    public Filter getFilter() {
        return mFilter;
    }

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    public List<FileInfo> getSelectedFileInfoList() {
        return mSelectedFileInfoList;
    }

    public void setSelectedFileInfoList(List<FileInfo> selectedFileInfoList) {
        mSelectedFileInfoList = selectedFileInfoList;
    }

    /** Fetches the connected TV's cast configuration again and keeps its netdisk filter. */
    public void getConfigCast(final ConfigFilterCallback callback) {
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().isConnected()
                ? TCLDeviceManager.getInstance().getCurrentDeviceInfo() : null;
        if (deviceInfo == null) {
            callback.onErrorGetConfig();
            return;
        }
        ApiExecutor.execute(new GetCastConfig("android", deviceInfo.getAppVersionCode(), deviceInfo.getClientType(),
                deviceInfo.getTvDeviceNum()).build(), new ApiSubscriber<CastConfigResp>() {
            @Override
            public void onError(Throwable e) {
                callback.onErrorGetConfig();
            }

            @Override
            public void onNext(CastConfigResp resp) {
                if (resp != null && resp.getData() != null && resp.getData().getBaidupan() != null) {
                    mFilter = resp.getData().getBaidupan().getFilter();
                    callback.onGetConfigFilter(mFilter);
                } else {
                    callback.onErrorGetConfig();
                }
            }
        });
    }
}
