/*
 * Turns movie and app search results into the view's row list and keeps each app row's install
 * state in step with the TV. The constructor writes a summary row, a movie section capped at six
 * items and an app section into the list the view owns. When both inputs are empty, it shows the
 * error state instead. onResume() and onPause() attach and detach a listener on AppManagerProxy.
 * That listener's install, progress and list-change events rewrite the AppsItemInfo objects in
 * mNowAppItemBean and refresh the view. Clicks open video or app details, expand the movie list,
 * or install or open an app.
 */
package com.ralsadex.tcast.onlinevideo.search.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import com.ralsadex.tcast.databean.search.SearchAppsBean;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinevideo.search.contract.SearchContract;
import com.ralsadex.tcast.onlinevideo.search.model.SearchTipModel;
import com.ralsadex.tcast.onlinevideo.search.model.SearchTitleModel;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends SearchContract.BasePresenter {


    private String mSearchKey;
    /**
     * Kept so onMovieMoreClick() can later show every movie, not just the first six.
     */
    private ArrayList<TempSearchDatasBean> mDataResourceLists;
    private final AppManagerProxy mAppManagerProxy;
    /**
     * Taken once from the proxy in the constructor and reused for every installed-state check
     * after that.
     */
    private final List<TVAppsInfo> mTVAppsInfos;
    /**
     * The same objects are passed to addItem() for the app rows. The listener callbacks update
     * them in place and then ask the view to refresh.
     */
    private final List<AppsItemInfo> mNowAppItemBean;
    private ArrayList<SearchAppsBean> mAppResourceLists;

    public SearchResultPresenter(SearchContract.BaseSearchView mainView,
                                 String searchKey,
                                 ArrayList<TempSearchDatasBean> dataResourceLists,
                                 ArrayList<SearchAppsBean> appResourceLists
                                 ) {
        super(mainView);
        LogUtils.v("SearchResultPresenter");
        mSearchKey = searchKey;
        this.mDataResourceLists = dataResourceLists;
        this.mAppResourceLists = appResourceLists;
        mAppManagerProxy = AppManagerProxy.getInstance();
        mTVAppsInfos = mAppManagerProxy.getTVAppsInfoList();
        mNowAppItemBean = new ArrayList<>();

        // When both lists are null or empty, the view's list is left as it was and only the error
        // state is shown. Otherwise the rows are rebuilt from scratch.
        if (((dataResourceLists == null || dataResourceLists.size() <= 0) && (appResourceLists == null || appResourceLists.size() <= 0))) {
            LogUtils.e("showError");
            mView.showError();
        } else {
            // Clearing first keeps rows from an earlier search out of the new list.
            List<Data> dataList = mView.getDataList();
            if (dataList != null) {
                dataList.clear();
            }
            // The total counts every result, not just the movies shown. For example, 10 movies and
            // 2 apps put 12 in the summary row.
            int total = 0;
            if (dataResourceLists != null) {
                total += dataResourceLists.size();
            }
            if (appResourceLists != null) {
                total += appResourceLists.size();
            }
            LogUtils.d("total:" + total);

            SearchTipModel stm = new SearchTipModel();
            stm.total = total;
            stm.searchKey = mSearchKey;
            // 0: 搜索结果信息
            addItem(0, stm);

            // Row order is fixed: the summary (type 0), then the movie heading and items (types 1
            // and 2), then the app heading and items (types 1 and 3).
            if (dataResourceLists != null && dataResourceLists.size() > 0) {
                translateMovie(dataResourceLists);
            }
            if (appResourceLists != null && appResourceLists.size() > 0) {
                translateApp(appResourceLists);
            }
            mView.notifyDataChange();
        }
    }


    /**
     * Adds the movie heading and at most six movie rows. hasMore is true only when more than six
     * exist: 8 results give 6 rows with hasMore true, while exactly 6 give 6 rows with hasMore
     * false.
     */
    private void translateMovie(ArrayList<TempSearchDatasBean> dataList) {
        LogUtils.v("translateMovie");
        SearchTitleModel stm = new SearchTitleModel();
        // 0: 影视标题
        stm.type = 0;
        stm.titleName = "影视";
        stm.hasMore = dataList.size() > 6;
        // 1: 标题项
        addItem(1, stm);

        for (int i = 0; i < dataList.size() && i < 6; i++) {
            TempSearchDatasBean item = dataList.get(i);
            // 2: 影视项
            addItem(2, item);
        }
    }

    private void translateApp(ArrayList<SearchAppsBean> appsBeans) {
        LogUtils.v("translateApp");
        //convert one , convert all
        for (SearchAppsBean appsBean : appsBeans) {
            AppsItemInfo appsItemInfo = new AppsItemInfo();
            appsItemInfo.setAppItemBean(appsBean.getBaseInfo());
            // 18: 未安装, 17: 已安装
            appsItemInfo.setStatus(18);
            // Each bean's base info must be non-null here. A null package name only leaves the
            // default status in place.
            String packageName = appsBean.getBaseInfo().getPackageName();
            if (packageName != null) {
                for (TVAppsInfo mTVAppsInfo : mTVAppsInfos) {
                    if (packageName.equals(mTVAppsInfo.getPkgName())) {
                        appsItemInfo.setStatus(17);
                    }
                }
            }
            mNowAppItemBean.add(appsItemInfo);
        }
        SearchTitleModel stm = new SearchTitleModel();
        // 1: 应用标题
        stm.type = 1;
        stm.titleName = "应用";
        // The app section never offers a "more" entry.
        stm.hasMore = false;
        addItem(1, stm);
        // Iterates the wrapped items rather than the raw beans, so the rows carry the status
        // worked out above.
        for (AppsItemInfo appsItemInfo : mNowAppItemBean) {
            // 3: 应用项
            addItem(3, appsItemInfo);
        }
    }

    /**
     * Wraps the item with its view type and appends it to the end of the view's list, so rows
     * appear in call order. Nothing is refreshed here; callers call notifyDataChange() once after
     * a batch.
     */
    private void addItem(int viewType, Object item) {
        Data data = Data.createData(viewType, item);
        mView.getDataList().add(data);
    }




    /**
     * Added to the proxy in onResume() and removed in onPause(), so app rows react to TV events
     * only while the screen is resumed.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onInstallApp(String name, int state) {
            LogUtils.v("onInstallApp");
            // The package name and state code are written onto the matching app item before the
            // toast for that state is shown.
            notifyDataStatusChanged(name, state);
            mView.showToastTips(state);
        }

        @Override
        public void onUninstallApp(String name, int state) {
            LogUtils.v("onUninstallApp");
        }

        @Override
        public void onInstallProgress(String taskName, String pkgName, int type, int status, int errCode) {
            // The matching item is updated first, with errCode stored as its status and status
            // stored as its progress, and the view refreshes. Types 4 and 2 then also open a
            // dialog, and type 5 shows a toast.
            notifyDataProgressChanged(pkgName, errCode, status);
            // 4、2: 安装失败
            if (type == 4 || type == 2) {
                String title;
                String tip;
                // 1: 存储空间不足
                if (status == 1) {
                    title = mView.getCurrentContext().getString(R.string.tcast_no_storage);
                    tip = mView.getCurrentContext().getString(R.string.tcast_clean_tv_tip);
                } else {
                    title = mView.getCurrentContext().getString(R.string.tcast_unknown_error);
                    tip = mView.getCurrentContext().getString(R.string.tcast_app_manager_install_failed);
                }
                mView.showDialogTip(title, tip);
            } else if (type == 5) {
                mView.showToastTips(type);
            }
        }

        @Override
        public void onTVDataChange(List<TVAppsInfo> list) {
            LogUtils.v("onTVDataChange");
            // The list passed in is not used. Statuses are recomputed against mTVAppsInfos
            // instead.
            notifyTVDataChanged();
        }

        @Override
        public void onTVStorageUpdate() {
            LogUtils.v("onTVStorageUpdate");
        }
    };

    /**
     * 当整个TV端应用程序列表数据发生变化的时候调用
     * 不更新数据，只是刷新当前状态
     */
    private void notifyTVDataChanged() {
        // Each item is reset to the default status and re-marked only on a package match. An app
        // gone from the TV therefore drops back, and items with no package name keep the default.
        for (AppsItemInfo mData : mNowAppItemBean) {
            mData.setStatus(18);
            if (mData.getAppItemBean() == null || TextUtils.isEmpty(mData.getAppItemBean().getPackageName())) {
                continue;
            }
            for (TVAppsInfo mTVAppsInfo : mTVAppsInfos) {
                if (mData.getAppItemBean().getPackageName().equals(mTVAppsInfo.getPkgName())) {
                    mData.setStatus(17);
                }
            }
        }
        mView.notifyDataChange();
    }

    /**
     * Matches by package name and skips items with no base info or an empty package name. A name
     * that matches nothing changes no item, but the view still refreshes.
     */
    private void notifyDataProgressChanged(String pkgName, int type, int progress) {
        for (AppsItemInfo mData : mNowAppItemBean) {
            if (mData.getAppItemBean() == null || TextUtils.isEmpty(mData.getAppItemBean().getPackageName())) {
                continue;
            }
            if (mData.getAppItemBean().getPackageName().equals(pkgName)) {
                mData.setStatus(type);
                mData.setProgress(progress);
            }
        }
        mView.notifyDataChange();
    }

    /**
     * Uses the same matching as notifyDataProgressChanged() but sets only the status, leaving
     * progress as it was.
     */
    private void notifyDataStatusChanged(String pkgName, int type) {
        for (AppsItemInfo mData : mNowAppItemBean) {
            if (mData.getAppItemBean() == null || TextUtils.isEmpty(mData.getAppItemBean().getPackageName())) {
                continue;
            }
            if (mData.getAppItemBean().getPackageName().equals(pkgName)) {
                mData.setStatus(type);
            }
        }
        mView.notifyDataChange();
    }

    @Override
    public void onResume() {
        // Must be paired with onPause(); otherwise the proxy keeps the listener and keeps calling
        // into this presenter.
        mAppManagerProxy.addTVDataListener(mTVDataListener);
    }

    @Override
    public void onPause() {
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    private boolean hasShowAllMovie = false;

    @Override
    public void onMovieClick(TempSearchDatasBean bean, int position) {
        LogUtils.v("onMovieClick position:" + position);
        // The channel id picks one of two helpers. Each opens the video detail screen with
        // sourceId and vid, and prints any exception instead of throwing it.
        if ("004".equals(bean.getChannelId())) {
            startColumnActivity(bean);
        } else {
            startDetailActivity(bean);
        }
    }

    @Override
    public void onMovieMoreClick() {
        LogUtils.v("onMovieMoreClick");
        // Replaces every row, including the summary, headings and app rows, with all movies as
        // plain movie rows. With no movies, the current list is kept unchanged.
        if (mDataResourceLists != null && mDataResourceLists.size() > 0) {
            List<Data> dataList = mView.getDataList();
            if (dataList != null) {
                dataList.clear();
            }

            for (int i = 0; i < mDataResourceLists.size(); i++) {
                TempSearchDatasBean tempSearchDatasBean = mDataResourceLists.get(i);
                addItem(2, tempSearchDatasBean);
            }
            hasShowAllMovie = true;
            mView.notifyDataChange();
        }
    }

    @Override
    public void onAppIntoDetailClick(AppsItemInfo appsItemInfo) {
        LogUtils.v("onAppIntoDetailClick");
        if (appsItemInfo != null && appsItemInfo.getAppItemBean() != null) {
            StoreAppDetailActivity.startActivity(mView.getCurrentContext(), appsItemInfo.getAppItemBean().getTitle(), appsItemInfo.getAppItemBean().getPackageName(), appsItemInfo.getAppItemBean().getSourceId());
        }
    }

    @Override
    public void onAppInstallOrOpenClick(AppsItemInfo appsItemInfo) {
        LogUtils.v("onAppInstallOrOpenClick");
        // Checks run in order: with no TV connection the user goes to the connect page, a TV
        // without app install support gets a toast, and only then does the item's status choose
        // the action.
        if (!mAppManagerProxy.isConnect()) {
            SkipHelper.skipConnectPage(mView.getCurrentContext(), false);
            return;
        }
        if (!mAppManagerProxy.isSupportAppInstall()) {
            mView.showToast(mView.getCurrentContext().getString(R.string.tcast_unsupportfunction));
            return;
        }
        int status = appsItemInfo.getStatus();
        // Any other status, such as a progress or error code written by the listener, makes the
        // click do nothing.
        switch (status) {
            case 17:
                //打开应用
                AppOperationBIAdapter.openApp(appsItemInfo.getAppItemBean().getAppItem());
                mView.showToast(mView.getCurrentContext().getString(R.string.tcast_open_app_tip));
                break;
            case 18:
                //安装
                if (ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY")) {
                    installApp(appsItemInfo);
                } else {
                    new AlertDialog.Builder(mView.getCurrentContext())
                            .setTitle(mView.getCurrentContext().getString(R.string.tcast_disclaimer))
                            .setMessage(mView.getCurrentContext().getString(R.string.tcast_disclaimer_content))
                            .setNegativeButton(R.string.tcast_disagree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.tcast_agree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY", true);
                                    dialog.dismiss();
                                    installApp(appsItemInfo);
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no source id, the app installs from its app item alone. With a source id, it installs
     * from the link and source id, which also needs the app name and a context.
     */
    private void installApp(AppsItemInfo appsItemInfo) {
        TempAppItemBean info = appsItemInfo.getAppItemBean();
        if (TextUtils.isEmpty(info.getSourceId())) {
            AppOperationBIAdapter.installApp(info.getAppItem());
        } else {
            AppOperationBIAdapter.installApp(info.getLink(), info.getSourceId(), info.getAppItem().name, mView.getCurrentContext());
        }
    }

    private void startDetailActivity(TempSearchDatasBean bean) {
        try {
            GestureVideoDetailActivity.startActivity(mView.getCurrentContext(), bean.sourceId, bean.vid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startColumnActivity(TempSearchDatasBean bean) {
        try {
            GestureVideoDetailActivity.startActivity(mView.getCurrentContext(), bean.sourceId, bean.vid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
