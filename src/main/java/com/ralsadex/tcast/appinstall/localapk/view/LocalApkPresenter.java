/*
 * Scans storage for APK files on an io thread and hands the list to the view on the main thread.
 * It builds AppManagerProxy.AppItem requests for installing or opening a local file on the TV. TV
 * callbacks are matched to rows by app-path md5, and the matching items in the view's list get new
 * status and progress before the view redraws them. mGlobalAppStatus holds the last status
 * received, and notifyTVDataChanged puts it back to 0.
 */
package com.ralsadex.tcast.appinstall.localapk.view;

import android.text.TextUtils;

import com.ralsadex.tcast.appinstall.localapk.bean.LocalAppItem;
import com.ralsadex.tcast.appinstall.localapk.util.ApkUtils;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocalApkPresenter implements LocalApkContract.Presenter {
    private static final String TAG = LocalApkPresenter.class.getSimpleName();

    private LocalApkContract.View mView;
    private int mGlobalAppStatus;
    private DisposableObserver<List<LocalAppItem>> mLoadObserver;

    public LocalApkPresenter(LocalApkContract.View view) {
        mView = view;
    }

    @Override
    public void init() {
        loadData();
    }

    private AppManagerProxy.AppItem buildAppItem(LocalAppItem localAppItem, String appPath){
        AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
        appItem.name = localAppItem.getLocalAppInfo().getAppName();
        // The download URL is the file-server link from TCastStartupManager with the local file
        // path appended, so the TV fetches the file from this device.
        appItem.url = TCastStartupManager.getInstance().getFileServerLink() + appPath;
        appItem.type = 2;
        appItem.packageName = localAppItem.getLocalAppInfo().getPkgName();
        appItem.filePathMd5 = localAppItem.getLocalAppInfo().getAppPathMd5();
        return appItem;
    }

    @Override
    public void installApp(LocalAppItem localAppItem, String appPath) {
        AppManagerProxy.AppItem appItem = buildAppItem(localAppItem, appPath);
        AppManagerProxy.getInstance().installApp(appItem);
    }

    @Override
    public void openApp(LocalAppItem localAppItem, String appPath) {
        AppManagerProxy.AppItem appItem = buildAppItem(localAppItem, appPath);
        AppManagerProxy.getInstance().openApp(appItem);
    }

    @Override
    public boolean tvIsBusying() {
        return false;
    }

    @Override
    public void notifyTVDataChanged(List<LocalAppItem> localAppItemList) {
        // Each item is set to 18, which optionClick treats as installable, and then the whole list
        // is redrawn.
        mGlobalAppStatus = 0;
        for(LocalAppItem localAppItem : localAppItemList){
            localAppItem.setStatus(18);
        }
        mView.notifyData();
    }

    @Override
    public void notifyDataStatusChanged(List<LocalAppItem> localAppItemList, String md5, int status) {
        // The status is recorded even when no row matches md5.
        mGlobalAppStatus = status;
        if(status == 23){
            mView.userDenied();
        }
        int position = -1;
        // The loop does not stop at the first match, so every item with the same md5 is updated,
        // and only the last match's position is redrawn. With no match the position stays -1,
        // which notifyItemData skips.
        for(LocalAppItem localAppItem : localAppItemList){
            if(localAppItem.getLocalAppInfo() != null
                    && !TextUtils.isEmpty(localAppItem.getLocalAppInfo().getAppPathMd5())
                    && localAppItem.getLocalAppInfo().getAppPathMd5().equals(md5)){
                localAppItem.setStatus(status);
                position = localAppItem.getPosition();
            }
        }
        mView.notifyItemData(position);
    }

    @Override
    public void notifyDataProgressChanged(List<LocalAppItem> localAppItemList, String md5, int status, int progress) {
        mGlobalAppStatus = status;
        int position = -1;
        // Matching works as in notifyDataStatusChanged, and progress is stored beside status.
        for(LocalAppItem localAppItem : localAppItemList){
            if(localAppItem.getLocalAppInfo() != null
                    && !TextUtils.isEmpty(localAppItem.getLocalAppInfo().getAppPathMd5())
                    && localAppItem.getLocalAppInfo().getAppPathMd5().equals(md5)){
                localAppItem.setStatus(status);
                localAppItem.setProgress(progress);
                position = localAppItem.getPosition();
            }
        }
        mView.notifyItemData(position);
    }

    @Override
    public void loadData() {
        // The list is emitted once and onComplete is never called. An exception from getSdcardApk
        // goes to onError, which shows the empty state. The isDisposed check stops a result from
        // being emitted after destroy.
        mLoadObserver = Observable.create(new ObservableOnSubscribe<List<LocalAppItem>>(){
            @Override
            public void subscribe(ObservableEmitter<List<LocalAppItem>> emitter) throws Exception {
                List<LocalAppItem> sdcardApk = ApkUtils.getSdcardApk();
                if(!emitter.isDisposed()){
                    emitter.onNext(sdcardApk);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<LocalAppItem>>(){
                    @Override
                    public void onNext(List<LocalAppItem> list) {
                        mView.notifyView(list);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.notifyView(new ArrayList<LocalAppItem>());
                    }
                });
    }

    @Override
    public void destroy() {
        // Disposing the latest scan keeps its result from reaching a view that has already been
        // destroyed.
        if (mLoadObserver != null) {
            mLoadObserver.dispose();
        }
    }
}
