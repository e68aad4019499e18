/*
 * Lists APK files found on the phone, marks the ones already installed on a connected TV, and lets
 * the user install or open each one there. A search started by loadData delivers results to
 * mSearchCallback, which fills the list shared with LocalAppAdapter. Taps come back through
 * mListener, which opens the TV app for status 17, or installs for status 18 after a one-time
 * disclaimer consent. While the fragment is resumed, mTVDataListener receives TV changes and
 * install progress from AppManagerProxy, rewrites bean status and progress, and redraws. onAttach
 * must set mContext before onCreate builds the search.
 */
package com.ralsadex.tcast.appinstall.localapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.databean.app.LocalAppBean;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.WrapRecyclerView;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.search.FileSearch;
import com.ralsadex.tcast.util.search.SearchApk;
import com.ralsadex.tcast.util.search.SearchCallback;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalAppFragment extends Fragment {

    private static final String TAG = "LocalAppFragment.class";

    /**
     * The fragment owns this list but also passes it to the adapter, so it is cleared and refilled
     * in place rather than replaced; a new list would leave the adapter showing the old one.
     */
    private List<LocalAppBean> mLocalAppBeanList;
    private LocalAppAdapter mAdapter;
    private SearchApk mSearchApk;
    private View mFailContainer;
    private AnimationDrawable mAnimationDrawable;
    private Context mContext;

    private SearchCallback<LocalAppBean> mSearchCallback = new SearchCallback<LocalAppBean>() {
        @Override
        public void searchComplete(List<LocalAppBean> appList) {
            LogUtils.i(TAG, "Search Complete");
            // Null or empty results take the else branch: the list is emptied, the refresh ends
            // with 1 instead of 0, and the failure view with its animation is shown.
            if (appList != null && !appList.isEmpty()) {
                mPrlContainer.refreshFinish(0);
                mFailContainer.setVisibility(View.GONE);
                mLocalAppBeanList.clear();
                for (LocalAppBean incomingBean : appList) {
                    String incomingBeanPackageName = incomingBean.getPackageName();
                    // Beans without a package name keep whatever status the search gave them. A
                    // bean whose package matches any entry in mTVAppsInfos is set to 17, which the
                    // click listener treats as installed. Unmatched beans keep their incoming
                    // status here, unlike in notifyTVDataChanged, which first resets every bean to
                    // 18.
                    if (null != incomingBeanPackageName) {
                        for (TVAppsInfo tvApp : mTVAppsInfos) {
                            if (incomingBeanPackageName.equals(tvApp.getPkgName())) {
                                incomingBean.setStatus(17);
                            }
                        }
                    }
                }
                mLocalAppBeanList.addAll(appList);
                mAdapter.notifyDataSetChanged();
            } else {
                mLocalAppBeanList.clear();
                mAdapter.notifyDataSetChanged();
                mPrlContainer.refreshFinish(1);
                showNoResult();
            }
        }
    };

    private LocalAppAdapter.OnListInteractionListener mListener = new LocalAppAdapter.OnListInteractionListener() {
        @Override
        public void onTVInteraction(final LocalAppBean item) {
            // Any status other than 17 or 18, such as a raw value set by an install callback,
            // makes the tap do nothing.
            switch (item.getStatus()) {
                case 17: {
                    // 如果已安装则打开电视端相应的应用
                    openTVApp(item);
                    break;
                }
                case 18: {
                    // The consent flag is stored through ShareData, so the disclaimer shows only
                    // until the user first agrees; disagreeing just closes the dialog, and the
                    // next tap asks again.
                    if (!ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.tcast_disclaimer));
                        builder.setMessage(getString(R.string.tcast_disclaimer_content));
                        builder.setNegativeButton(R.string.tcast_disagree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton(R.string.tcast_agree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY", true);
                                dialog.dismiss();
                                // The install runs after the flag is saved, so the tap that grants
                                // consent also starts the install.
                                installLocalApp(item);

                            }
                        });
                        builder.show();
                    } else {
                        installLocalApp(item);
                    }

                    break;
                }
            }
        }
    };
    private AppManagerProxy mAppManagerProxy;
    private List<TVAppsInfo> mTVAppsInfos;
    private PullToRefreshLayout mPrlContainer;

    private void installLocalApp(LocalAppBean item) {
        // 安装电视端的应用
        if (mAppManagerProxy.isConnect()) {
            if (mAppManagerProxy.isSupportAppInstall()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("appName", item.getAppName());
                map.put("package", item.getPackageName());
                map.put("name", getActivity().getResources().getString(R.string.tcast_bi_app_package));
                com.ralsadex.tcast.middleware.tcast.utils.CommonUtil.UmengReport(getActivity(), "appCenter_APP_install", map);
                AppOperationBIAdapter.installApp(item.getAppItem());
            } else {
                new AlertDialog.Builder(
                        mContext).setMessage(R.string.tcast_unsupportfunction).setNegativeButton(R.string.tcast_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        } else {
            SkipHelper.skipConnectPage(mContext, false);
        }
    }

    /**
     * Sets the status on every bean whose non-empty package name equals packageName, so several
     * APKs of the same package change together. The adapter is notified only if onCreateView has
     * already created it.
     */
    private void notifyDataStatusChanged(String packageName, int status) {
        for (LocalAppBean bean : mLocalAppBeanList) {
            String beanPackageName = bean.getPackageName();
            if (!TextUtils.isEmpty(beanPackageName)) {
                if (beanPackageName.equals(packageName)) {
                    bean.setStatus(status);
                }
            }
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Narrower than notifyDataStatusChanged: a bean changes only if both its package name and its
     * file name match. Of two APK files with the same package, only the one whose file name equals
     * appName gets the progress. appName must be non-null because equals is called on it.
     */
    private void notifyDataProgressChanged(String appName, String packageName, int status, int progress) {
        for (LocalAppBean bean : mLocalAppBeanList) {
            String beanPackageName = bean.getPackageName();
            Log.i("liyulin", "appName=" + appName + ";local-appName=" + bean.getFileName());
            if (!TextUtils.isEmpty(beanPackageName)) {
                if (beanPackageName.equals(packageName) && appName.equals(bean.getFileName())) {
                    bean.setStatus(status);
                    bean.setProgress(progress);
                }
            }
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes every status from scratch: each bean is reset to 18, then set to 17 if its
     * package matches any TV app in mTVAppsInfos, so an app removed from the TV becomes
     * installable again. For example, a bean with package p ends at 17 when the TV apps are [p]
     * and at 18 when they are []. Progress is left unchanged.
     */
    private void notifyTVDataChanged() {
        for (LocalAppBean bean : mLocalAppBeanList) {
            bean.setStatus(18);
            for (TVAppsInfo tvApp : mTVAppsInfos) {
                if (bean.getPackageName() != null && bean.getPackageName().equals(tvApp.getPkgName())) {
                    bean.setStatus(17);
                }
            }
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TV app list is fetched once here and reused by the search callback and
        // notifyTVDataChanged; onTVDataChange compares against this same field, not its tvDataList
        // argument.
        mAppManagerProxy = AppManagerProxy.getInstance();
        mTVAppsInfos = mAppManagerProxy.getTVAppsInfoList();
        mLocalAppBeanList = new ArrayList<LocalAppBean>();
        // mContext is already set here because onAttach runs before onCreate.
        mSearchApk = new SearchApk(mContext, mSearchCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_local_app, container, false);
        mPrlContainer = (PullToRefreshLayout) view.findViewById(R.id.prl_container);
        ImageView animationView = (ImageView) view.findViewById(R.id.animation_view);
        // The animation view's drawable must be an AnimationDrawable or this cast throws;
        // showNoResult starts it.
        mAnimationDrawable = (AnimationDrawable) animationView.getDrawable();
        // Only pull-down refresh is used, so onLoadMore below stays empty.
        mPrlContainer.setPullUpEnable(false);
        WrapRecyclerView recyclerView = (WrapRecyclerView) mPrlContainer.getPullableView();
        mFailContainer = view.findViewById(R.id.container_fail);
        // Set the adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter shares mLocalAppBeanList, so the search callback and the notify methods
        // update rows by changing that list and calling notifyDataSetChanged.
        mAdapter = new LocalAppAdapter(mLocalAppBeanList, mListener, mContext);
        recyclerView.setAdapter(mAdapter);

        View failButton = view.findViewById(R.id.fail_button);
        failButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, CommonWebViewActivity.class);
                i.putExtra("TITLE", getString(R.string.tcast_help));
                i.putExtra("URL", "http://www.baidu.com");
                startActivity(i);
            }
        });
        // The first search starts as soon as the view exists; loadData hides mFailContainer, so
        // that view must be looked up above first.
        loadData();
        mPrlContainer.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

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
        // Below Android M this overload also assigns the host to mContext; from M on, only the
        // Context overload sets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    private void loadData() {
        mFailContainer.setVisibility(View.GONE);
        // The search runs through the FileSearch singleton and reports back via the callback held
        // by mSearchApk; the failure view is hidden first so a retry starts from a clean screen.
        FileSearch.getInstance().searchFile(mSearchApk);
    }

    private void showNoResult() {
        mFailContainer.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
    }

    private void openTVApp(LocalAppBean item) {
        // The open request is sent before the dialog appears; the dialog only shows a tip with a
        // single dismiss button.
        AppOperationBIAdapter.openApp(item.getAppItem());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.tcast_open_app_tip));
        builder.setPositiveButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only between onResume and onPause, so notifyTVDataChanged
        // runs at once to bring statuses up to date from mTVAppsInfos on each resume.
        mAppManagerProxy.addTVDataListener(mTVDataListener);
        notifyTVDataChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    private AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVDataChange(List<TVAppsInfo> tvDataList) {
            notifyTVDataChanged();
        }

        @Override
        public void onTVStorageUpdate() {

        }

        @Override
        public void onUninstallApp(String pkgName, int status) {

        }

        @Override
        public void onInstallApp(String pkgName, int status) {
            // The TV's raw install status is stored on matching beans; values other than 17 and 18
            // make taps on those rows do nothing until the next full TV refresh resets them.
            notifyDataStatusChanged(pkgName, status);
        }

        @Override
        public void onInstallProgress(String appName, String pkgName, int code, int progress, int status) {
            Log.i("liyulin", "progress=" + progress);
            // The callback's status is passed before progress, matching
            // notifyDataProgressChanged's parameter order, and code is not used.
            notifyDataProgressChanged(appName, pkgName, status, progress);

        }
    };
}
