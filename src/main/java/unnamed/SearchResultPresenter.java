/*
 * Turns movie and app search results into typed rows in the view's result list, then keeps the app
 * rows' install state in step with the TV. The constructor fills the rows: a search header, a
 * movie section with at most six movies, and an app section with every app. It also builds one
 * AppTaskState per app, marked installed or not against the TV's app list. After registerListener,
 * install callbacks update those states and refresh the view, and click handlers open details,
 * expand the movie list, or install or open an app. The listener must be unregistered, and the
 * view must not be detached, while callbacks can still arrive.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import com.ralsadex.tcast.main.adapter.Data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.detail.VideoDetailActivity;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends SearchContract.BasePresenter {

    /**
     * Set once the full movie list replaces the sectioned rows; it is never reset.
     */
    private boolean moreShown = false;
    private String keyword;
    private ArrayList<VideoSummary> movies;
    private ArrayList<AppInfo> apps;
    private final AppManagerProxy appManager;
    /**
     * The TV app list is fetched once in the constructor and is what installed status is later
     * checked against.
     */
    private final List<TVAppsInfo> installedApps;
    /**
     * Holds the same AppTaskState objects that are added as app rows, so updating their status
     * changes what those rows show after a refresh.
     */
    private final List<AppTaskState> appItems;

    public SearchResultPresenter(SearchContract.SearchView pView, String pKeyword,
                                 ArrayList<VideoSummary> pMovies, ArrayList<AppInfo> pApps) {
        super(pView);
        DebugLogger.getLogger().verbose("SearchResultPresenter");
        keyword = pKeyword;
        movies = pMovies;
        apps = pApps;
        appManager = AppManagerProxy.getInstance();
        installedApps = appManager.getTVAppsInfoList();
        appItems = new ArrayList<>();
        // Both lists must be non-null here, since size() is called before the null checks below.
        if (movies.size() > 0 || apps.size() > 0) {
            List<Data> valueHolders = pView.getResultItems();
            if (null != valueHolders) valueHolders.clear();
            // For example, 8 movies and 2 apps give a total of 10 and 11 rows: the search header,
            // the movie header marked hasMore, 6 movies, the app header and 2 apps.
            int total = movies.size() + apps.size();
            DebugLogger.getLogger().verbose("total:" + total);
            SearchHeaderInfo headerInfo = new SearchHeaderInfo();
            headerInfo.total = total;
            headerInfo.keyword = keyword;
            // view types: 0 search header, 1 section header, 2 movie, 3 app
            addItem(0, headerInfo);
            // The movie section is added before the app section, so movies always come first.
            if (null != movies && movies.size() > 0) addMovieItems(movies);
            if (null != apps && apps.size() > 0) addAppItems(apps);
            pView.refreshList();
        } else {
            DebugLogger.getLogger().error("showError");
            pView.showEmptyView();
        }
    }

    private void addMovieItems(ArrayList<VideoSummary> pMovies) {
        DebugLogger.getLogger().verbose("translateMovie");
        SectionHeaderInfo movieHeader = new SectionHeaderInfo();
        movieHeader.sectionType = 0;
        movieHeader.title = "影视";
        // hasMore is set only above six movies; exactly six shows them all with no more option.
        if (pMovies.size() > 6) movieHeader.hasMore = true;
        addItem(1, movieHeader);
        // Only the first six movies become rows here; onMoreMoviesClick later shows them all.
        for (int i = 0; i < pMovies.size() && i < 6; i++) {
            addItem(2, pMovies.get(i));
        }
    }

    private void addAppItems(ArrayList<AppInfo> pApps) {
        DebugLogger.getLogger().verbose("translateApp");
        // Appends to appItems without clearing it, so each app call adds more states.
        for (AppInfo bean : pApps) {
            AppTaskState appTaskState = new AppTaskState();
            appTaskState.setAppItemBean(bean.getBaseInfo());
            // 18: not on the TV yet, 17: already installed on the TV
            appTaskState.setStatus(18);
            String packageName = bean.getBaseInfo().getPackageName();
            if (null != packageName) {
                // Scans the whole installed list and stops at nothing, so any matching package
                // marks the app installed.
                for (TVAppsInfo appsInfo : installedApps) {
                    if (packageName.equals(appsInfo.getPkgName())) {
                        appTaskState.setStatus(17);
                    }
                }
            }
            appItems.add(appTaskState);
        }
        // The app header is added only after all states are built, so it sits directly above the
        // app rows.
        SectionHeaderInfo appHeader = new SectionHeaderInfo();
        appHeader.sectionType = 1;
        appHeader.title = "应用";
        addItem(1, appHeader);
        for (AppTaskState appTaskState : appItems) {
            addItem(3, appTaskState);
        }
    }

    /**
     * Rows appear in the order of these calls, since each item is appended to the view's list.
     */
    private void addItem(int pViewType, Object pData) {
        Data item = Data.createData(pViewType, pData);
        view.getResultItems().add(item);
    }

    /**
     * Callbacks call into the view, so the view must still be attached while this listener is
     * registered.
     */
    AppManagerProxy.TVDataListener installListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVDataChange(List<TVAppsInfo> pList) {
            DebugLogger.getLogger().verbose("onTVDataChange");
            // The list passed in is not used; statuses are recomputed against installedApps.
            refreshAppStatuses();
        }

        @Override
        public void onTVStorageUpdate() {
            DebugLogger.getLogger().verbose("onTVStorageUpdate");
        }

        @Override
        public void onInstallProgress(String title, String packageName, int errorCode,
                                         int progress, int operation) {
            // The operation code is stored as the app's status, so during an install the status
            // holds that code rather than 17 or 18.
            updateAppProgress(packageName, operation, progress);
            // Error codes 4 and 2 show an error dialog; progress 1 picks the storage messages and
            // any other progress the generic failure messages.
            if (4 == errorCode || 2 == errorCode) {
                String errorTitle;
                String errorMessage;
                if (1 == progress) {
                    errorTitle = view.getContext().getString(R.string.no_storage);
                    errorMessage = view.getContext().getString(R.string.clean_tv_tip);
                } else {
                    errorTitle = view.getContext().getString(R.string.unknown_error);
                    errorMessage = view.getContext().getString(R.string.app_manager_install_failed);
                }
                view.showErrorDialog(errorTitle, errorMessage);
            } else if (5 == errorCode) {
                view.showStatus(errorCode);
            }
        }

        @Override
        public void onInstallApp(String pkgName, int status) {
            DebugLogger.getLogger().verbose("onInstallApp");
            // The row status is updated before the status is passed to the view.
            updateAppStatus(pkgName, status);
            view.showStatus(status);
        }

        @Override
        public void onUninstallApp(String pkgName, int status) {
            DebugLogger.getLogger().verbose("onUninstallApp");
        }
    };

    /**
     * Resets every app to 18, then sets 17 for any whose package appears in installedApps; apps
     * without a package name stay at 18.
     */
    private void refreshAppStatuses() {
        for (AppTaskState appTask : appItems) {
            appTask.setStatus(18);
            if (null != appTask.getAppItemBean() && !TextUtils.isEmpty(appTask.getAppItemBean().getPackageName())) {
                for (TVAppsInfo info : installedApps) {
                    if (appTask.getAppItemBean().getPackageName().equals(info.getPkgName())) {
                        appTask.setStatus(17);
                    }
                }
            }
        }
        view.refreshList();
    }

    /**
     * Matches by package name and sets status and progress on each matching app; rows without a
     * package name are skipped.
     */
    private void updateAppProgress(String pkgName, int state, int progress) {
        for (AppTaskState appTask : appItems) {
            if (null != appTask.getAppItemBean() && !TextUtils.isEmpty(appTask.getAppItemBean().getPackageName())) {
                if (appTask.getAppItemBean().getPackageName().equals(pkgName)) {
                    appTask.setStatus(state);
                    appTask.setProgress(progress);
                }
            }
        }
        view.refreshList();
    }

    private void updateAppStatus(String pkgName, int state) {
        for (AppTaskState appTask : appItems) {
            if (null != appTask.getAppItemBean() && !TextUtils.isEmpty(appTask.getAppItemBean().getPackageName())) {
                if (appTask.getAppItemBean().getPackageName().equals(pkgName)) {
                    appTask.setStatus(state);
                }
            }
        }
        view.refreshList();
    }

    /**
     * Pair with unregisterListener; the registered listener holds the presenter and, through it,
     * the view.
     */
    public void registerListener() {
        appManager.addTVDataListener(installListener);
    }

    public void unregisterListener() {
        appManager.removeTVDataListener(installListener);
    }

    public void onMovieClick(VideoSummary pVideo, int pPosition) {
        DebugLogger.getLogger().verbose("onMovieClick position:" + pPosition);
        //影视详情
        if ("004".equals(pVideo.getChannelId())) {
            openVideoDetailInList(pVideo);
        } else {
            openVideoDetail(pVideo);
        }
        if (!moreShown) {
            int index = pPosition - 2;
        }
    }

    /**
     * Clears every row, including the headers and app rows, and refills the list with all movies
     * and nothing else.
     */
    public void onMoreMoviesClick() {
        DebugLogger.getLogger().verbose("onMovieMoreClick");
        if (null != movies && movies.size() > 0) {
            List<Data> valueHolders = view.getResultItems();
            // A null view list is not cleared, but addItem reads the list again and appends to it.
            if (null != valueHolders) valueHolders.clear();
            for (int i = 0; i < movies.size(); i++) {
                addItem(2, movies.get(i));
            }
            moreShown = true;
            view.refreshList();
        }
    }

    public void onAppDetailClick(AppTaskState pTask) {
        DebugLogger.getLogger().verbose("onAppIntoDetailClick");
        if (null != pTask && null != pTask.getAppItemBean()) {
            StoreAppDetailActivity.startActivity(view.getContext(), pTask.getAppItemBean().getTitle(),
                    pTask.getAppItemBean().getPackageName(), pTask.getAppItemBean().getSourceId());
        }
    }

    /**
     * With no connection the user is sent to the connect screen; connected without install support
     * only shows a toast.
     */
    public void onAppInstallOrOpenClick(final AppTaskState pState) {
        DebugLogger.getLogger().verbose("onAppInstallOrOpenClick");
        if (appManager.isConnect()) {
            if (appManager.isSupportAppInstall()) {
                switch (pState.getStatus()) {
                    // Status 18 installs, showing the disclaimer first until the user has agreed
                    // once; 17 opens the app. Any other status, such as an operation code stored
                    // during install, does nothing.
                    case 18:
                        if (!PreferenceStore.getBoolean("AGREE_APP_INSTALL_KEY")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                            builder.setTitle(view.getContext().getString(R.string.disclaimer));
                            builder.setMessage(view.getContext().getString(R.string.disclaimer_content));
                            builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Agreement is saved before installing, so later installs skip
                                    // the disclaimer.
                                    PreferenceStore.putBoolean("AGREE_APP_INSTALL_KEY", true);
                                    dialog.dismiss();
                                    installApp(pState);
                                }
                            });
                            builder.show();
                        } else {
                            installApp(pState);
                        }
                        break;
                    case 17:
                        //应用opentvApp
                        TvAppActions.openTvApp(pState.getAppItemBean().getAppItem());
                        view.showToast(view.getContext().getString(R.string.open_app_tip));
                        break;
                }
            } else {
                view.showToast(view.getContext().getString(R.string.unsupportfunction));
            }
        } else {
            ConnectLauncher.navigateToConnect(view.getContext(), false);
        }

    }

    /**
     * Apps without a source id are installed from their app item; apps with one are pushed to the
     * TV by link and source id.
     */
    private void installApp(final AppTaskState pState) {
        //应用installApp
        final TvAppItem bean = pState.getAppItemBean();
        if (TextUtils.isEmpty(bean.getSourceId()))
            TvAppActions.installTvApp(bean.getAppItem());
        else
            TvAppActions.pushAppToTv(bean.getLink(), bean.getSourceId(), bean.getAppItem().name,
                    view.getContext());
    }

    /**
     * Any failure while starting the detail screen is printed and swallowed, so a click never
     * throws from here.
     */
    private void openVideoDetail(final VideoSummary pVideo) {
        try {
            VideoDetailActivity.startActivity(view.getContext(), pVideo.sourceId, pVideo.vid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openVideoDetailInList(final VideoSummary pVideo) {
        try {
            VideoDetailActivity.startActivity(view.getContext(), pVideo.sourceId, pVideo.vid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
