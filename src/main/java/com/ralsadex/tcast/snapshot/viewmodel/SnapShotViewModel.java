/*
 * Drives the screenshot flow between the UI and a SnapShotModel. startSnap posts code 30, which
 * checks that the TV supports snapshots and then, from the device version, starts either the HTTP
 * method or a socket connect thread. The same Handler is handed to the model, and each code it
 * knows becomes a LiveData update, a socket release or a further model call. When a file path
 * arrives under code 5, the image is loaded, stored in the model, shown and then saved. reSnapShot
 * later reuses the link mode chosen by the last code 30.
 */
package com.ralsadex.tcast.snapshot.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.model.ShareAppInfo;
import com.ralsadex.tcast.snapshot.model.ShotPicUtil;
import com.ralsadex.tcast.snapshot.model.SnapShotModel;
import com.ralsadex.tcast.util.ImageUtils;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SnapShotViewModel extends AndroidViewModel {

    private static final String TAG = "SnapShotViewModel";
    private Context mContext;
    private SnapShotModel mSnapShotModel;
    /**
     * Each getter below creates its LiveData on first call and returns that same instance
     * afterwards, so observers and handler writes share one object.
     */
    MutableLiveData<Integer> mUpdateUI;
    MutableLiveData<String> isShowDialog;
    MutableLiveData<File> mShowSocialShareView;
    MutableLiveData<Bitmap> mShowScreenShots;
    MutableLiveData<HashMap<Uri, List<ShareAppInfo>>> showShareView;
    MutableLiveData<Boolean> mOnSaveBitmapSuccess;
    MutableLiveData<Integer> mShowTVUnsupportView;
    /**
     * Set only in code 30 and read by reSnapShot; it stays false until code 30 finds a version
     * above 1, so reSnapShot takes the device-IP path by default.
     */
    private boolean mIsSupportLink = false;

    /**
     * The no-argument constructor binds messages to the looper of the thread that creates the view
     * model, and LiveData.setValue must run on the main thread, so the view model has to be
     * created there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            LogUtils.d(TAG, msg.what);
            switch (msg.what) {
                case 0:
                    isShowScreenShots().setValue(mSnapShotModel.getTvScreen());
                    break;
                case 1:
                    isUpdateUI().setValue(1);
                    // Codes 1, 2 and 8 end the attempt: the code goes to the UI and the socket is
                    // released, while codes 3 and 4 only update the UI and leave the socket open.
                    mSnapShotModel.releaseSocket();
                    break;
                case 2:
                    isUpdateUI().setValue(2);
                    mSnapShotModel.releaseSocket();
                    break;
                case 8:
                    isUpdateUI().setValue(8);
                    mSnapShotModel.releaseSocket();
                    break;
                case 3:
                    isUpdateUI().setValue(3);
                    break;
                case 4:
                    isUpdateUI().setValue(4);
                    break;
                case 5://成功获取截图
                    String path = (String) msg.obj;
                    LogUtils.i(TAG, path);
                    // Memory and disk caching are both off, so each load decodes the file at this
                    // path anew rather than an earlier image cached under the same path.
                    Glide.with(mContext)
                            .load(path)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                                    // The bitmap is stored in the model before code 6 is sent, and
                                    // code 6 is handled only after this callback returns, so
                                    // saveMyBitmap runs with the new screen already in place.
                                    mSnapShotModel.setTvScreen(bitmap);
                                    isShowScreenShots().setValue(bitmap);
                                    mHandler.sendEmptyMessage(6);
                                }

                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    // UI code 13 marks that the image is loading; a failed load
                                    // is reported as a save failure.
                                    isUpdateUI().setValue(13);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    isSaveBitmapSuccess().setValue(false);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                    break;
                case 6: //已获取最新截图
                    mSnapShotModel.saveMyBitmap();
                    break;
                case 7:
                    // msg.obj must hold an Integer here; it is unboxed and passed to the
                    // unsupported-TV view before the socket is released.
                    int info = (int) msg.obj;
                    isShowTVUnsupportView().setValue(info);
                    mSnapShotModel.releaseSocket();
                    break;
                case 11:
                    isSaveBitmapSuccess().setValue(true);
                    break;
                case 12:
                    isSaveBitmapSuccess().setValue(false);
                    break;
                case 30:
                    // Without snapshot support an error dialog is shown and neither connection
                    // path starts.
                    if(!mSnapShotModel.getSnapShotSupportInfo()) {
                        isShowDialog.setValue(mContext.getString(R.string.unsupportfunction));
                        return;
                    }
                    if(SearchDeviceService.getVerSion() == null) {
                        mIsSupportLink = false;
                    } else {
                        // Only versions above 1 count as link support: "2" starts the HTTP method,
                        // while "1" or a null version falls back to the device-IP socket path.
                        mIsSupportLink = Integer.parseInt(SearchDeviceService.getVerSion()) > 1;
                    }
                    LogUtils.i(TAG,"is support link? " + mIsSupportLink);
                    if(mIsSupportLink) {
                        mSnapShotModel.startHttpMethod();
                    } else {
                        String ip = SearchDeviceService.GetDeviceIP();
                        // The IP is stored even when empty, so a later reSnapShot sees the empty
                        // value and shows the no-connection dialog instead of connecting.
                        mSnapShotModel.setDeviceIp(ip);
                        if(TextUtils.isEmpty(ip)) {
                            isShowDialog.setValue(mContext.getString(R.string.no_connection));
                        }else {
                            mSnapShotModel.startConnectThread();
                        }
                    }
                    break;
                case 10:
                    // Restarts the socket connect thread without the support or IP checks of code
                    // 30.
                    mSnapShotModel.startConnectThread();
                    break;
                case 29:
                    isUpdateUI().setValue(14);
                    break;
                default:
            }
        }
    };

    public SnapShotViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
        // The handler field initializer has already run when this body executes, so the model
        // receives a non-null handler; the application serves as the context, so Glide loads are
        // tied to the application rather than an activity.
        mSnapShotModel = new SnapShotModel(application, mHandler);
    }

    public MutableLiveData<Integer> isUpdateUI() {
        if(mUpdateUI == null) {
            mUpdateUI = new MutableLiveData<>();
        }
        return mUpdateUI;
    }

    public MutableLiveData<Boolean> isSaveBitmapSuccess() {
        if(mOnSaveBitmapSuccess == null) {
            mOnSaveBitmapSuccess = new MutableLiveData<>();
        }
        return mOnSaveBitmapSuccess;
    }

    public MutableLiveData<String> isShowDialog() {
        if(isShowDialog == null) {
            isShowDialog = new MutableLiveData<>();
        }
        return isShowDialog;
    }

    public MutableLiveData<File> isShowSocialShareView() {
        if(mShowSocialShareView == null) {
            mShowSocialShareView = new MutableLiveData<>();
        }
        return mShowSocialShareView;
    }

    public MutableLiveData<Integer> isShowTVUnsupportView() {
        if(mShowTVUnsupportView == null) {
            mShowTVUnsupportView = new MutableLiveData<>();
        }
        return mShowTVUnsupportView;
    }

    public MutableLiveData<Bitmap> isShowScreenShots() {
        if(mShowScreenShots == null) {
            mShowScreenShots = new MutableLiveData<>();
        }
        return mShowScreenShots;
    }

    public MutableLiveData<HashMap<Uri, List<ShareAppInfo>>> isShowShareView() {
        if(showShareView == null) {
            showShareView = new MutableLiveData<>();
        }
        return showShareView;
    }

    public void startSnap() {
        // Goes through the handler, so the support check and connection start run on its looper
        // after the current message rather than inline.
        mHandler.sendEmptyMessage(30);
    }

    public void onRelease() {
        mSnapShotModel.onRelease();
    }

    public void save() {
        ShotPicUtil.updateGallery(mSnapShotModel.getSavePath(), "image/*", mContext);
        isShowDialog.setValue(mContext.getString(R.string.screenshot_saved_successful));
        // Clearing the path keeps reSnapShot from passing this saved file to deleteShotFile when
        // the next shot is taken.
        mSnapShotModel.setSavePath(null);
    }

    public void reSnapShot() {
        if(!mSnapShotModel.getSnapShotSupportInfo()) {
            isShowDialog.setValue(mContext.getString(R.string.unsupportfunction));
            return;
        }
        // Link mode requires the device manager to report a connection; socket mode only checks
        // that a device IP is stored.
        if(mIsSupportLink) {
            if (TCLDeviceManager.getInstance().isConnected()) {
                // The previous shot file is passed to deleteShotFile before a new shot is
                // requested.
                mSnapShotModel.deleteShotFile(mSnapShotModel.getSavePath());
                mSnapShotModel.startHttpMethod();
            } else {
                isShowDialog.setValue(mContext.getString(R.string.no_connection));
            }
        } else {
            if(!TextUtils.isEmpty(mSnapShotModel.getDeviceIp())) {
                //如果tv当前deviceIp存在，则默认tv没有断开
                mSnapShotModel.deleteShotFile(mSnapShotModel.getSavePath());
                mSnapShotModel.startConnectThread();
            } else {
                isShowDialog.setValue(mContext.getString(R.string.no_connection));
            }
        }
    }

    public Uri getCurrentShotUri() {
        return mSnapShotModel.getCurrentShotUri();
    }

}
