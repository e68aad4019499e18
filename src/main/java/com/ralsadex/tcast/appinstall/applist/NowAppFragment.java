/*
 * Shows one category's apps from a paged server request and marks each entry as installed or not
 * installed on the connected TV, so the user can open, install or view details of an app.
 * onCreateView reads the category arguments, wraps the view in a load-state layout, wires
 * pull-to-refresh and load-more, and makes the first loadData call. Responses go through
 * mRequestListDataCallback into notifyNetDataChanged, which turns server items into rows in
 * mNowAppItemBean, the same list the adapter holds. mPageNum is shared state: page 0 replaces the
 * rows and higher pages append. TV events arrive through mTVDataListener, which is registered in
 * onResume and removed in onPause and onDestroy, and they update status and progress in place.
 */
package com.ralsadex.tcast.appinstall.applist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.appinstall.applist.data.api.AppListApi;
import com.ralsadex.tcast.databean.app.AppListResult;
import com.ralsadex.tcast.databean.app.TempAppBean;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class NowAppFragment extends Fragment {
    private static final String TAG = "NowAppFragment.class";
    /**
     * Both are read from the arguments in onCreateView; a null or empty name skips the BI report
     * and the "from" label.
     */
    private String mCategoryId;
    private String mCategoryName;

    /**
     * Set in onAttach and used for dialogs, resources and the adapter, so it is null until the
     * fragment is attached.
     */
    private Context mContext;
    private RecyclerView mRvContainer;
    private NowAppRecyclerViewAdapter mAdapter;
    private RefreshLayout refreshLayout;
    private LoadService loadService;
    /**
     * Items requested per page, passed with mPageNum to AppListApi.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Zero-based page index of the request in flight or last made; 0 means the first page, which
     * clears the rows on success.
     */
    private int mPageNum = 0;
    /**
     * Both flags are false only while a load-more or pull-refresh is pending; loadState and
     * refreshState act only then and set them back to true.
     */
    private boolean isLoadMored = true;
    private boolean isRefreshed = true;
    private String from = "";

    /**
     * Stores id and name under the keys that onCreateView reads back, so the values survive the
     * fragment being recreated from its arguments.
     */
    public static NowAppFragment getInstance(String categoryId, String categoryName) {
        NowAppFragment fragment = new NowAppFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_ID", categoryId);
        bundle.putString("CATEGORY_NAME", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Row list shared by reference with the adapter; code mutates it and then calls
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<AppsItemInfo> mNowAppItemBean;

    /**
     * Given to the adapter, which calls onTVInteraction only when a TV is connected and supports
     * app install.
     */
    private NowAppRecyclerViewAdapter.OnListInteractionListener mListener = new NowAppRecyclerViewAdapter.OnListInteractionListener() {
        @Override
        public void onTVInteraction(AppsItemInfo item) {
            // 17: already installed on the TV, 18: not installed
            switch (item.getStatus()) {
                // The app is opened on the TV, then a tip dialog with a single dismiss button is
                // shown; it is informational only.
                case 17:
                    AppOperationBIAdapter.openApp(item.getAppItemBean().getAppItem());
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(getString(R.string.tcast_open_app_tip));
                    builder.setPositiveButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    break;
                case 18:
                    // Install consent is stored in shared data, so the disclaimer appears until
                    // the user agrees once. Disagreeing only dismisses it, and the next tap shows
                    // it again. Any status other than 17 or 18, such as a raw install result,
                    // matches no case and does nothing.
                    boolean isAgree = ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY");
                    if (!isAgree) {
                        new AlertDialog.Builder(mContext)
                                .setTitle(getString(R.string.tcast_disclaimer))
                                .setMessage(getString(R.string.tcast_disclaimer_content))
                                .setNegativeButton(R.string.tcast_disagree, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.tcast_agree, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The flag is saved before installing, so every later tap
                                        // installs directly through the else branch.
                                        ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY", true);
                                        dialog.dismiss();
                                        installApp(item);
                                    }
                                }).show();
                    } else {
                        installApp(item);
                    }

                    break;
            }
        }

        @Override
        public void onContentInteraction(AppsItemInfo item) {
            //去详情
            if (!TextUtils.isEmpty(mCategoryName)) {
                // Reports the detail click with the category as its source, only when a category
                // name was given.
                CommonUtil.BIReport_Button_Click(mContext.getResources().getString(R.string.tcast_bi_app_detail),
                        mContext.getResources().getString(R.string.tcast_category) + "-" + mCategoryName);
            }

            Log.i(TAG, "name=" + from);

            // Rows without a bean are ignored; details are opened with the bean's title, package
            // name and source id.
            if (item != null && item.getAppItemBean() != null) {
                StoreAppDetailActivity.startActivity(mContext,
                        item.getAppItemBean().getTitle(),
                        item.getAppItemBean().getPackageName(),
                        item.getAppItemBean().getSourceId());
            }

        }
    };

    /**
     * Expects the row to carry a bean. Without a source id the install is made from the app item
     * alone; with one, the link, source id, app name and context are passed instead.
     */
    private void installApp(AppsItemInfo item) {
        TempAppItemBean appItemBean = item.getAppItemBean();

        if (TextUtils.isEmpty(appItemBean.getSourceId())) {
            AppOperationBIAdapter.installApp(appItemBean.getAppItem());
        } else {
            AppOperationBIAdapter.installApp(appItemBean.getLink(), appItemBean.getSourceId(), appItemBean.getAppItem().name, mContext);
        }
    }

    /**
     * Content of the latest page only; notifyNetDataChanged copies it into mNowAppItemBean.
     */
    private List<TempAppItemBean> mNetAppDatas;

    /**
     * Taken once in onCreate; status matching always reads this reference, and the list passed to
     * onTVDataChange is not used.
     */
    private List<TVAppsInfo> mTVAppsInfos;
    private AppManagerProxy mAppManagerProxy;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreate:");
        super.onCreate(savedInstanceState);
        mAppManagerProxy = AppManagerProxy.getInstance();
        mTVAppsInfos = mAppManagerProxy.getTVAppsInfoList();

        // Created here, before onCreateView, so the adapter is always given a non-null list.
        mNowAppItemBean = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statuses are recomputed before listening again, because TV events during the pause were
        // missed.
        notifyTVDataChanged();
        mAppManagerProxy.addTVDataListener(mTVDataListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // No TV events arrive while paused, so install progress from that time is not shown until
        // a later event.
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    /**
     * Last successful response; onLoadMore reads its total page count.
     */
    private TempAppBean mTempAppBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getArguments() != null) {
            mCategoryId = getArguments().getString("CATEGORY_ID");
            mCategoryName = getArguments().getString("CATEGORY_NAME");

            if (!TextUtils.isEmpty(mCategoryName)) {
                // For example, a category named "Games" gives the app-category label followed by
                // "-Games"; the value is only logged.
                from = mContext.getResources().getString(R.string.tcast_bi_app_category) + "-" + mCategoryName;
            }
        }

        View view = inflater.inflate(R.layout.tcast_fragment_nowapp_list, container, false);
        // Registers the loading, empty and error views that loadService switches between and the
        // content.
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build();
        // Tapping the error view restarts from page 0 and shows the loading view until the
        // response.
        loadService = loadSir.register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //refresh data
                mPageNum = 0;
                loadService.showCallback(LoadingCallback.class);
                loadData();
            }
        });

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks a refresh as pending and resets to page 0, so a successful response
                // replaces the rows instead of appending.
                isRefreshed = false;
                mPageNum = 0;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no response yet there is no page count, so the footer spinner is stopped
                // and nothing is loaded.
                if (mTempAppBean == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                AppListResult result = mTempAppBean.getResult();
                if (result != null) {
                    // Pages are zero-based: with 3 total pages, at mPageNum 2 the check is 2 >= 2,
                    // so paging stops; with 0 total pages it stops at once.
                    if (mPageNum >= result.getTotalPages() - 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils.showShort(mContext.getString(R.string.tcast_load_end));
                        return;
                    }
                }

                isLoadMored = false;
                // The page number is raised before the request, and the response handlers read it
                // to tell a first page from a later one.
                mPageNum += 1;
                loadData();
            }
        });

        mRvContainer = (RecyclerView) view.findViewById(R.id.app_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        mRvContainer.setLayoutManager(linearLayoutManager);
        // Shares mNowAppItemBean, so later changes to it show after notifyDataSetChanged.
        mAdapter = new NowAppRecyclerViewAdapter(mContext, mNowAppItemBean, mListener);
        mRvContainer.setAdapter(mAdapter);

        // First request, for page 0 of this category.
        loadData();

        // The load-state wrapper must be returned in place of the inflated view so it can swap the
        // state views over the content.
        return loadService.getLoadLayout();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 the context is also taken from the activity here; on later levels only
        // onAttach(Context) sets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed again in case the fragment is destroyed without a matching pause.
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    /**
     * Reads mPageNum at call time and routes the response or failure to mRequestListDataCallback.
     */
    private void loadData() {
        LogUtils.i(TAG, "loadData mPageNum:" + mPageNum);
        AppListApi appListApi = new AppListApi(mCategoryId, mPageNum, DEFAULT_PAGE_SIZE);
        ApiExecutor.execute(appListApi.build(), new ApiSubscriber<TempAppBean>() {
            @Override
            public void onNext(TempAppBean tempAppCategoryBean) {
                mRequestListDataCallback.onSuccessResponse(tempAppCategoryBean);
            }

            @Override
            public void onError(Throwable t) {
                mRequestListDataCallback.onErrorResponse();
            }
        });
    }

    private RequestUtil.RequestDataCallback<TempAppBean> mRequestListDataCallback = new RequestUtil.RequestDataCallback<TempAppBean>() {
        @Override
        public void onSuccessResponse(TempAppBean tempAppBean) {
            // Every non-error response shows the content and ends both animations, even when it
            // carries no items.
            loadService.showSuccess();
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh(true);
            if (tempAppBean != null && tempAppBean.getResult() != null) {
                mTempAppBean = tempAppBean;
                List<TempAppItemBean> contentList = tempAppBean.getResult().getContent();
                // A non-empty page is merged into the rows; an empty or missing one shows the
                // error view only on page 0, and on later pages leaves the list as it was.
                if (contentList != null && !contentList.isEmpty()) {
                    mNetAppDatas = contentList;
                    notifyNetDataChanged();

                    // 0 tells refreshState and loadState the request succeeded; 1 is used for
                    // failure.
                    int refreshState = 0;
                    refreshState(refreshState);
                    loadState(refreshState);
                } else {
                    LogUtils.w(TAG, "contentList=null");
                    if (mPageNum == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            } else {
                LogUtils.w(TAG, "tempAppBean=null");
                if (mPageNum == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        }


        @Override
        public void onErrorResponse() {
            // A failed first page is covered by the error view, which offers reload; a failed
            // later page only ends the pending animations with state 1.
            if (mPageNum == 0) {
                loadService.showCallback(ErrorCallback.class);
            } else {
                LogUtils.w(TAG, "onErrorResponse");
                int refreshState = 1;
                refreshState(refreshState);
                loadState(refreshState);
            }
        }
    };

    /**
     * After any load-more response, success or failure, the footer animation is finished.
     */
    private void loadState(int refreshState) {
        // Ends the footer with success only for state 0; resetting the flag makes a repeated call
        // a no-op.
        if (!isLoadMored) {
            refreshLayout.finishLoadMore(refreshState == 0);
            isLoadMored = true;
        }
    }

    /**
     * Acts only after a pull-refresh: success makes a hidden list visible again, and failure hides
     * the list.
     */
    private void refreshState(int refreshState) {
        if (!isRefreshed) {
            refreshLayout.finishRefresh();
            isRefreshed = true;
            if (refreshState == 0) {
                if (mRvContainer.getVisibility() == View.GONE) {
                    mRvContainer.setVisibility(View.VISIBLE);
                }
            } else if (refreshState == 1) {
                mRvContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Install results and progress are matched to rows by package name; uninstall and storage
     * events do nothing here.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {

        @Override
        public void onTVDataChange(List<TVAppsInfo> list) {
            notifyTVDataChanged();
        }

        @Override
        public void onInstallApp(String name, int result) {
            notifyDataStatusChanged(name, result);
        }

        @Override
        public void onInstallProgress(String id, String pkgName, int installStatus, int progress, int result) {
            // Only the package name, result and progress are used; id and installStatus are
            // ignored.
            notifyDataProgressChanged(pkgName, result, progress);
        }

        @Override
        public void onUninstallApp(String name, int result) {
        }

        @Override
        public void onTVStorageUpdate() {

        }
    };

    /**
     * Every row whose package name equals name gets the raw result as its status, so duplicate
     * packages all change; rows without a package are skipped.
     */
    private void notifyDataStatusChanged(String name, int result) {
        for (AppsItemInfo appsItemInfo : mNowAppItemBean) {
            if (appsItemInfo.getAppItemBean() != null && !TextUtils.isEmpty(appsItemInfo.getAppItemBean().getPackageName())) {
                if (appsItemInfo.getAppItemBean().getPackageName().equals(name)) {
                    appsItemInfo.setStatus(result);
                }
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same match as notifyDataStatusChanged, also storing the progress value the status view
     * draws.
     */
    private void notifyDataProgressChanged(String pkgName, int result, int progress) {
        for (AppsItemInfo appsItemInfo : mNowAppItemBean) {
            if (appsItemInfo.getAppItemBean() != null && !TextUtils.isEmpty(appsItemInfo.getAppItemBean().getPackageName())) {
                if (appsItemInfo.getAppItemBean().getPackageName().equals(pkgName)) {
                    appsItemInfo.setStatus(result);
                    appsItemInfo.setProgress(progress);
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /*
    更新数据
     */
    private void notifyNetDataChanged() {
        if (mNetAppDatas != null && !mNetAppDatas.isEmpty()) {

            // Page 0 clears the rows, so a refresh or reload replaces them; later pages append
            // after the existing rows.
            if (mPageNum == 0) {
                mNowAppItemBean.clear();
            }
            for (TempAppItemBean itemBean : mNetAppDatas) {
                AppsItemInfo appsItemInfo = new AppsItemInfo();
                appsItemInfo.setAppItemBean(itemBean);
                // Each row starts as not installed and becomes installed if any TV app has the
                // same package; for example a row for "a.b" is set to 17 when the TV list contains
                // "a.b".
                appsItemInfo.setStatus(18);

                String name = itemBean.getPackageName();
                if (name != null) {
                    for (TVAppsInfo tvAppsInfo : mTVAppsInfos) {
                        if (name.equals(tvAppsInfo.getPkgName())) {
                            appsItemInfo.setStatus(17);
                        }
                    }
                }

                mNowAppItemBean.add(appsItemInfo);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            LogUtils.i(TAG, "mNetAppDatas is isEmpty");
        }
    }


    /**
     * Every row is reset to 18 and set to 17 when a TV app matches, so this also overwrites any
     * in-progress install status; rows without a package stay at 18.
     */
    private void notifyTVDataChanged() {
        for (AppsItemInfo appsItemInfo : mNowAppItemBean) {
            appsItemInfo.setStatus(18);
            if (appsItemInfo.getAppItemBean() != null && !TextUtils.isEmpty(appsItemInfo.getAppItemBean().getPackageName())) {
                for (TVAppsInfo tvAppsInfo : mTVAppsInfos) {

                    if (appsItemInfo.getAppItemBean().getPackageName().equals(tvAppsInfo.getPkgName())) {
                        appsItemInfo.setStatus(17);
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


}
