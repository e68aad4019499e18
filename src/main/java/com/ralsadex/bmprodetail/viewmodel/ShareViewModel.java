/*
 * Prepares the data for sharing a product. getShareParams fetches share parameters and extends
 * their path with a query string. getPosterInfo builds an app deep link and turns the repository's
 * poster into the poster state. getShortUrl later replaces only the QR-code string of a poster
 * that is already stored, so it has an effect only after getPosterInfo has published one. All
 * requests need shareRepository, which exists only after initRepository has run.
 */
package com.ralsadex.bmprodetail.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.share.ShareParams;
import com.ralsadex.bmprodetail.model.bean.share.SharePosterInfo;
import com.ralsadex.bmprodetail.model.repository.ShareRepository;
import com.ralsadex.bmprodetail.util.PDLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareViewModel extends BaseViewModel {
    private static final String TAG = "ShareViewModel";

    private ShareRepository shareRepository;

    /**
     * Receives the share parameters whether or not the server reported success, so observers must
     * check isSuccess themselves.
     */
    private final UnPeekLiveData<ShareParams> paramsLiveData = new UnPeekLiveData<>();
    private final MutableLiveData<SimpleResultEntity> resultLiveData = new MutableLiveData<>();
    private final MutableLiveData<SharePosterInfo> posterInfoLiveData = new MutableLiveData<>();

    public ShareViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(@NonNull LifecycleOwner owner) {
        shareRepository = new ShareRepository(owner);
    }

    public UnPeekLiveData<ShareParams> getParamsLiveData() {
        return paramsLiveData;
    }

    public void getShareParams(String productId, String skuNo, int shareType, String mainImgUrl) {
        shareRepository.getShareParams(productId, skuNo, shareType, mainImgUrl, new LoadCallback<ShareParams>() {
            @Override
            public void onLoadSuccess(ShareParams result) {
                // Only successful results get the query string. A failed result is set with its
                // path untouched.
                if (result.isSuccess()) {
                    // Append the query parameters for the returned share type to the share path
                    String shareParamStr = result.getPath();
                    // Type 0 adds id and imgSrc. Type 1 adds id, skuNo, shareToken and imgSrc. Any
                    // other type leaves the path as returned. For example, type 0 with path "p",
                    // product uuid "u" and mainImgUrl "m" gives "p?id=u&imgSrc=m"; the values are
                    // joined without URL encoding.
                    switch (result.getShareType()) {
                        case 0:
                            shareParamStr += "?id=" + result.getProductUuid() + "&imgSrc=" + mainImgUrl;
                            break;

                        case 1:
                            shareParamStr += "?id=" + result.getProductUuid() + "&skuNo=" + result.getSkuNo() + "&shareToken=" + result.getShareToken() + "&imgSrc=" + mainImgUrl;
                            break;
                    }
                    result.setPath(shareParamStr);
                }
                paramsLiveData.setValue(result);
            }

            @Override
            public void onLoadFailed(Throwable e) {
            }
        });
    }

    public MutableLiveData<SimpleResultEntity> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Sends a discounted price for the SKU over the given time window, using the caller's token.
     * Only a success result is set on resultLiveData.
     */
    public void setProductDiscountPrice(String productId, int price, String skuNo, String startTime, String endTime, String token) {
        shareRepository.setProductDiscountPrice(productId, price, skuNo, startTime, endTime, token, new LoadCallback<SimpleResultEntity>() {
            @Override
            public void onLoadSuccess(SimpleResultEntity result) {
                resultLiveData.setValue(result);
            }

            @Override
            public void onLoadFailed(Throwable e) {
            }
        });
    }

    public MutableLiveData<SharePosterInfo> getPosterInfoLiveData() {
        return posterInfoLiveData;
    }

    public void getPosterInfo(SkuEntity objectInfo, ShareParams shareParams) {
        String longUrl = null;
        try {
            // URLEncoder turns a space into "+", and the replace turns that into "%20": SKU "A B"
            // becomes "A+B" and then "A%20B". A literal plus in the SKU is already encoded as
            // "%2B", so the replace leaves it alone. The product uuid and share token are added
            // without encoding.
            longUrl = "tclplus://mall/goodsDetail?uuid=" + objectInfo.getProductUuid() +
                    "&skuNo=" + URLEncoder.encode(objectInfo.getSkuNo(), "UTF-8").replace("+", "%20") +
                    "&needLogin=true" +
                    "&shareToken=" + shareParams.getShareToken();
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run. If it
            // did, longUrl would stay null and would still be passed to the repository.
            PDLog.w(TAG, "getPosterInfo: UnsupportedEncodingException, e.getMessage() = " + e.getMessage());
        }

        shareRepository.loadPosterInfo(shareParams.getCustomerImage(),
                objectInfo.getMainPic(),
                longUrl,
                new LoadCallback<SharePosterInfo>() {
                    @Override
                    public void onLoadSuccess(SharePosterInfo data) {
                        // A null poster is set as is. Otherwise the nickname and product name are
                        // copied in, and the QR-code string is built from the short URL. When the
                        // short URL is empty the QR-code string is set to null instead.
                        if (data != null) {
                            data.setNickName(shareParams.getCustomerUserName());
                            data.setProductName(objectInfo.getProductName());
                            if (TextUtils.isEmpty(data.getShortUrl())) {
                                data.setQrCodeStr(null);
                            } else {
                                data.setQrCodeStr("https://share.example/index.html?privilegeShareUrl=" + data.getShortUrl());
                            }
                        }

                        posterInfoLiveData.setValue(data);
                    }

                    @Override
                    public void onLoadFailed(Throwable e) {

                    }
                });
    }

    /**
     * Rebuilds the same deep link as getPosterInfo and requests a short URL for it. The result
     * updates the QR-code string on the poster already held in posterInfoLiveData.
     */
    public void getShortUrl(SkuEntity objectInfo, ShareParams shareParams) {
        String longUrl = null;
        try {
            longUrl = "tclplus://mall/goodsDetail?uuid=" + objectInfo.getProductUuid() +
                    "&skuNo=" + URLEncoder.encode(objectInfo.getSkuNo(), "UTF-8").replace("+", "%20") +
                    "&needLogin=true" +
                    "&shareToken=" + shareParams.getShareToken();
        } catch (UnsupportedEncodingException e) {
            PDLog.w(TAG, "getPosterInfo: UnsupportedEncodingException, e.getMessage() = " + e.getMessage());
        }

        shareRepository.getShortUrl(longUrl, new LoadCallback<String>() {
            @Override
            public void onLoadSuccess(String shortUrl) {
                SharePosterInfo posterInfo = posterInfoLiveData.getValue();
                // If no poster has been set yet, the short URL is discarded.
                if (posterInfo != null) {
                    if (TextUtils.isEmpty(shortUrl)) {
                        posterInfo.setQrCodeStr(null);
                    } else {
                        posterInfo.setQrCodeStr("https://share.example/index.html?privilegeShareUrl=" + shortUrl);
                    }

                    // The poster was changed in place; setting the same object again is what
                    // notifies observers.
                    posterInfoLiveData.setValue(posterInfo);
                }
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }
}
