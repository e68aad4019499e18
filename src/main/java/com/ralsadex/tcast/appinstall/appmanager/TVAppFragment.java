/*
 * Shows the apps installed on the connected TV and the TV's free storage, and lets the user open
 * or uninstall those apps. Data comes from the AppManagerProxy singleton: the fragment reads its
 * cached list and storage size, asks it for fresh data on pull-to-refresh, and reacts to its
 * TVDataListener callbacks by refilling the adapter. Both listeners are added in onResume and
 * removed in onPause, so updates reach the fragment only while it is resumed. A LoadSir wrapper
 * swaps the content for a connect prompt whenever the TV is not connected.
 */
package com.ralsadex.tcast.appinstall.appmanager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.main.view.IndexFragment;
import com.ralsadex.tcast.middleware.tcast.pagelayout.RetryCallback;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class TVAppFragment extends IndexFragment implements AppManagerProxy.DeviceConnectListener {
    private final static String TAG = "TVAppFragment.class";

    private AppManagerProxy mAppManagerProxy;
    private RecyclerView mRvContainer;
    private TextView mTVAvailableStorage;
    private TVAppRecyclerViewAdapter mAdapter;
    private Context mContext;
    private LoadService mDisConnectedDeviceLoadService;
    /**
     * Forwards row events from the adapter. A tap on the row button opens the app on the TV, and a
     * long press shows the uninstall popup above the row.
     */
    private TVAppRecyclerViewAdapter.OnListInteractionListener mListener = new TVAppRecyclerViewAdapter.OnListInteractionListener() {

        @Override
        public void onTVInteraction(TVAppsInfo item) {
            AppOperationBIAdapter.openApp(item.getAppItem());
            ToastUtils.showShort(R.string.tcast_open_app_tip);
        }

        /**
         * 长按显示卸载按钮
         */
        @Override
        public void onContentInteraction(TVAppsInfo item, View contentView) {
            Log.i("shenzy", "onContentInteraction");
            showUninstallBtn(contentView, item);
        }
    };

    /**
     * Starts true. onRefresh sets it false, so the first storage update after a manual pull ends
     * the refresh early. The flag then returns to true, so later updates leave the refresh header
     * alone.
     */
    private boolean isRefreshed = true; // 手动刷新标志位
    private RefreshLayout refreshLayout;

    /**
     * onUninstallApp and onInstallApp rebuild the list from the proxy's cached list rather than
     * from their arguments, while onTVDataChange uses the list it is given.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onUninstallApp(String pkgName, int status) {
            inquiryDataAndRefreshAppList();
            // mContext is set only in onAttach, so the success toast is skipped if the fragment
            // has never been attached.
            if (mContext != null) {
                ToastUtils.showShort(getString(R.string.tcast_app_manager_uninstall_success));
            }
        }

        @Override
        public void onInstallProgress(String taskId, String appPkgName, int status, int errCode, int progress) {
            notifyDataStatusChanged(appPkgName, progress);
            LogUtils.v("onInstallProgress:" + progress);
            // Only status 5 shows a toast here; showToastTips maps that value to the
            // install-success message.
            if (5 == status) {
                showToastTips(status);
                Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS-----" + "appPkgName=" + appPkgName);
            }
        }


        /**
         * 返回TV储存可用大小返回数据
         */
        @Override
        public void onTVStorageUpdate() {
            if(!isRefreshed){//判断是手动刷新并且首次返回存储大小则停止刷新
                isRefreshed = true;
                refreshLayout.finishRefresh(false);
            }
            loadTVStorageData();
        }

        /**
         * 远程安装App
         */
        @Override
        public void onInstallApp(String pkgName, int status) {
            showToastTips(status);
            inquiryDataAndRefreshAppList();
        }


        @Override
        public void onTVDataChange(List<TVAppsInfo> list) {
            notifyTVDataChanged(list);
        }

    };

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TVAppFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here because onCreateView already needs the proxy to seed the adapter with its
        // current list.
        mAppManagerProxy = AppManagerProxy.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.tcast_fragment_tvapp_list, container, false);
        mTVAvailableStorage = (TextView) view.findViewById(R.id.tv_unused_storage);
        // Set the adapter
        mRvContainer = (RecyclerView) view.findViewById(R.id.app_content);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        mRvContainer.setLayoutManager(mLayoutManager);
        // The adapter copies the proxy's current list into its own list, so later changes to the
        // proxy list appear only after setData.
        mAdapter = new TVAppRecyclerViewAdapter(mContext, mAppManagerProxy.getTVAppsInfoList(), mListener);
        mRvContainer.setAdapter(mAdapter);
        RetryCallback retryCallback = new RetryCallback.Builder().setTitle("连接电视后即可管理应用").setImg(R.drawable.tcast_ic_tv_app_diconnect_device).setButtonText("去连接电视").build();
        // register wraps the inflated view in a LoadSir layout, and onCreateView returns that
        // layout rather than view. The retry page's button opens the connect page when the
        // fragment still has an activity.
        mDisConnectedDeviceLoadService = new LoadSir.Builder().addCallback(retryCallback).build().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 跳转连接页面
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    SkipHelper.skipConnectPage(activity, false);
                }
            }
        });
        refreshLayout = (RefreshLayout) view.findViewById(R.id.app_container);
        refreshLayout.setRefreshHeader(new THeader(getContext()));//下拉刷新头布局
        refreshLayout.setRefreshFooter(new TFooter(getContext()));//底部加载更多布局
        refreshLayout.finishLoadMoreWithNoMoreData(); //将不会再次触发加载更多事件(即便没有更多数据，手机往上拉仍能触发加载更多事件，提示用户没有更多数据)
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks a manual refresh so the next onTVStorageUpdate ends it. The delayed
                // finishRefresh below ends it anyway if no update arrives in time.
                isRefreshed = false;
                mAppManagerProxy.getAppData();
                mAppManagerProxy.getTVStorage();
                //5s结束刷新
                refreshLayout.finishRefresh(5000, false);
            }
        });
        return mDisConnectedDeviceLoadService.getLoadLayout();
    }

    @Override
    public void onResume() {
        LogUtils.i(TAG, "onResume");
        super.onResume();
        // Registering first lets callbacks triggered by the getTVStorage call below reach this
        // fragment. showUI re-reads the connection state each time the fragment resumes.
        mAppManagerProxy.addDeviceConnectListener(this);
        mAppManagerProxy.addTVDataListener(mTVDataListener);
        showUI(TCLDeviceManager.getInstance().isConnected());
        mAppManagerProxy.getTVStorage();
        // Redraws from the proxy's cached list at once, without waiting for a callback.
        inquiryDataAndRefreshAppList();
    }

    @Override
    public void onPause() {
        LogUtils.i(TAG, "onPause");
        super.onPause();
        // Pairs with the registration in onResume, so a paused fragment receives no data or
        // connection callbacks.
        mAppManagerProxy.removeDeviceConnectListener(this);
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Switches the LoadSir layout between the connect prompt and the real content.
     */
    private void showUI(boolean isConnected) {
        if (!isConnected) {
            mDisConnectedDeviceLoadService.showCallback(RetryCallback.class);
        } else {
            mDisConnectedDeviceLoadService.showSuccess();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.i(TAG, "onHiddenChanged:" + hidden);
    }

    private void loadTVStorageData() {
        // Reads the proxy's available size each time and formats it with StringUtils.getSizeOfM
        // for display.
        mTVAvailableStorage.setText(StringUtils.getSizeOfM(mAppManagerProxy.getAvailableSize()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The SDK check limits this assignment to versions below M; on newer versions mContext
        // comes only from onAttach(Context).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = context;
        }
    }

    @Override
    public void changeConnectStatus(boolean connected) {
        // Called through AppManagerProxy while the fragment is resumed, so a connect or disconnect
        // swaps the page immediately.
        showUI(connected);
    }

    private void notifyDataStatusChanged(String pkgName, int progress) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * TV有数据更新
     */
    private void notifyTVDataChanged(List<TVAppsInfo> list) {
        //更新TV端App数据
        mAdapter.setData(list);
        // setData replaces the adapter's whole list, and notifyDataSetChanged then redraws every
        // row. mAdapter is created in onCreateView, so callers rely on that having run.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示卸载按钮
     */
    private void showUninstallBtn(View contentView, final TVAppsInfo item) {
        Log.i("shenzy", "showUninstallBtn");
        // System apps get a toast instead of the popup, matching the system label the adapter
        // shows for them.
        if (item.isSystemApp()) {
            ToastUtils.showShort(getString(R.string.tcast_system_app_no_uninstall));
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tcast_layout_uninstall_pop_up, null, false);
        final PopupWindow window = new PopupWindow(view);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);

        int popHeight = (int) getResources().getDimension(R.dimen.tcast_app_uninstall_height);
        int popWidth = (int) getResources().getDimension(R.dimen.tcast_app_uninstall_width);
        // The x offset centres the popup over the row: a 1000 px row and a 200 px popup give 400.
        // The y offset moves it from below the row to just above it: a 150 px row and an 80 px
        // popup give -230.
        window.showAsDropDown(contentView, (contentView.getWidth() - popWidth) / 2, -contentView.getHeight() - popHeight);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, and the uninstall waits for the dialog's confirm button.
                // The result comes back through onUninstallApp, which refreshes the list.
                window.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getContext().getString(R.string.tcast_uninstall_message))
                        .setNegativeButton(R.string.tcast_uninstall_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.tcast_uninstall_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppOperationBIAdapter.uninstallApp(item.getAppItem());
                    }
                }).show();
            }
        });

        Log.i("shenzy", "showUninstallBtn end");

    }

    private void inquiryDataAndRefreshAppList() {
        notifyTVDataChanged(mAppManagerProxy.getTVAppsInfoList());
    }

    private void showToastTips(int status) {
        // isAdded keeps getResources from running on a detached fragment. Status values other than
        // 17, 5 and 21 show nothing.
        if (isAdded()) {
            if (status == 17) {
                ToastUtils.showShort(R.string.tcast_installed_apps);
            } else if (status == 5) {
                ToastUtils.showShort(R.string.tcast_app_manager_install_success);
            } else if (status == 21) {
                ToastUtils.showShort(getResources().getText(R.string.tcast_app_manager_app_installing)+"");
            }
        }
    }
}
