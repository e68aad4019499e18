/*
 * Loads the app-selection channel groups through RequestUtil, flattens them into the view's Data
 * list, and keeps each app entry's install status in step with the TV's installed-app list. The
 * constructor registers a TVDataListener with the AppManagerProxy singleton and takes a first
 * snapshot of installed apps. doLoad requests the groups, and onSuccessResponse builds and marks
 * the items. The listener's install, uninstall and progress callbacks find entries by package name
 * and post status changes to the main thread. All these paths share the installedApps snapshot,
 * and detachView must be called to unregister the listener.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import com.ralsadex.tcast.main.adapter.Data;

import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.main.model.AppBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class AppListPresenter extends PresenterContract.BasePresenter implements RequestUtil.ListCallback<ChannelGroup> {

    /**
     * Singleton proxy; the listener registered on it in the constructor is removed only in
     * detachView.
     */
    private AppManagerProxy appManager;

    /**
     * Prefix of every BI position string built in buildItems and addGroupItems.
     */
    private String biPrefix;

    /**
     * Latest snapshot of installed TV apps. reloadInstalledApps replaces it, and markInstalledApp
     * reads it.
     */
    private List<TVAppsInfo> installedApps;

    /**
     * Install and uninstall callbacks refresh the snapshot before touching entries, so any later
     * marking pass sees the new state.
     */
    AppManagerProxy.TVDataListener appListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onUninstallApp(String pkgName, int status) {
            Log.i("appdev", "onUninstallApp " + pkgName);
            reloadInstalledApps();
            updateAppStatus(pkgName, status);
        }

        @Override
        public void onInstallApp(String pkgName, int status) {
            Log.i("appdev", "onInstallApp " + pkgName);
            reloadInstalledApps();
            updateAppStatus(pkgName, status);
        }

        @Override
        public void onInstallProgress(String pkgName, String currentInstallingPkg, int appStatus, int progress,
                      int code) {
            Log.i("appdev", "onInstallProgress  " + currentInstallingPkg+", appStatus="+code+",progress="+progress);
            // The code argument, not appStatus, becomes the entry's status, together with the
            // progress value.
            updateInstallProgress(currentInstallingPkg, code,progress);
            // Only an appStatus of 5 triggers the tip. That same value is passed on, so
            // showInstallTip takes its 5 branch.
            if(5 == appStatus){
                showInstallTip(appStatus);
                Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS-----appPkgName=" + currentInstallingPkg);
            }
        }

        @Override
        public void onTVDataChange(List<TVAppsInfo> apps) {
            Log.i("appdev", "onTVDataChange ");
            reloadInstalledApps();
            // Entries are re-marked in place on the callback's thread; only the adapter refresh is
            // posted to the main thread.
            markInstalledApps(view.getItems());
            postToView(new Runnable() {
                @Override
                public void run() {
                    view.notifyDataChanged();
                }
            });
        }

        @Override
        public void onTVStorageUpdate() {
            Log.i("appdev", "onTVStorageUpdate ");
        }
    };

    /**
     * The ContentView passed in must also implement AppListView, since status updates and tips
     * cast view to it.
     */
    public AppListPresenter(PresenterContract.ContentView contentView, String biPrefix) {
        super(contentView);
        appManager = AppManagerProxy.getInstance();
        appManager.addTVDataListener(appListener);
        this.biPrefix = biPrefix;
        // Taking the snapshot up front lets the first onSuccessResponse mark installed apps before
        // any callback arrives.
        reloadInstalledApps();
    }

    private void reloadInstalledApps() {
        installedApps = appManager.getTVAppsInfoList();
    }

    @Override
    protected void doLoad() {
        // This presenter is the callback, and onSuccessResponse or onErrorResponse ends the load
        // through onLoadFinished.
        RequestUtil.getInstance().fetchAppSelect(this);
    }

    @Override
    public void onSuccessResponse(List<ChannelGroup> channelGroups) {
        // A response that arrives after detachView is dropped.
        if (!isDetached()) {
            List<Data> items = buildItems(channelGroups);
            markInstalledApps(items);
            // Mutates the list returned by getItems rather than handing the view a new list.
            view.getItems().clear();
            view.getItems().addAll(items);
            view.notifyDataChanged();
            view.hideLoading();
            onLoadFinished();
        }
    }

    /**
     * Does nothing when the snapshot is null or empty, so statuses stay as they were. Otherwise
     * every app entry is first set to 18, then to 17 if its package is installed, so a package
     * missing from the new snapshot falls back to 18.
     */
    private void markInstalledApps(List<Data> items) {
        if (installedApps != null && installedApps.size() > 0) {
            for (Data holder : items) {
                if (isAppEntry(holder)) {
                    AppDownloadState appDownloadState = (AppDownloadState) holder.data;
                    appDownloadState.setStatus(18);
                    markInstalledApp(appDownloadState);
                }
            }
        }
    }

    /**
     * Entries without a bean or with an empty package name keep 18. The loop does not stop at the
     * first match; a duplicate package just sets 17 again.
     */
    private void markInstalledApp(AppDownloadState appDownloadState) {
        if (appDownloadState != null && appDownloadState.getAppItemBean() != null && !TextUtils.isEmpty(appDownloadState
                .getAppItemBean().packageName)) {
            for (TVAppsInfo installedApp : installedApps) {
                if (appDownloadState.getAppItemBean().packageName.equals(installedApp.getPkgName())) {
                    appDownloadState.setStatus(17);
                }
            }
        }
    }

    /**
     * Types 3 and 0 are the app-row types addGroupItems uses for styles 11 and 12. Banners (1),
     * headers (2) and any entry whose data isn't an AppDownloadState are excluded.
     */
    private boolean isAppEntry(Data entry) {
        return (entry.type == 3 || entry.type == 0) &&
                entry.data instanceof AppDownloadState;
    }

    /**
     * Style 0 becomes one type-1 banner item that holds the whole bean list. Styles 11 and 12
     * become a header plus one app row per bean, and other styles add nothing. The index i in BI
     * strings is the group's position in the input, so skipped groups still use up an index.
     * Example with prefix home: the second banner of group 0, titled X, gets home-0|banner-1|X.
     */
    public List<Data> buildItems(List<ChannelGroup> list) {
        List<Data> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChannelGroup group = list.get(i);
            switch (group.style) {
                case 0: {
                    List<AppBean> banners = group.list;
                    for (int j = 0; j < banners.size(); j++) {
                        AppBean bannerBean = banners.get(j);
                        bannerBean.setBIPostion(biPrefix + "-" + i + "|banner-" + j + "|" + bannerBean.title);
                    }
                    items.add(Data.createData(1, banners));
                }
                break;

                case 11: {
                    addGroupItems(items, group, 3, i);
                }
                break;

                case 12: {
                    addGroupItems(items, group, 0, i);
                }
                break;

            }
        }
        return items;
    }

    /**
     * Adds a type-2 header holding the group's ChannelItem, then one entryApp item per bean, each
     * wrapped in a fresh AppDownloadState. The header uses slot 0 and apps start at 1. Example:
     * prefix home and group 2 titled Games give home-2|Games-0|<rt> for the header and
     * home-2|Games-1|<title> for the first app.
     */
    private void addGroupItems(List<Data> items, ChannelGroup group, int entryApp, int
            groupIndex) {
        ChannelItem channelItem = group.getChannelData();
        channelItem.setBIPostion(biPrefix + "-" + groupIndex + "|" + group.title + "-" + 0 + "|" + channelItem.rt);
        items.add(Data.createData(2, channelItem));
        for (int j = 0; j < group.list.size(); j++) {
            AppDownloadState appDownloadState = new AppDownloadState();
            AppBean appBean = group.list.get(j);
            appDownloadState.setAppItemBean(appBean);
            appBean.setBIPostion(biPrefix + "-" + groupIndex + "|" + group.title + "-" + (j + 1) + "|" + appBean.title);
            items.add(Data.createData(entryApp, appDownloadState));
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Without this, the singleton proxy would keep calling this presenter after its view is
        // gone.
        appManager.removeTVDataListener(appListener);
    }

    @Override
    public void onErrorResponse() {
        // Errors also end the load, so a later reload can request again.
        if (!isDetached()) {
            view.hideLoading();
            view.showError();
            onLoadFinished();
        }
    }

    /**
     * Scans the current view items for every app entry with the given package. For each match it
     * posts a status change plus showTipForStatus for that adapter position. The status is written
     * inside the posted task, so it lands on the main thread and is skipped if the presenter
     * detaches first. Empty or null package names are ignored.
     */
    private void updateAppStatus(String pkgName, final int type) {
        if (!TextUtils.isEmpty(pkgName)) {
            List<Data> items = view.getItems();
            for (int i = 0; i < items.size(); i++) {
                final Data entry = items.get(i);
                if (isAppEntry(entry)) {
                    final AppDownloadState appState = (AppDownloadState) entry.data;
                    if (pkgName.equals(appState.getAppItemBean().packageName)) {
                        final int position = i;
                        postToView(new Runnable() {
                            @Override
                            public void run() {
                                appState.setStatus(type);
                                ((AppListView) view).showTipForStatus(position);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Uses the same matching as updateAppStatus, and also stores the progress value on each
     * matching entry.
     */
    private void updateInstallProgress(String pkgName, final int status, final int progress) {
        if (!TextUtils.isEmpty(pkgName)) {
            List<Data> items = view.getItems();
            for (int i = 0; i < items.size(); i++) {
                final Data entry = items.get(i);
                if (isAppEntry(entry)) {
                    final AppDownloadState appState = (AppDownloadState) entry.data;
                    if (pkgName.equals(appState.getAppItemBean().packageName)) {
                        final int position = i;
                        postToView(new Runnable() {
                            @Override
                            public void run() {
                                appState.setStatus(status);
                                appState.setProgress(progress);
                                ((AppListView) view).showTipForStatus(position);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Toasts only while the AppListView reports itself active; values other than 17, 5 and 21 show
     * nothing.
     */
    private void showInstallTip(int fromType) {
        if (((AppListView) view).isActive()) {
            if (fromType == 17) {
                ToastUtil.showToastResId(view.getContext(), R.string.installed_apps);
            } else if (fromType == 5) {
                ToastUtil.showToastResId(view.getContext(), R.string.app_manager_install_success);
            } else if (fromType == 21) {
                ToastUtil.showToast(view.getContext(), "" + view.getContext().getResources().getText(R.string.app_manager_app_installing));
            }
        }
    }
}
