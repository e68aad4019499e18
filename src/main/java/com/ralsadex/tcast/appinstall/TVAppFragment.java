/*
 * Shows the apps installed on the connected TV and lets the user open an app, uninstall it, or
 * mark it for the phone's home list. getAppsInfo merges the proxy's TV app list with the apps
 * marked in SQLite for the current device MAC. The result is a list of MyTVAppsInfo rows whose
 * add-home button is hidden for already marked apps, and for every app once 8 are marked. The
 * adapter is rebuilt from TV data callbacks, from onResume and from EventBus events, and
 * ChangeButtonEvent codes are posted depending on connection, hidden and edit state. Listeners are
 * paired by lifecycle: TV data and EventBus between onResume and onPause, and device connection
 * between onCreateView and onDestroyView.
 */
package com.ralsadex.tcast.appinstall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.TVAppRecyclerViewAdapter.MyTVAppsInfo;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.home.essence.adapters.MarkedAppListSQLiteOpenHelper;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.AppsListDataChangeEvent;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.ChangeButtonEvent;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.EditAppButtonClickEvent;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.EnterTvAppFragmentEvent;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.HideTvAppFragmentEvent;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcast.view.GuideView;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电视上的应用。
 */
public class TVAppFragment extends Fragment implements AppManagerProxy.DeviceConnectListener {
    private static final String TAG = TVAppFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private TVAppRecyclerViewAdapter mAdapter;
    private View mLinkContainer;
    private View mUnLinkContainer;
    /**
     * Number of listed TV apps already marked for home. getAppsInfo resets and recounts it,
     * addToHome increments it, a confirmed uninstall of a marked app decrements it, and reaching 8
     * hides every add button.
     */
    private int addHomeAppCount = 0;
    /**
     * Set in onAttach and used for the SQLite helper, dialogs, item spacing and starting the
     * connect screen, so it must be set before onCreateView runs.
     */
    private Context mContext;
    private ViewGroup rootView;
    private List<MyTVAppsInfo> tvAppsInfoList;
    private MarkedAppListSQLiteOpenHelper sqLiteOpenHelper;
    private AppManagerProxy mAppManagerProxy;
    /**
     * Key for the marked-app table, recomputed by each getAppsInfo call. It stays null while no
     * device is connected, and addToHome and uninstall reuse whatever value the last rebuild left.
     */
    private String deviceMAC;
    private GuideView guideView;
    /**
     * Tracks onHiddenChanged so connection and resume handling can post code 14 instead of 12
     * while the fragment is hidden.
     */
    private boolean isHidden;
    private EmptyLayout mEmptyLayout;
    /**
     * Handle to the one-shot loading timer, disposed in onDestroy so the callback does not fire
     * after the fragment is gone.
     */
    private Disposable mTimerDispose;

    /**
     * Row callbacks from the adapter; each simply routes to openAppOnTV, addToHome or uninstall.
     */
    private TVAppRecyclerViewAdapter.OnClickListener mListener = new TVAppRecyclerViewAdapter.OnClickListener() {

        @Override
        public void onOpenButtonClick(MyTVAppsInfo tvAppsInfo) {
            LogUtils.d(TAG, "onOpenButtonClick");
            openAppOnTV(tvAppsInfo);
            FirebaseUtil.logEvent("CLICK_APP_OPEN", "CLICK_APP_OPEN");
        }

        @Override
        public void onAddHomeBtnClick(MyTVAppsInfo tvAppsInfo, int position) {
            LogUtils.d(TAG, "onAddHomeBtnClick");
            addToHome(tvAppsInfo, position);

        }

        @Override
        public void onDeleteBtnClick(MyTVAppsInfo tvAppsInfo, int position) {
            LogUtils.d(TAG, "onDeleteBtnClick");
            uninstall(tvAppsInfo);
        }
    };
    /**
     * Receives TV-side changes only between onResume and onPause. Each handler except
     * onTVStorageUpdate rebuilds the whole list rather than patching single rows.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {

        @Override
        public void onTVDataChange(List<com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo> list) {
            // The list passed in is not used; getAppsInfo reads the current list from the proxy
            // again and reapplies the marked-app state.
            tvAppsInfoList = getAppsInfo();
            if (mAdapter != null) {
                mAdapter.setTvAppsInfoList(tvAppsInfoList);
                mAdapter.notifyDataSetChanged();
                // Any data arrival ends the loading state, even when the rebuilt list is empty.
                mEmptyLayout.hide();
            }
        }

        @Override
        public void onTVStorageUpdate() {

        }

        @Override
        public void onUninstallApp(String pkgName, int ID) {
            tvAppsInfoList = getAppsInfo();
            mAdapter.setTvAppsInfoList(tvAppsInfoList);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInstallProgress(String pkgName, String item, int current, int total, int progress) {
            // Both install callbacks go to notifyDataStatusChanged, which ignores the name and
            // number it gets and rebuilds everything.
            notifyDataStatusChanged(item, progress);
        }

        @Override
        public void onInstallApp(String pkgName, int ID) {
            notifyDataStatusChanged(pkgName, ID);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxy is fetched here so onCreateView can register the connection listener.
        mAppManagerProxy = AppManagerProxy.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView");
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tvapp_list, container, false);
        mLinkContainer = rootView.findViewById(R.id.container_connected);
        mUnLinkContainer = rootView.findViewById(R.id.container_unlink);

        rootView.findViewById(R.id.fail_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Connect2Activity.startConnectActivity(mContext);
            }
        });

        // Set the adapter
        sqLiteOpenHelper = new MarkedAppListSQLiteOpenHelper(mContext);
        recyclerView = rootView.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TVAppFragment.MyItemDecoration());
        // getAppsInfo reads sqLiteOpenHelper, so the helper must be created before this call.
        tvAppsInfoList = getAppsInfo();
        mAdapter = new TVAppRecyclerViewAdapter(tvAppsInfoList, mListener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        // Removed again in onDestroyView, so connection changes reach only a fragment whose views
        // exist.
        mAppManagerProxy.addDeviceConnectListener(this);
        mEmptyLayout = rootView.findViewById(R.id.tv_app_empty_layout);
        // Loading stays visible until a data callback, a resume with a non-empty list, or the
        // 8-second timer started below hides it.
        mEmptyLayout.showLoading();
        setTimer();
        return rootView;
    }


    /**
     * 计算是否有当前电视上的应用添加到了Home
     */
    private List<MyTVAppsInfo> getAppsInfo() {
        LogUtils.i(TAG, "getAppsInfo");
        //先从本地获取下添加到home的app列表
        addHomeAppCount = 0;
        // Cleared first so that while disconnected the marked list is looked up with a null MAC
        // instead of a stale one.
        deviceMAC = null;
        if (TCLDeviceManager.getInstance().isConnected()) {
            deviceMAC = TCLDeviceManager.getInstance().getCurrentDeviceInfo().getMac();
        }

        List<TVAppsInfo> addHome = sqLiteOpenHelper.getMarkedAppList(deviceMAC);
        List<TVAppsInfo> items = mAppManagerProxy.getTVAppsInfoList();
        LogUtils.i(TAG, "items.size=" + items.size());
        List<MyTVAppsInfo> appsInfoList = new ArrayList<>();
        // With 8 or more marked apps every row gets a hidden button and the count stays 0.
        // Otherwise, for example with 3 of 10 TV apps marked, 3 rows get false, 7 get true, and
        // addHomeAppCount ends at 3. Marked apps missing from the TV list are not counted.
        if (addHome.size() >= 8) {
            for (TVAppsInfo tvAppsInfo : items) {
                appsInfoList.add(new MyTVAppsInfo(tvAppsInfo, false));
            }
        } else {
            for (TVAppsInfo tvAppsInfo : items) {
                if (contains(addHome, tvAppsInfo)) {
                    addHomeAppCount++;
                    appsInfoList.add(new MyTVAppsInfo(tvAppsInfo, false));
                } else {
                    appsInfoList.add(new MyTVAppsInfo(tvAppsInfo, true));
                }
            }
        }

        return appsInfoList;
    }

    /**
     * Matches by concatenating app name and package name and comparing the strings with a linear
     * scan. An empty list always yields false.
     */
    private boolean contains(List<TVAppsInfo> sqLites, TVAppsInfo tvApp) {

        String tvAppString = tvApp.getAppName() + tvApp.getPkgName();
        for (int i = 0; i < sqLites.size(); i++) {
            String sqString = sqLites.get(i).getAppName() + sqLites.get(i).getPkgName();
            if (tvAppString.equals(sqString)) return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        LogUtils.i(TAG, "onResume");
        super.onResume();

        // The listener and the EventBus registration below are undone in onPause, which keeps
        // register and unregister calls balanced across resume cycles.
        mAppManagerProxy.addTVDataListener(mTVDataListener);
        showUI(TCLDeviceManager.getInstance().isConnected());
        EventBus.getDefault().register(this);
        // Code 14 is posted when disconnected or hidden. The connected and visible case is left to
        // changeConnectStatus and the enter event.
        if (!TCLDeviceManager.getInstance().isConnected() || isHidden) {
            EventBus.getDefault().post(new ChangeButtonEvent(14));
        }
        tvAppsInfoList = getAppsInfo();
        if (mAdapter != null) {
            mAdapter.setTvAppsInfoList(tvAppsInfoList);
            mAdapter.notifyDataSetChanged();
            // With an empty list, loading stays visible until the timer hides it.
            if (tvAppsInfoList.size() > 0) {
                mEmptyLayout.hide();
            }
        }
        FirebaseUtil.logEvent("SHOW_APP_MANAGER", "SHOW_APP_MANAGER");
    }

    @Override
    public void changeConnectStatus(boolean status) {
        LogUtils.d(TAG, "changeConnectStatus() " + status);
        showUI(status);
        if (status && !isHidden) {
            EventBus.getDefault().post(new ChangeButtonEvent(12));
        } else {
            EventBus.getDefault().post(new ChangeButtonEvent(14));
        }
    }

    @Override
    public void onPause() {
        LogUtils.i(TAG, "onPause");
        super.onPause();
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i(TAG, "onStop");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        if (mTimerDispose != null) mTimerDispose.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart");
    }

    /**
     * 进入本fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEnterTvAppFragmentEvent(EnterTvAppFragmentEvent event) {
        LogUtils.d(TAG, "onEnterTvAppFragmentEvent " + event.getFromWhich());
        if (event.getFromWhich() == 3435) {
            mAdapter.setEditAppState(true);
            if (TCLDeviceManager.getInstance().isConnected()) {
                EventBus.getDefault().post(new ChangeButtonEvent(13));
            } else {
                EventBus.getDefault().post(new ChangeButtonEvent(14));
            }

        } else {
            mAdapter.setEditAppState(false);
            if (TCLDeviceManager.getInstance().isConnected()) {
                EventBus.getDefault().post(new ChangeButtonEvent(12));
            } else {
                EventBus.getDefault().post(new ChangeButtonEvent(14));
            }
        }
        tvAppsInfoList = getAppsInfo();
        mAdapter.setTvAppsInfoList(tvAppsInfoList);
        mAdapter.notifyDataSetChanged();
        // Clears every sticky event on the default bus, not only this type, so the same enter
        // event is not redelivered on the next registration.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditAppButtonClickEvent(EditAppButtonClickEvent event) {
        LogUtils.d(TAG, "onEditAppButtonClickEvent " + event.getEditType());
        // 34211 turns edit mode on and posts 13. Any other value turns it off, posts 12 and
        // removes the guide view if one was set.
        if (event.getEditType() == 34211) {
            mAdapter.setEditAppState(true);
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new ChangeButtonEvent(13));
        } else {
            mAdapter.setEditAppState(false);
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new ChangeButtonEvent(12));
            if (guideView != null) rootView.removeView(guideView);
        }
    }

    /**
     * Exactly one of the two containers is visible: the connected one when b is true, the unlinked
     * one otherwise.
     */
    private void showUI(boolean b) {
        mUnLinkContainer.setVisibility(b ? View.GONE : View.VISIBLE);
        mLinkContainer.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        LogUtils.i(TAG, "onHiddenChanged:" + hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideMe(HideTvAppFragmentEvent event) {
        LogUtils.i(TAG, "onHideMe");
        EventBus.getDefault().post(new ChangeButtonEvent(14));
        if (mAdapter != null) {
            mAdapter.setEditAppState(false);
            mAdapter.notifyDataSetChanged();
        }
        if (guideView != null) rootView.removeView(guideView);
    }

    /**
     * The top offset is 0 dp, so rows get no extra spacing. The offset is recomputed for each row,
     * and dp2px needs mContext.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, DensityUtils.dp2px(mContext, 0), 0, 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * On API levels below 23 the activity also becomes mContext. On newer levels the value from
     * the Context overload is kept.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }


    /**
     * Both arguments are only carried through; the result is a full reread via getAppsInfo and a
     * full adapter refresh.
     */
    private void notifyDataStatusChanged(String pkgName, int progress) {
        tvAppsInfoList = getAppsInfo();

        LogUtils.i(TAG, "tvAppsInfoList.size=" + tvAppsInfoList.size());
        if (mAdapter != null) {
            mAdapter.setTvAppsInfoList(tvAppsInfoList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAppManagerProxy.removeDeviceConnectListener(this);
    }

    /**
     * Skips apps already stored for deviceMAC. After a successful insert it posts
     * AppsListDataChangeEvent, shows a toast and increments the count. If the count goes from 7 to
     * 8, a max-reached toast follows and every row's button is hidden. Otherwise only the row at
     * position is hidden, and the bounds check protects against a list that changed size since the
     * click.
     */
    private void addToHome(TVAppsInfo tvAppsInfo, int position) {
        if (!sqLiteOpenHelper.lookupApp(deviceMAC, tvAppsInfo)) {
            if (sqLiteOpenHelper.addApp(deviceMAC, tvAppsInfo)) {
                EventBus.getDefault().post(new AppsListDataChangeEvent());
                String hintInfo = getString(R.string.toast_add_app_to_home);
                Toast.makeText(getActivity(), hintInfo, Toast.LENGTH_SHORT).show();
                addHomeAppCount++;
                if (addHomeAppCount == 8) {
                    hintInfo = String.format(getString(R.string.toast_add_app_max), 8);
                    Toast.makeText(getActivity(), hintInfo, Toast.LENGTH_SHORT).show();
                    for (TVAppRecyclerViewAdapter.MyTVAppsInfo m : tvAppsInfoList) {
                        m.setAddHomeBtnVisible(false);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (tvAppsInfoList != null && tvAppsInfoList.size() > position) {
                        tvAppsInfoList.get(position).setAddHomeBtnVisible(false);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        } else {
            LogUtils.d(TAG, "已经添加过了 " + tvAppsInfo.toString());
        }

    }

    /**
     * Sends the open request and immediately shows a tip dialog. The dialog does not wait for or
     * reflect any result from the TV.
     */
    private void openAppOnTV(TVAppsInfo appsInfo) {
        BIReportUtil.BIReport_App_Operation("app_open_tv", appsInfo.getAppItem().name);
        AppManagerProxy.getInstance().openApp(appsInfo.getAppItem());

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getActivity().getString(R.string.open_app_tip));

        builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.show();
    }

    /**
     * Asks for confirmation first, and cancelling does nothing. On confirm it requests the
     * uninstall and, if the app was marked for this MAC, removes the mark, decrements the count
     * and posts a list change. The row itself disappears later, when the proxy calls
     * onUninstallApp.
     */
    private void uninstall(final TVAppsInfo tvAppsInfo) {
        String msg = String.format(getActivity().getResources().getString(R.string.delete_dialog_message), tvAppsInfo.getAppName());
        DeleteAppDialog deleteAppDialog = new DeleteAppDialog(getActivity(), msg, new DeleteAppDialog.ActionListener() {
            @Override
            public void onConfirmDelete() {
                BIReportUtil.BIReport_App_Operation("app_uninstall", tvAppsInfo.getAppItem().name);
                AppManagerProxy.getInstance().uninstallApp(tvAppsInfo.getAppItem());

                List<TVAppsInfo> sqLites = sqLiteOpenHelper.getMarkedAppList(deviceMAC);
                if (contains(sqLites, tvAppsInfo)) {
                    sqLiteOpenHelper.removeApp(deviceMAC, tvAppsInfo);
                    addHomeAppCount--;
                    EventBus.getDefault().post(new AppsListDataChangeEvent());
                }
            }

            @Override
            public void onCancel() {
            }
        });
        deleteAppDialog.setCancelable(true);
        deleteAppDialog.show();
    }

    /**
     * Fires once, 8000 ms after onCreateView, on the main thread. It only hides the loading view
     * and leaves the list untouched.
     */
    private void setTimer() {
        mTimerDispose = Observable.timer(8000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (null != mEmptyLayout) {
                            mEmptyLayout.hide();
                        }
                    }
                });
    }
}
