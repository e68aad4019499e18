/*
 * Loads the home-screen data and hands every result to the one DataCallback given at construction.
 * Recommendations, banner and the showTwitch flag come from RequestUtil callbacks and are turned
 * into wrappers. The TV app list comes from AppManagerProxy and the device manager, either at once
 * from applist() when a device is connected or later through the connect and TV-data listener
 * methods. totalItem carries across recommendation pages so the column alternation continues, and
 * a start of 1 resets it.
 */
package com.ralsadex.tcast.home.essence.repository;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.databean.TempBannerBean;
import com.ralsadex.tcast.databean.TempBannerItemBean;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.AppListWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.WrapperFactory;
import com.ralsadex.tcast.settings.entity.ConfigFunctionBean;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZHRepositoryImp implements Repository, AppManagerProxy.DeviceConnectListener, AppManagerProxy.TVDataListener {

    private static final String TAG = "ZHRepositoryImp";
    private DataCallback mCallBack;
    private RequestUtil mRequestUtil;
    private AppManagerProxy appManagerProxy;
    private Context mContext;
    /**
     * Set by applist(), changeConnectStatus and onTVDataChange; onTVDataChange passes it on to the
     * callback.
     */
    private boolean isConnect;
    private List<TVAppsInfo> tvAppsInfos;
    /**
     * Items wrapped since the last request with start 1; its parity picks the column.
     */
    private int totalItem = 0;
    /**
     * Package-private, and null arguments throw. Registering as TV data listener here lets
     * onTVDataChange report apps before applist() is first called.
     */
    ZHRepositoryImp(DataCallback callBack, Context context) {
        if (callBack == null || context == null) {
            throw new RuntimeException("context and callback must not be null");
        }
        mCallBack = callBack;
        mRequestUtil = RequestUtil.getInstance(context);
        mContext = context;
        appManagerProxy = AppManagerProxy.getInstance();
        appManagerProxy.addTVDataListener(this);
        tvAppsInfos = new ArrayList<>();
    }

    /**
     * @param start request start; 1 restarts the item counter
     * @param count item count to load.
     */
    @Override
    public void recommends(int start, int count) {
        if (start == 1) {
            totalItem = 0;
        }
        mRequestUtil.getRecommendInfos(start, count, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                List<ItemWrapper> wrapperList = new ArrayList<>();
                // A null or empty page still reports an empty list, so the caller always gets an
                // answer.
                if (list == null || list.size() == 0) {
                    mCallBack.onRecommendsReceived(wrapperList);
                    return;
                }
                for (int i = 0; i < list.size(); i ++) {
                    // Example: a first page of three gives totalItem 1, 2, 3 and columns 0, 1, 0;
                    // the next page starts at 4, so its first item goes to column 1.
                    totalItem++;
                    // items alternate between the two columns
                    if (totalItem % 2 == 1) {
                        // Each element must be a VideoDataBean, or the cast throws
                        // ClassCastException.
                        ItemWrapper wrapper = WrapperFactory.wrapItem((VideoDataBean) list.get(i), 0);
                        wrapperList.add(wrapper);
                    } else {
                        ItemWrapper wrapper = WrapperFactory.wrapItem((VideoDataBean) list.get(i), 1);
                        wrapperList.add(wrapper);
                    }
                }
                mCallBack.onRecommendsReceived(wrapperList);
            }

            @Override
            public void onErrorResponse() {
                // A failure reports onError first and then an empty list, the same shape as an
                // empty page.
                mCallBack.onError();
                ArrayList<ItemWrapper> list = new ArrayList<>();
                mCallBack.onRecommendsReceived(list);
            }
        });

    }

    @Override
    public void banners() {
        mRequestUtil.getBannerInfos(new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                // A null list ends without any callback, so the current banner is left as it is.
                if (list == null) {
                    return;
                }
                // The answer is one TempBannerBean; the banner shows its items.
                TempBannerItemBean[] items = list.isEmpty() ? null : ((TempBannerBean) list.get(0)).getData();
                // An empty list or a bean with null data becomes an empty banner rather than no
                // callback.
                BannerWrapper bannerList = WrapperFactory.wrapBanner(items == null ? new ArrayList<TempBannerItemBean>() : Arrays.asList(items));
                mCallBack.onBannerReceived(bannerList);
            }

            @Override
            public void onErrorResponse() {
                mCallBack.onError();
            }
        });
    }

    @Override
    public void applist() {
        LogUtils.d(TAG, "isConnect " + appManagerProxy.isConnect());
        // When no device is connected nothing is reported now; the list arrives later through the
        // listener methods.
        if (TCLDeviceManager.getInstance().isConnected()) {
            isConnect = true;
            List<TVAppsInfo> appsInfoList = appManagerProxy.getTVAppsInfoList();
            AppListWrapper appListWrapper = new AppListWrapper(appsInfoList, TCLDeviceManager.getInstance().getCurrentDeviceInfo().getMac());
            mCallBack.onAppListReceived(true, appListWrapper);
        }
        // Registered on every call, after any immediate report, so later connection changes reach
        // changeConnectStatus.
        appManagerProxy.addDeviceConnectListener(this);
    }

    @Override
    public void showTwitch() {
        mRequestUtil.isShowTwitch(new RequestUtil.RequestDataCallback<List<ConfigFunctionBean>>() {
            @Override
            public void onSuccessResponse(List<ConfigFunctionBean> result) {
                LogUtils.d(TAG, "onSuccessResponse: result = " + result);
                if (result != null) {
                    LogUtils.d(TAG, "onSuccessResponse: " + result.size());
                }
                // Records whether true was sent; false goes out only when no "301" entry was
                // found, which includes a null or empty result.
                boolean show = false;
                if (result != null) {
                    for (ConfigFunctionBean functionBean : result) {
                        // break leaves only this inner loop, so each bean holding a "301" entry
                        // sends true once.
                        for (ConfigFunctionBean.Function configFunction : functionBean.getFunction()) {
                            // TextUtils.equals returns false for a null functionId instead of
                            // throwing.
                            if (TextUtils.equals("301", configFunction.functionId)) {
                                LogUtils.d(TAG, "onSuccessResponse: contain 301 ");
                                if (mCallBack != null) {
                                    mCallBack.isShowTwitch(true);
                                    show = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!show) {
                        mCallBack.isShowTwitch(false);
                }
            }

            @Override
            public void onErrorResponse() {
                LogUtils.d(TAG, "onErrorResponse: ");
                // A failed request is treated as hidden.
                if (mCallBack != null) {
                    mCallBack.isShowTwitch(false);
                }
            }
        });
    }

    @Override
    public void changeConnectStatus(boolean connected) {
        LogUtils.d(TAG, "changeConnectStatus " + connected);
        // Only a disconnect reports from here, with a null MAC in the wrapper; a connect reports
        // nothing until applist() or onTVDataChange runs.
        isConnect = connected;
        if (!connected) {
            List<TVAppsInfo> appsInfoList = appManagerProxy.getTVAppsInfoList();
            AppListWrapper appListWrapper = new AppListWrapper(appsInfoList, null);
            mCallBack.onAppListReceived(false, appListWrapper);
        }
    }

    @Override
    public void onTVDataChange(List<TVAppsInfo> list) {
        LogUtils.d(TAG, "onTVDataChange");
        // Changes that arrive while disconnected are dropped. A connected device is reported as
        // connected.
        if (TCLDeviceManager.getInstance().isConnected()) {
            isConnect = true;
            // Reads the list from appManagerProxy, as applist() does, paired with the current
            // device's MAC.
            AppListWrapper appListWrapper = new AppListWrapper(appManagerProxy.getTVAppsInfoList(), TCLDeviceManager.getInstance().getCurrentDeviceInfo().getMac());
            mCallBack.onAppListReceived(isConnect, appListWrapper);
        }
    }

    /**
     * Storage and install events send no callback.
     */
    @Override
    public void onTVStorageUpdate() {

    }

    @Override
    public void onInstallProgress(String packageName, String appName, int progress, int rate, int status) {

    }

    @Override
    public void onInstallApp(String packageName, int status) {

    }

    @Override
    public void onUninstallApp(String packageName, int status) {

    }
}
