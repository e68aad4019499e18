/*
 * Bottom sheet that downloads a zipped React Native bundle for a device, shows progress, unpacks
 * it into the cache directory and then opens the RN page or runs a callback. The download runs on
 * an IO thread and its results arrive on the main thread, where listDevice holds the id of the
 * device currently waiting. Callbacks whose device id is missing from that list ignore progress
 * and skip the success steps, and dismissing the dialog clears the list. A static field keeps the
 * last instance made by createNewRNLoadingDialog so that getInstance can return it.
 */
package com.ralsadex.bmcomm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.bmcomm.room.entitys.AppInfo;
import com.ralsadex.bmcomm.room.entitys.Device;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.FileUtils;
import com.ralsadex.bmcomm.utils.RnPathUtils;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;
import com.ralsadex.networkapi.download.DownloadApi;
import com.ralsadex.networkapi.download.DownloadProgressCallback;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RNLoadingDialog extends Dialog {

    private static final String TAG = "ClickToRN--RNLoading";
    private ProgressBar mProgressBar;
    private TextView mTxtDeviceName;

    private List<String> listDevice = new ArrayList<>();

    /**
     * Set only by createNewRNLoadingDialog; getInstance returns null until that has been called.
     */
    private static RNLoadingDialog mRNLoadingDialog;

    private Context mContext;

    public static RNLoadingDialog getInstance(){
        return mRNLoadingDialog;
    }

    public static RNLoadingDialog createNewRNLoadingDialog(Context context){
        mRNLoadingDialog = new RNLoadingDialog(context,"1");
        return mRNLoadingDialog;
    }

    public RNLoadingDialog(@NonNull Context context, String str) {
        super(context, R.style.comm_BottomDialog);
        // create() runs onCreate at once, so the progress bar and name view are already found when
        // startDownLoad uses them.
        create();
        // The application context is kept so that cache paths and the later RN launch do not
        // depend on this dialog's window context.
        mContext = context.getApplicationContext();
    }

    public RNLoadingDialog loadLoading(String pmodel) {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_rn_loading_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);

        mProgressBar = findViewById(R.id.progressBar);
        mTxtDeviceName = findViewById(R.id.bottom_dialog_txt_name);
    }

    public void startDownLoad(AppInfo appInfo, Device device, Bundle bundle) {
        this.startDownLoad(appInfo, device, bundle, null);
    }

    /**
     * The unpacked bundle goes to cacheDir/<packageName><letAppVersion>/; example: package "a.b"
     * at version "3" unpacks into cacheDir/a.b3/.
     */
    public void startDownLoad(final AppInfo appInfo, final Device device, Bundle bundle, FinishDownLoad finishDownLoad) {
        TLog.d(TAG, "startDownLoad");
        if (appInfo == null) {
            TLog.w(TAG, "appinfo is null");
            return;
        }
        this.show();
        mTxtDeviceName.setText(device.getShowName());
        String fileSavePath = mContext.getCacheDir().getPath();
        String rawPackageName = appInfo.getPackageName() + appInfo.getLetAppVersion();
        final String filePackage = fileSavePath + "/" + rawPackageName + "/";

        TLog.d(TAG, "packagePath ----> " + fileSavePath);
        // Only one device is tracked at a time; a new call replaces the previous device id.
        listDevice.clear();
        listDevice.add(device.getDeviceId());

        // If the same URL is already downloading, the dialog is shown with the new device name but
        // no second download starts.
        if (DownloadApi.isDownloading(appInfo.getLetAppUrl())) {
            TLog.d(TAG, "current url is downloading , continue");
            return;
        }

        DownloadApi.getDownloadObserver(fileSavePath, rawPackageName, appInfo.getLetAppUrl(), new DownloadProgressCallback() {
            @Override
            public void onProgress(long bytesRead, long contentLength) {
                if (listDevice.contains(device.getDeviceId())) {
                    // The float division keeps fractions; 512 of 2048 bytes gives 25.
                    int progress = (int) (bytesRead / (float) contentLength * 100f);
                    TLog.d(TAG, "download progress ---> " + progress + "%");
                    mProgressBar.setProgress(progress);
                } else {
                    TLog.w(TAG, "onProgress current listDevice is not contain " + device.getDeviceId());
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResultObserver<File>() {
                @Override
                public void onSuccess(File file) {
                    TLog.d(TAG, "downLoad completed destinationFile : " + file.getPath());
                    if (!listDevice.contains(device.getDeviceId())) {
                        return;
                    }
                    // The zip is removed after unpacking; if unpacking throws, the zip is deleted
                    // and an error toast shown, but the bundle check below still runs.
                    mProgressBar.setProgress(0);
                    try {
                        TLog.d(TAG, "unzip file");
                        FileUtils.unZipFile(file.getPath(), filePackage);

                        File deleteFile = new File(file.getPath());
                        if (deleteFile.exists()) {
                            deleteFile.delete();
                        }
                    } catch (Exception e) {
                        TLog.e(TAG, "unzip error :" + e);
                        e.printStackTrace();
                        file.delete();
                        ToastPlus.showShort(R.string.comm_rn_loading_error);
                    }
                    if (isShowing()) {
                        dismiss();
                    }

                    String rnFilePath = RnPathUtils.getDownloadPath(mContext, rawPackageName) + "main.jsbundle";
                    TLog.d(TAG, "rn flie path is " + rnFilePath);
                    File rnFile = new File(rnFilePath);
                    TLog.d(TAG, "rn file " + (rnFile.exists() ? "exist" : "does not exist"));
                    // Success is judged by the presence of main.jsbundle under the download path
                    // from RnPathUtils, not by the unzip result alone.
                    if (rnFile.exists()) {
                        // 检测到存在即跳转
                        if (finishDownLoad != null) {
                            finishDownLoad.onFinishDownLoad();
                        } else {
                        RnPathUtils.go2H5AndRnActivity(device, appInfo, bundle, mContext);
                    }
                    } else {
                        // 检测不到存在删除包校验
                        File deletedFile = new File(filePackage);
                        TLog.d(TAG, "filePackage exist ? " + deletedFile.exists());
                        // With no bundle the unpacked package folder is removed so that a partial
                        // unpack is not reused.
                        deleteDir(deletedFile);
                        // 清除之后不进入下个页面
                        TLog.w(TAG, "============== no rn file to enter,clear current rn file package");
                    }
                    // Clearing the list marks the download as handled for this device.
                    listDevice.clear();
                }

                @Override
                public void onFailure(Throwable e) {
                    TLog.w(TAG, "download error : " + e + ", deviceId is " + device.getDeviceId());

                    listDevice.clear();

                    // When the URL still counts as downloading, the dialog and files are left as
                    // they are and only the device list is cleared.
                    if (DownloadApi.isDownloading(appInfo.getLetAppUrl())) {
                        TLog.d(TAG, "current url is downloading , continue");
                        return;
                    }

                    mProgressBar.setProgress(0);
                    dismiss();
                    ToastPlus.showShort(R.string.comm_rn_loading_error);

                    File deletedFile = new File(filePackage);
                    TLog.d(TAG, "filePackage exist ? " + deletedFile.exists());
                    deleteDir(deletedFile);

                    e.printStackTrace();
                }
            });
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted; the result is
     * whether the directory itself was deleted.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }


        return dir.delete();
    }

    @Override
    public void dismiss() {
        // The dialog context is taken to be a ContextWrapper; when its base is an Activity that is
        // finishing or destroyed, the window is not dismissed.
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
        // The device list is cleared even when the window stays up, so later download callbacks
        // skip their UI and launch steps.
        listDevice.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean isG3Sub(Device device) {
        if (device != null) {
            // True only for a non-null device whose type is exactly "G3".
            return "G3".equals(device.getDeviceType());
        }
        return false;
    }

    /**
     * When given to startDownLoad, it runs after a successful download in place of the default RN
     * activity launch.
     */
    public interface FinishDownLoad {
        void onFinishDownLoad();
    }
}
