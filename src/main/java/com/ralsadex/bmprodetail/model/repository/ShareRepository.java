/*
 * Prepares product sharing data for a lifecycle owner. loadPosterInfo downloads the avatar and the
 * product image through Glide while shortening the share link, then zips the three results into
 * one SharePosterInfo. getShareParams, setProductDiscountPrice and getShortUrl are single requests
 * whose results, server errors included, mostly reach the caller through onLoadSuccess carrying a
 * success flag or a null value. Every subscription is delivered on the main thread and bound to
 * the owner's lifecycle.
 */
package com.ralsadex.bmprodetail.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.bean.share.ShareParams;
import com.ralsadex.bmprodetail.model.bean.share.SharePhotoInfo;
import com.ralsadex.bmprodetail.model.bean.share.SharePosterInfo;
import com.ralsadex.bmprodetail.model.bean.share.origin.OriginShareParams;
import com.ralsadex.bmprodetail.model.bean.share.origin.OriginShortUrl;
import com.ralsadex.libcomm.global.AppGlobals;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareRepository extends LifecycleRepository {

    public ShareRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * zip takes the first item from each of the three sources and builds one poster from them; the
     * loop tells the items apart by their class and by the photo type code, not by their position
     * in the list.
     */
    public void loadPosterInfo(String userLogo, String imageUrl, String shareUrlData,
                               final LoadCallback<SharePosterInfo> callback) {

        Observable<SharePhotoInfo> observableAvatar = getAvatarObservable(userLogo);
        Observable<SharePhotoInfo> observableImage = getProductImgObservable(imageUrl);
        // A failed short-URL request is replaced by an empty OriginShortUrl, so an error on this
        // request alone does not fail the zip.
        Observable<OriginShortUrl> observableUrl = TclMainApi.getService(ShareService.class)
                .shortUrl(shareUrlData)
                .compose(TclMainApi.getInstance().applySchedulers())
                .onErrorReturn(throwable -> new OriginShortUrl());

        List<Observable<?>> observables = new ArrayList<>();
        observables.add(observableAvatar);
        observables.add(observableImage);
        observables.add(observableUrl);

        Observable.zip(observables, objects -> {

            SharePosterInfo posterInfo = new SharePosterInfo();

            for (Object o : objects) {
                if (o instanceof SharePhotoInfo) {
                    SharePhotoInfo photoInfo = (SharePhotoInfo) o;
                    // Type 1 fills the avatar path and type 2 the product image path; a path may
                    // be null when its download failed.
                    switch (photoInfo.getType()) {
                        case 1://头像
                            posterInfo.setAvatarPath(photoInfo.getPath());
                            break;
                        case 2://商品图片
                            posterInfo.setProductImgPath(photoInfo.getPath());
                            break;
                    }
                } else if (o instanceof OriginShortUrl) {
                    parseShortUrl((OriginShortUrl) o, posterInfo);
                }
            }
            return posterInfo;
        }).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle()).subscribe(new BaseResultObserver<SharePosterInfo>() {
            @Override
            public void onSuccess(SharePosterInfo originBean) {
                callback.onLoadSuccess(originBean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Any error in the combined stream reaches the caller as onLoadSuccess(null), so
                // callers must treat null as no poster.
                callback.onLoadSuccess(null);
            }
        });

    }

    /**
     * Wraps a Glide download-only request in an Observable that emits a SharePhotoInfo of type 2
     * with the absolute path of the downloaded file, or with a null path when loading fails;
     * preload starts the request, and returning false from the listener lets Glide carry on with
     * its normal handling.
     */
    private Observable<SharePhotoInfo> getProductImgObservable(String imgData) {
        return Observable.create((ObservableOnSubscribe<SharePhotoInfo>) emitter ->
                        Glide.with(AppGlobals.getApplication())
                                .downloadOnly()
                                .load(imgData)
                                .listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        emitter.onNext(new SharePhotoInfo(2, null));
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        emitter.onNext(new SharePhotoInfo(2, resource.getAbsolutePath()));
                                        return false;
                                    }
                                }).preload()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Works like the product image download, but a successful file is tagged type 1 so the zip in
     * loadPosterInfo stores it as the avatar path.
     */
    private Observable<SharePhotoInfo> getAvatarObservable(String url) {
        return Observable.create((ObservableOnSubscribe<SharePhotoInfo>) emitter ->
                        Glide.with(AppGlobals.getApplication())
                                .downloadOnly()
                                .load(url)
                                .listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        emitter.onNext(new SharePhotoInfo(2, null));
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        emitter.onNext(new SharePhotoInfo(1, resource.getAbsolutePath()));
                                        return false;
                                    }
                                }).preload()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets shortUrl only when the code is "200" and data is non-empty; in any other case shortUrl
     * is left untouched and qrCodeStr is cleared instead. Example: code "200" with empty data
     * falls through to the clearing line.
     */
    private void parseShortUrl(OriginShortUrl bean, SharePosterInfo posterInfo) {

        if (TextUtils.equals(bean.getCode(), "200")) {
            if (!TextUtils.isEmpty(bean.getData())) {
                posterInfo.setShortUrl(bean.getData());
                return;
            }
        }
        posterInfo.setQrCodeStr(null);
    }

    /**
     * Parses the data part with ShareParams.parse; on a server error it builds a ShareParams with
     * success false and a message, the raw one when no code came back or else the tip for the
     * toShare path, and delivers that as a normal result.
     */
    public void getShareParams(String productId, String skuNo, int buyNum, String source,
                               final LoadCallback<ShareParams> callback) {
        TclMainApi.getService(ShareService.class).getShareParams(productId, skuNo, buyNum, source)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginShareParams>() {
                    @Override
                    public void onSuccess(OriginShareParams originBean) {
                        ShareParams shareParams = ShareParams.parse(originBean.getData());
                        callback.onLoadSuccess(shareParams);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int responseCode, String code, String msg) {
                        super.onErrorMsg(responseCode, code, msg);
                        ShareParams shareParams = new ShareParams();
                        shareParams.setSuccess(false);
                        if (TextUtils.isEmpty(code)) {
                            shareParams.setMessage(msg);
                        } else {
                            shareParams.setMessage(MallCodeTipsParser.getTips("/rest/v2/usercenter/staffShare/toShare", code));
                        }
                        callback.onLoadSuccess(shareParams);
                    }
                });
    }

    /**
     * A success delivers true with the server's message; a server error delivers false with the
     * raw message or, when a code exists, the tip for the setProductDiscountPrice path. Both go
     * through onLoadSuccess.
     */
    public void setProductDiscountPrice(String productId, int buyNum, String skuNo,
                                        String activityId, String remark, String reason,
                                        LoadCallback<SimpleResultEntity> callback) {
        TclMainApi.getService(ShareService.class)
                .setProductDiscountPrice(productId, buyNum, skuNo, activityId, remark, reason)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData originBean) {
                        SimpleResultEntity resultEntity = new SimpleResultEntity(true, originBean.getMessage());
                        callback.onLoadSuccess(resultEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int responseCode, String code, String msg) {
                        if (TextUtils.isEmpty(code)) {
                            callback.onLoadSuccess(new SimpleResultEntity(false, msg));
                        } else {
                            String tip = MallCodeTipsParser.getTips("/rest/v2/usercenter/staffbuy/setProductDiscountPrice", code);
                            callback.onLoadSuccess(new SimpleResultEntity(false, tip));
                        }
                    }
                });
    }

    /**
     * 转换短链接
     */
    public void getShortUrl(String url, LoadCallback<String> callback) {
        // The data field is passed on as the short URL without checking the reply code, and a
        // failed request yields null.
        TclMainApi.getService(ShareService.class).shortUrl(url)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginShortUrl>() {
                    @Override
                    public void onSuccess(OriginShortUrl originBean) {
                        callback.onLoadSuccess(originBean.getData());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onLoadSuccess(null);
                    }
                });
    }


}
