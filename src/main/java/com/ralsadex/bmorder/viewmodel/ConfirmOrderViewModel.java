/*
 * Backs the order confirmation screen. Request methods call ConfirmOrderRepository with a
 * LoadCallback, and each callback publishes its result or error into one of the MutableLiveData
 * fields that the screen reads through the getters. Lookups such as settlement, stock and address
 * data only publish what comes back. The four order-saving methods first turn screen state into
 * request parameters: the cart, limit and presale saves build a flat key/value map with item and
 * store identifiers inside the keys, and the reserve save fills a typed request that is sent as
 * JSON. All four saves report success through payOrderIdData and failure through
 * confirmFailureData, and every request needs the repository that initRepository creates.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmorder.model.bean.CouponEntityBean;
import com.ralsadex.bmorder.model.bean.ExchangeCouponsBody;
import com.ralsadex.bmorder.model.bean.InvoiceChooseBean;
import com.ralsadex.bmorder.model.bean.LimitProductEntity;
import com.ralsadex.bmorder.model.bean.PayOrderIdEntity;
import com.ralsadex.bmorder.model.bean.PreSaleProductEntity;
import com.ralsadex.bmorder.model.bean.ReserveBuyEntity;
import com.ralsadex.bmorder.model.bean.SaveReserOrderReq;
import com.ralsadex.bmorder.model.bean.ToBalanceEntity;
import com.ralsadex.bmorder.model.bean.origin.ExchangeCouponsBean;
import com.ralsadex.bmorder.model.bean.origin.FindStockNumBean;
import com.ralsadex.bmorder.model.bean.origin.GetByUuidBean;
import com.ralsadex.bmorder.model.bean.origin.LimitProductBean;
import com.ralsadex.bmorder.model.bean.origin.PreSaleProductBean;
import com.ralsadex.bmorder.model.bean.origin.PreSaleSaveBean;
import com.ralsadex.bmorder.model.bean.origin.SaveLimitOrderBean;
import com.ralsadex.bmorder.model.bean.origin.SaveOrderBean;
import com.ralsadex.bmorder.model.bean.origin.SaveReserOrderBean;
import com.ralsadex.bmorder.model.bean.origin.ToBalanceBean;
import com.ralsadex.bmorder.model.repository.ConfirmOrderRepository;
import com.ralsadex.bmorder.utils.OrderSensorsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderViewModel extends BaseViewModel {

    /**
     * Assigned only in initRepository, and every request method calls through it, so a request
     * made before initRepository has run fails with a NullPointerException.
     */
    private ConfirmOrderRepository repository;

    /**
     * Filled by toBalance with the whole settlement response, and couponEntityData is set from
     * that same response right after it.
     */
    private final MutableLiveData<ToBalanceEntity> toBalanceEntity = new MutableLiveData<>();

    private final MutableLiveData<ToBalanceBean> chooseAddressData = new MutableLiveData<>();

    private final MutableLiveData<LimitProductEntity> limitProductEntity = new MutableLiveData<>();

    private final MutableLiveData<FindStockNumBean.DataBean> findStockNumData = new MutableLiveData<>();

    private final MutableLiveData<PreSaleProductEntity> preSaleProductEntity = new MutableLiveData<>();

    /**
     * Failure channel for the four order-saving calls, whereas showConfirmFailure carries failures
     * from the loads in toBalance, limitProductData and preSaleProductData.
     */
    private final MutableLiveData<Throwable> confirmFailureData = new MutableLiveData<>();

    private final MutableLiveData<Throwable> showConfirmFailure = new MutableLiveData<>();

    private final MutableLiveData<ReserveBuyEntity> reserveBuyEntity = new MutableLiveData<>();

    /**
     * Failure channel used only by perserveBuyData.
     */
    private final MutableLiveData<Throwable> perserveBuyFailure = new MutableLiveData<>();

    private final MutableLiveData<GetByUuidBean.DataBean> getByUuidData = new MutableLiveData<>();

    /**
     * Holds the data of a successful coupon exchange; a failed exchange posts its message to
     * failureData instead.
     */
    private final MutableLiveData<ExchangeCouponsBean.DataBean> liveData = new MutableLiveData<>();

    /**
     * Shared success channel of every order-saving method, so an observer gets a PayOrderIdEntity
     * for each save whose response carries data, whichever path made it.
     */
    private final MutableLiveData<PayOrderIdEntity> payOrderIdData = new MutableLiveData<>();

    private final MutableLiveData<CouponEntityBean> couponEntityData = new MutableLiveData<>();

    private final MutableLiveData<String> failureData = new MutableLiveData<>();

    private final MutableLiveData<CustomerAddress> customerAddressData = new MutableLiveData<>();

    public ConfirmOrderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        // Each call replaces the repository, so later requests are bound to the newest lifecycle
        // owner.
        repository = new ConfirmOrderRepository(lifecycleOwner);
    }

    /**
     * 结算页接口
     */
    public void toBalance(String addressUuid,boolean isNowBay,String promotionUuid,String uuid) {
        // On success the entity is published before its coupon part, so an observer of
        // couponEntityData can already read the full entity from toBalanceEntity.
        repository.toBalanceData(addressUuid, isNowBay,promotionUuid,uuid, new LoadCallback<ToBalanceEntity>() {
            @Override
            public void onLoadSuccess(ToBalanceEntity toBalanceEntities) {
                toBalanceEntity.setValue(toBalanceEntities);
                couponEntityData.setValue(toBalanceEntities.getCouponEntityBean());
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // Load errors go to showConfirmFailure, kept apart from save errors in
                // confirmFailureData, and the message is also logged.
                showConfirmFailure.setValue(throwable);
                CommonLogUtils.order_e(throwable.getMessage());
            }
        });
    }

    /**
     * 切换地址接口
     */
    public void chooseAddressNewData(String addressUuid, String promotionUuid, boolean isNowBay, String uuid) {
        // Only success is published; a failed address switch leaves chooseAddressData unchanged
        // and posts no error anywhere.
        repository.chooseAddressNew(addressUuid, promotionUuid, isNowBay, uuid, new LoadCallback<ToBalanceBean>() {
            @Override
            public void onLoadSuccess(ToBalanceBean toBalanceBean) {
                chooseAddressData.setValue(toBalanceBean);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    /**
     * 保存订单
     */
    public void confirmOrder(String checkArea, String area, List<ToBalanceBean.CartManagerListBean> cartManagerList,
                             String noteText, String promotionUuid, String couponReduceMoney, double affix,
                             InvoiceChooseBean invoice, String totalMoneyShow, boolean isNowBay, String uuid,
                             String jifenPromotionUUID, BigDecimal integralReduceNum) {
        // A list that ValidUtils rejects ends the call before any request, log or analytics
        // report.
        if (!ValidUtils.isValidData(cartManagerList)) {
            return;
        }

        // All fields travel in one flat map whose keys embed item or store identifiers; orderFrom
        // is "11" here, as in the limit and reserve saves, while the presale save sends "1".
        Map<String, Object> map = new ArrayMap<>();
        map.put("checkArea", checkArea);
        map.put("area", area);
        map.put("orderFrom", "11");
        List<ToBalanceBean.CartManagerListBean.DetailModelListBeanX> lists = new ArrayList<>();
        // The outer loop runs once per store entry and the inner loop once per line item; every
        // line item is also collected in lists for the analytics report at the end.
        for (ToBalanceBean.CartManagerListBean cartManagerListBean : cartManagerList) {
            String encrtpStoreUuid = cartManagerListBean.getStoreUuid();
            for (ToBalanceBean.CartManagerListBean.DetailModelListBeanX detailModelListBean : cartManagerListBean.getDetailModelList()) {
                String attrAndValue = detailModelListBean.getAttrAndValue();
                // Price keys gain the suit uuid only when there is one: attrAndValue "A1" with
                // suit "S9" gives productPrice_A1_S9, and without a suit it gives productPrice_A1.
                // Two items that produce the same key overwrite each other, and the later one
                // stays.
                if (!TextUtils.isEmpty(detailModelListBean.getSuitUuid())) {
                    map.put("productPrice_" + attrAndValue + "_" + detailModelListBean.getSuitUuid(), detailModelListBean.getTotalPrice());
                    map.put("productBasePrice_" + attrAndValue + "_" + detailModelListBean.getSuitUuid(), String.valueOf(detailModelListBean.getBasePrice()));
                } else {
                    map.put("productPrice_" + attrAndValue, detailModelListBean.getTotalPrice());
                    map.put("productBasePrice_" + attrAndValue, String.valueOf(detailModelListBean.getBasePrice()));
                }

                // These keys take the suit uuid as the price keys do.
                String itemKey = TextUtils.isEmpty(detailModelListBean.getSuitUuid()) ? attrAndValue : attrAndValue + "_" + detailModelListBean.getSuitUuid();
                map.put("productNowPrice_" + itemKey, String.valueOf(detailModelListBean.getNowPrice()));
                map.put("productNum_" + itemKey, String.valueOf(detailModelListBean.getBuyNum()));
                map.put("productGiftIds_" + itemKey, detailModelListBean.getProductGiftIds());
                lists.add(detailModelListBean);
            }
            // Store keys end in the store uuid; affix, noteText, promotionUuid and
            // couponReduceMoney are single arguments, so every store receives the same values for
            // them.
            map.put("affix_" + encrtpStoreUuid, String.valueOf(affix));
            map.put("shipType_" + encrtpStoreUuid, String.valueOf(cartManagerListBean.getShipType()));
            map.put("storeReduce_" + encrtpStoreUuid, cartManagerListBean.getReduceMoney());

            // Only the first store promotion is sent, and only when its uuid is non-empty; any
            // further entries in the list are ignored.
            if (cartManagerListBean.getStorePromotionsList() != null && cartManagerListBean.getStorePromotionsList().size() > 0) {
                if (!TextUtils.isEmpty(cartManagerListBean.getStorePromotionsList().get(0).getPromotionUuid())) {
                    map.put("storePromotion_" + encrtpStoreUuid, cartManagerListBean.getStorePromotionsList().get(0).getPromotionUuid());
                }
            }

            map.put("cardUuid_" + encrtpStoreUuid, cartManagerListBean.getCardUuid());
            map.put("cartTotal_" + encrtpStoreUuid, cartManagerListBean.getTotalMoney());
            map.put("storeNote_" + encrtpStoreUuid, noteText);
            map.put("storeCoupon_" + encrtpStoreUuid, promotionUuid);
            map.put("storeCouponReduce_" + encrtpStoreUuid, couponReduceMoney);
        }
        map.put("totalMoneyShow", totalMoneyShow);

        // noCart carries isNowBay as a Boolean rather than a string, and a null uuid is sent as an
        // empty shareToken.
        map.put("noCart", isNowBay);
        map.put("shareToken", uuid == null ? "" : uuid);

        // Points fields are sent only for a positive integralReduceNum, which must be non-null.
        // The value is scaled by 100 and then truncated, so 1.25 becomes 125 and 0.005 becomes 0.
        if (integralReduceNum.compareTo(BigDecimal.ZERO) > 0) {
            map.put("jifenPromotionUUID", jifenPromotionUUID);
            map.put("integralReduceNum", integralReduceNum.multiply(BigDecimal.valueOf(100)).intValue());
        }

        // Invoice keys are merged into the same map; a null invoice adds nothing.
        setInvoiceInfo(map, invoice);
        CommonLogUtils.order_d(new Gson().toJson(map));
        repository.confirmOrderData(map, new LoadCallback<SaveOrderBean>() {
            @Override
            public void onLoadSuccess(SaveOrderBean saveOrderBean) {
                // A response without data publishes nothing, so observers hear neither success nor
                // failure.
                if (saveOrderBean.getData() == null) {
                    return;
                }

                PayOrderIdEntity payOrderIdEntity = new PayOrderIdEntity();
                payOrderIdEntity.setPayOrderId(saveOrderBean.getData().getPayOrderId());
                payOrderIdEntity.setIndentOrderId(saveOrderBean.getData().getIndentOrderId());
                payOrderIdData.setValue(payOrderIdEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                confirmFailureData.setValue(throwable);
            }
        });
        //上报神策埋点
        if (!isNowBay) {
            // Only cart orders, where isNowBay is false, are reported, and the report sits outside
            // the callback, so it runs whatever the save's outcome.
            OrderSensorsUtils.reportCartSensorData(lists);
        }
    }

    /**
     * Loads limit-purchase product data for uuid and pids; failures share showConfirmFailure with
     * the settlement load.
     */
    public void limitProductData(String uuid, String pids) {
        repository.fastBuyLimitProduct(uuid, pids, new LoadCallback<LimitProductEntity>() {
            @Override
            public void onLoadSuccess(LimitProductEntity limitProductEntity) {
                // The qualified this is needed because the parameter shadows the field of the same
                // name.
                ConfirmOrderViewModel.this.limitProductEntity.setValue(limitProductEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                showConfirmFailure.setValue(throwable);
            }
        });
    }

    /**
     * Publishes only the data part of the stock response, and a failure is not forwarded to any
     * LiveData.
     */
    public void findStockNumData(String uuid, String pids, String limitName) {
        repository.findStockNum(uuid, pids, limitName, new LoadCallback<FindStockNumBean>() {
            @Override
            public void onLoadSuccess(FindStockNumBean findStockNumBean) {
                findStockNumData.setValue(findStockNumBean.getData());
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Builds the save map for a limit-purchase order; unlike confirmOrder, the item keys use the
     * SKU instead of attrAndValue.
     */
    public void saveLimitOrderData(LimitProductBean limitProductBean, String area,
                                   InvoiceChooseBean invoice, String storeNote, BigDecimal affix) {
        String skuNo = limitProductBean.getSkuNo();
        Map<String, Object> map = new HashMap<>();
        map.put("productBuyNum", String.valueOf(limitProductBean.getProductBuyNum()));
        map.put("promotionUuid", limitProductBean.getLimitPromotionUuid());
        map.put("productSku", skuNo);
        map.put("totalMoneyShow", limitProductBean.getOrderTotalMoney());
        map.put("checkArea", area);
        map.put("orderFrom", "11");

        for (ToBalanceBean.CartManagerListBean cartManagerListBean : limitProductBean.getCartManagerList()) {
            String encrtpStoreUuid = cartManagerListBean.getStoreUuid();

            for (ToBalanceBean.CartManagerListBean.DetailModelListBeanX detailModelListBean : cartManagerListBean.getDetailModelList()) {
                // Every detail writes the same three SKU keys, so when there are several details
                // only the last one's prices remain.
                map.put("productNowPrice_" + skuNo, String.valueOf(detailModelListBean.getNowPrice()));
                map.put("productPrice_" + skuNo, detailModelListBean.getTotalPrice());
                map.put("productBasePrice_" + skuNo, String.valueOf(detailModelListBean.getBasePrice()));
            }
            map.put("affix_" + encrtpStoreUuid, String.valueOf(affix));
            map.put("shipType_" + encrtpStoreUuid, String.valueOf(cartManagerListBean.getShipType()));
            map.put("storeReduce_" + encrtpStoreUuid, cartManagerListBean.getReduceMoney());
            map.put("storeNote_" + encrtpStoreUuid, storeNote);
            // The store total is recomputed here as totalMoney minus couponReduceMoney plus affix,
            // so 100.00, 10.00 and 8 give 98.00; affix must be non-null for the addition.
            BigDecimal bigDecimal = new BigDecimal(cartManagerListBean.getTotalMoney());
            BigDecimal couponBigDecimal = new BigDecimal(cartManagerListBean.getCouponReduceMoney());
            BigDecimal total = bigDecimal.subtract(couponBigDecimal).add(affix);
            CommonLogUtils.order_d("cartTotal: " + total.toString());
            map.put("cartTotal_" + encrtpStoreUuid, total.toString());
        }
        setInvoiceInfo(map, invoice);
        CommonLogUtils.order_d(new Gson().toJson(map));
        repository.saveLimitOrder(map, new LoadCallback<SaveLimitOrderBean>() {
            @Override
            public void onLoadSuccess(SaveLimitOrderBean saveLimitOrderBean) {
                if (saveLimitOrderBean.getData() == null) {
                    return;
                }

                PayOrderIdEntity payOrderIdEntity = new PayOrderIdEntity();
                payOrderIdEntity.setPayOrderId(saveLimitOrderBean.getData().getPayOrderId());
                payOrderIdEntity.setIndentOrderId(saveLimitOrderBean.getData().getPayOrderId());
                payOrderIdData.setValue(payOrderIdEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                confirmFailureData.setValue(throwable);
            }
        });
    }

    /**
     * Loads presale product data; like limitProductData, success goes to its own LiveData and
     * failure to showConfirmFailure.
     */
    public void preSaleProductData(String uuid, String firstCheckId, String stocks, String productNum, String nums) {
        repository.presaleProductToOrder(uuid, firstCheckId, stocks, productNum, nums, new LoadCallback<PreSaleProductEntity>() {
            @Override
            public void onLoadSuccess(PreSaleProductEntity preSaleProductEntity) {
                ConfirmOrderViewModel.this.preSaleProductEntity.setValue(preSaleProductEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                showConfirmFailure.setValue(throwable);
            }
        });
    }

    /**
     * Builds the presale save map with orderFrom "1"; preSaleProductBean.getPreSale() must be
     * non-null because it is read without a check.
     */
    public void preSaleSaveOrderData(String area, String productBuyNum, PreSaleProductBean preSaleProductBean, InvoiceChooseBean invoice, String storeNote) {
        Map<String, Object> map = new HashMap<>();
        map.put("attrIds", preSaleProductBean.getAttrIds());
        map.put("orderFrom", "1");
        map.put("checkArea", area);
        map.put("productBuyNum", productBuyNum);
        map.put("productUuid", preSaleProductBean.getPIds());
        map.put("totalMoneyShow", preSaleProductBean.getOrderTotalMoney());

        // Promotion and note keys are sent only when stocks exist. Each stock writes the same two
        // store keys, so the reserve promotion uuid of the last stock is the one sent.
        if (preSaleProductBean.getPreSale().getStocks() != null && preSaleProductBean.getPreSale().getStocks().size() > 0) {
            for (PreSaleProductBean.PreSaleBean.StocksBean stocksBean : preSaleProductBean.getPreSale().getStocks()) {
                map.put("storePromotion_" + preSaleProductBean.getPreSale().getStoreUuid(), stocksBean.getPromotionReserveUuid());
                map.put("storeNote_" + preSaleProductBean.getPreSale().getStoreUuid(), storeNote);
            }
        }

        setInvoiceInfo(map, invoice);
        CommonLogUtils.order_d(new Gson().toJson(map));
        repository.preSaleSaveOrder(map, new LoadCallback<PreSaleSaveBean>() {
            @Override
            public void onLoadSuccess(PreSaleSaveBean preSaleSaveBean) {
                if (preSaleSaveBean.getData() == null) {
                    return;
                }

                PayOrderIdEntity payOrderIdEntity = new PayOrderIdEntity();
                payOrderIdEntity.setPayOrderId(preSaleSaveBean.getData().getPayOrderId());
                payOrderIdEntity.setIndentOrderId(preSaleSaveBean.getData().getPayOrderId());
                payOrderIdData.setValue(payOrderIdEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                confirmFailureData.setValue(throwable);
                CommonLogUtils.order_d(throwable.getMessage());
            }
        });
    }

    /**
     * Publishes only the data part of the response; failures are not forwarded.
     */
    public void getByUuidData(String uuid) {
        repository.getByUuid(uuid, new LoadCallback<GetByUuidBean>() {
            @Override
            public void onLoadSuccess(GetByUuidBean getByUuidBean) {
                getByUuidData.setValue(getByUuidBean.getData());
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    public void exchangeCouponsData(String couponNo, ExchangeCouponsBody body) {
        // The caller's body object is changed in place: its coupon number is overwritten before
        // sending.
        body.setCouponNo(couponNo);

        repository.exchangeCoupons(body, new LoadCallback<ExchangeCouponsBean>() {
            @Override
            public void onLoadSuccess(ExchangeCouponsBean exchangeCouponsBean) {
                // Without data there is no toast and nothing is published; only a response with
                // data triggers the success toast and updates liveData.
                if (exchangeCouponsBean.getData() == null) {
                    return;
                }

                ToastPlus.showShort("兑换成功");
                liveData.setValue(exchangeCouponsBean.getData());
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // Only the message text is forwarded, and Throwable.getMessage can be null.
                failureData.setValue(throwable.getMessage());
            }
        });
    }

    /**
     * Loads reserve-buy data; failures go to perserveBuyFailure rather than the shared
     * load-failure channel.
     */
    public void perserveBuyData(String uuids, String pIds, String attrIds) {
        repository.perserveBuy(uuids, pIds, attrIds, new LoadCallback<ReserveBuyEntity>() {
            @Override
            public void onLoadSuccess(ReserveBuyEntity reserveBuyEntities) {
                reserveBuyEntity.setValue(reserveBuyEntities);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                perserveBuyFailure.setValue(throwable);
            }
        });
    }

    /**
     * Unlike the map-based saves, the reserve order is a typed request serialised to a JSON
     * string; payType is fixed to "1" and the address field takes the uuid argument.
     */
    public void saveReserOrderData(String salesOrderId, String uuid, InvoiceChooseBean invoice, String storeNote) {
        SaveReserOrderReq req = new SaveReserOrderReq();
        req.setReserveOrderId(salesOrderId);
        req.setPayType("1");
        req.setAddress(uuid);
        req.setNote(storeNote);
        req.setOrderFrom("11");
        // Invoice handling follows setInvoiceInfo, but the content label is set on the request
        // itself and, for type 3, also in add_invoiceContent. Other types set only category, uuid
        // and content.
        if (invoice != null) {
            req.setInvoiceCate(invoice.getInvoiceCate());
            req.setInvoiceUuid(invoice.getInvoiceUuid());
            req.setInvoiceContent("商品明细");
            switch (invoice.getInvoiceType()) {
                case 1:
                case 2:
                    req.setElectron_titleContent(invoice.getElectron_titleContent());
                    req.setElectron_code(invoice.getElectron_code());
                    break;
                case 3:
                    req.setAdd_companyName(invoice.getAdd_companyName());
                    req.setAdd_code(invoice.getAdd_code());
                    req.setAdd_address(invoice.getAdd_address());
                    req.setAdd_registerMobile(invoice.getAdd_registerMobile());
                    req.setAdd_bankName(invoice.getAdd_bankName());
                    req.setAdd_bankNo(invoice.getAdd_bankNo());
                    req.setAdd_invoiceContent("商品明细");
                    break;
            }
        }
        CommonLogUtils.order_d("req: " + new Gson().toJson(req));
        repository.saveReserOrder(new Gson().toJson(req), new LoadCallback<SaveReserOrderBean>() {
            @Override
            public void onLoadSuccess(SaveReserOrderBean saveReserOrderBean) {
                if (saveReserOrderBean.getData() == null) {
                    return;
                }

                PayOrderIdEntity payOrderIdEntity = new PayOrderIdEntity();
                payOrderIdEntity.setPayOrderId(saveReserOrderBean.getData().getPayOrderId());
                payOrderIdEntity.setIndentOrderId(saveReserOrderBean.getData().getPayOrderId());
                payOrderIdData.setValue(payOrderIdEntity);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                confirmFailureData.setValue(throwable);
                CommonLogUtils.order_d(throwable.getMessage());
            }
        });
    }

    /**
     * Fetches the customer address; only success reaches customerAddressData.
     */
    public void toCustomerAddressData() {
        repository.toCustomerAddress(new LoadCallback<CustomerAddress>() {
            @Override
            public void onLoadSuccess(CustomerAddress customerAddress) {
                customerAddressData.setValue(customerAddress);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {

            }
        });
    }

    /**
     * The getters hand out the MutableLiveData itself, so whoever holds one can also write to it.
     */
    public MutableLiveData<ToBalanceEntity> getToBalanceEntity() {
        return toBalanceEntity;
    }

    public MutableLiveData<ToBalanceBean> getChooseAddressData() {
        return chooseAddressData;
    }

    public MutableLiveData<CouponEntityBean> getCouponEntityData() {
        return couponEntityData;
    }

    public MutableLiveData<Throwable> getConfirmFailureData() {
        return confirmFailureData;
    }

    public MutableLiveData<Throwable> getShowConfirmFailure() {
        return showConfirmFailure;
    }

    public MutableLiveData<FindStockNumBean.DataBean> getFindStockNumData() {
        return findStockNumData;
    }

    public MutableLiveData<PreSaleProductEntity> getPreSaleProductEntity() {
        return preSaleProductEntity;
    }

    public MutableLiveData<PayOrderIdEntity> getPayOrderIdData() {
        return payOrderIdData;
    }

    public MutableLiveData<GetByUuidBean.DataBean> getGetByUuidData() {
        return getByUuidData;
    }

    public MutableLiveData<ExchangeCouponsBean.DataBean> getLiveData() {
        return liveData;
    }

    public MutableLiveData<String> getFailureData() {
        return failureData;
    }

    public MutableLiveData<ReserveBuyEntity> getReserveBuyEntity() {
        return reserveBuyEntity;
    }

    public MutableLiveData<Throwable> getPerserveBuyFailure() {
        return perserveBuyFailure;
    }

    public MutableLiveData<LimitProductEntity> getLimitProductEntity() {
        return limitProductEntity;
    }

    /**
     * Adds invoice keys to a save map and leaves the map unchanged for a null invoice. For a
     * non-null invoice, category and uuid are added, then the type selects the electronic fields
     * for 1 or 2 and the company fields for 3.
     */
    private void setInvoiceInfo(Map<String, Object> map, InvoiceChooseBean invoice) {
        if (invoice == null) {
            return;
        }
        map.put("invoiceCate", invoice.getInvoiceCate());
        map.put("invoiceUuid", invoice.getInvoiceUuid());
        // Any other type adds no type-specific keys.
        switch (invoice.getInvoiceType()) {
            case 1:
            case 2:
                map.put("electron_titleContent", invoice.getElectron_titleContent());
                map.put("electron_invoiceContent", "商品明细");
                map.put("electron_code", invoice.getElectron_code());
                break;
            case 3:
                map.put("add_companyName", invoice.getAdd_companyName());
                map.put("add_code", invoice.getAdd_code());
                map.put("add_address", invoice.getAdd_address());
                map.put("add_registerMobile", invoice.getAdd_registerMobile());
                map.put("add_bankName", invoice.getAdd_bankName());
                map.put("add_bankNo", invoice.getAdd_bankNo());
                break;

        }
    }

    public MutableLiveData<CustomerAddress> getCustomerAddressData() {
        return customerAddressData;
    }
}
