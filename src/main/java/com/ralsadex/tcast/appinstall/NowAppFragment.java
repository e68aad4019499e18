/*
 * Shows a paged list of store apps for one category in a RecyclerView, marks each app as installed
 * on the TV or not, and lets the user install, open or view details. onCreateView reads the
 * category arguments, builds the adapter over the shared appItems list and requests page 0.
 * Scrolling to the bottom while idle requests the next page, and refreshList turns each successful
 * response into AppListItem rows. Install state comes from InstallManager: the installed list
 * fetched in onCreate sets each row's status. An install listener, registered only between
 * onResume and onPause, pushes status and progress changes into matching rows.
 */
package com.ralsadex.tcast.appinstall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCategoryRequest;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import unnamed.AppListItem;
import com.ralsadex.tcast.databean.app.AppListResult;
import unnamed.BiReporter;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import unnamed.DeviceManager;
import unnamed.InstallManager;
import unnamed.Logger;
import unnamed.PreferenceStore;

public class NowAppFragment extends Fragment {
    private static final String logTag = Logger.makeTag(NowAppFragment.class);

    /**
     * Null until onCreateView runs, which is why the status updaters check it before notifying.
     */
    private NowAppRecyclerViewAdapter adapter;
    /**
     * categoryId, categoryName and recommend are read from the arguments in onCreateView;
     * categoryName is absent when the fragment is built with newInstance.
     */
    private String categoryId;
    private String categoryName;
    private String recommend;
    /**
     * Set in onAttach, which runs before onCreateView, so the adapter and dialogs receive a
     * non-null context.
     */
    private Context context;
    /**
     * Zero-based index of the most recent page request; 0 means the list is replaced rather than
     * appended to.
     */
    private int pageNum = 0;
    /**
     * Set from each successful response; while true, the scroll listener requests no more pages.
     */
    private boolean isLastPage = false;
    /**
     * True while a page request is outstanding, so scrolling does not request another page.
     */
    private boolean isLoading = false;
    private View failLayout;
    private ProgressBar loadingProgress;
    /**
     * Holds only the items of the latest page received; refreshList converts them into rows.
     */
    private List<TempAppItemBean> netApps;
    private InstallManager installManager;
    /**
     * Fetched once in onCreate; every status computation compares package names against this list.
     */
    private List<TVAppsInfo> installedApps;
    /**
     * The same list object the adapter displays, so changes here appear after a notify call.
     */
    private List<AppListItem> appItems;
    /** Softwares action listeners */
    private NowAppRecyclerViewAdapter.ItemActionListener itemActionListener = new NowAppRecyclerViewAdapter.ItemActionListener() {
        @Override
        public void onAppAction(AppListItem item) {
            // Any status other than the two handled below, such as one set through install
            // progress, makes a tap do nothing.
            switch (item.getStatus()) {
                // not installed on the TV yet
                case 18:
                    // Agreeing stores the flag, so the disclaimer appears until the user agrees
                    // once; declining only closes the dialog and installs nothing.
                    if (PreferenceStore.getBoolean("AGREE_APP_INSTALL_KEY")) {
                        installApp(item);
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(getString(R.string.disclaimer))
                                .setMessage(getString(R.string.disclaimer_content))
                                .setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        PreferenceStore.putBoolean("AGREE_APP_INSTALL_KEY", true);
                                        dialogInterface.dismiss();
                                        installApp(item);
                                    }
                                })
                                .show();
                    }
                    break;
                // already installed on the TV
                case 17:
                    // Asks the install manager to launch the app on the TV, then tells the user
                    // with a dialog on the phone.
                    BiReporter.logEvent("app_open_tv", item.getAppItemBean().getAppItem().name);
                    installManager.openApp(item.getAppItemBean().getAppItem());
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
            }

        }

        @Override
        public void onAppDetail(AppListItem item) {
            // The report source is home popular when no category name was passed in the arguments,
            // otherwise the category label joined to the name with a dash.
            if (TextUtils.isEmpty(categoryName)) {
                //Home Popular
                BiReporter.logEventWithSource(context.getResources().getString(R.string.bi_app_detail),
                        context.getResources().getString(R.string.home_popular));
            } else if (!TextUtils.isEmpty(categoryName)) {
                //By Category
                BiReporter.logEventWithSource(context.getResources().getString(R.string.bi_app_detail),
                        context.getResources().getString(R.string.category) + "-" + categoryName);
            }
            // The detail screen receives only the title and package name as extras.
            if (item != null && item.getAppItemBean() != null) {
                Intent intent = new Intent(context, StoreAppDetailActivity.class);
                intent.putExtra("APP_INFO_TITLE", item.getAppItemBean().getTitle());
                intent.putExtra("APP_INFO_PACKAGE_NAME", item.getAppItemBean().getPackageName());
                startActivity(intent);
            }
        }
    };

    public NowAppFragment() {
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * Leaves CATEGORY_NAME unset, so onAppDetail reports detail views from this fragment as home
     * popular.
     */
    public static Fragment newInstance(String categoryId, String recommend) {
        Fragment fragment = new NowAppFragment();
        Bundle args = new Bundle();
        args.putString("CATEGORY_ID", categoryId);
        args.putString("RECOMMEND", recommend);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstanceWithName(String categoryId, String recommend, String categoryName) {
        Fragment fragment = new NowAppFragment();
        Bundle args = new Bundle();
        args.putString("CATEGORY_ID", categoryId);
        args.putString("CATEGORY_NAME", categoryName);
        args.putString("RECOMMEND", recommend);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * install app
     */
    private void installApp(AppListItem item) {
        // Reports the install event, then hands the app to the install manager; the row's status
        // changes later through the install listener.
        BiReporter.logEvent("app_install", item.getAppItemBean().getAppItem().name);
        installManager.install(item.getAppItemBean().getAppItem());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate:");
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which builds the adapter over appItems and calls loadData.
        installManager = InstallManager.getInstance();
        installedApps = installManager.getInstalledApps();
        appItems = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes statuses before listening again, since events sent while paused were not
        // received.
        refreshInstalledStatus();
        installManager.addListener(installListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops status and progress updates while the fragment is not in the foreground; onResume
        // catches up.
        installManager.removeListener(installListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read here, so categoryId and recommend are set before the first loadData call below.
        if (getArguments() != null) {
            categoryId = getArguments().getString("CATEGORY_ID");
            recommend = getArguments().getString("RECOMMEND");
            categoryName = getArguments().getString("CATEGORY_NAME");
        }

        View view = inflater.inflate(R.layout.fragment_nowapp_list, container, false);
        loadingProgress = view.findViewById(R.id.pb_loadingChannel);
        failLayout = view.findViewById(R.id.fail_layout);
        // Retry always restarts from the first page, which replaces the list when it succeeds.
        view.findViewById(R.id.fail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 0;
                loadData();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NowAppRecyclerViewAdapter(context, appItems, itemActionListener);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page only once scrolling stops with the last row visible, for
                    // example 10 rows with last visible position 9, and only when no request is
                    // outstanding and the last page has not been reached.
                    if (layoutManager.getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && !isLastPage && !isLoading) {
                        // Incremented before the request; onError undoes it so the same page is
                        // asked for again.
                        pageNum++;
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // First request, for page 0 since pageNum starts at 0.
        loadData();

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
        // Below API 23 the activity is also stored as the context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        installManager.removeListener(installListener);
    }

    /**
     * Requests page pageNum and feeds the result into the list; a request is made only when the
     * install manager reports the LINUX platform.
     */
    private void loadData() {
        Logger.debug(logTag, "loadData mPageNum:" + pageNum);

        // The spinner is shown only for the first page; later pages load without it.
        if (pageNum == 0)
            loadingProgress.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);

        InstallManager.Platform currentPlt = installManager.getPlatform();
        if (InstallManager.Platform.LINUX.equals(currentPlt)) {
            String clientType;
            String platform;
            // Client type and platform come from the connected device when there is one, otherwise
            // fixed fallback values are used.
            TCLDeviceInfo info = DeviceManager.getInstance().getConnectedDevice();
            if (info != null) {
                clientType = info.getClientType();
                platform = currentPlt.name();
            } else {
                clientType = "TCL-VM-TCAST-Linux";
                platform = "linux";
            }
            String source;
            // The source value depends on whether the test environment is selected and the
            // fragment is attached to an activity.
            if (getActivity() != null && AboutSettingsActivity.isTestEnvironment()) {
                source = "102";
            } else {
                source = "63";
            }
            // Set before the request, so the scroll listener cannot start a second one until a
            // callback clears it.
            isLoading = true;
            AppCategoryRequest.getInstance(context).requestApps("ZZ", "en",
                    source,
                    platform, clientType, categoryId, recommend, pageNum,
                    10,
                    new AppCategoryRequest.Callback<AppListResult>() {
                        @Override
                        public void onSuccess(AppListResult response) {
                            isLoading = false;
                            loadingProgress.setVisibility(View.GONE);

                            if (response != null) {
                                // Pages count from 0: with 3 total pages, page 2 gives 3 <= 3 and
                                // marks the last page, while page 1 gives 3 <= 2, which is false.
                                isLastPage = (response.getTotalPages() <= pageNum + 1);
                                List<TempAppItemBean> items = response.getContent();

                                // An empty later page adds nothing and shows no error; only an
                                // empty first page shows the failure layout.
                                if (items != null && !items.isEmpty()) {
                                    netApps = items;
                                    refreshList();
                                } else if (pageNum == 0) {
                                    failLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            isLoading = false;
                            // On the first page the failure layout with its retry button is shown;
                            // on later pages the page number is rolled back so the next scroll
                            // retries that page.
                            if (pageNum == 0)
                                failLayout.setVisibility(View.VISIBLE);
                            else
                                pageNum--;
                            loadingProgress.setVisibility(View.GONE);
                            Logger.error(getLogTag(), "onErrorResponse");

                        }
                    });

        } else if (InstallManager.Platform.ANDROID.equals(currentPlt)) {

        }


    }


    /**
     * Sets the status on every row whose package name matches, so duplicate rows all change, then
     * redraws the whole list.
     */
    private void updateStatus(String pkgName, int status) {
        for (AppListItem app : appItems) {
            if (app.getAppItemBean() != null
                    && !TextUtils.isEmpty(app.getAppItemBean().getPackageName())
                    && app.getAppItemBean().getPackageName().equals(pkgName)) {
                app.setStatus(status);
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Same matching as updateStatus, also storing the progress value that the adapter passes to
     * the status view.
     */
    private void updateProgress(String pkgName, int status, int progress) {
        for (AppListItem app : appItems) {
            if (app.getAppItemBean() != null
                    && !TextUtils.isEmpty(app.getAppItemBean().getPackageName())
                    && app.getAppItemBean().getPackageName().equals(pkgName)) {
                app.setStatus(status);
                app.setProgress(progress);
            }
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Turns netApps into rows: page 0 replaces the list, later pages append.
     */
    private void refreshList() {
        if (netApps == null || netApps.isEmpty()) {
            Logger.debug(logTag, "mNetAppDatas is isEmpty");
            return;
        }

        if (pageNum == 0) {
            appItems.clear();
        }

        for (TempAppItemBean appItem : netApps) {
            AppListItem item = new AppListItem();
            item.setAppItemBean(appItem);
            // Each row starts as 18 and becomes 17 when its package name equals that of any
            // installed app; rows without a package name stay 18.
            item.setStatus(18);

            String packageName = appItem.getPackageName();
            if (packageName != null) {
                for (TVAppsInfo app : installedApps) {
                    if (packageName.equals(app.getPkgName())) {
                        item.setStatus(17);
                    }
                }
            }

            appItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets every row to 18 and re-marks those found in installedApps as 17, overwriting statuses
     * set by the install listener.
     */
    private void refreshInstalledStatus() {
        for (AppListItem item : appItems) {
            item.setStatus(18);
            if (item.getAppItemBean() != null
                    && !TextUtils.isEmpty(item.getAppItemBean().getPackageName())) {
                for (TVAppsInfo app : installedApps) {
                    if (item.getAppItemBean().getPackageName().equals(app.getPkgName())) {
                        item.setStatus(17);
                    }
                }
            }
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Registered in onResume and removed in onPause, so these callbacks reach the rows only while
     * the fragment is resumed.
     */
    InstallManager.InstallListener installListener = new InstallManager.InstallListener() {
        @Override
        public void onProgressChanged(String taskId, String packageName, int ret, int progress, int status) {
            updateProgress(packageName, status, progress);
        }

        @Override
        public void onInstallError(String packageName, int errorCode) {

        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onInstalledAppsChanged(List<TVAppsInfo> list) {
            // Recomputes every row's status against installedApps.
            refreshInstalledStatus();
        }

        @Override
        public void onStatusChanged(String packageName, int status) {
            updateStatus(packageName, status);
        }
    };
}
