/*
 * Shows a store app's detail page and lets the user install or open that app on the connected TV.
 * loadDetail requests the detail for one package. showAppDetail fills the views, builds currentApp
 * and derives its install status from the TV's installed-app list. While the screen is resumed,
 * installListener feeds status and progress events into currentApp and the status button, and the
 * button's click handler installs or opens the app depending on that status. currentApp and
 * requestedPackageName are shared by the request callback, the listener and the click handler, and
 * tapping a related app reruns loadDetail on this same screen.
 */
package com.ralsadex.tcast.appinstall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.appinstall.appdetail.ImageViewPagerAdapter;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databean.app.RelateAppAdapter;
import com.ralsadex.tcast.settings.AboutSettingsActivity;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcast.view.StarBar;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.List;

import com.ralsadex.tcast.databean.app.TempAppItemBean;
import unnamed.AppCategoryRequest;
import com.ralsadex.tcast.databean.app.ApiStoreApp;
import unnamed.AppListItem;
import unnamed.BiReporter;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import unnamed.DeviceManager;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.InstallManager;
import unnamed.Logger;
import com.ralsadex.tcast.databean.app.AppPictureInfo;
import unnamed.PreferenceStore;
import com.ralsadex.tcast.databean.app.ApiRelatedAppInfo;
import com.ralsadex.tcast.databean.app.RelatedItem;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.util.ToastUtil;

public class StoreAppDetailActivity extends BaseActivity {

    private static final String TAG = Logger.makeTag("StoreAppDetail");

    private ScrollView      scrollView;

    private TitleItem       titleItem;              // 标题

    private ImageView       picView;                // app图片
    private StarBar         starBar;                // 评分条

    private ViewPager       picPager;               // 轮播图
    private TextView        nameText;               // app名称
    private TextView        sizeText;               // app大小
    private TextView        infoTitleText;          // 详细信息"app标题"
    private TextView        versionText;            // "版本"
    private TextView        updateTimeText;         // "更新时间"
    private TextView        infoSizeText;           // "大小"
    private TextView        updateContentText;      // "更新内容"

    private RecyclerView    recommendList;          // 推荐应用列表

    private AppStatusView   statusView;             // 应用的安装状态

    private InstallManager  appManager;

    /**
     * Built from the latest accepted detail response. It is null while a request is pending, which
     * makes the status button ignore clicks and the status helpers skip updates.
     */
    private AppListItem    currentApp;

    /**
     * A single dialog reused for failure messages, created on the first showMessage call.
     */
    private AlertDialog     messageDialog;

    /**
     * Package of the most recently requested detail. Responses for any other package are ignored.
     */
    private String          requestedPackageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_store_app_detail);
        showTitleBar = true;

        appManager = InstallManager.getInstance();

        String title = getIntent().getStringExtra("APP_INFO_TITLE");
        String packageName = getIntent().getStringExtra("APP_INFO_PACKAGE_NAME");

        // Both extras are needed: the title fills the header at once and the package name keys the
        // detail request. The return keeps initViews and loadDetail from running on a finishing
        // activity.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(packageName)){
            finish();
            return;
        }

        initViews();

        loadDetail(title, packageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only between onResume and onPause, so install events that
        // arrive while the screen is paused do not reach it.
        appManager.addListener(installListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        appManager.removeListener(installListener);

    }

    private void initViews(){
        scrollView = findViewById(R.id.sv_app_detail);

        titleItem = findViewById(R.id.ti_app_detail_title);

        picView = findViewById(R.id.iv_app_detail_pic);
        starBar = findViewById(R.id.sb_app_detail_starBar);

        picPager = findViewById(R.id.rv_app_detail_pics);
        nameText = findViewById(R.id.tv_app_detail_name);
        sizeText = findViewById(R.id.tv_app_detail_size);
        infoTitleText = findViewById(R.id.tv_app_detail_info_title);
        versionText = findViewById(R.id.tv_app_detail_info_version);
        updateTimeText = findViewById(R.id.tv_app_detail_info_update_time);
        infoSizeText = findViewById(R.id.tv_app_detail_info_size);
        updateContentText = findViewById(R.id.tv_app_detail_update_content);

        recommendList = findViewById(R.id.tv_app_detail_recommend);

        statusView = findViewById(R.id.asv_app_detail_statusView);

        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sets the gap between carousel pages from a dimension resource.
        picPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.list_padding));

        // Forwards every touch on the surrounding container to the pager, so swipes outside the
        // pager's own bounds still page the screenshots. Returning the pager's result marks the
        // event handled only when the pager consumed it.
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return picPager.dispatchTouchEvent(motionEvent);
            }
        });

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: connection, feature support, loaded detail, then
                // status picks install or open. Any status other than 17 or 18 makes the click do
                // nothing.
                if(appManager.isConnected()){
                    if(!appManager.isFunctionSupported()){
                        new AlertDialog.Builder(StoreAppDetailActivity.this).setMessage(R.string.unsupportfunction)
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();

                        return;
                    }

                    // details of another app are still loading
                    if(currentApp == null){
                        return;
                    }

                    // 18: not installed on the TV, 17: installed
                    if(currentApp.getStatus() == 18){
                        // The disclaimer appears until the user agrees once. Agreeing stores the
                        // flag and installs right away, so later taps install without the dialog;
                        // disagreeing installs nothing.
                        if(!PreferenceStore.getBoolean("AGREE_APP_INSTALL_KEY")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StoreAppDetailActivity.this);
                            builder.setTitle(getString(R.string.disclaimer));
                            builder.setMessage(getString(R.string.disclaimer_content));

                            builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    PreferenceStore.putBoolean("AGREE_APP_INSTALL_KEY", true);

                                    dialogInterface.dismiss();
                                    BiReporter.report("app_install", currentApp.getAppItemBean().getTitle());
                                    appManager.installApp(currentApp.getAppItemBean().getAppItem());
                                }
                            });

                            builder.show();
                        }else{
                            BiReporter.report("app_install", currentApp.getAppItemBean().getTitle());
                            appManager.installApp(currentApp.getAppItemBean().getAppItem());
                        }
                    } else if(currentApp.getStatus() == 17) {
                        // The open request is sent first, and the tip dialog is shown without
                        // waiting for any result.
                        BiReporter.report("app_open_tv", currentApp.getAppItemBean().getAppItem().name);
                        appManager.openApp(currentApp.getAppItemBean().getAppItem());
                        AlertDialog.Builder builder = new AlertDialog.Builder(StoreAppDetailActivity.this);
                        builder.setMessage(getString(R.string.open_app_tip));
                        builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();
                    }
                }else {
                    // Without a connection nothing is sent to the TV; the dialog offers a way to
                    // the connect screen.
                    new AlertDialog.Builder(StoreAppDetailActivity.this).setTitle(R.string.connect_tip).setMessage(R.string.string_connect_tips_message)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.string_goto_connect, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Connect2Activity.startConnectActivity(StoreAppDetailActivity.this);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Receives install-manager events while resumed. Each handler funnels into refreshAppStatus,
     * updateStatus or updateProgress, and all of these do nothing until currentApp exists.
     */
    private InstallManager.InstallListener installListener = new InstallManager.InstallListener() {
        @Override
        public void onAppsChanged(List<TVAppsInfo> apps) {
            // A changed app list may add or remove this package, so the status is re-derived from
            // the whole list instead of patched.
            refreshAppStatus();
        }

        @Override
        public void onLoaded() {

        }

        @Override
        public void onStatusChanged(String packageName, int status) {
            updateStatus(packageName, status);
        }

        @Override
        public void onStatusFinished(String packageName, int status) {
            updateStatus(packageName, status);
            // Only the finishing event shows a toast; plain status changes just redraw the button.
            showInstallTip(status);
        }

        @Override
        public void onProgressChanged(String title, String packageName, int status, int downSize, int appStatus) {
            // 4 and 2: download or install failed
            if (4 == status || 2 == status) {
                // The generic failure texts are defaults, replaced only when downSize signals
                // storage. For example, status 4 with downSize 1 shows the no-storage title with
                // the clean-the-TV hint.
                String unknownError = getString(R.string.unknown_error);
                String message = getString(R.string.app_manager_install_failed);
                // 1: no storage left on the TV
                if (1 == downSize) {
                    unknownError = getString(R.string.no_storage);
                    message = getString(R.string.clean_tv_tip);
                }

                showMessage(unknownError, message);

                BiReporter.report("app_install_fail",title);
                Log.i("CommonUtil", "PROGRESS_INSTALL_FAILED-----appPkgName=" + packageName);
            } else if (5 == status) {
                showInstallTip(status);
                BiReporter.report("app_install", title);
                Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS-----appPkgName=" + packageName);
            }

            // Runs for every progress event, including failures and successes, passing downSize as
            // the progress value and appStatus as the new status.
            updateProgress(packageName, downSize, appStatus);
        }
    };

    /**
     * Starts loading the detail for one package; called from onCreate and again whenever a related
     * app is tapped.
     */
    private void loadDetail(String appTitle, String appPackageName){
        // Clearing currentApp first disables the status button and listener updates until the new
        // response is shown, so they cannot act on the previous app.
        currentApp = null;
        requestedPackageName = appPackageName;
        // Rewinds to the top because the same screen is reused for each related app.
        scrollView.scrollTo(0, 0);

        titleItem.setTitle(appTitle);

        TCLDeviceInfo deviceInfo = DeviceManager.getInstance().getConnectedDevice();
        // With no connected device, a fixed client type string is sent as the model.
        String model = deviceInfo != null ? deviceInfo.getClientType() : "TCL-VM-TCAST-Linux";
        String battle = appManager.getBattle().name();
        String page;
        // The page id sent depends on whether the app runs in publish mode.
        if(AboutSettingsActivity.isPublishMode()) {
            page = "102";
        }else {
            page = "63";
        }

        AppCategoryRequest.getInstance(StoreAppDetailActivity.this)
                .requestAppDetail(appPackageName, "ZZ", model, "en", page, battle, new AppCategoryRequest.Callback<ApiStoreApp>() {
            @Override
            public void onSuccess(ApiStoreApp appDetail) {
                Logger.debug(TAG, "onSuccessResponse");
                // Drops a late response for an earlier package. For example, if the user taps
                // related app B while A is loading, A's answer arrives after B's request and is
                // ignored.
                if(!appPackageName.equals(requestedPackageName)){
                    return;
                }
                showAppDetail(appDetail);
            }

            // Failures are ignored: the header shows the new title and currentApp stays null, so
            // the status button does nothing until another load succeeds.
            @Override
            public void onError() {
            }
        });
    }

    /**
     * Applies a detail response to the page. Each of the three sections, screenshots, base info
     * and related apps, is filled only when its part is present.
     */
    private void showAppDetail(ApiStoreApp appDetail){
        if(appDetail == null){
            return;
        }

        AppPictureInfo picInfo = appDetail.getPicInfo();
        if(picInfo != null) {
            ImageViewPagerAdapter imageViewPagerAdapter = new ImageViewPagerAdapter(this, picInfo.getUrls());
            picPager.setAdapter(imageViewPagerAdapter);
            // An offscreen limit equal to the page count keeps every screenshot page alive instead
            // of recreating pages while swiping.
            picPager.setOffscreenPageLimit(imageViewPagerAdapter.getCount());
        }

        TempAppItemBean item = appDetail.getBaseInfo();
        if(item != null) {
            // currentApp is created only here, starting at 18 until refreshAppStatus checks the
            // TV's installed list.
            currentApp = new AppListItem();
            currentApp.setStatus(18);
            currentApp.setAppItemBean(item);

            ImageLoader.getInstance().displayImage(item.getIconUrl(), picView, ImageConfig.appIconOptions);
            starBar.setStarMark(item.getRank());
            nameText.setText(item.getTitle());
            // The same size text appears in the header and in the detail section.
            sizeText.setText(StringUtils.getSizeOfM(item.getSize()));
            infoTitleText.setText(item.getTitle());
            versionText.setText(item.getVersionName());
            updateTimeText.setText(appDetail.getUpdateTime());
            infoSizeText.setText(StringUtils.getSizeOfM(item.getSize()));
            updateContentText.setText(item.getDescription());

            statusView.setVisibility(View.VISIBLE);

            refreshAppStatus();
        }

        ApiRelatedAppInfo relatedAppInfo = appDetail.getApiRelatedAppInfo();
        if(relatedAppInfo != null && relatedAppInfo.getRelatedItems() != null) {
            // A tapped related app loads into this screen, not into a new activity.
            RelateAppAdapter adapter = new RelateAppAdapter(this, relatedAppInfo.getRelatedItems(), new RelateAppAdapter.OnListInteractionListener() {
                @Override
                public void onContentInteraction(RelatedItem appInfo) {
                    loadDetail(appInfo.getAppName(), appInfo.getPackageName());
                }
            });

            LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
            // Horizontal, so the recommendations scroll sideways in one row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recommendList.setLayoutManager(layoutManager);
            recommendList.setAdapter(adapter);
        }
    }

    /**
     * 初始化的时候刷新一下状态
     */
    private void refreshAppStatus(){
        // Resets to 18 before scanning, so an app removed from the TV drops back to not installed.
        // Any package match in the installed list sets 17; a list holding this package once or
        // twice both give 17.
        if(currentApp != null) {
            currentApp.setStatus(18);
            if(currentApp.getAppItemBean() != null && !TextUtils.isEmpty(currentApp.getAppItemBean().getPackageName())) {
                List<TVAppsInfo> exsitApps = appManager.getInstalledApps();
                for (TVAppsInfo appsInfo : exsitApps) {
                    if(currentApp.getAppItemBean().getPackageName().equals(appsInfo.getPkgName())){
                        currentApp.setStatus(17);
                    }
                }
            }

            statusView.setAppStatus(currentApp.getStatus());
        }
    }

    /**
     * Applies a status event only when its package matches the loaded app but redraws the button
     * every time, so an event for another package just repaints the current status.
     */
    private void updateStatus(String apkPackageName, int status){
        if(currentApp != null) {

            if(currentApp.getAppItemBean() != null && !TextUtils.isEmpty(currentApp.getAppItemBean().getPackageName())) {
                if(currentApp.getAppItemBean().getPackageName().equals(apkPackageName)){
                    currentApp.setStatus(status);
                }
            }

            statusView.setAppStatus(currentApp.getStatus());
        }
    }

    /**
     * Uses the same matching rule as updateStatus and also stores the progress. The button shows
     * the stored values even when the event was for another package.
     */
    private void updateProgress(String apkPackageName, int progress, int status){
        if(currentApp != null) {

            if(currentApp.getAppItemBean() != null && !TextUtils.isEmpty(currentApp.getAppItemBean().getPackageName())) {
                if(currentApp.getAppItemBean().getPackageName().equals(apkPackageName)){
                    currentApp.setStatus(status);
                    currentApp.setProgress(progress);
                }
            }

            statusView.setAppStatus(currentApp.getStatus());
            statusView.setProgress(currentApp.getProgress());
        }
    }
    /**
     * Reuses one dialog: a message already showing is dismissed and replaced, so a second failure
     * does not stack a second dialog.
     */
    public void showMessage(String title, String text) {
        if (messageDialog == null) {
            messageDialog = new AlertDialog.Builder(this)
                    .setNegativeButton(R.string.get_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        } else {
            if (messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
        }

        messageDialog.setTitle(title);
        messageDialog.setMessage(text);
        messageDialog.show();
    }

    /**
     * Maps a final status to a toast: 5 shows the success text, 21 the installing text and 17 the
     * installed-apps text. Any other status shows nothing.
     */
    private void showInstallTip(int status) {
        if (status == 5) {
            ToastUtil.show(this,
                    R.string.app_manager_install_success);
        } else if (21 == status) {
            ToastUtil.show(this, ""+ getResources().getText(R.string.app_manager_app_installing));
        } else if (17 == status) {
            ToastUtil.show(this, R.string.installed_apps);
        }
    }
}
