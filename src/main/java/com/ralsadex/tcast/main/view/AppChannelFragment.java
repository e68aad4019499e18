/*
 * Lists the apps of one channel and marks each one by whether it is on the connected TV.
 * onCreateView reads the channel id and type, takes a snapshot of the TV's app list, registers a
 * listener and calls fetchData. fetchData loads NecessaryAppApi and wraps each AppBean into an
 * AppsItemInfo in dataList. refreshData then sets each row's status by matching package names
 * against the snapshot. Listener callbacks keep the snapshot, statuses and install progress
 * current until onDestroyView removes the listener.
 */
package com.ralsadex.tcast.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.adapter.AppListAdapter;
import com.ralsadex.tcast.main.model.AppBean;
import com.ralsadex.tcast.main.model.AppNecessaryResult;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.view.data.api.NecessaryAppApi;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class AppChannelFragment extends Fragment {
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_TYPE = "type";
    private String channelId;
    private String type;

    private RefreshLayout refreshLayout;

    private LoadService loadService;
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<AppsItemInfo> dataList = new ArrayList<>();
    private AppListAdapter appListAdapter;

    /**
     * The values go into the arguments bundle so they survive the fragment being recreated;
     * onCreateView reads them back.
     */
    public static AppChannelFragment newInstance(String channelId, String type) {
        AppChannelFragment fragment = new AppChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL, channelId);
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("shenzy", "AppChannelFragment onCreateView ");
        View view = inflater.inflate(R.layout.tcast_layout_recyclerview, container, false);
        // LoadSir wraps the inflated view to switch between loading, empty, error and content
        // pages. A reload request from these pages calls fetchData(true).
        loadService = new LoadSir.Builder().addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback()).addCallback(new ErrorCallback()).build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        fetchData(true);
                    }
                });

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        // Marks load-more as finished from the start, so only pull-to-refresh is offered and the
        // list is never paged.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fetchData(false);
            }
        });
        channelId = getArguments().getString(KEY_CHANNEL);
        type = getArguments().getString(KEY_TYPE);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        appListAdapter = new AppListAdapter(dataList, getContext());
        recyclerView.setAdapter(appListAdapter);
        // The snapshot is taken before the first fetch so refreshData has something to match
        // against. The listener added here is removed in onDestroyView.
        updateTVAPPList();
        AppManagerProxy.getInstance().addTVDataListener(mTVDataListener);

        fetchData(true);
        // The LoadSir layout wraps the inflated view, so it, not view, must be returned as the
        // fragment's content.
        return loadService.getLoadLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppManagerProxy.getInstance().removeTVDataListener(mTVDataListener);
    }

    /**
     * Clears the rows first so stale entries vanish during loading. With init true the full
     * loading page is shown; pull-to-refresh passes false and relies on the refresh header
     * instead.
     */
    private void fetchData(boolean init) {
        dataList.clear();
        appListAdapter.notifyDataSetChanged();

        if (init) {
            // A failure to show the loading page is only logged, and the request below is still
            // sent.
            try {
                loadService.showCallback(LoadingCallback.class);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
        ApiExecutor.execute(new NecessaryAppApi(channelId, type).build(), new ApiSubscriber<AppNecessaryResult>() {
            @Override
            public void onNext(AppNecessaryResult result) {
                // A failed result, or one ObjectUtils treats as empty, leads to the error page and
                // a failed refresh. The list stays empty because it was cleared before the
                // request.
                if (!result.resultOk() || ObjectUtils.isEmpty(result)) {
                    loadService.showCallback(ErrorCallback.class);
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishRefresh(true);
                    loadService.showSuccess();
                    for (AppBean item : result.list) {
                        AppsItemInfo appsItemInfo = new AppsItemInfo();
                        appsItemInfo.setAppItemBean(item);
                        dataList.add(appsItemInfo);
                    }
                    // Statuses are set from the TV snapshot before the adapter redraws, so rows
                    // appear with their installed state at once.
                    refreshData();
                    appListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable t) {
                loadService.showCallback(ErrorCallback.class);
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Keeps rows in step with the TV. A changed app list re-marks every row. Install and uninstall
     * events refresh the snapshot and store the error code as the status of matching rows.
     * Progress events set both status and progress.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVDataChange(List<TVAppsInfo> tvAppsInfos) {
            updateTVAPPList();
            refreshData();
            appListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTVStorageUpdate() {

        }

        @Override
        public void onUninstallApp(String packageName, int errorCode) {
            updateTVAPPList();
            changeAppStatus(packageName,errorCode);
        }

        @Override
        public void onInstallApp(String packageName, int errorCode) {
            updateTVAPPList();
            changeAppStatus(packageName,errorCode);
        }

        @Override
        public void onInstallProgress(String transferId, String packageName, int speed, int progress, int errorCode) {
            changeAppInstallProgress(packageName,errorCode,progress);
        }
    };

    /**
     * Null until updateTVAPPList first runs; refreshData does nothing while it is null or empty.
     */
    private List<TVAppsInfo> mTVAppsInfos;

    private void updateTVAPPList() {
        mTVAppsInfos = AppManagerProxy.getInstance().getTVAppsInfoList();
    }

    /**
     * Every row with a matching package is updated, not only the first, and each change redraws
     * just that row; an empty package name is ignored.
     */
    private void changeAppInstallProgress(String packageName, int errorCode, int progress) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        AppsItemInfo info;
        for (int i = 0; i < dataList.size(); i++) {
            info = dataList.get(i);
            if (packageName.equals(info.getAppItemBean().packageName)) {
                info.setStatus(errorCode);
                info.setProgress(progress);
                appListAdapter.notifyItemChanged(i);
            }
        }
    }

    private void changeAppStatus(String packageName, int errorCode) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        AppsItemInfo info;
        for (int i = 0; i < dataList.size(); i++) {
            info = dataList.get(i);
            if (packageName.equals(info.getAppItemBean().packageName)) {
                info.setStatus(errorCode);
                appListAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Resets each row to status 18, then checkItemStatus raises it to 17 when the package is in
     * the TV list. For example, with rows for packages a and b and only b on the TV, a ends at 18
     * and b at 17. With no snapshot, statuses are left untouched.
     */
    private void refreshData() {
        if (mTVAppsInfos == null || mTVAppsInfos.size() <= 0) {
            return;
        }
        for (AppsItemInfo item : dataList) {
            item.setStatus(18);
            checkItemStatus(item);
        }
    }

    /**
     * Rows with no bean or an empty package name keep the status set by the caller. A match on any
     * TV entry is enough to set 17.
     */
    private void checkItemStatus(AppsItemInfo itemInfo) {
        if (itemInfo == null || itemInfo.getAppItemBean() == null
                || TextUtils.isEmpty(itemInfo.getAppItemBean().packageName)) {
            return;
        }
        for (TVAppsInfo appsInfo : mTVAppsInfos) {
            if (itemInfo.getAppItemBean().packageName.equals(appsInfo.getPkgName())) {
                itemInfo.setStatus(17);
            }
        }
    }
}
