package com.ralsadex.tcast.socialshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public abstract class TShareManager {

    /**
     * 获取默认的分享实现单例
     */
    public static TShareManager getDefaultShareManagerInstance() {
        if (mTShareMangerImplInstance == null) {
            synchronized (TShareManager.class) {
                if (mTShareMangerImplInstance == null) {
                    mTShareMangerImplInstance = new TShareMangerImpl();
                }
            }
        }
        return mTShareMangerImplInstance;
    }

    /**
     * 初始化方法
     */
    public abstract void init();

    /**
     * 分享可以直接跳转web
     */
    public abstract void shareLink(Activity activity, String title, String description, String thumbUrlOrPath, String debugUrl, TShareListener listener);

    public abstract void shareLink(Activity activity, String title, String description, int thumbUrlOrPath, String debugUrl, TShareListener listener);

    /**
     * 分享本地图片文件
     */
    public abstract void shareImageFile(Activity activity, File file);

    /**
     * 把分享结果交给分享SDK处理
     */
    public abstract void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    private static volatile TShareMangerImpl mTShareMangerImplInstance;

    public interface TShareListener {
        void onStart();

        void onResult();

        void onError(Throwable t);

        void onCancel();
    }
}
