package com.ralsadex.tcast.socialshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tcast.middleware.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class TShareDialog extends Dialog {

    private Activity mActivity;
    private final Context mContext;
    private ShareAction mShareAction;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_middleware_share);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View wechat = findViewById(R.id.share_weixin);
        View wechatCircle = findViewById(R.id.share_weixin_circle);
        View qq = findViewById(R.id.share_qq);
        View sina = findViewById(R.id.share_sina);

        qq.setVisibility(UMShareAPI.get(mContext).isInstall(mActivity, SHARE_MEDIA.QQ) ? View.VISIBLE : View.GONE);
        wechat.setVisibility(UMShareAPI.get(mContext).isInstall(mActivity, SHARE_MEDIA.WEIXIN) ? View.VISIBLE : View.GONE);
        wechatCircle.setVisibility(UMShareAPI.get(mContext).isInstall(mActivity, SHARE_MEDIA.WEIXIN) ? View.VISIBLE : View.GONE);

        qq.setOnClickListener(v -> mShareAction.setPlatform(SHARE_MEDIA.QQ).share());
        wechat.setOnClickListener(v -> mShareAction.setPlatform(SHARE_MEDIA.WEIXIN).share());
        wechatCircle.setOnClickListener(v -> mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share());
        sina.setOnClickListener(v -> mShareAction.setPlatform(SHARE_MEDIA.SINA).share());

        findViewById(R.id.share_close).setOnClickListener(v -> dismiss());
    }

    public TShareDialog(Context context, String title, String description, String thumbUrlOrPath, String debugUrl, TShareManager.TShareListener listener) {
        super(context, R.style.ShareDialogTheme);
        mContext = context;
        mActivity = (Activity) context;
        shareLink(mActivity, title, description, thumbUrlOrPath, debugUrl, listener);
    }

    public TShareDialog(Context context, String title, String description, int thumbUrlOrPath, String debugUrl, TShareManager.TShareListener listener) {
        super(context, R.style.ShareDialogTheme);
        mContext = context;
        mActivity = (Activity) context;
        shareLink(mActivity, title, description, thumbUrlOrPath, debugUrl, listener);
    }

    public TShareDialog(Context context, File file) {
        super(context, R.style.ShareDialogTheme);
        mContext = context;
        mActivity = (Activity) context;
        shareImageFile(mActivity, file);
    }

    private void shareLink(Activity activity, String title, String description, String thumbUrlOrPath, String debugUrl, TShareManager.TShareListener listener) {
        UMWeb web = new UMWeb(debugUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, thumbUrlOrPath));
        mShareAction = new ShareAction(activity);
        mShareAction.withMedia(web);
        initShareActionListener(listener);
    }

    private void shareLink(Activity activity, String title, String description, int thumbUrlOrPath, String debugUrl, TShareManager.TShareListener listener) {
        UMWeb web = new UMWeb(debugUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, thumbUrlOrPath));
        mShareAction = new ShareAction(activity);
        mShareAction.withMedia(web);
        initShareActionListener(listener);
    }

    public void shareImageFile(Activity activity, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        Bitmap imageBitmap = compressImageQualityToTargetMaxSize(bitmap, 200, Bitmap.CompressFormat.JPEG);
        Bitmap thumbBitmap = compressImageQualityToTargetMaxSize(bitmap, 10, Bitmap.CompressFormat.JPEG);
        if (bitmap != null) {
            bitmap.recycle();
        }
        UMImage image = new UMImage(activity, imageBitmap);
        image.setThumb(new UMImage(activity, thumbBitmap));
        mShareAction = new ShareAction(activity);
        mShareAction.withMedia(image);
        initShareActionListener(null);
    }

    private void initShareActionListener(TShareManager.TShareListener listener) {
        mShareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (listener != null) {
                    listener.onResult();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * 按照质量压缩比例的方式压缩图片，单位K
     *
     * @param bitmap            bitmap类型数据
     * @param targetMaxSize     质量压缩到的最大值
     * @param compressByteArray 压缩格式
     * @return 压缩成功的bitmap
     */
    private Bitmap compressImageQualityToTargetMaxSize(Bitmap bitmap, long targetMaxSize,
                                                       Bitmap.CompressFormat compressByteArray) {
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (null != bitmap) {
            bitmap.compress(compressByteArray, quality, baos);
            int scale = 90;
            while ((baos.toByteArray().length / 1024) > targetMaxSize) { //循环判断如果压缩后图片是否大于目标质量,单位K
                //重置baos即清空baos
                baos.reset();
                //这里压缩scale%，把压缩后的数据存放到baos中
                bitmap.compress(compressByteArray, scale, baos);
                //每次都减少10
                scale -= 10;
                if (scale <= 0) {
                    break;
                }
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(
                    baos.toByteArray());
            return BitmapFactory.decodeStream(isBm, null, null);
        } else {
            return null;
        }
    }
}
