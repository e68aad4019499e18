/*
 * Drives the tools screen's recommended-app list and the open/install actions on the connected TV.
 * getRecommendListFromNet fetches the list, wraps each app in an AppsItemInfo and marks it by
 * matching package names against the TV's installed apps cached from AppManagerProxy, then hands
 * list and channel to the view. A click on an item passes through connection and install-support
 * checks before it opens or installs the app, with a one-time disclaimer before the first install.
 * mTVDataListener, registered through addAppManagerListener, refreshes the cached TV list and item
 * status or progress, then notifies the view. onInit must run first, since it sets mView,
 * mAppManagerProxy and the initial TV list.
 */
package com.ralsadex.tcast.tools.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.main.model.AppBean;
import com.ralsadex.tcast.main.model.AppCollection;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.main.video.CommonChannel;
import com.ralsadex.tcast.middleware.tcast.datareport.TCastDataReport;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.tools.contract.ToolsContract;
import com.ralsadex.tcast.tools.model.GetRecommendListApi;
import com.ralsadex.tcast.tools.model.GetRecommendListResponse;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class ToolPresenter implements ToolsContract.Presenter{
    private ToolsContract.View mView;

    /**
     * The same list instance is cleared and refilled on each fetch and returned by
     * getRecommendList, so a caller holding it sees later changes in place.
     */
    private List<AppsItemInfo> mRecommendData = new ArrayList<>();
    private CommonChannel mRecommendChannel;

    /**
     * Zero-length array used only as a monitor, guarding every read and write of mTVAppsInfo in
     * updateTVAPPList and refreshData.
     */
    private byte[] mLock = new byte[0];

    /**
     * Snapshot of the TV's app list, replaced whole on each update rather than edited.
     */
    private List<TVAppsInfo> mTVAppsInfo;
    private AppManagerProxy mAppManagerProxy;

    @Override
    public void onInit(ToolsContract.View view) {
        // The view is stored before reportErrorIfNeed, which reads switch and support flags from
        // it.
        mView = view;
        reportErrorIfNeed();
        mAppManagerProxy = AppManagerProxy.getInstance();

        // Loads the TV list up front so the first refreshData after a fetch can mark statuses.
        updateTVAPPList();
    }

    @Override
    public void addAppManagerListener() {
        // These null checks make adding or removing the listener a no-op before onInit has set the
        // proxy.
        if (mAppManagerProxy != null && mTVDataListener != null) {
            mAppManagerProxy.addTVDataListener(mTVDataListener);
        }
    }

    @Override
    public void removeAppManagerListener() {
        if (mAppManagerProxy != null && mTVDataListener != null) {
            mAppManagerProxy.removeTVDataListener(mTVDataListener);
        }
    }

    /**
     * Checks switch "104" first and only when it is on checks remote support, so each call reports
     * at most one reason; it runs again on every config change.
     */
    private void reportErrorIfNeed() {
        if (mView != null) {
            if(!mView.getSwitchById("104")) {
                TCastDataReport.getInstance().reportUnsupportedMirror("获取云端配置失败或云端已下架镜像功能",
                        "31813", true);
            } else if (!mView.isRemoteSupport("104")) {
                TCastDataReport.getInstance().reportUnsupportedMirror("手机系统版本过低，不支持镜像",
                        "31813", true);
            }
        }
    }

    private void updateTVAPPList() {
        synchronized (mLock) {
            mTVAppsInfo = mAppManagerProxy.getTVAppsInfoList();
        }
    }

    private void refreshData(List<AppsItemInfo> recommendData) {
        synchronized (mLock) {
            // With a null or empty TV list, item statuses are left as they were; otherwise each
            // item is reset to 18 and raised to 17 on any package-name match, e.g. three items
            // with one match end as 17, 18, 18.
            if (mTVAppsInfo != null && mTVAppsInfo.size() > 0) {
                for(AppsItemInfo item : recommendData) {
                    item.setStatus(18);
                    for(TVAppsInfo info : mTVAppsInfo){
                        if(item.getAppItemBean().packageName.equals(info.getPkgName()))
                            item.setStatus(17);
                    }
                }
            }
        }
    }

    @Override
    public void onRelease() {
        // After release, the mView null check in onNext stops a late network response from
        // touching the view.
        mView = null;
    }

    @Override
    public void onConfigChanged(FunctionManager manager) {
        reportErrorIfNeed();
    }

    @Override
    public void getRecommendListFromNet() {
        ApiExecutor.execute(new GetRecommendListApi().build(), new ApiSubscriber<GetRecommendListResponse>() {
            @Override
            public void onNext(GetRecommendListResponse appItemResponse) {
                // The list is cleared before validation, so a response with null data, a null list
                // or a style other than 12 leaves it empty and the view is not notified.
                mRecommendData.clear();
                AppCollection response = appItemResponse.data;
                if (response != null
                        && response.list != null
                        && response.style == 12) {

                    // The channel is replaced only for an accepted response.
                    mRecommendChannel = response.getChannelData();

                    for (int i = 0; i < response.list.size(); i++) {
                        AppsItemInfo info = new AppsItemInfo();
                        info.setAppItemBean(response.list.get(i));
                        mRecommendData.add(info);
                    }

                    // Statuses are set before the view receives the list, so rows first render as
                    // open or install.
                    refreshData(mRecommendData);
                    if (mView != null) {
                        mView.updateFunctionWithRecommend(mRecommendData, mRecommendChannel);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the list is cleared only in onNext, so the previous list
                // stays.
                LogUtils.d("get recommend list error " + e.getMessage());
            }
        });
    }

    @Override
    public List<AppsItemInfo> getRecommendList() {
        return mRecommendData;
    }

    @Override
    public CommonChannel getRecommendChannel() {
        return mRecommendChannel;
    }

    @Override
    public void onInstallClick(AppsItemInfo item) {
        // Uses the view's context, so this needs a live view.
        statusBtnClick(mView.getContext(), item);
    }

    /**
     * Not connected opens the connect page; connected without app-install support shows a dialog;
     * only then is the item acted on.
     */
    private void statusBtnClick(Context context, AppsItemInfo item) {

        if (AppManagerProxy.getInstance().isConnect()) {
            if (AppManagerProxy.getInstance().isSupportAppInstall()) {
                tvAppControl(context, item);
            } else {
                showUnsupportTV(context);
            }
        } else {
            SkipHelper.skipConnectPage(context, false);
        }
    }

    private void tvAppControl(Context context, AppsItemInfo item){

        // Only 17 (open) and 18 (install) act; any other status, such as one set by install
        // progress, falls through the switch doing nothing.
        int status = item.getStatus();

        switch(status) {
            case 17:
                AppOperationBIAdapter.openApp(item.getAppItemBean().getAppItem());
                ToastUtils.showShort(R.string.tcast_open_app_tip);
                break;
            case 18:
                // On the first install a disclaimer appears; agreeing stores the flag so later
                // clicks skip it, while disagreeing stores nothing and the dialog returns next
                // time.
                if(!ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY")){
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.tcast_disclaimer))
                            .setMessage(context.getString(R.string.tcast_disclaimer_content))
                            .setNegativeButton(R.string.tcast_disagree, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton(R.string.tcast_agree, (dialog, which) -> {
                                ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY", true);
                                dialog.dismiss();
                                CommonUtil.BIReport_Position_Operation(item.getAppItemBean().getBIPostion(), "安装");
                                installApp(item.getAppItemBean());
                            })
                            .show();
                    // Returning here keeps the install from running before the user answers; it
                    // runs in the agree callback instead.
                    return;
                  }
                CommonUtil.BIReport_Position_Operation(item.getAppItemBean().getBIPostion(), "安装");
                installApp(item.getAppItemBean());
        }
    }

    /**
     * Any exception during install is caught, shown as a toast and logged, not thrown to the click
     * handler.
     */
    private void installApp(AppBean item) {
        try{
            //sourceId 为空时按应用信息安装，否则按 sourceId 安装
            if(TextUtils.isEmpty(item.sourceId)){
                AppOperationBIAdapter.installApp(item.getAppItem());
            } else {
                AppOperationBIAdapter.installApp(item.link,item.sourceId,item.getAppItem().name,mView.getContext());
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.tcast_install_error);
            LogUtils.e("installApp error:"+e.toString());
            e.printStackTrace();
        }
    }

    private void showUnsupportTV(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.tcast_unsupportfunction)
                .setNegativeButton(R.string.tcast_cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Created with the presenter, so add and remove always receive the same non-null listener; a
     * full data change re-marks every item and redraws the whole view, while install, uninstall
     * and progress events update only matching rows.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVDataChange(List<TVAppsInfo> appsInfoList) {
            updateTVAPPList();
            refreshData(mRecommendData);
            mView.notifyDataChange();
        }

        @Override
        public void onInstallApp(String appPkgName,int appStatus) {
            Log.i("shenzy","onInstallApp "+appPkgName);
            updateTVAPPList();
            changeAppStatus(appPkgName,appStatus);
        }

        @Override
        public void onUninstallApp(String appPkgName,int appStatus) {
            Log.i("shenzy","onUninstallApp "+appPkgName);
            updateTVAPPList();
            changeAppStatus(appPkgName,appStatus);
        }

        @Override
        public void onInstallProgress(String appName, String appPkgName, int progressType,int progress,int appStatus) {
            Log.i("shenzy","onInstallProgress  "+appPkgName+", appStatus="+appStatus+",progress="+progress);
            changeAppInstallProgress(appPkgName,appStatus,progress);
            // Only progressType 5 shows a toast, and it passes 5 so showToastTips takes its
            // install-success branch.
            if (5 == progressType){
                showToastTips(progressType);
                Log.i("CommonUtil","PROGRESS_INSTALL_SUCCESS-----appPkgName="+appPkgName);
            }
        }

        @Override
        public void onTVStorageUpdate() {
            Log.i("shenzy","onTVStorageUpdate ");
        }
    };

    /**
     * A null or empty package is ignored; every item with a matching package is updated and its
     * own row notified, so duplicates all change.
     */
    private void changeAppStatus(String appPkgName,int appStatus){
        if (TextUtils.isEmpty(appPkgName))return;
        for(int i = 0;i< mRecommendData.size();i++){
            AppsItemInfo item = mRecommendData.get(i);
            if (appPkgName.equals(item.getAppItemBean().packageName)){
                item.setStatus(appStatus);
                mView.notifyItemChange(i);
            }
        }
    }

    /**
     * Same matching as changeAppStatus, but also stores the progress value before notifying each
     * matching row.
     */
    private void changeAppInstallProgress(String appPkgName,int appStatus,int progress){
        if (TextUtils.isEmpty(appPkgName))return;
        for(int i = 0;i< mRecommendData.size();i++){
            AppsItemInfo item = mRecommendData.get(i);
            if (appPkgName.equals(item.getAppItemBean().packageName)){
                item.setStatus(appStatus);
                item.setProgress(progress);
                mView.notifyItemChange(i);
            }
        }
    }

    /**
     * 状态码为已安装、安装成功或安装中时，提示用户
     * @param status  状态码
     */
    private void showToastTips(int status) {
        if(status == 17) {
            ToastUtils.showShort(R.string.tcast_installed_apps);
        }else if(status == 5) {
            //安装成功
            ToastUtils.showShort(R.string.tcast_app_manager_install_success);
        }else if(status == 21){
            //正在安装中
            ToastUtils.showShort(mView.getContext().getResources().getText(R.string.tcast_app_manager_app_installing) + "");
        }
    }


}
