/*
 * Lists APK files found on the phone and lets the user install them on the connected TV or open
 * the ones already installed there. SearchApk, driven by FileSearch, reports results to
 * searchCallback, which marks each found app whose package matches the TV's installed list and
 * refills the shared apps list behind the adapter. Row taps go to itemClickListener, which opens
 * or installs through InstallManager. Between onResume and onPause, installListener rewrites
 * statuses and progress on the same entries and refreshes the adapter. Creating the view and
 * pulling down to refresh each start a new search.
 */
package com.ralsadex.tcast.appinstall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.WrapRecyclerView;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BiReporter;
import unnamed.InstallManager;
import com.ralsadex.tcast.databean.app.LocalAppBean;
import com.ralsadex.tcast.util.search.FileSearch;
import com.ralsadex.tcast.util.search.SearchCallback;
import com.ralsadex.tcast.util.search.SearchApk;
import com.ralsadex.tcast.appinstall.localapp.LocalAppAdapter;
import unnamed.Logger;
import unnamed.PreferenceStore;

/**
 * fragment to display the apps in the phone
 */

public class LocalAppFragment extends Fragment {
    private static final String LOG_TAG = Logger.createTag(LocalAppFragment.class);

    private Context context;
    private InstallManager appInstallManager;
    /**
     * Fetched once in onCreate; searchComplete and refreshInstalledStatus both compare against
     * this list.
     */
    private List<TVAppsInfo> installedApps;

    private SearchApk searcher;
    private LocalAppAdapter adapter;
    /**
     * Created here and handed to LocalAppAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<LocalAppBean> apps;
    private PullToRefreshLayout refreshLayout;
    private View emptyView;
    private AnimationDrawable loadingAnimation;

    static String getLogTag() {
        return LOG_TAG;
    }

    public LocalAppFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInstallManager = InstallManager.getInstance();
        installedApps = appInstallManager.getInstalledApps();
        apps = new ArrayList<>();
        // context is already set because onAttach runs before onCreate, and searchCallback exists
        // because field initializers run before this method.
        searcher = new SearchApk(context, searchCallback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_app, container, false);
        refreshLayout = view.findViewById(R.id.prl_container);
        ImageView animationView = view.findViewById(R.id.animation_view);
        loadingAnimation = (AnimationDrawable) animationView.getDrawable();
        // Only pull-down refresh is used; onLoadMore does nothing.
        refreshLayout.setPullUpEnable(false);

        WrapRecyclerView recyclerView = (WrapRecyclerView) refreshLayout.getPullableView();
        emptyView = view.findViewById(R.id.container_fail);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new LocalAppAdapter(apps, itemClickListener, context);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.fail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A search runs each time the view is created, in addition to later pull-down refreshes.
        searchLocalApps();

        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                searchLocalApps();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //do nothing
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fragment#onAttach(Context) gets called since API 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = activity;
        }

    }

    /**
     * Hides the empty view before each search; searchCallback decides whether to show it again.
     */
    private void searchLocalApps() {
        emptyView.setVisibility(View.GONE);
        FileSearch.getInstance().searchFile(searcher);
    }


    private SearchCallback<LocalAppBean> searchCallback = new SearchCallback<LocalAppBean>() {

        @Override
        public void searchComplete(List<LocalAppBean> result) {
            Logger.debug(LOG_TAG, "Search Complete");
            // A non-empty result ends the refresh with code 0 and marks with status 17 every
            // result whose package name equals a package in installedApps. Entries with a null
            // package name are skipped for marking but still added. The previous contents of apps
            // are replaced by the whole result.
            if (result != null && !result.isEmpty()) {
                refreshLayout.refreshFinish(0);
                emptyView.setVisibility(View.GONE);
                apps.clear();
                for (LocalAppBean localApp : result) {
                    String pkgName = localApp.getPackageName();
                    if (pkgName == null) continue;

                    for (TVAppsInfo info : installedApps) {
                        if (pkgName.equals(info.getPkgName())) {
                            localApp.setStatus(17);
                        }
                    }
                }
                apps.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                // A null or empty result clears the list, ends the refresh with code 1 and shows
                // the empty view with its animation.
                apps.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.refreshFinish(1);
                showEmptyView();
            }

        }

    };


    private LocalAppAdapter.OnListInteractionListener itemClickListener = new LocalAppAdapter.OnListInteractionListener() {
        @Override
        public void onTVInteraction(final LocalAppBean entity) {
            // Status 17 opens the app on the TV and shows a tip, and status 18 leads to
            // installation; any other status does nothing on tap.
            switch (entity.getStatus()) {
                case 17:
                    BiReporter.report("app_open_tv", entity.getAppName());
                    appInstallManager.open(entity.getAppItem());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(getString(R.string.open_app_tip));
                    builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    break;
                case 18:
                    // The "AGREE_APP_INSTALL_KEY" preference records consent. Until it is true,
                    // every install tap shows the disclaimer. Only the agree button stores the
                    // preference and starts the install, while disagree just closes the dialog.
                    boolean isAgreed = PreferenceStore.getBoolean("AGREE_APP_INSTALL_KEY");
                    if (!isAgreed) {
                        AlertDialog.Builder disclaimerBuilder = new AlertDialog.Builder(context);
                        disclaimerBuilder.setTitle(getString(R.string.disclaimer));
                        disclaimerBuilder.setMessage(getString(R.string.disclaimer_content));
                        disclaimerBuilder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        disclaimerBuilder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceStore.putBoolean("AGREE_APP_INSTALL_KEY", true);
                                dialog.dismiss();
                                installApp(entity);
                            }
                        });
                        disclaimerBuilder.show();
                    } else {
                        //user is already agree to install the app,so do the app install task
                        installApp(entity);
                    }

                    break;
            }
        }
    };

    /**
     * Has three outcomes. If connected and supported, it sends the install request with a report.
     * If connected but unsupported, it shows a notice. If not connected, it offers a button that
     * opens Connect2Activity.
     */
    private void installApp(LocalAppBean entity) {
        if (appInstallManager.isConnected()) {
            if (appInstallManager.isSupported()) {
                BiReporter.report("app_install", entity.getAppName());
                appInstallManager.install(entity.getAppItem());
            } else {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.unsupportfunction)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else {
            new AlertDialog.Builder(context).setTitle(R.string.connect_tip)
                    .setMessage(R.string.string_connect_tips_message)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.string_goto_connect, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Connect2Activity.startConnectActivity(context);
                }
            }).show();
        }

    }

    /**
     * Registered in onResume and removed in onPause, so updates arriving while paused are not
     * received. onResume covers installed-state changes by calling refreshInstalledStatus.
     */
    private InstallManager.InstallListener installListener = new InstallManager.InstallListener() {
        @Override
        public void onInstalledAppsChanged(List<TVAppsInfo> items) {
            refreshInstalledStatus();
        }

        @Override
        public void onAppRemoved(String shortAppName, int status) {

        }

        @Override
        public void onStatusChanged(String appPkgName,
                                    int status) {
            updateStatus(appPkgName, status);
        }

        @Override
        public void onReset() {

        }

        @Override
        public void onProgress(String appName,
                               String appPkgName,
                               int progressType, int progress, int status) {
            Log.i("jdoe", "progress="+progress);
            // The last callback argument is passed on as the status value, together with progress,
            // to updateInstallProgress.
            updateInstallProgress(appName, appPkgName, status, progress);
        }


    };

    /**
     * Sets the status of every entry with a matching non-empty package name, so two APK files of
     * the same package both change.
     */
    private void updateStatus(String pkgName, int status) {
        for (LocalAppBean entity : apps) {
            String name = entity.getPackageName();
            if (!TextUtils.isEmpty(name) && name.equals(pkgName)) {
                entity.setStatus(status);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateInstallProgress(String appName, String pkgName,
                                       int status, int progress) {
        for (LocalAppBean entity : apps) {
            String name = entity.getPackageName();
            Log.i("jdoe", "appName="+appName +";local-appName="+entity.getFileName());
            // Unlike updateStatus, a match here also needs appName to equal the entry's file name.
            // Of two files sharing a package, only the one whose file name was reported gets the
            // new status and progress.
            if (!TextUtils.isEmpty(name) && name.equals(pkgName) && appName.equals(entity.getFileName())) {
                entity.setStatus(status);
                entity.setProgress(progress);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets every entry to 18, then sets 17 when its package name matches one in installedApps.
     * For example, entries with packages a and b checked against installed {b} end as 18 and 17.
     * Because of the reset, an entry once marked 17 whose package is no longer listed drops back
     * to 18.
     */
    private void refreshInstalledStatus() {
        for (LocalAppBean entity : apps) {
            entity.setStatus(18);
            for (TVAppsInfo info : installedApps) {
                if (entity.getPackageName() != null && entity.getPackageName().equals(info.getPkgName())) {
                    entity.setStatus(17);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The loading animation drawable is started together with showing the empty view.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        appInstallManager.addListener(installListener);
        // Recomputes statuses against installedApps on each return to the foreground, since
        // install events are not received while paused.
        refreshInstalledStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        appInstallManager.removeListener(installListener);
    }
}
