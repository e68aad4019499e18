/*
 * Lists APK files found on local storage and lets the user push one to the connected TV for
 * install, or open it there once installed. onCreate sets up the storage-access flow, the list,
 * the loading and empty placeholders and the presenter, whose background scan comes back through
 * notifyView. The activity owns mLocalAppItemList, and the presenter changes item status and
 * progress inside that same list before asking for a full or single-row redraw. Install status and
 * progress come from AppManagerProxy listeners that are attached only between onResume and
 * onPause, while a device observer, registered from onCreate to onDestroy, resets every row when
 * the TV disconnects.
 */
package com.ralsadex.tcast.appinstall.localapk.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.tpermission.rx.RxPermissions;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.localapk.adapter.LocalApkAdapter;
import com.ralsadex.tcast.appinstall.localapk.bean.LocalAppItem;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ralsadex.tcastsdk.util.MediaInfo;
import com.ralsadex.tcastsdk.util.MediaUtil;
import com.ralsadex.tcastsdk.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LocalApkActivity extends BaseActivity implements LocalApkContract.View, AppManagerProxy.TVDataListener, AppManagerProxy.OneAppInfoListener{
    private static final String TAG = LocalApkActivity.class.getSimpleName();

    /**
     * Media type stored with the APK path in MediaInfo just before a tapped item's action starts.
     */
    private static final int TYPE_APK = 4;
    /**
     * Requested at runtime only below Android 11 (R). From R on, all-files access is checked
     * instead.
     */
    private static final String[] mLocalPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private RecyclerView mRecyclerView;
    private LocalApkAdapter mLocalApkAdapter;
    /**
     * Single list instance shared with the adapter and passed to the presenter, which edits items
     * in place. notifyView refills it rather than replacing it, so every holder keeps the same
     * reference.
     */
    private List<LocalAppItem> mLocalAppItemList;
    private LocalApkContract.Presenter mPresenter;
    private LoadService mLoadService;

    private ActivityResultLauncher<Intent> mLauncher;

    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver(){
        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            // The busy check picks the toast text: a push failure if the presenter reports the TV
            // busy, otherwise a plain disconnect. Resetting the rows afterwards sets every item
            // back to status 18 and redraws the whole list.
            ToastUtils.showShort(tvIsBusying() ? R.string.tcast_apk_push_fail_text : R.string.tcast_disconnect);
            if(mPresenter != null){
                mPresenter.notifyTVDataChanged(mLocalAppItemList);
            }
        }

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_local_apk);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));

        // The launcher has to be registered here, before the activity starts, and before
        // reqPermission, whose dialog launches it. initViews must run before initLoadService,
        // which wraps mRecyclerView, and both must run before initPresenter, because its init
        // starts the first scan.
        registerForActivityResult();
        reqPermission();
        initViews();
        initLoadService();
        initPresenter();
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    private void registerForActivityResult() {
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        LogUtils.d(TAG, "onActivityResult : " + (result != null ? result.toString() : null));
                        // The result code is ignored. On R and above the grant is checked again
                        // directly, and storage is rescanned only if all-files access is now on.
                        // Below R the callback does nothing.
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
                            if(Environment.isExternalStorageManager() && mPresenter != null){
                                mPresenter.loadData();
                            }
                        }
                    }
                });
    }

    /**
     * A denial here only shows a toast. The scan that initPresenter starts runs either way, so
     * without access it may simply find nothing.
     */
    private void reqPermission() {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
            if(!Environment.isExternalStorageManager()){
                showOpenFileManagePermissionDialog();
            }
        }else{
            Observer<Boolean> localPermissionObserver = new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean isGranted) {
                    if(!isGranted){
                        ToastUtils.showShort(getString(R.string.tcast_apk_push_permission_eject_text));
                    }
                }
                @Override
                public void onError(Throwable e) {
                }
                @Override
                public void onComplete() {
                }
            };
            RxPermissions rxPermissionsLocal = new RxPermissions(this);
            rxPermissionsLocal.request(mLocalPermissions)
                .compose(this.bindToLifecycle())
                .subscribe(localPermissionObserver);
        }
    }

    private void showOpenFileManagePermissionDialog(){
        // Cancel only closes the dialog and keeps the list as scanned. The settings button goes
        // through mLauncher so that its result callback can rescan after the user comes back.
        // Touches outside the dialog do not close it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.tcast_dialog_install_source, null);
        ((TextView) view.findViewById(R.id.tv_app_install_setting_content)).setText(R.string.tcast_msg_app_push_require_granting_access_to_external_files);
        ((TextView) view.findViewById(R.id.tv_app_cancel)).setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        ((TextView) view.findViewById(R.id.tv_app_open_setting)).setOnClickListener((v) -> {
            alertDialog.dismiss();
            Intent it = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            // The package URI opens the all-files-access page for this app rather than the general
            // list.
            it.setData(Uri.parse("package:" + getPackageName()));
            if(mLauncher != null){
                mLauncher.launch(it);
            }
        });
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void userDenied() {
        ToastUtils.showShort(getString(R.string.tcast_apk_push_denied_text));
    }

    @Override
    public void notifyData() {
        // Full redraw, used after the presenter has reset the status of every item.
        if(mLocalApkAdapter != null){
            mLocalApkAdapter.setLocalAppItemList(mLocalAppItemList);
            mLocalApkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemData(int position) {
        // A position of -1 means no item matched the md5, so nothing is redrawn. The "update"
        // payload reaches the adapter's bind for that single row.
        if(mLocalApkAdapter != null && position >= 0){
            mLocalApkAdapter.setLocalAppItemList(mLocalAppItemList);
            mLocalApkAdapter.notifyItemChanged(position, "update");
        }
    }

    @Override
    public void notifyView(List<LocalAppItem> list) {
        // A new scan replaces the contents in place. It does not touch the adapter directly; the
        // adapter is refreshed through notifyTVDataChanged below, which sets each new item to 18
        // and calls notifyData.
        mLocalAppItemList.clear();
        mLocalAppItemList.addAll(list);

        if(mPresenter != null){
            mPresenter.notifyTVDataChanged(mLocalAppItemList);
        }

        if(mLoadService != null){
            // A failed scan also arrives here, as an empty list, so both empty and failed scans
            // show the empty placeholder.
            if(list.isEmpty()){
                mLoadService.showCallback(EmptyCallback.class);
            }else{
                mLoadService.showSuccess();
            }
        }
    }

    /**
     * The item's current status decides the action. For 17, the TV is asked about the package, and
     * onGetOneAppInfo then either opens the app or reports it uninstalled. For 18, 22 and 23, the
     * user must confirm a risk notice before installApp pushes the file. Any other status, such as
     * one mid-install, does nothing.
     */
    private void optionClick(LocalAppItem localAppItem, String appPath) {
        int status = localAppItem.getStatus();
        switch (status) {
            case 17:
                // query the TV first; the reply in onGetOneAppInfo decides whether to open the app
                AppManagerProxy.getInstance().getAppInfo(localAppItem.getLocalAppInfo().getPkgName());
                break;
            case 18:
            case 22:
            case 23:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.tcast_apk_push_risk_notice_text))
                        .setMessage(getString(R.string.tcast_apk_push_risk_notice_content_text))
                        .setNegativeButton(R.string.tcast_apk_push_cancel_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.tcast_apk_push_confirm_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (mPresenter != null) {
                                    mPresenter.installApp(localAppItem, appPath);
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Builds the loading, empty and error placeholders around the RecyclerView. The null check
     * keeps a single LoadService, and the screen stays in the loading state until notifyView picks
     * empty or success.
     */
    private void initLoadService() {
        EmptyCallback emptyCallback = new EmptyCallback.Builder()
                .setTitle(getString(R.string.tcast_apk_empty_text))
                .setSubTitle(getString(R.string.tcast_apk_empty_content_text))
                .build();
        if (mLoadService == null) {
            mLoadService = new LoadSir.Builder()
                    .addCallback(new LoadingCallback())
                    .addCallback(emptyCallback)
                    .addCallback(new ErrorCallback())
                    .build()
                    .register(mRecyclerView,
                            view -> {
                                // Tapping a placeholder shows loading again and rescans storage.
                                mLoadService.showCallback(LoadingCallback.class);
                                if (mPresenter != null) {
                                    mPresenter.loadData();
                                }
                            });
        }
        mLoadService.showCallback(LoadingCallback.class);
    }

    private void initViews(){
        ImageView backBtn = findViewById(R.id.local_apk_iv_back);
        backBtn.setOnClickListener(view -> {
            finish();
        });

        mRecyclerView = findViewById(R.id.local_apk_recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLocalApkAdapter = new LocalApkAdapter(0);
        if (mLocalAppItemList == null) {
            mLocalAppItemList = new ArrayList<>();
        }
        mLocalApkAdapter.setLocalAppItemList(mLocalAppItemList);
        // Taps on items with no app path are ignored. Otherwise the tap goes to the connect page
        // when no TV is connected, shows a wait toast while the TV is busy, and only then records
        // the MediaInfo and dispatches by status.
        mLocalApkAdapter.setOnViewItemClickListener((int position, View v, LocalAppItem item) -> {
            if (item != null) {
                String appPath = item.getLocalAppInfo().getAppPath();
                if (!StringUtils.isEmpty(appPath)) {
                    if(!TCLDeviceManager.getInstance().isConnected()){
                        SkipHelper.skipConnectPage(LocalApkActivity.this, false);
                    }else if(tvIsBusying()){
                        ToastUtils.showShort(getString(R.string.tcast_apk_push_wait_text));
                    }else{
                        MediaUtil.getInstance().setMediaInfo(new MediaInfo(TYPE_APK, appPath));
                        optionClick(item, appPath);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mLocalApkAdapter);
    }

    private boolean tvIsBusying(){
        // With no presenter yet, the TV counts as not busy.
        return mPresenter != null && mPresenter.tvIsBusying();
    }

    private void initPresenter() {
        mPresenter = new LocalApkPresenter(this);
        mPresenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached only while the screen is in the foreground. Install events that
        // arrive while paused are not applied to the rows.
        AppManagerProxy.getInstance().addTVDataListener(this);
        AppManagerProxy.getInstance().addOneAppInfoListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppManagerProxy.getInstance().removeTVDataListener(this);
        AppManagerProxy.getInstance().removeOneAppInfoListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, and destroying the presenter disposes any
        // running scan.
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onTVDataChange(List<TVAppsInfo> mInstalledAppList) {
    }

    @Override
    public void onTVStorageUpdate() {
    }

    @Override
    public void onInstallApp(String md5, int status) {
        if (mPresenter != null) {
            // The presenter finds the row or rows whose app-path md5 equals md5, sets their status
            // and redraws the last match.
            mPresenter.notifyDataStatusChanged(mLocalAppItemList, md5, status);
        }
    }

    @Override
    public void onInstallProgress(String action, String md5, int error_code, int progress, int status) {
        // An error_code of 4 shows the push-failure toast, but the progress and status are still
        // passed on to update the row.
        if(error_code == 4){
            ToastUtils.showShort(getString(R.string.tcast_apk_push_app_fail));
        }
        if (mPresenter != null) {
            mPresenter.notifyDataProgressChanged(mLocalAppItemList, md5, status, progress);
        }
    }

    @Override
    public void onUninstallApp(String md5, int status) {
    }

    @Override
    public void onGetOneAppInfo(String info) {
        LogUtils.i(TAG, "----------info : " + info);
        if(StringUtils.isEmpty(info)){
            return;
        }
        String[] strings = info.split(">>");
        String pkg = "";
        boolean status = true;
        if(strings.length >= 4){
            pkg = strings[2];
            status = !"uninstall".equals(strings[3]);
        }
        if(status){
            AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
            appItem.packageName = pkg;
            AppManagerProxy.getInstance().openApp(appItem);
        }else{
            ToastUtils.showShort(getString(R.string.tcast_apk_push_app_uninstall));
            if (mPresenter != null) {
                // Setting every row back to 18 means the next tap on that item takes the install
                // branch of optionClick.
                mPresenter.notifyTVDataChanged(mLocalAppItemList);
            }
        }
    }
}
