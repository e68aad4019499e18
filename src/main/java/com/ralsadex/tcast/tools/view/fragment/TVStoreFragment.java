/*
 * Shows a list of apps that can be opened or installed on a connected TV, and switches between a
 * connected and an unconnected panel. onCreateView creates the TVStoreViewModel and observes its
 * app-info responses and status codes. initialize then binds views, builds the list adapter,
 * requests app-info parameters and registers for connection changes. Each response becomes
 * AppInfoEntity rows from its first tab, with other_apps taken from the view model's shared
 * parameter JSON. Status 1 shows loading and starts an 8 second timer; status 0 and empty
 * responses show the error view. Tapping a row's action sends the app to the TV, or opens the
 * connect screen when no TV is connected.
 */
package com.ralsadex.tcast.tools.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.data.entity.ActionExEntity;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallTab;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallResp;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databinding.FragmentTvStoreBinding;
import com.ralsadex.tcast.tools.data.entity.AppInfoEntity;
import com.ralsadex.tcast.tools.data.entity.AppInfoParam;
import com.ralsadex.tcast.tools.view.adapter.TVAppInfoAdapter;
import com.ralsadex.tcast.tools.viewmodel.TVStoreViewModel;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class TVStoreFragment extends BaseFragment implements AppManagerProxy.DeviceConnectListener {

    private static final String TAG = TVStoreFragment.class.getSimpleName();
    private TVAppInfoAdapter mTVAppInfoAdapter;
    private Context mContext;
    private Disposable mTimerDispose;
    private EmptyLayout mEmptyLayout;
    private List<AppInfoEntity> mAppInfoEntityList = new ArrayList<>();
    private TVStoreViewModel mTVStoreViewModel;
    FragmentTvStoreBinding mBinding;
    RecyclerView mRecyclerView;
    View mConnectedContainer;
    View mUnConnectedContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTvStoreBinding.inflate(getLayoutInflater());
        mContext = getActivity();
        mTVStoreViewModel = new ViewModelProvider(this).get(TVStoreViewModel.class);
        // These observers follow the fragment view's lifecycle.
        mTVStoreViewModel.getRequestAppInfo().observe(getViewLifecycleOwner(), new Observer<WaterfallResp>() {
            @Override
            public void onChanged(WaterfallResp resp) {
                updateAppInfo(resp);
            }
        });
        mTVStoreViewModel.isUpdateUI().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // Only 0 and 1 are acted on; any other status leaves the view as it is.
                if (status.intValue() == 0) {
                    updateEmpty();
                } else if (1 == status.intValue()) {
                    showLoading();
                }
            }
        });
        initialize();
        // The retry button of the unconnected panel opens the connect screen.
        mBinding.getRoot().findViewById(R.id.fail_button).setOnClickListener(view -> {
            Connect2Activity.startConnectActivity(mContext);
        });
        return mBinding.getRoot();
    }

    /**
     * Undoes initialize: unregisters the connection listener, cancels a pending loading timer and
     * releases the view model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManagerProxy.getInstance().removeDeviceConnectListener(this);
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
        mTVStoreViewModel.release();
    }

    private void bindViews() {
        mRecyclerView = mBinding.tvAppInfoRecyclerView;
        mConnectedContainer = mBinding.storeContainerConnected;
        mUnConnectedContainer = mBinding.getRoot().findViewById(R.id.store_container_unconnected);
    }

    /**
     * Views must be bound before initViews uses mRecyclerView. The listener is registered last, so
     * changeConnectStatus only runs once the panels are bound.
     */
    private void initialize() {
        bindViews();
        initViews();
        mTVStoreViewModel.setGetAppParamCallback();
        mTVStoreViewModel.requestAppInfoParams();
        AppManagerProxy.getInstance().addDeviceConnectListener(this);
    }

    private void initViews() {
        mEmptyLayout = mBinding.storeEmptyLayout;
        // Both the error and empty buttons retry the same parameter request.
        mEmptyLayout.setErrorButtonClickListener(v -> {
            mTVStoreViewModel.requestAppInfoParams();
        });
        mEmptyLayout.setEmptyButtonClickListener(v -> {
            mTVStoreViewModel.requestAppInfoParams();
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTVAppInfoAdapter = new TVAppInfoAdapter(mContext);
        // Row 0 is the starting current item.
        mTVAppInfoAdapter.setCurrentItem(0);
        mTVAppInfoAdapter.setOnViewItemClickListener(new TVAppInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean isOpen, View view, int position, AppInfoEntity entity) {
                // Runs on each bind: a fresh click stream is attached to the action view, and
                // throttleFirst lets the first tap through and drops further taps for 1000 ms. The
                // isOpen flag and entity used are those captured at this bind.
                RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new DisposableObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        // The connection is checked at tap time, not at bind time.
                        if (TCLDeviceManager.getInstance().isConnected()) {
                            if (entity != null) {
                                ActionExEntity exEntity = new ActionExEntity(entity.getActionUrl());
                                if (entity.getTitle() != null) {
                                    exEntity.setTitle(entity.getTitle());
                                }
                                // Sends the JSON of an ActionExEntity, built from the action URL
                                // plus the title when present, with the fixed prefix 2>> in front.
                                TCLChannelProxy.getInstance().startOpenOrInstallApp("2>>" + new Gson().toJson(exEntity));
                                Toast.makeText(mContext, getString(R.string.cast_to_tv), Toast.LENGTH_SHORT).show();
                            }
                            // The logged event follows the isOpen flag captured at bind: install
                            // when the package was not in other_apps, open when it was.
                            if (!isOpen) {
                                FirebaseUtil.logEvent("CLICK_APP_SELECTED_INSTALL", "CLICK_APP_SELECTED_INSTALL");
                            } else {
                                FirebaseUtil.logEvent("CLICK_APP_OPEN", "CLICK_APP_OPEN");
                            }
                        } else {
                            Connect2Activity.startConnectActivity(mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        mRecyclerView.setAdapter(mTVAppInfoAdapter);
    }

    /**
     * Only the first tab is used. Example: a first tab with three resources yields three rows,
     * each titled with its first title string, or an empty string when titles are null, and each
     * carrying the same other_apps map parsed from the shared parameter JSON. A null first tab
     * hides the loading view and keeps the old rows; no tabs at all shows the error view.
     */
    private void updateAppInfo(WaterfallResp resp) {
        if (resp.getTabs() != null && resp.getTabs().size() > 0) {
            hideLoading();
            final WaterfallTab tab = resp.getTabs().get(0);
            if (tab != null) {
                List<WaterfallResourceEntity> entities = tab.getResources();
                // The fragment list is rebuilt in place and then copied by the adapter, so the
                // notify call below is what redraws the rows.
                mAppInfoEntityList.clear();
                for (WaterfallResourceEntity e : entities) {
                    AppInfoEntity entity = new AppInfoEntity();
                    entity.setUrl(e.getUrl());
                    entity.setTitle(e.getTitle() == null ? "" : e.getTitle()[0]);
                    entity.setActionUrl(e.getAction_url());
                    // The parameter JSON is parsed once per resource; when it is empty, other_apps
                    // is not set on the row.
                    if (!StringUtils.isEmpty(TVStoreViewModel.mAppInfoParamJson.get())) {
                        AppInfoParam infoParam = new Gson().fromJson(TVStoreViewModel.mAppInfoParamJson.get(), AppInfoParam.class);
                        if (infoParam != null) {
                            entity.setOther_apps(infoParam.getOther_apps());
                        }
                    }
                    mAppInfoEntityList.add(entity);
                }
                mTVAppInfoAdapter.setAppInfoEntityList(mAppInfoEntityList);
                mTVAppInfoAdapter.notifyDataSetChanged();
            }
        } else {
            updateEmpty();
        }

    }

    /**
     * Used for status 0 and empty responses: drops the loading view and timer, then shows the
     * error view.
     */
    private void updateEmpty() {
        hideLoading();
        updateError();
    }

    /**
     * Refreshes the panels on each resume, since the connection may have changed while the
     * fragment was not resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        showConnected(TCLDeviceManager.getInstance().isConnected());
    }

    private void showConnected(boolean connect) {
        mUnConnectedContainer.setVisibility(connect ? View.GONE : View.VISIBLE);
        mConnectedContainer.setVisibility(connect ? View.VISIBLE : View.GONE);
    }

    /**
     * Called through AppManagerProxy while registered. A new connection also reloads the app list;
     * a disconnection only swaps panels.
     */
    @Override
    public void changeConnectStatus(boolean connect) {
        showConnected(connect);
        if (connect) {
            mTVStoreViewModel.requestAppInfoParams();
        }
    }

    /**
     * Cancelling the timer here keeps it from switching to the error view after content has shown.
     */
    private void hideLoading() {
        mEmptyLayout.hide();
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
    }

    @Override
    public void showLoading() {
        mEmptyLayout.showLoading();
        setTimer();
    }

    private void updateError() {
        mEmptyLayout.showError();
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
    }

    /**
     * Only one timer is pending at a time. Example: loading is shown at time 0, and at 8000 ms the
     * error view appears only if the view model's parameter JSON is still empty. Otherwise nothing
     * changes, and the loading view stays until it is hidden elsewhere.
     */
    private void setTimer() {
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
        mTimerDispose = Observable.timer(8000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (StringUtils.isEmpty(TVStoreViewModel.mAppInfoParamJson.get())) {
                            updateError();
                        }
                    }
                });
    }

    /**
     * Logs a show event each time the fragment becomes visible.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        FirebaseUtil.logEvent("SHOW_APP_SELECTED", "SHOW_APP_SELECTED");
    }
}
