/*
 * Shows app search results as a list and marks each row as installable (status 18) or already on
 * the TV (status 17) by checking its package against the TV's app list. Results come in through
 * the arguments or freshUI, and later pages are fetched when the list is scrolled to the bottom.
 * notifyNetDataChanged rebuilds the display list from all collected results, and
 * notifyTVDataChanged re-marks statuses. The adapter holds that same display list, so every change
 * is made in place and then announced to the adapter. While the fragment is resumed, a TV data
 * listener feeds install progress and outcomes back into rows, dialogs and toasts.
 */
package com.ralsadex.tcast.onlinevideo.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.appinstall.applist.NowAppRecyclerViewAdapter;
import com.ralsadex.tcast.databean.search.SearchAppsBean;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/****
 *
 * AppResultFragment
 * 显示搜索结果框架
 *
 */

public class AppResultFragment extends Fragment {
    private static final String TAG = LogHelper.makeLogTag(AppResultFragment.class);

    private static final int DEFAULT_PAGE_SIZE = 10;
    private Context mContext;
    private NowAppRecyclerViewAdapter mAdapter;

    // TV data
    private List<TVAppsInfo> mTVAppsInfos;

    // network data
    private String keyword;
    private ProgressBar mProgressBar;
    private View mFailContainer;
    private int mPageNum = 1;   // 当前请求的页数; the results handed in are page 1
    private boolean isComplete = false;  //是否加载到最后一页
    private List<SearchAppsBean> mNetAppDatas = new ArrayList<>() ;  //网络请求到的数据

    /**
     * The adapter is built on this exact list instance, so it is only ever cleared and refilled,
     * never reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<AppsItemInfo> mNowAppItemBean; // app item info; TV data +  network data
    private AlertDialog mAlertDialog;
    /**
     * Keyword and results go into the arguments under "editText" and "appResourceLists", the same
     * keys onCreateView reads back, so they survive fragment recreation.
     */
    public static Fragment getInstance(String editText, ArrayList<SearchAppsBean> mAppResourceLists) {
        Fragment mFragment = new AppResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("editText", editText);
        bundle.putSerializable("appResourceLists", mAppResourceLists);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * handle item click
     */
    private NowAppRecyclerViewAdapter.OnListInteractionListener mListener = new NowAppRecyclerViewAdapter.OnListInteractionListener() {
        // Row action button: the row's current status picks the action; statuses other than 18 and
        // 17, such as progress states written by the install listener, do nothing.
        @Override
        public void onTVInteraction(AppsItemInfo item){
            switch (item.getStatus()) {
                case 18 :
                    // The first install needs the disclaimer accepted; choosing disagree only
                    // dismisses, so the dialog returns on the next tap.
                    boolean isAgree = ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY");
                    if (!isAgree) {
                        new AlertDialog.Builder(mContext).setTitle(getString(R.string.disclaimer)).setMessage(getString(R.string.disclaimer_content)).setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The flag is saved before installing so later installs skip the
                                // disclaimer entirely.
                                ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY",true);
                                dialog.dismiss();
                                installApp(item);
                            }
                        }).show();
                    } else {
                        installApp(item);
                    }
                    break;
                case 17:
                    // A status of 17 means the package was found in the TV app list, so the app is
                    // opened on the TV and a tip dialog is shown.
                    CommonUtil.BIReport_App_Operation("app_open_tv", item.getAppItemBean().getAppItem().name);
                    mAppManagerProxy.openApp(item.getAppItemBean().getAppItem());
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(getString(R.string.open_app_tip));
                    builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onContentInteraction(AppsItemInfo item) {

            // Rows without an app bean have no title or package to pass, so taps on them are
            // ignored.
            if (item != null && item.getAppItemBean() != null) {
                Intent intent = new Intent(mContext, StoreAppDetailActivity.class);
                intent.putExtra("APP_INFO_TITLE", item.getAppItemBean().getTitle());
                intent.putExtra("APP_INFO_PACKAGE_NAME", item.getAppItemBean().getPackageName());
                intent.putExtra("from", getActivity().getResources().getString(R.string.bi_search));
                startActivity(intent);
            }
        }
    };


    public AppResultFragment() {
    }

    private AppManagerProxy mAppManagerProxy;
    private TCLDeviceManager mTCLDeviceManager;

    /**
     * Sends three analytics events and then asks the proxy to install; the outcome does not come
     * back here but through mTVDataListener's onInstallProgress and onInstallApp.
     */
    private void installApp(AppsItemInfo item) {
        CommonUtil.BIReport_Button_Click(getActivity().getResources().getString(R.string.bi_app_install_btn),
                getActivity().getResources().getString(R.string.bi_search));
        CommonUtil.BIReport_App_Operation("app_install", item.getAppItemBean().getTitle());

        HashMap<String, String> map = new HashMap<>();
        map.put("appName", item.getAppItemBean().getTitle());
        map.put("package", item.getAppItemBean().getPackageName());
        map.put("from", getActivity().getResources().getString(R.string.bi_search));

        CommonUtil.UmengReport(getActivity(), "appCenter_APP_install", map);
        mAppManagerProxy.installApp(item.getAppItemBean().getAppItem());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogHelper.i(TAG, "onCreate:");
        super.onCreate(savedInstanceState);

        mAppManagerProxy = AppManagerProxy.getInstance();

        // The TV app list is fetched once; later status checks iterate this same reference.
        mTVAppsInfos = mAppManagerProxy.getTVAppsInfoList();
        mNowAppItemBean = new ArrayList<>();
        mTCLDeviceManager = TCLDeviceManager.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statuses are recomputed on every resume because the listener is detached while paused
        // and could have missed TV changes.
        notifyTVDataChanged();
        mAppManagerProxy.addTVDataListener(mTVDataListener);
        Log.i(TAG,"AppResultFragment--onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching in onPause keeps install callbacks from updating rows, dialogs or toasts while
        // the fragment is not in front.
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
        Log.i(TAG,"AppResultFragment--onPause");
    }

    /**
     * load network data onCreateView
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getArguments() != null) {
            keyword = this.getArguments().getString("editText");
            // mAdapter is null only before the first view is built; on a later view recreation the
            // arguments are not appended again, which would duplicate every result.
            if (mAdapter == null) {
                mNetAppDatas.addAll((ArrayList<SearchAppsBean>) this.getArguments().getSerializable("appResourceLists"));
            }
            // true skips notifyDataSetChanged, because the adapter does not exist yet at this
            // point.
            notifyNetDataChanged(true);
        }

        View view = inflater.inflate(R.layout.fragment_searchapp_list, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_loadingChannel);
        mFailContainer = view.findViewById(R.id.container_fail);

        // With no results from the arguments, the failure view is shown right away.
        if (mNetAppDatas.size() == 0){
            mFailContainer.setVisibility(View.VISIBLE);
        }


        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // mContext is already set, because onAttach runs before onCreateView.
        mAdapter = new NowAppRecyclerViewAdapter(mContext, mNowAppItemBean, mListener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Loads the next page once scrolling stops with the last row visible; with
                        // 10 rows, last visible position 9 >= 10 - 1, so mPageNum goes from 1 to 2
                        // and page 2 is requested.
                        if ((layoutManager.getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() >=
                                layoutManager.getItemCount() - 1) && !isComplete) {
                            mPageNum += 1;
                            loadData();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 the framework calls only this Activity overload, so the context must be
        // stored here; on newer releases onAttach(Context) has already stored it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAppManagerProxy = null;
        Log.i(TAG,"AppResultFragment--onDestroy");
    }

    /**
     * 重置UI
     * @param mAppResourceLists 搜索到的数据
     */
    public void freshUI(ArrayList<SearchAppsBean> mAppResourceLists) {
        // Replaces the results for a new search, clearing both lists first. It uses mFailContainer
        // and mAdapter, so the view must already be created.
        mNetAppDatas.clear();
        mNowAppItemBean.clear();
        if (mAppResourceLists != null && mAppResourceLists.size() > 0){
            mNetAppDatas.addAll(mAppResourceLists);
            // false makes the rebuild notify the adapter, which already exists here.
            notifyNetDataChanged(false);
            Log.i(TAG, "getappInfo--onSuccessResponse-tmp.size()=" + mNetAppDatas.size());
            mFailContainer.setVisibility(View.GONE);
        }else {
            // The display list was cleared above, so the adapter must be told even though nothing
            // was rebuilt.
            mAdapter.notifyDataSetChanged();
            mFailContainer.setVisibility(View.VISIBLE);
        }
    }


    /** load data */
    private void loadData() {
        // Requests page mPageNum for the current keyword; successful pages are appended to the
        // collected results.
        LogHelper.i(TAG,"loadData mPageNum:" + mPageNum);
        if (mPageNum == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mFailContainer.setVisibility(View.GONE);
        RequestUtil.getInstance(mContext).getSearchAppData(keyword, mPageNum, new RequestUtil.RequestListDataCallback<SearchAppsBean>() {
            @Override
            public void onSuccessResponse(List<SearchAppsBean> list) {
                mProgressBar.setVisibility(View.GONE);
                if (list == null || list.isEmpty()) {
                    if (mPageNum == 0) {
                        mFailContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogHelper.i(TAG,"loadData " + "list:" + list.size());

                    // The new page is appended, and then the whole display list is rebuilt from
                    // every page so far, so all statuses are recomputed against the TV list.
                    mNetAppDatas.addAll(list);
                    notifyNetDataChanged(false);
                }
            }

            @Override
            public void onErrorResponse() {
                if (mPageNum == 0) {
                    mFailContainer.setVisibility(View.VISIBLE);
                }
                mProgressBar.setVisibility(View.GONE);
                LogHelper.w(TAG,"onErrorResponse");
            }
        });
    }


    /**
     * more smart update data
     * */
    private void notifyDataStatusChanged(String packageName, int status) {
        // Every row with the given package is updated, so duplicate results stay in step; rows
        // with no bean or an empty package are skipped.
        for (AppsItemInfo item : mNowAppItemBean) {
            if((item.getAppItemBean() != null) && (!TextUtils.isEmpty(item.getAppItemBean().getPackageName())) &&
                    item.getAppItemBean().getPackageName().equals(packageName)) {
                item.setStatus(status);
            }
        }
        // The null check covers callbacks that arrive before onCreateView has built the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void notifyDataProgressChanged(String packageName, int status, int progress) {
        // Same matching as notifyDataStatusChanged, but the progress value is stored as well, for
        // the adapter to show.
        for (AppsItemInfo item : mNowAppItemBean) {
            if((item.getAppItemBean() != null) && (!TextUtils.isEmpty(item.getAppItemBean().getPackageName())) &&
                    item.getAppItemBean().getPackageName().equals(packageName)){
                item.setStatus(status);
                item.setProgress(progress);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void notifyNetDataChanged(boolean firstShow) {
        // With no collected results the display list is left untouched, so the previous rows stay
        // on screen.
        if (mNetAppDatas != null && !mNetAppDatas.isEmpty()) {
            mNowAppItemBean.clear();
            for (SearchAppsBean searchAppsBean : mNetAppDatas) {
                AppsItemInfo item = new AppsItemInfo();
                item.setAppItemBean(searchAppsBean.getBaseInfo());


                // Every row starts as installable and is switched to 17 only if its package is
                // found in the TV list; for results a and b with b on the TV, a stays 18 and b
                // becomes 17.
                item.setStatus(18);

                String pkgName = searchAppsBean.getBaseInfo().getPackageName();
                // A result with a null package cannot match and stays 18.
                if (pkgName != null) {
                    for (TVAppsInfo tvInfo : mTVAppsInfos) {
                        if (pkgName.equals(tvInfo.getPkgName())) {
                            item.setStatus(17);
                        }
                    }
                }
                mNowAppItemBean.add(item);
            }
            // Only the onCreateView path passes true; there the adapter is created afterwards and
            // will read the filled list itself.
            if (!firstShow) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            LogHelper.i(TAG,"mNetAppDatas is isEmpty");
        }
    }

    private void notifyTVDataChanged() {

        // Each row is reset to 18 before the TV list is checked again, so a status or progress
        // state set by the install callbacks is overwritten with 18 or 17.
        for (AppsItemInfo item : mNowAppItemBean) {
            item.setStatus(18);
            if((item.getAppItemBean() != null) && (!TextUtils.isEmpty(item.getAppItemBean().getPackageName()))){
                for (TVAppsInfo tvInfo : mTVAppsInfos) {
                    if (item.getAppItemBean().getPackageName().equals(tvInfo.getPkgName())) {
                        item.setStatus(17);
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * show tips
     * */
    private void showToastTips(int tips) {
        // Callbacks can arrive after the fragment is detached; the isAdded check keeps
        // getResources and the context from being used then.
        if (isAdded()) {
            // Only 17, 5 and 21 have messages; any other status shows no toast.
            if (tips == 17) {
                ToastUtil.showMessage(mContext, R.string.installed_apps);
            } else if (tips == 5) {
                ToastUtil.showMessage(mContext, R.string.app_manager_install_success);
            } else if (tips == 21) {
                ToastUtil.showMessage(mContext, getResources().getText(R.string.app_manager_app_installing).toString());
            }
        }
    }

    /**
     * show dialog
     * */
    public void showDialogTip(String title, String text) {
        // One dialog is built lazily and reused; a tip that is already showing is dismissed and
        // replaced, so at most one tip is visible.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).setNegativeButton(R.string.get_it, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).create();
        } else {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(text);
        mAlertDialog.show();

    }

    /**
     * tv data listener
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        // Forwards TV app list changes, install progress and install results into the rows;
        // registered in onResume and removed in onPause.
        @Override
        public void onTVDataChange(java.util.List<com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo> appsInfoList) {
            // The passed list is not read; statuses are recomputed from mTVAppsInfos.
            notifyTVDataChanged();
        }

        @Override
        public void onTVStorageUpdate() {
        }

        @Override
        public void onInstallProgress(String apkName, String appPkgName, int status, int progress, int progressStatus) {

            // The row's status comes from progressStatus, not status, and is updated before status
            // decides on any dialog or toast.
            notifyDataProgressChanged(appPkgName, progressStatus, progress);
            // 4 and 2 report a failed install, 5 a finished one
            if (4 == status || 2 == status) {
                String tipTitle ;
                String tipText ;

                // progress 1 means the TV has no storage left
                if (1 == progress) {
                    // getString needs an attached fragment; this runs only while the listener is
                    // registered, between onResume and onPause.
                    tipTitle = getString(R.string.no_storage);
                    tipText = getString(R.string.clean_tv_tip);
                } else {
                    tipTitle = getString(R.string.unknown_error);
                    tipText = getString(R.string.app_manager_install_failed);
                }
                showDialogTip(tipTitle, tipText);
                // The failure event is reported with apkName, while the row match above uses
                // appPkgName.
                CommonUtil.BIReport_App_Operation("app_install_fail", apkName);

                Log.i("CommonUtil","PROGRESS_INSTALL_FAILED-----appPkgName=" + appPkgName);
            } else if (5 == status) {
                showToastTips(status);

                CommonUtil.BIReport_App_Operation("app_install_ok", apkName);

                Log.i("CommonUtil","PROGRESS_INSTALL_SUCCESS-----appPkgName=" + appPkgName);
            }
        }
        @Override
        public void onUninstallApp(String appPkgName, int status) {
        }
        @Override
        public void onInstallApp(String appPkgName, int status) {
            // The reported status is written onto every matching row, and the same code then picks
            // the toast, if any.
            notifyDataStatusChanged(appPkgName,status);
            showToastTips(status);
        }
    };
}
