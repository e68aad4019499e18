/*
 * Drives a product detail screen: most request methods forward their arguments to one of three
 * repositories (product detail, seckill or suit), and a LoadCallback writes the reply into a
 * MutableLiveData field that the screen observes. The repositories are built in initRepository, so
 * each request method throws NullPointerException if that has not run yet. The share token and
 * card uuid LiveData serve as shared state that product loading, cart and fast-buy calls read at
 * the moment they send. Cart, buy and availability checks set showProgressLiveData to true before
 * sending, and both callback paths set it back to false. Cart and buy outcomes always arrive as a
 * SimpleResultEntity; a thrown failure becomes an unsuccessful entity carrying the exception
 * message.
 */
package com.ralsadex.bmprodetail.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcoupon.model.bean.CouponEntity;
import com.ralsadex.bmprodetail.model.bean.AddrEntity;
import com.ralsadex.bmprodetail.model.bean.ErrorEntity;
import com.ralsadex.bmprodetail.model.bean.InstallmentEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailResultEntity;
import com.ralsadex.bmprodetail.model.bean.PromotionEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.StockEntity;
import com.ralsadex.bmprodetail.model.bean.SuitEntity;
import com.ralsadex.bmprodetail.model.bean.UserInfoEntity;
import com.ralsadex.bmprodetail.model.repository.ProDetailRepository;
import com.ralsadex.bmprodetail.model.repository.SeckillRepository;
import com.ralsadex.bmprodetail.model.repository.SuitRepository;
import com.ralsadex.bmprodetail.util.PDLog;

import java.math.BigDecimal;
import java.util.List;

public class ProDetailViewModel extends BaseViewModel {

    private static final String TAG = "ProDetailViewModel";

    /**
     * Read with getValue, not observed, by loadProductData, refreshProductData, fastBuy and
     * fastBuySuit when each one sends. setShareToken must run before those requests for the token
     * to be included; until then they send null.
     */
    private final MutableLiveData<String> shareTokenLiveData = new MutableLiveData<>();
    /**
     * Read at call time by addProductToCart and fastBuy, and null until setCardUuidLiveData runs.
     * checkStock takes its card uuid from the SkuEntity instead of from here.
     */
    private final MutableLiveData<String> cardUuidLiveData = new MutableLiveData<>();
    private final MutableLiveData<UserInfoEntity> userInfoLiveData = new MutableLiveData<>();
    /**
     * Receives only errors from loadProductData. It is kept apart from refreshProDetailErrorr so
     * an observer can tell a failed first load from a failed refresh.
     */
    private final MutableLiveData<ErrorEntity> proDetailErrorr = new MutableLiveData<>();
    private final MutableLiveData<ErrorEntity> refreshProDetailErrorr = new MutableLiveData<>();
    private final MutableLiveData<ProDetailResultEntity> proDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<CouponEntity> couponLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<PromotionEntity>> promotionsLiveData
            = new MutableLiveData<>();

    /**
     * Can hold null, because checkStock posts null when the stock request fails.
     */
    private final MutableLiveData<StockEntity> stockLiveData = new MutableLiveData<>();
    private final MutableLiveData<BigDecimal> carriageCostLiveData = new MutableLiveData<>();
    private final MutableLiveData<SuitEntity> suitLiveData = new MutableLiveData<>();
    /**
     * Shared by addProductToCart, addProductToCartDb and addSuitProductToCart, so one observer
     * sees the outcome of whichever cart path answered last.
     */
    private final MutableLiveData<SimpleResultEntity> addToCartLiveData = new MutableLiveData<>();
    /**
     * Shared by fastBuy and fastBuySuit in the same way that addToCartLiveData is shared by the
     * cart paths.
     */
    private final MutableLiveData<SimpleResultEntity> fastBuyLiveData = new MutableLiveData<>();

    /**
     * Each of these four flags carries the outcome of its matching check method. checkReserve sets
     * its flag to true without any request.
     */
    private final MutableLiveData<Boolean> canSeckill = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canPresale = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canReserve = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canReserveBuy = new MutableLiveData<>();

    private final MutableLiveData<InstallmentEntity> installmentLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> installmentError = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> backLiveData = new MutableLiveData<>();
    private ProDetailRepository proDetailRepository;
    private SeckillRepository seckillRepository;
    private SuitRepository suitRepository;

    public ProDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Each repository receives the LifecycleOwner in its constructor. Until this method runs, all
     * three repository fields are null.
     */
    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        proDetailRepository = new ProDetailRepository(lifecycleOwner);
        seckillRepository = new SeckillRepository(lifecycleOwner);
        suitRepository = new SuitRepository(lifecycleOwner);
    }

    public MutableLiveData<String> getShareTokenLiveData() {
        return shareTokenLiveData;
    }

    public void setShareToken(String shareToken) {
        shareTokenLiveData.setValue(shareToken);
    }


    public MutableLiveData<String> getCardUuidLiveData() {
        return cardUuidLiveData;
    }

    public void setCardUuidLiveData(String cardUuidLiveData) {
        this.cardUuidLiveData.setValue(cardUuidLiveData);
    }

    public MutableLiveData<UserInfoEntity> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * On success the entity is posted. A failure posts nothing, so userInfoLiveData keeps its
     * previous value, which is null if no load has succeeded.
     */
    public void getUserInfo() {
        proDetailRepository.getUserInfo(new LoadCallback<UserInfoEntity>() {
            @Override
            public void onLoadSuccess(UserInfoEntity userInfoEntity) {
                userInfoLiveData.setValue(userInfoEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }


    public MutableLiveData<ErrorEntity> getProDetailErrorr() {
        return proDetailErrorr;
    }

    public MutableLiveData<ErrorEntity> getRefreshProDetailErrorr() {
        return refreshProDetailErrorr;
    }

    public MutableLiveData<ProDetailResultEntity> getProDetailLiveData() {
        return proDetailLiveData;
    }

    /**
     * Reads the last posted result without observing it. Returns null before any detail has been
     * posted, or when the posted result itself is null, so callers must check for null.
     */
    public ProDetailEntity getCurrentProDetail(){
        ProDetailResultEntity data = proDetailLiveData.getValue();
        return data != null? data.getProDetailEntity() : null;
    }

    /**
     * Sends the uuid, the SKU number and the current share token. The repository answers through
     * two callbacks, one carrying the detail and one carrying an error entity. This method never
     * sets the progress flag to true, but either callback clears it when it answers.
     */
    public void loadProductData(String uuid, String skuNo) {
        PDLog.i(TAG, "real loadProductData, params: uuid = " + uuid + ", skuNo = " + skuNo);
        proDetailRepository.loadProductData(new LoadCallback<ProDetailResultEntity>() {
                    @Override
                    public void onLoadSuccess(ProDetailResultEntity proDetailResultEntity) {
                        showProgress(false);
                        proDetailLiveData.setValue(proDetailResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {

                    }
                }, new LoadCallback<ErrorEntity>() {

                    @Override
                    public void onLoadSuccess(ErrorEntity errorEntity) {
                        showProgress(false);
                        // A null error entity still clears the progress flag but posts nothing, so
                        // observers of proDetailErrorr only receive non-null errors.
                        if(errorEntity != null) {
                            proDetailErrorr.setValue(errorEntity);
                        }
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {

                    }
                }, uuid, skuNo,
                shareTokenLiveData.getValue());
    }

    /**
     * Sends the same repository request as loadProductData and posts the detail into the same
     * LiveData field. A non-null error entity goes to refreshProDetailErrorr instead.
     */
    public void refreshProductData(String productUuid, String skuNo){
        // The share token is read again here, so a token set after the first load is sent with the
        // refresh.
        PDLog.i(TAG, "real refreshProductData, params: uuid = " + productUuid + ", skuNo = " + skuNo);
        proDetailRepository.loadProductData(new LoadCallback<ProDetailResultEntity>() {
                    @Override
                    public void onLoadSuccess(ProDetailResultEntity proDetailResultEntity) {
                        showProgress(false);

                        proDetailLiveData.setValue(proDetailResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {

                    }
                }, new LoadCallback<ErrorEntity>() {

                    @Override
                    public void onLoadSuccess(ErrorEntity errorEntity) {
                        showProgress(false);
                        if(errorEntity != null){
                            refreshProDetailErrorr.setValue(errorEntity);
                        }
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {

                    }
                }, productUuid, skuNo,
                shareTokenLiveData.getValue());
    }

    public MutableLiveData<CouponEntity> getCouponLiveData() {
        return couponLiveData;
    }

    public MutableLiveData<List<PromotionEntity>> getPromotionsLiveData() {
        return promotionsLiveData;
    }

    public MutableLiveData<StockEntity> getStockLiveData() {
        return stockLiveData;
    }

    /**
     * Chooses a repository call by SKU type, and all three paths post to stockLiveData. Unlike
     * most requests here, a failure posts null, so observers must handle a null stock. skuEntity
     * and addrEntity must both be non-null, or the getter calls throw before anything is sent. No
     * progress flag is set.
     */
    public void checkStock(SkuEntity skuEntity, String buyNum, AddrEntity addrEntity) {
        PDLog.i(TAG, "real checkStock, params: skuEntity = " + skuEntity + ", buyNum = " + buyNum + ", addrEntity = " + addrEntity);
        LoadCallback<StockEntity> loadCallback = new LoadCallback<StockEntity>() {
            @Override
            public void onLoadSuccess(StockEntity stockEntity) {
                stockLiveData.setValue(stockEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                stockLiveData.setValue(null);
            }
        };

        // The seckill branch sends the promotion uuid and the four address fields, but no buy
        // count and no parent SKU.
        if (3 == skuEntity.getType()) { // 秒杀
            seckillRepository.checkStock(skuEntity.getSkuNo(), skuEntity.getPromotionUuid(),
                    addrEntity.getProvinceId(), addrEntity.getCityId(), addrEntity.getRegion(),
                    addrEntity.getAreaUuid(), loadCallback);
        } else if (4 == skuEntity.getType()) { // 预售
            // The presale branch sends the presale uuid as the eighth argument and null for the
            // card and product uuid. For example, a type-4 SKU with buyNum "2" sends its SKU, its
            // parent SKU, "2", the four address fields, its presale uuid, null and null.
            proDetailRepository.checkStock(skuEntity.getSkuNo(), skuEntity.getParentSkuNo(),
                    buyNum, addrEntity.getProvinceId(), addrEntity.getCityId(),
                    addrEntity.getRegion(), addrEntity.getAreaUuid(), skuEntity.getPreSaleUuid(),
                    null, null, loadCallback);
        } else {
            // Every other type sends null for the presale uuid. It fills the card uuid and product
            // uuid from the SkuEntity itself, not from cardUuidLiveData.
            proDetailRepository.checkStock(
                    skuEntity.getSkuNo(),
                    skuEntity.getParentSkuNo(),
                    buyNum,
                    addrEntity.getProvinceId(),
                    addrEntity.getCityId(),
                    addrEntity.getRegion(),
                    addrEntity.getAreaUuid(),
                    null,
                    skuEntity.getCardUuid(),
                    skuEntity.getProductUuid(),
                    loadCallback);
        }
    }

    public MutableLiveData<BigDecimal> getCarriageCostLiveData() {
        return carriageCostLiveData;
    }

    /**
     * Sends only the SKU number, the count and the four address fields. The BigDecimal reply is
     * posted to carriageCostLiveData. The progress flag is left untouched, and a failure posts
     * nothing.
     */
    public void getCarriageCost(SkuEntity skuEntity, String buyNum, AddrEntity addrEntity) {
        PDLog.i(TAG, "real getCarriageCost, params: skuEntity = " + skuEntity + ", buyNum = " + buyNum + ", addrEntity = " + addrEntity);
        proDetailRepository.getCarriageCost(skuEntity.getSkuNo(), buyNum,
                addrEntity.getProvinceId(), addrEntity.getCityId(), addrEntity.getRegion(), addrEntity.getAreaUuid(), new LoadCallback<BigDecimal>() {
                    @Override
                    public void onLoadSuccess(BigDecimal carriageCost) {
                        carriageCostLiveData.setValue(carriageCost);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                    }
                });
    }

    public MutableLiveData<SuitEntity> getSuitLiveData() {
        return suitLiveData;
    }

    /**
     * regionId is passed through as given. A reply posts the whole suit entity to suitLiveData,
     * and no progress flag is set.
     */
    public void loadSuitData(String uuid, String skuNo, String regionId) {
        PDLog.i(TAG, "real loadSuitData, params: productUuid = " + uuid + ", skuNo = " + skuNo + ", regionId = " + regionId);
        suitRepository.loadSuitProductData(uuid, skuNo, regionId, new LoadCallback<SuitEntity>() {
            @Override
            public void onLoadSuccess(SuitEntity suitEntity) {
                suitLiveData.setValue(suitEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
            }
        });
    }

    public MutableLiveData<SimpleResultEntity> getAddToCartLiveData() {
        return addToCartLiveData;
    }

    /**
     * buyAmount is sent as its decimal string, so 3 becomes "3", together with the card uuid
     * current at call time. On failure the exception message, which may be null, is wrapped in an
     * unsuccessful SimpleResultEntity, so observers get one result type for both outcomes.
     */
    public void addProductToCart(String productUuid, int buyAmount, String skuNo){
        PDLog.i(TAG, "real addProductToCart, params: productUuid = " + productUuid + ", buyNum = " + buyAmount + ", attrId = " + skuNo);
        showProgress(true);
        proDetailRepository.addProductToCart(productUuid, String.valueOf(buyAmount), skuNo, cardUuidLiveData.getValue(),
                new LoadCallback<SimpleResultEntity>() {
                    @Override
                    public void onLoadSuccess(SimpleResultEntity simpleResultEntity) {
                        showProgress(false);
                        addToCartLiveData.setValue(simpleResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        showProgress(false);
                        addToCartLiveData.setValue(new SimpleResultEntity(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * Sends the amount and maxStock as ints together with a fixed true argument. This is the only
     * cart path that also shows a short toast when the returned entity reports failure.
     * simpleResultEntity must be non-null there, or isSuccess throws inside the callback.
     */
    public void addProductToCartDb(String productId, String attrId, int buyAmount, int maxStock){
        PDLog.i(TAG, "real addProductToCartDb, params: productId = " + productId + ", attrIds = " + attrId + ", buyNum = " + buyAmount + ", stockNum = " + maxStock);
        showProgress(true);
        proDetailRepository.addProductToCartDb(productId, attrId, buyAmount, true, maxStock,
                new LoadCallback<SimpleResultEntity>() {
                    @Override
                    public void onLoadSuccess(SimpleResultEntity simpleResultEntity) {
                        showProgress(false);
                        addToCartLiveData.setValue(simpleResultEntity);
                        if(!simpleResultEntity.isSuccess()){
                            ToastPlus.showShort(simpleResultEntity.getMessage());
                        }
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        showProgress(false);
                        addToCartLiveData.setValue(new SimpleResultEntity(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * Goes through the suit repository, passing quantityKey in the fifth position; the log labels
     * that value areaUuid. The result lands in the same addToCartLiveData as single-product adds.
     */
    public void addSuitProductToCart(String suitUuid, String mainProductUuid, String mainSkuNo, int buyAmount, String quantityKey){
        PDLog.i(TAG, "real addSuitProductToCart, params: suitUuid = " + suitUuid
                + ", mainProductUuid = " + mainProductUuid + ", mainSkuNo = " + mainSkuNo
                + ", buyNum = " + buyAmount + ", areaUuid = " + quantityKey);
        showProgress(true);
        suitRepository.addSuitProductToCart(suitUuid, mainProductUuid, mainSkuNo,
                String.valueOf(buyAmount), quantityKey,
                new LoadCallback<SimpleResultEntity>() {
                    @Override
                    public void onLoadSuccess(SimpleResultEntity simpleResultEntity) {
                        showProgress(false);
                        addToCartLiveData.setValue(simpleResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        showProgress(false);
                        addToCartLiveData.setValue(new SimpleResultEntity(false, throwable.getMessage()));
                    }
                });
    }

    public MutableLiveData<SimpleResultEntity> getFastBuyLiveData() {
        return fastBuyLiveData;
    }

    /**
     * Sends both the share token and the card uuid current at call time, with the amount as a
     * string, for example 1 becomes "1".
     */
    public void fastBuy(String productUuid, String skuNo, int buyAmount){
        PDLog.i(TAG, "real fastBuy, params: productUuid = " + productUuid + ", attrId = " + skuNo + ", buyNum = " + buyAmount);
        showProgress(true);
        proDetailRepository.fastBuyData(productUuid, String.valueOf(buyAmount), skuNo, shareTokenLiveData.getValue(), cardUuidLiveData.getValue(),
                new LoadCallback<SimpleResultEntity>() {
                    @Override
                    public void onLoadSuccess(SimpleResultEntity simpleResultEntity) {
                        showProgress(false);

                        fastBuyLiveData.setValue(simpleResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        showProgress(false);

                        fastBuyLiveData.setValue(new SimpleResultEntity(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * Follows the same flow as fastBuy but goes through the suit repository with the suit uuid. It
     * sends the share token but not the card uuid.
     */
    public void fastBuySuit(String productUuid, String skuNo, int buyAmount, String suitUuid){
        PDLog.i(TAG, "real fastBuySuit, params: productUuid = " + productUuid + ", attrId = " + skuNo + ", buyNum = " + buyAmount + ", suitUuid = " + suitUuid);
        showProgress(true);
        suitRepository.fastBuyData(productUuid, String.valueOf(buyAmount), skuNo, suitUuid, shareTokenLiveData.getValue(),
                new LoadCallback<SimpleResultEntity>() {
                    @Override
                    public void onLoadSuccess(SimpleResultEntity simpleResultEntity) {
                        showProgress(false);
                        fastBuyLiveData.setValue(simpleResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        showProgress(false);
                        fastBuyLiveData.setValue(new SimpleResultEntity(false, throwable.getMessage()));
                    }
                });
    }

    public MutableLiveData<Boolean> getCanSeckill() {
        return canSeckill;
    }

    /**
     * Asks the seckill repository about this SKU, promotion and address, and posts the Boolean
     * reply, which may be null, to canSeckill. On failure only the progress flag is cleared, so
     * canSeckill keeps its earlier value.
     */
    public void checkSeckill(SkuEntity skuEntity, AddrEntity addrEntity) {
        PDLog.i(TAG, "real checkSeckill, params: skuEntity = " + skuEntity + ", addrEntity = " + addrEntity);
        showProgress(true);
        seckillRepository.checkLimitBuy(skuEntity.getSkuNo(), skuEntity.getPromotionUuid(),
                addrEntity.getProvinceId(), addrEntity.getCityId(), addrEntity.getRegion(),
                addrEntity.getAreaUuid(), new LoadCallback<Boolean>() {
                    @Override
                    public void onLoadSuccess(Boolean simpleResultEntity) {
                        showProgress(false);
                        canSeckill.setValue(simpleResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        showProgress(false);
                    }
                });
    }


    public MutableLiveData<Boolean> getCanPresale() {
        return canPresale;
    }

    /**
     * The reply is reduced to isSuccess, so a null entity in the success callback throws. A
     * failure posts nothing to canPresale.
     */
    public void checkPresale(String productUuid) {
        PDLog.i(TAG, "real checkPresale, params: productUuid = " + productUuid);
        showProgress(true);
        proDetailRepository.checkPresale(productUuid, new LoadCallback<SimpleResultEntity>() {
            @Override
            public void onLoadSuccess(SimpleResultEntity simpleResultEntity) {
                showProgress(false);
                canPresale.setValue(simpleResultEntity.isSuccess());
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                showProgress(false);
            }
        });
    }

    public MutableLiveData<Boolean> getCanReserve() {
        return canReserve;
    }

    /**
     * Makes no request and always posts true. Because setValue delivers to active observers during
     * the call, observers of canReserve are notified before this method returns.
     */
    public void checkReserve() {
        PDLog.i(TAG, "real checkReserve");
        canReserve.setValue(true);
    }

    public MutableLiveData<Boolean> getCanReserveBuy() {
        return canReserveBuy;
    }

    /**
     * Sends the same SKU, count and address fields as the non-seckill stock check, with null in
     * the eighth position. The Boolean answer is posted to canReserveBuy; a failure only clears
     * the progress flag.
     */
    public void checkReserveBuy(SkuEntity skuEntity, String buyNum, AddrEntity addrEntity) {
        PDLog.i(TAG, "real checkReserveBuy, params: skuEntity = " + skuEntity + ", buyNum = " + buyNum + ", addrEntity = " + addrEntity);
        showProgress(true);
        proDetailRepository.checkReserve(
                skuEntity.getSkuNo(),
                skuEntity.getParentSkuNo(),
                buyNum,
                addrEntity.getProvinceId(),
                addrEntity.getCityId(),
                addrEntity.getRegion(),
                addrEntity.getAreaUuid(),
                null,
                new LoadCallback<Boolean>() {
                    @Override
                    public void onLoadSuccess(Boolean simpleResultEntity) {
                        showProgress(false);
                        canReserveBuy.setValue(simpleResultEntity);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        showProgress(false);
                    }
                });
    }

    public MutableLiveData<InstallmentEntity> getInstallmentLiveData() {
        return installmentLiveData;
    }

    public MutableLiveData<String> getInstallmentError() {
        return installmentError;
    }

    /**
     * skuReservePrice goes through doubleValue before sending. A null price therefore throws
     * NullPointerException before any request, and the value sent is the nearest double to the
     * BigDecimal. A failure posts the exception message, possibly null, to installmentError, and
     * no progress flag is involved.
     */
    public void getInstallmentInfo(String productUUID, String skuPrice, BigDecimal skuReservePrice) {
        proDetailRepository
                .getInstallmentInfo(
                        productUUID, skuPrice, skuReservePrice.doubleValue(), new LoadCallback<InstallmentEntity>() {
                            @Override
                            public void onLoadSuccess(InstallmentEntity installmentEntity) {
                                installmentLiveData.setValue(installmentEntity);
                            }

                            @Override
                            public void onLoadFailed(Throwable throwable) {
                                installmentError.setValue(throwable.getMessage());
                            }
                        });
    }


    /**
     * 是否显示Loading框,影响耗时较长的网络请求。例如:结算、加入购物车
     */
    public MutableLiveData<Boolean> getShowProgressLiveData() {
        return showProgressLiveData;
    }

    /**
     * Uses setValue, so it must be called on the main thread, and that includes every repository
     * callback here that calls it.
     */
    public void showProgress(boolean show) {
        showProgressLiveData.setValue(show);
    }


    public MutableLiveData<Boolean> getBackLiveData() {
        return backLiveData;
    }
}
