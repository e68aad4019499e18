/*
 * Loads the app catalogue for a screen, turns each collection into flat view rows and marks each
 * app row by whether its package is already on the TV. Rows come from an AppSelectionApi request:
 * translate builds them, refreshData sets their status against the TV app list cached from
 * AppManagerProxy, and then they replace the view's list. Install, uninstall, progress and
 * data-change callbacks from the proxy refresh that cache and update matching rows through the
 * main-thread handler. The view is the shared stop signal: after destroy() nulls it, responses are
 * ignored and posted updates are dropped.
 */
package com.ralsadex.tcast.main.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.data.api.AppSelectionApi;
import com.ralsadex.tcast.main.model.AppBean;
import com.ralsadex.tcast.main.model.AppCollection;
import com.ralsadex.tcast.main.model.AppSelectResult;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.video.CommonChannel;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class AppSelectPresenter extends BaseConstract.BasePresenter implements RequestUtil.RequestListDataCallback<AppCollection> {
    /**
     * Snapshot of the TV's app list taken from the proxy and replaced on each install, uninstall
     * or data-change event; read by checkItemStatus, and when null or empty no statuses are
     * recomputed.
     */
    private List<TVAppsInfo> mTVAppsInfos;
    /**
     * Registered in the constructor and removed in destroy; every view update it makes goes
     * through runOnUiThread, which drops the work once the presenter is destroyed.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onUninstallApp(String pkgName, int status) {
            Log.i("shenzy", "onUninstallApp " + pkgName);
            // The snapshot is refreshed first so later status checks see the new package set.
            updateTVAPPList();
            changeAppStatus(pkgName, status);
        }

        @Override
        public void onTVStorageUpdate() {
            Log.i("shenzy", "onTVStorageUpdate ");
        }

        @Override
        public void onInstallApp(String pkgName, int status) {
            Log.i("shenzy", "onInstallApp " + pkgName);
            updateTVAPPList();
            changeAppStatus(pkgName, status);
        }

        @Override
        public void onTVDataChange(List<TVAppsInfo> tvAppsInfos) {
            Log.i("shenzy", "onTVDataChange ");
            updateTVAPPList();
            // Statuses are recomputed in place on the current rows on the calling thread; only the
            // notify is posted to the main thread.
            refreshData(mView.getDataList());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.notifyDataChange();
                }
            });
        }

        @Override
        public void onInstallProgress(String pkgSessionID, String pkgName, int pIndex, int pValue, int status) {
            Log.i("shenzy", "onInstallProgress  " + pkgName + ", appStatus=" + status+",progress="+pValue);
            // Every progress event updates the matching rows' status and progress, whatever the
            // step.
            changeAppInstallProgress(pkgName,status,pValue);
            /**
             * 软件安装成功 -> 流程结束
             */
            if (5 == pIndex) {
                // pIndex 5 is passed as the status, which selects the install-success text in
                // showToastTips.
                showToastTips(pIndex);
                Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS" + "-----appPkgName=" + pkgName);

            }
        }


    };
    private AppManagerProxy mAppManagerProxy;
    private String BIIndexTitle;

    /**
     * Registers the listener, asks the proxy to load app data and snapshots whatever TV app list
     * the proxy returns right now; later events replace that snapshot.
     */
    public AppSelectPresenter(BaseConstract.BaseView view, String title) {
        super(view);
        mAppManagerProxy = AppManagerProxy.getInstance();
        mAppManagerProxy.addTVDataListener(mTVDataListener);
        BIIndexTitle = title;
        mAppManagerProxy.getAppData();
        updateTVAPPList();
    }

    private void updateTVAPPList() {
        mTVAppsInfos = mAppManagerProxy.getTVAppsInfoList();
    }

    @Override
    protected void networkRequest() {
        // Each catalogue request also asks the proxy to reload its app data.
        if (mAppManagerProxy != null) {
            mAppManagerProxy.getAppData();
        }
        ApiExecutor.execute(
                new AppSelectionApi().build(), new ApiSubscriber<AppSelectResult>() {

                    @Override
                    public void onNext(AppSelectResult channelBaseResult) {
                        // A response whose resultOk() is false takes the same path as a network
                        // failure.
                        if (channelBaseResult.resultOk()) {
                            onSuccessResponse(channelBaseResult.data);
                        } else {
                            onErrorResponse();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorResponse();
                    }
                });
    }


    @Override
    public void onSuccessResponse(List<AppCollection> content) {
        // The response can arrive after destroy(), when mView is null.
        if (isDestroyed()) {
            return;
        }
        List<Data> data = translate(content);
        // Statuses are set on the new rows before they replace the view's list, so the first
        // notify already shows installed state.
        refreshData(data);
        mView.getDataList().clear();
        mView.getDataList().addAll(data);
        mView.notifyDataChange();
        mView.hideLoading();
        // Clears the in-flight flag so loadData can start another request.
        networkRequestEnd();
    }

    private void refreshData(List<Data> data) {
        // With no TV app snapshot, rows keep the status they were created with.
        if (mTVAppsInfos != null && mTVAppsInfos.size() > 0) {
            for (Data item : data) {
                if (canInstallItem(item)) {
                    AppsItemInfo itemInfo = (AppsItemInfo) item.data;
                    // Each installable row is reset to 18 and then switched to 17 if its package
                    // is on the TV; a row for package p.q with p.q in the snapshot ends at 17,
                    // otherwise it stays 18.
                    itemInfo.setStatus(18);
                    checkItemStatus(itemInfo);
                }
            }
        }
    }

    private void checkItemStatus(AppsItemInfo itemInfo) {
        if (itemInfo == null || itemInfo.getAppItemBean() == null) {
            return;
        }
        // Rows with no package name keep status 18.
        if (TextUtils.isEmpty(itemInfo.getAppItemBean().packageName)) {
            return;
        }
        for (TVAppsInfo appsInfo : mTVAppsInfos) {
            if (itemInfo.getAppItemBean().packageName.equals(appsInfo.getPkgName())) {
                itemInfo.setStatus(17);
            }
        }
    }

    private boolean canInstallItem(Data data) {
        // Types 0 and 3 are exactly the app rows addVideoColumn creates for styles 12 and 11.
        return (data.type == 3 || data.type == 0) && (data.data instanceof AppsItemInfo);
    }

    /**
     * Builds rows in collection order: styles 12 and 11 give a type 2 header row followed by one
     * app row per item, of type 0 or 3; style 0 gives a single type 1 row holding the whole list;
     * other styles, and style 0 with a null list, add nothing.
     */
    public List<Data> translate(List<AppCollection> bean) {
        List<Data> result = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            switch (bean.get(i).style) {
                case 12:
                    addVideoColumn(result, bean.get(i), 0, i);
                    break;

                case 0:
                    List<AppBean> dataList = bean.get(i).list;
                    if (dataList != null) {
                        for (int j = 0; j < dataList.size(); j++) {
                            AppBean app = dataList.get(j);
                            // For screen title T, collection 1 and item 2 titled X this yields
                            // "T-1|banner-2|X".
                            app.setBIPostion(BIIndexTitle + "-" + i + "|banner-" + j + "|" + app.title);
                        }
                        result.add(Data.createData(1, dataList));
                    }
                    break;

                case 11:
                    addVideoColumn(result, bean.get(i), 3, i);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private void addVideoColumn(List<Data> result, AppCollection info, int type, int index) {
        CommonChannel commonChannel = info.getChannelData();
        // The header takes slot 0, so app items are numbered from 1; with screen title T, index 2,
        // column title C and rt R this gives "T-2|C-0|R".
        commonChannel.setBIPostion(BIIndexTitle + "-" + index + "|" + info.title + "-0|" + commonChannel.rt);
        result.add(Data.createData(2, commonChannel));
        for (int i = 0; i < info.list.size(); i++) {
            AppsItemInfo appsItemInfo = new AppsItemInfo();
            AppBean itemInfo = info.list.get(i);
            appsItemInfo.setAppItemBean(itemInfo);
            // In that same column the first item gets "T-2|C-1|" followed by its own title.
            itemInfo.setBIPostion(BIIndexTitle + "-" + index + "|" + info.title + "-" + (i + 1) + "|" + itemInfo.title);
            result.add(Data.createData(type, appsItemInfo));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops proxy callbacks for this presenter; work already posted is dropped by
        // runOnUiThread because mView is now null.
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    @Override
    public void onErrorResponse() {
        if (isDestroyed()) {
            return;
        }
        mView.hideLoading();
        mView.showError();
        // Also releases the in-flight flag, so a later loadData can retry.
        networkRequestEnd();
    }

    private void changeAppStatus(String appPkgName, final int status) {
        if (TextUtils.isEmpty(appPkgName)) {
            return;
        }
        final List<Data> dataList = mView.getDataList();
        // Every row whose package matches is updated, so an app listed in several columns
        // refreshes each one; the row index is captured per match for notifyItemChange.
        for (int i = 0; i < dataList.size(); i++) {
            Data data = dataList.get(i);
            if (canInstallItem(data)) {
                final int index = i;
                final AppsItemInfo appsItemInfo = (AppsItemInfo) data.data;
                if (appPkgName.equals(appsItemInfo.getAppItemBean().packageName)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status is written on the main thread just before the single-row
                            // notify.
                            appsItemInfo.setStatus(status);
                            ((AppSelectView) mView).notifyItemChange(index);
                        }
                    });
                }

            }
        }
    }

    /**
     * Same matching as changeAppStatus, but also stores the progress value on each matching row.
     */
    private void changeAppInstallProgress(String appPkgName, final int status,final int progress) {
        if (TextUtils.isEmpty(appPkgName)) {
            return;
        }
        final List<Data> dataList = mView.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            Data data = dataList.get(i);
            if (canInstallItem(data)) {
                final int index = i;
                final AppsItemInfo appsItemInfo = (AppsItemInfo) data.data;
                if (appPkgName.equals(appsItemInfo.getAppItemBean().packageName)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appsItemInfo.setStatus(status);
                            appsItemInfo.setProgress(progress);
                            ((AppSelectView) mView).notifyItemChange(index);
                        }
                    });
                }

            }
        }
    }




    private void showToastTips(int status) {
        // Toasts appear only while the view's hasAdd() is true; statuses other than 17, 5 and 21
        // show nothing.
        if (((AppSelectView) mView).hasAdd()) {
            if (status == 17) {
                ToastUtils.showShort(R.string.tcast_installed_apps);
            } else if (status == 5) {
                ToastUtils.showShort(R.string.tcast_app_manager_install_success);
            } else if (status == 21) {
                ToastUtils.showShort("" + mView.getContext().getResources().getText(R.string.tcast_app_manager_app_installing));
            }
        }
    }
}
