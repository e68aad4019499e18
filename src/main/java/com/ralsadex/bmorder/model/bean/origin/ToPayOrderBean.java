/*
 * Models a nested order-and-payment payload as plain data holders. The outer object carries a
 * transaction id, three untyped fields and a DataBean. The DataBean groups account figures
 * (CamBean), a delivery address, a product map and a list of order records (OrderListBean, each
 * with line items and button flags). It also holds one OrderBean with its own line items and
 * button flags. Only OrderBean.getOrderType, which turns null into an empty string, and
 * OrderBean.getOriginalPrice, which adds two BigDecimal amounts, do more than store or return a
 * field. Objects are filled through the setters or by a mapper that binds fields by name, in no
 * required order. Fields never set keep Java defaults: null for objects, 0 or 0.0 for numbers,
 * false for booleans.
 */
package com.ralsadex.bmorder.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 重新支付实体类
 */
public class ToPayOrderBean extends BaseJsonData {

    /**
     * data : {"cam":{"accountBalance":0,"availableIntegral":0,"bankBindTimes":null,"bankCardBindCount":1,"bankName":null,"bankNo":null,"customerName":null,"customerUuid":"","delFlag":"0","giftCardBalance":0,"giftCardCount":0,"giftCardState":null,"integralState":null,"opeTime":"","oper":"","payPasswd":null,"totalIntegral":0,"uuid":"","virtualFrezonMount":0,"virtualFrezonState":null},"cdms":null,"customerUuid":"","dealerUuid":"","gcms":null,"invoice":null,"nextMethod":"","orderId":"","orderList":[{"accountState":"","advancePay":0,"affixation":0,"afterState":null,"agengAutoAudit":null,"agentAuditTime":null,"areaCode":"","autoAudit":null,"balanceState":"","bcustomerName":null,"bcustomerNo":"","bcustomerUuid":null,"beAgentTime":null,"branchDeptNo":null,"buyerTypeName":"","changeState":"","channelBuyUuid":null,"channelFrom":"0","channelSalesUuid":null,"channelType":"00","channelUserUuid":"","checkJs":null,"checkStock":"","city":null,"cmbOrderId":null,"comAuditTime":null,"commentState":"","commentTime":null,"companyUuid":null,"confirmTime":null,"couponDetailNo":"","couponFreeMoney":0,"couponTypeGiftList":null,"couponTypeName":null,"createByOderAfterName":"","createByOrderAfterService":null,"crmOrderId":null,"crmWriteBackStatus":null,"customerName":"","customerUuid":"","dealerLead":"","delFlag":"0","delayDays":null,"delayReason":null,"detailList":[{"activityType":null,"activityUuid":null,"affixation":0,"afterSaleStateName":"","afterSaleSum":null,"afterServiceNo":"","applyServiceAlready":"0","applyType":null,"basePrice":0,"buyNum":1,"canAfterSale":true,"channelSalesUuid":null,"consumerPrices":0,"couponFreeMoney":0,"couponId":"","couponTypeGiftList":null,"cprotionList":[],"delFlag":"","detailTotalPrice":0,"discountModel":null,"discountModels":null,"distributorCommission":0,"distributorUuid":null,"dpFreeMoney":0,"finalPrice":0,"firstMoney":0,"freeMoney":0,"integralReduceMoneySingle":0,"integralReduceNumSingle":0,"isAutoShip":"","isSuperFanli":null,"isUseNcStorage":"","marketPrice":0,"odSubList":null,"opeTime":"","oper":null,"orderDetailDisountNum":null,"orderFreeMoney":0,"orderMainUuid":"","orderPromotionUuid":"","parentSkuNo":"","payMoney":0,"productGiftList":null,"productGroupUuid":null,"productMoney":0,"productName":"","productNo":null,"productSmallPicture":null,"productType":"","productTypeList":null,"productUuid":"","promotionPrice":0,"promotionUuid":"","recommender":null,"retailPrice":0,"rowNum":null,"serviceType":"","settleMoney":0,"shopCommentModel":null,"showAfterSale":true,"sizeType":"","snNo":null,"snTime":null,"spec":null,"specList":null,"specUuid":"","state":null,"storeUuid":"","suit":null,"suitName":"","suitSubProductUuids":null,"suitUuid":null,"tcodeNo":null,"tempPrice":0,"tkMoney":0,"tkNum":0,"uuid":""}],"detailRowspan":0,"discountModel":null,"distributorCommission":0,"distributorUuid":null,"dkOrder":"","dzType":null,"edit":0,"exceptionName":null,"exceptionReason":null,"exceptionStatus":"0","fazhanman":null,"firstMoneyPaySuccessTime":null,"firstPayTime":"","fpPic":null,"freeMoney":0,"freeType":"","freeUuids":null,"fromType":"00","fromTypeName":"","ifCSelf":0,"ifRetailPurchase":null,"ifdearlFh":0,"inStorageState":null,"integralReduceMoney":0,"integralReduceNum":0,"invoiceCompany":"","invoiceType":null,"isAutoShip":"","isInvoice":0,"isUseNcStorage":"","jifenPromotionUUID":null,"jlpExceptionStatus":null,"jlpJs":null,"jlpOrderId":null,"jlpSend":null,"lastMoneyPaySuccessTime":null,"lastPayTime":"","lastStartPayTime":"","limitPromotion":false,"limitRemainPayTime":null,"linkOrderId":null,"logisticsCommentState":"","mcampaignId":null,"mdOrder":0,"note":null,"notifyMobile":"","oldOrderId":null,"opeTime":"","oper":null,"orderAfterServiceUuid":"","orderCloseTime":null,"orderFhType":null,"orderFreeMoney":0,"orderFrom":null,"orderGroupUuid":"","orderId":"","orderMainAddressModel":null,"orderStamp":null,"orderStatusName":"","orderTime":"","orderTotalretailPrice":0,"orderType":"","orderTypeName":"","orgId":null,"outWareTime":null,"outWarehouse":null,"overThh":null,"overdueDay":0,"owner":"","parentAgentUuid":null,"parentOrderId":"","payEndTime":null,"payId":null,"payMoney":0,"payTime":null,"payTypeBackCode":null,"payTypeId":"","payTypeName":"","paymentGatewayName":null,"paytype":"","pickUpTime":null,"pilot":"","presented":0,"productGiftList":null,"productInvoiceTogther":0,"productMoney":0,"promotionFreeMoney":0,"promotionReserveUuid":"","promotionaFlag":0,"province":null,"receiveTime":null,"receiverCode":"","receiverName":"","refoundState":"","region":null,"resfirstPayState":null,"reslastPayState":null,"returnMoney":0,"returnMoneyPayType":"","returnState":"","salesManId":null,"sellerName":"","sellerTypeName":"","sendTime":null,"sendToCrm":"","sendToJLP":null,"serviceMoney":0,"settleCustomerNo":null,"settleMoney":0,"settleTime":null,"shipMentTime":"","shipType":"","shipTypeName":"","shopId":null,"shopName":null,"shoperId":null,"shortcrmOrderId":null,"signPicture":null,"state":"","stationUuid":null,"storage":"","storageName":"","storeButton":null,"storeName":"","storeUuid":"","street":null,"subOrder":"","synchroStatus":"","systemNowTime":null,"tempString":null,"thPic":null,"totalMoney":0,"totalPayMoney":0,"ucenterButton":{"afterSaleButton":true,"backGoodButton":true,"buyAgainButton":true,"cancelButton":true,"changeGoodButton":true,"commentButton":true,"confirmReceiveButton":true,"deleteButton":true,"goPayButton":true,"payLastButton":true,"refundButton":true,"remindSending":true,"repairGoodButton":true,"showOrderButton":true},"uuid":"","whetherRetailReport":null,"willType":"","yjdhTime":null,"zhidanman":null}],"orderMainAddressModel":{"address":"","addressCode":null,"city":"","cityName":null,"delFlag":null,"mobile":"","name":"","opeTime":"","oper":null,"orderMainUuid":"","postCode":null,"province":"","provinceName":null,"region":"","regionName":null,"street":"","streetName":null,"tel":null,"uuid":""},"orderMoney":"","pagename":null,"payBackName":"","payOrderType":"1","payOrderUuid":"","productMap":{"e54fbbf62672daa602401b1391b14e1d":0}}
     * loginUser : null
     * type : null
     * userId : null
     */

    private String transId;
    /**
     * Declared as Object, so this holds whatever value the filler supplies; a caller must check
     * the runtime type with instanceof before casting, because a wrong cast throws
     * ClassCastException.
     */
    private Object type;
    /**
     * Untyped like type, so nothing here decides its shape; treat it as possibly null and check
     * its type before use.
     */
    private Object loginUser;
    /**
     * Object rather than String or number, so comparing it to an id needs a type check or a
     * String.valueOf conversion first; String.valueOf turns null into the text "null".
     */
    private Object userId;
    /**
     * Root of every nested read in this model; it stays null until setData runs or a mapper fills
     * it, so chains such as getData().getOrderList() must null-check this first.
     */
    private DataBean data;

    /**
     * Plain accessor; returns null until setTransId runs, since nothing here gives a default.
     */
    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Returns the stored Object unchanged; any interpretation of its content is left to the
     * caller.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(Object loginUser) {
        this.loginUser = loginUser;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * Returns the same DataBean instance that is stored, not a copy, so changes made through the
     * returned object are visible to every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null clears the payload, and later nested reads
     * must then handle null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the outer object. It is static, so it can be created without an outer instance,
     * which name-based mappers need in order to build it. It keeps the account figures, address,
     * product map and order data side by side. Callers pick between the list form in orderList and
     * the single typed order in order.
     */
    public static class DataBean {
        /**
         * cam : {"accountBalance":0,"availableIntegral":0,"bankBindTimes":null,"bankCardBindCount":1,"bankName":null,"bankNo":null,"customerName":null,"customerUuid":"","delFlag":"0","giftCardBalance":0,"giftCardCount":0,"giftCardState":null,"integralState":null,"opeTime":"","oper":"","payPasswd":null,"totalIntegral":0,"uuid":"","virtualFrezonMount":0,"virtualFrezonState":null}
         * cdms : null
         * customerUuid :
         * dealerUuid :
         * gcms : null
         * invoice : null
         * nextMethod :
         * orderId :
         * orderList : [{"accountState":"","advancePay":0,"affixation":0,"afterState":null,"agengAutoAudit":null,"agentAuditTime":null,"areaCode":"","autoAudit":null,"balanceState":"","bcustomerName":null,"bcustomerNo":"","bcustomerUuid":null,"beAgentTime":null,"branchDeptNo":null,"buyerTypeName":"","changeState":"","channelBuyUuid":null,"channelFrom":"0","channelSalesUuid":null,"channelType":"00","channelUserUuid":"","checkJs":null,"checkStock":"","city":null,"cmbOrderId":null,"comAuditTime":null,"commentState":"","commentTime":null,"companyUuid":null,"confirmTime":null,"couponDetailNo":"","couponFreeMoney":0,"couponTypeGiftList":null,"couponTypeName":null,"createByOderAfterName":"","createByOrderAfterService":null,"crmOrderId":null,"crmWriteBackStatus":null,"customerName":"","customerUuid":"","dealerLead":"","delFlag":"0","delayDays":null,"delayReason":null,"detailList":[{"activityType":null,"activityUuid":null,"affixation":0,"afterSaleStateName":"","afterSaleSum":null,"afterServiceNo":"","applyServiceAlready":"0","applyType":null,"basePrice":0,"buyNum":1,"canAfterSale":true,"channelSalesUuid":null,"consumerPrices":0,"couponFreeMoney":0,"couponId":"","couponTypeGiftList":null,"cprotionList":[],"delFlag":"","detailTotalPrice":0,"discountModel":null,"discountModels":null,"distributorCommission":0,"distributorUuid":null,"dpFreeMoney":0,"finalPrice":0,"firstMoney":0,"freeMoney":0,"integralReduceMoneySingle":0,"integralReduceNumSingle":0,"isAutoShip":"","isSuperFanli":null,"isUseNcStorage":"","marketPrice":0,"odSubList":null,"opeTime":"","oper":null,"orderDetailDisountNum":null,"orderFreeMoney":0,"orderMainUuid":"","orderPromotionUuid":"","parentSkuNo":"","payMoney":0,"productGiftList":null,"productGroupUuid":null,"productMoney":0,"productName":"","productNo":null,"productSmallPicture":null,"productType":"","productTypeList":null,"productUuid":"","promotionPrice":0,"promotionUuid":"","recommender":null,"retailPrice":0,"rowNum":null,"serviceType":"","settleMoney":0,"shopCommentModel":null,"showAfterSale":true,"sizeType":"","snNo":null,"snTime":null,"spec":null,"specList":null,"specUuid":"","state":null,"storeUuid":"","suit":null,"suitName":"","suitSubProductUuids":null,"suitUuid":null,"tcodeNo":null,"tempPrice":0,"tkMoney":0,"tkNum":0,"uuid":""}],"detailRowspan":0,"discountModel":null,"distributorCommission":0,"distributorUuid":null,"dkOrder":"","dzType":null,"edit":0,"exceptionName":null,"exceptionReason":null,"exceptionStatus":"0","fazhanman":null,"firstMoneyPaySuccessTime":null,"firstPayTime":"","fpPic":null,"freeMoney":0,"freeType":"","freeUuids":null,"fromType":"00","fromTypeName":"","ifCSelf":0,"ifRetailPurchase":null,"ifdearlFh":0,"inStorageState":null,"integralReduceMoney":0,"integralReduceNum":0,"invoiceCompany":"","invoiceType":null,"isAutoShip":"","isInvoice":0,"isUseNcStorage":"","jifenPromotionUUID":null,"jlpExceptionStatus":null,"jlpJs":null,"jlpOrderId":null,"jlpSend":null,"lastMoneyPaySuccessTime":null,"lastPayTime":"","lastStartPayTime":"","limitPromotion":false,"limitRemainPayTime":null,"linkOrderId":null,"logisticsCommentState":"","mcampaignId":null,"mdOrder":0,"note":null,"notifyMobile":"","oldOrderId":null,"opeTime":"","oper":null,"orderAfterServiceUuid":"","orderCloseTime":null,"orderFhType":null,"orderFreeMoney":0,"orderFrom":null,"orderGroupUuid":"","orderId":"","orderMainAddressModel":null,"orderStamp":null,"orderStatusName":"","orderTime":"","orderTotalretailPrice":0,"orderType":"","orderTypeName":"","orgId":null,"outWareTime":null,"outWarehouse":null,"overThh":null,"overdueDay":0,"owner":"","parentAgentUuid":null,"parentOrderId":"","payEndTime":null,"payId":null,"payMoney":0,"payTime":null,"payTypeBackCode":null,"payTypeId":"","payTypeName":"","paymentGatewayName":null,"paytype":"","pickUpTime":null,"pilot":"","presented":0,"productGiftList":null,"productInvoiceTogther":0,"productMoney":0,"promotionFreeMoney":0,"promotionReserveUuid":"","promotionaFlag":0,"province":null,"receiveTime":null,"receiverCode":"","receiverName":"","refoundState":"","region":null,"resfirstPayState":null,"reslastPayState":null,"returnMoney":0,"returnMoneyPayType":"","returnState":"","salesManId":null,"sellerName":"","sellerTypeName":"","sendTime":null,"sendToCrm":"","sendToJLP":null,"serviceMoney":0,"settleCustomerNo":null,"settleMoney":0,"settleTime":null,"shipMentTime":"","shipType":"","shipTypeName":"","shopId":null,"shopName":null,"shoperId":null,"shortcrmOrderId":null,"signPicture":null,"state":"","stationUuid":null,"storage":"","storageName":"","storeButton":null,"storeName":"","storeUuid":"","street":null,"subOrder":"","synchroStatus":"","systemNowTime":null,"tempString":null,"thPic":null,"totalMoney":0,"totalPayMoney":0,"ucenterButton":{"afterSaleButton":true,"backGoodButton":true,"buyAgainButton":true,"cancelButton":true,"changeGoodButton":true,"commentButton":true,"confirmReceiveButton":true,"deleteButton":true,"goPayButton":true,"payLastButton":true,"refundButton":true,"remindSending":true,"repairGoodButton":true,"showOrderButton":true},"uuid":"","whetherRetailReport":null,"willType":"","yjdhTime":null,"zhidanman":null}]
         * orderMainAddressModel : {"address":"","addressCode":null,"city":"","cityName":null,"delFlag":null,"mobile":"","name":"","opeTime":"","oper":null,"orderMainUuid":"","postCode":null,"province":"","provinceName":null,"region":"","regionName":null,"street":"","streetName":null,"tel":null,"uuid":""}
         * orderMoney :
         * pagename : null
         * payBackName :
         * payOrderType : 1
         * payOrderUuid :
         * productMap : {"e54fbbf62672daa602401b1391b14e1d":0}
         */

        private CamBean cam;
        /**
         * Untyped holder; with no structure declared here, callers can only test it for null or
         * inspect its runtime type.
         */
        private Object cdms;
        /**
         * Customer id kept as a String; nothing here checks it against the customerUuid held in
         * CamBean or in each order record, so they can differ.
         */
        private String customerUuid;
        private String dealerUuid;
        /**
         * Untyped like cdms; only null checks or runtime type checks can be made on it.
         */
        private Object gcms;
        /**
         * Kept as Object, so no invoice fields are reachable from this type without a cast to
         * whatever the filler stored.
         */
        private Object invoice;
        /**
         * Free text field; nothing in this model acts on its value.
         */
        private String nextMethod;
        /**
         * Order id at payload level, separate from the orderId inside each OrderListBean and
         * inside OrderBean; nothing keeps them equal.
         */
        private String orderId;
        /**
         * Typed address object. The orderMainAddressModel fields inside OrderListBean and
         * OrderBean are plain Object instead, so only this one offers typed getters such as
         * getMobile.
         */
        private OrderMainAddressModelBean orderMainAddressModel;
        /**
         * Amount kept as text rather than a number, so arithmetic needs an explicit parse such as
         * new BigDecimal(orderMoney); a null here makes that constructor throw
         * NullPointerException.
         */
        private String orderMoney;
        /**
         * Object-typed name field; no code here reads it, so its content is whatever was stored.
         */
        private Object pagename;
        /**
         * Plain String; nothing in this model interprets it.
         */
        private String payBackName;
        /**
         * Type code held as text, so comparisons must use String.equals rather than ==; for
         * example "1".equals(payOrderType) is the dependable test.
         */
        private String payOrderType;
        /**
         * String id; stays null when never set.
         */
        private String payOrderUuid;
        /**
         * Nested holder for a map-shaped object; see ProductMapBean for how its single entry is
         * bound.
         */
        private ProductMapBean productMap;
        /**
         * A String here, while OrderListBean keeps its orderCloseTime as Object and OrderBean as
         * String; a value copied from a list record therefore needs String.valueOf or a cast.
         */
        private String orderCloseTime;
        /**
         * Order records in list form; null until set, and the list is kept by reference, so
         * callers that iterate it must guard against null.
         */
        private List<OrderListBean> orderList;
        /**
         * Single order in typed form; its affixation and productMoney are BigDecimal, unlike the
         * double fields of the OrderListBean entries in orderList.
         */
        private OrderBean order;

        /**
         * Returns the stored Object without conversion.
         */
        public Object getPagename() {
            return pagename;
        }

        public void setPagename(Object pagename) {
            this.pagename = pagename;
        }

        /**
         * Returns the stored text as is; null if never set.
         */
        public String getNextMethod() {
            return nextMethod;
        }

        public void setNextMethod(String nextMethod) {
            this.nextMethod = nextMethod;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the OrderBean reference itself, so edits through it change this payload; null
         * until setOrder runs.
         */
        public OrderBean getOrder() {
            return order;
        }

        /**
         * Keeps the given instance without copying; later changes made to that instance by its
         * creator show through here.
         */
        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Returns the raw type code text; see the field note on comparing it with equals.
         */
        public String getPayOrderType() {
            return payOrderType;
        }

        public void setPayOrderType(String payOrderType) {
            this.payOrderType = payOrderType;
        }

        public String getPayOrderUuid() {
            return payOrderUuid;
        }

        public void setPayOrderUuid(String payOrderUuid) {
            this.payOrderUuid = payOrderUuid;
        }

        /**
         * Returns the amount as text; callers parse it before doing sums.
         */
        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        /**
         * Returns the holder object itself, or null when the payload had no such part.
         */
        public ProductMapBean getProductMap() {
            return productMap;
        }

        public void setProductMap(ProductMapBean productMap) {
            this.productMap = productMap;
        }

        /**
         * Returns the typed address or null; each field inside may also be null or empty, so read
         * it field by field with checks.
         */
        public OrderMainAddressModelBean getOrderMainAddressModel() {
            return orderMainAddressModel;
        }

        public void setOrderMainAddressModel(OrderMainAddressModelBean orderMainAddressModel) {
            this.orderMainAddressModel = orderMainAddressModel;
        }

        /**
         * Returns the untyped value; a cast needs a prior instanceof check.
         */
        public Object getInvoice() {
            return invoice;
        }

        public void setInvoice(Object invoice) {
            this.invoice = invoice;
        }

        /**
         * Returns the account-figures holder by reference, or null when absent.
         */
        public CamBean getCam() {
            return cam;
        }

        public void setCam(CamBean cam) {
            this.cam = cam;
        }

        public Object getGcms() {
            return gcms;
        }

        public void setGcms(Object gcms) {
            this.gcms = gcms;
        }

        public Object getCdms() {
            return cdms;
        }

        public void setCdms(Object cdms) {
            this.cdms = cdms;
        }

        /**
         * Returns the payload-level close time text, separate from the per-order values.
         */
        public String getOrderCloseTime() {
            return orderCloseTime;
        }

        public void setOrderCloseTime(String orderCloseTime) {
            this.orderCloseTime = orderCloseTime;
        }

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
            this.customerUuid = customerUuid;
        }

        public String getDealerUuid() {
            return dealerUuid;
        }

        public void setDealerUuid(String dealerUuid) {
            this.dealerUuid = dealerUuid;
        }

        public String getPayBackName() {
            return payBackName;
        }

        public void setPayBackName(String payBackName) {
            this.payBackName = payBackName;
        }

        /**
         * Returns the live list reference, not a copy: adding or removing through it changes this
         * payload, and it is null if never set.
         */
        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * Stores the caller's list itself, so later changes to that list by the caller appear here
         * too.
         */
        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }


        /**
         * Delivery address for the payload. Place codes such as province, city, region and street
         * are Strings, while their matching ...Name fields, postCode, tel and addressCode are
         * Object. Code that joins an address for display must convert the Object fields with
         * String.valueOf or check them for null first.
         */
        public static class OrderMainAddressModelBean {
            /**
             * address :
             * addressCode : null
             * city :
             * cityName : null
             * delFlag : null
             * mobile :
             * name :
             * opeTime :
             * oper : null
             * orderMainUuid :
             * postCode : null
             * province :
             * provinceName : null
             * region :
             * regionName : null
             * street :
             * streetName : null
             * tel : null
             * uuid :
             */

            private String address;
            /**
             * Object-typed code; cast or convert before treating it as text.
             */
            private Object addressCode;
            /**
             * Text code, paired with the Object-typed cityName below; the two are stored
             * independently and nothing keeps them in step.
             */
            private String city;
            private Object cityName;
            /**
             * Object here, while the same-named field in OrderListBean, DetailListBeanX and
             * CamBean is a String; values copied across need conversion.
             */
            private Object delFlag;
            /**
             * Phone-like text kept as a String; no format check is done in this class.
             */
            private String mobile;
            private String name;
            private String opeTime;
            /**
             * Object-typed; CamBean types its oper as String, so the two are not interchangeable
             * without conversion.
             */
            private Object oper;
            /**
             * Links the address to an order by id text; nothing here checks that such an order is
             * present in the payload.
             */
            private String orderMainUuid;
            /**
             * Object rather than String, so a numeric value placed here by a mapper would not be a
             * String; check the type before string operations.
             */
            private Object postCode;
            private String province;
            private Object provinceName;
            private String region;
            private Object regionName;
            /**
             * Object-typed, unlike mobile which is a String; convert before displaying.
             */
            private Object tel;
            private String street;
            private Object streetName;
            /**
             * Id text of this address record itself, separate from orderMainUuid.
             */
            private String uuid;

            /**
             * Returns the stored id; null until set.
             */
            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            /**
             * Returns the raw Object; callers compare it only after checking its type.
             */
            public Object getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Object delFlag) {
                this.delFlag = delFlag;
            }

            public String getOpeTime() {
                return opeTime;
            }

            public void setOpeTime(String opeTime) {
                this.opeTime = opeTime;
            }

            public Object getOper() {
                return oper;
            }

            public void setOper(Object oper) {
                this.oper = oper;
            }

            /**
             * Returns the free-form address text as stored.
             */
            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * Returns Object; use String.valueOf for display, bearing in mind that null becomes
             * the text "null".
             */
            public Object getCityName() {
                return cityName;
            }

            public void setCityName(Object cityName) {
                this.cityName = cityName;
            }

            /**
             * Returns the phone text without any formatting.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrderMainUuid() {
                return orderMainUuid;
            }

            public void setOrderMainUuid(String orderMainUuid) {
                this.orderMainUuid = orderMainUuid;
            }

            /**
             * Returns Object, so string methods need a cast after an instanceof check.
             */
            public Object getPostCode() {
                return postCode;
            }

            public void setPostCode(Object postCode) {
                this.postCode = postCode;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public Object getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(Object provinceName) {
                this.provinceName = provinceName;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public Object getRegionName() {
                return regionName;
            }

            public void setRegionName(Object regionName) {
                this.regionName = regionName;
            }

            /**
             * Returns the Object-typed phone field; pair it with getMobile when showing contact
             * data.
             */
            public Object getTel() {
                return tel;
            }

            public void setTel(Object tel) {
                this.tel = tel;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public Object getStreetName() {
                return streetName;
            }

            public void setStreetName(Object streetName) {
                this.streetName = streetName;
            }

            /**
             * Returns the raw Object code without conversion.
             */
            public Object getAddressCode() {
                return addressCode;
            }

            public void setAddressCode(Object addressCode) {
                this.addressCode = addressCode;
            }
        }

        /**
         * Binds one entry of a map-shaped object by its exact key, used as the field name. A
         * name-based mapper fills only this int and leaves other keys unbound. When the entry is
         * absent or never set, the int keeps its default of 0.
         */
        public static class ProductMapBean {
            /**
             * e5f72f030e4d4ab982908b05b3e2ee5e : 0
             */

            private int e5f72f030e4d4ab982908b05b3e2ee5e;

            /**
             * Returns the bound count, or 0 when nothing was set.
             */
            public int getE5f72f030e4d4ab982908b05b3e2ee5e() {
                return e5f72f030e4d4ab982908b05b3e2ee5e;
            }

            /**
             * Sets the value for that one key; no other keys can be stored in this holder.
             */
            public void setE5f72f030e4d4ab982908b05b3e2ee5e(int e5f72f030e4d4ab982908b05b3e2ee5e) {
                this.e5f72f030e4d4ab982908b05b3e2ee5e = e5f72f030e4d4ab982908b05b3e2ee5e;
            }
        }

        /**
         * One order record in the list form. Money amounts are doubles and many ids and times are
         * Object, so values read here may be 0.0 or null when absent. It mirrors OrderBean field
         * by field, with a few type differences: OrderBean uses BigDecimal for affixation and
         * productMoney and String for several time fields. Code that copies between the two must
         * convert those fields.
         */
        public static class OrderListBean {
            /**
             * accountState :
             * advancePay : 0.0
             * affixation : 0.0
             * afterState : null
             * agengAutoAudit : null
             * agentAuditTime : null
             * areaCode :
             * autoAudit : null
             * balanceState :
             * bcustomerName : null
             * bcustomerNo :
             * bcustomerUuid : null
             * beAgentTime : null
             * branchDeptNo : null
             * buyerTypeName :
             * changeState :
             * channelBuyUuid : null
             * channelFrom : 0
             * channelSalesUuid : null
             * channelType : 00
             * channelUserUuid :
             * checkJs : null
             * checkStock :
             * city : null
             * cmbOrderId : null
             * comAuditTime : null
             * commentState :
             * commentTime : null
             * companyUuid : null
             * confirmTime : null
             * couponDetailNo :
             * couponFreeMoney : 0.0
             * couponTypeGiftList : null
             * couponTypeName : null
             * createByOderAfterName :
             * createByOrderAfterService : null
             * crmOrderId : null
             * crmWriteBackStatus : null
             * customerName :
             * customerUuid :
             * dealerLead :
             * delFlag : 0
             * delayDays : null
             * delayReason : null
             * detailList : [{"activityType":null,"activityUuid":null,"affixation":0,"afterSaleStateName":"","afterSaleSum":null,"afterServiceNo":"","applyServiceAlready":"0","applyType":null,"basePrice":0,"buyNum":1,"canAfterSale":true,"channelSalesUuid":null,"consumerPrices":0,"couponFreeMoney":0,"couponId":"","couponTypeGiftList":null,"cprotionList":[],"delFlag":"","detailTotalPrice":0,"discountModel":null,"discountModels":null,"distributorCommission":0,"distributorUuid":null,"dpFreeMoney":0,"finalPrice":0,"firstMoney":0,"freeMoney":0,"integralReduceMoneySingle":0,"integralReduceNumSingle":0,"isAutoShip":"","isSuperFanli":null,"isUseNcStorage":"","marketPrice":0,"odSubList":null,"opeTime":"","oper":null,"orderDetailDisountNum":null,"orderFreeMoney":0,"orderMainUuid":"","orderPromotionUuid":"","parentSkuNo":"","payMoney":0,"productGiftList":null,"productGroupUuid":null,"productMoney":0,"productName":"","productNo":null,"productSmallPicture":null,"productType":"","productTypeList":null,"productUuid":"","promotionPrice":0,"promotionUuid":"","recommender":null,"retailPrice":0,"rowNum":null,"serviceType":"","settleMoney":0,"shopCommentModel":null,"showAfterSale":true,"sizeType":"","snNo":null,"snTime":null,"spec":null,"specList":null,"specUuid":"","state":null,"storeUuid":"","suit":null,"suitName":"","suitSubProductUuids":null,"suitUuid":null,"tcodeNo":null,"tempPrice":0,"tkMoney":0,"tkNum":0,"uuid":""}]
             * detailRowspan : 0
             * discountModel : null
             * distributorCommission : 0.0
             * distributorUuid : null
             * dkOrder :
             * dzType : null
             * edit : 0
             * exceptionName : null
             * exceptionReason : null
             * exceptionStatus : 0
             * fazhanman : null
             * firstMoneyPaySuccessTime : null
             * firstPayTime :
             * fpPic : null
             * freeMoney : 0.0
             * freeType :
             * freeUuids : null
             * fromType : 00
             * fromTypeName :
             * ifCSelf : 0
             * ifRetailPurchase : null
             * ifdearlFh : 0
             * inStorageState : null
             * integralReduceMoney : 0.0
             * integralReduceNum : 0
             * invoiceCompany :
             * invoiceType : null
             * isAutoShip :
             * isInvoice : 0
             * isUseNcStorage :
             * jifenPromotionUUID : null
             * jlpExceptionStatus : null
             * jlpJs : null
             * jlpOrderId : null
             * jlpSend : null
             * lastMoneyPaySuccessTime : null
             * lastPayTime :
             * lastStartPayTime :
             * limitPromotion : false
             * limitRemainPayTime : null
             * linkOrderId : null
             * logisticsCommentState :
             * mcampaignId : null
             * mdOrder : 0
             * note : null
             * notifyMobile :
             * oldOrderId : null
             * opeTime :
             * oper : null
             * orderAfterServiceUuid :
             * orderCloseTime : null
             * orderFhType : null
             * orderFreeMoney : 0.0
             * orderFrom : null
             * orderGroupUuid :
             * orderId :
             * orderMainAddressModel : null
             * orderStamp : null
             * orderStatusName :
             * orderTime :
             * orderTotalretailPrice : 0.0
             * orderType :
             * orderTypeName :
             * orgId : null
             * outWareTime : null
             * outWarehouse : null
             * overThh : null
             * overdueDay : 0
             * owner :
             * parentAgentUuid : null
             * parentOrderId :
             * payEndTime : null
             * payId : null
             * payMoney : 0.0
             * payTime : null
             * payTypeBackCode : null
             * payTypeId :
             * payTypeName :
             * paymentGatewayName : null
             * paytype :
             * pickUpTime : null
             * pilot :
             * presented : 0
             * productGiftList : null
             * productInvoiceTogther : 0
             * productMoney : 0.0
             * promotionFreeMoney : 0.0
             * promotionReserveUuid :
             * promotionaFlag : 0
             * province : null
             * receiveTime : null
             * receiverCode :
             * receiverName :
             * refoundState :
             * region : null
             * resfirstPayState : null
             * reslastPayState : null
             * returnMoney : 0.0
             * returnMoneyPayType :
             * returnState :
             * salesManId : null
             * sellerName :
             * sellerTypeName :
             * sendTime : null
             * sendToCrm :
             * sendToJLP : null
             * serviceMoney : 0.0
             * settleCustomerNo : null
             * settleMoney : 0.0
             * settleTime : null
             * shipMentTime :
             * shipType :
             * shipTypeName :
             * shopId : null
             * shopName : null
             * shoperId : null
             * shortcrmOrderId : null
             * signPicture : null
             * state :
             * stationUuid : null
             * storage :
             * storageName :
             * storeButton : null
             * storeName :
             * storeUuid :
             * street : null
             * subOrder :
             * synchroStatus :
             * systemNowTime : null
             * tempString : null
             * thPic : null
             * totalMoney : 0.0
             * totalPayMoney : 0.0
             * ucenterButton : {"afterSaleButton":true,"backGoodButton":true,"buyAgainButton":true,"cancelButton":true,"changeGoodButton":true,"commentButton":true,"confirmReceiveButton":true,"deleteButton":true,"goPayButton":true,"payLastButton":true,"refundButton":true,"remindSending":true,"repairGoodButton":true,"showOrderButton":true}
             * uuid :
             * whetherRetailReport : null
             * willType :
             * yjdhTime : null
             * zhidanman : null
             */

            private String accountState;
            /**
             * Double amount; primitive, so it reads 0.0 both when absent and when truly zero, and
             * the two cases cannot be told apart.
             */
            private double advancePay;
            /**
             * Double here but BigDecimal in OrderBean; to move a value across use
             * BigDecimal.valueOf(affixation), which keeps the decimal text of the double, for
             * example 5.5 becomes 5.5 rather than a long binary expansion.
             */
            private double affixation;
            private Object afterState;
            private Object agengAutoAudit;
            private Object agentAuditTime;
            private String areaCode;
            private Object autoAudit;
            private String balanceState;
            private Object bcustomerName;
            private String bcustomerNo;
            private Object bcustomerUuid;
            private Object beAgentTime;
            private Object branchDeptNo;
            private String buyerTypeName;
            private String changeState;
            private Object channelBuyUuid;
            private String channelFrom;
            private Object channelSalesUuid;
            private String channelType;
            private String channelUserUuid;
            private Object checkJs;
            private String checkStock;
            /**
             * Object-typed place field, unlike the String city of OrderMainAddressModelBean.
             */
            private Object city;
            private Object cmbOrderId;
            private Object comAuditTime;
            private String commentState;
            private Object commentTime;
            private Object companyUuid;
            private Object confirmTime;
            private String couponDetailNo;
            /**
             * Double discount amount; reads 0.0 when absent.
             */
            private double couponFreeMoney;
            private Object couponTypeGiftList;
            private Object couponTypeName;
            private String createByOderAfterName;
            private Object createByOrderAfterService;
            private Object crmOrderId;
            private Object crmWriteBackStatus;
            private String customerName;
            private String customerUuid;
            private String dealerLead;
            /**
             * String here, Object in the address bean; compare with equals.
             */
            private String delFlag;
            private Object delayDays;
            private Object delayReason;
            /**
             * Primitive int, so it reads 0 when absent; no code here computes it from
             * detailList.size().
             */
            private int detailRowspan;
            private Object discountModel;
            private double distributorCommission;
            private Object distributorUuid;
            private String dkOrder;
            private Object dzType;
            /**
             * Primitive int flag; 0 both when absent and when explicitly zero.
             */
            private int edit;
            private Object exceptionName;
            private Object exceptionReason;
            private String exceptionStatus;
            private Object fazhanman;
            private Object firstMoneyPaySuccessTime;
            private String firstPayTime;
            private Object fpPic;
            /**
             * Double amount defaulting to 0.0.
             */
            private double freeMoney;
            private String freeType;
            private Object freeUuids;
            private String fromType;
            private String fromTypeName;
            /**
             * Primitive int rather than boolean, so callers test it against a number such as 1
             * instead of using it directly in a condition.
             */
            private int ifCSelf;
            private Object ifRetailPurchase;
            /**
             * Int flag like ifCSelf; reads 0 when absent.
             */
            private int ifdearlFh;
            private Object inStorageState;
            /**
             * Double money value paired with the int count integralReduceNum below; nothing here
             * keeps them consistent.
             */
            private double integralReduceMoney;
            /**
             * Integer count; an input with a fractional part would not fit an int field.
             */
            private int integralReduceNum;
            private String invoiceCompany;
            private Object invoiceType;
            private String isAutoShip;
            /**
             * Int flag for invoice presence; 0 when absent.
             */
            private int isInvoice;
            private String isUseNcStorage;
            private Object jifenPromotionUUID;
            private Object jlpExceptionStatus;
            private Object jlpJs;
            private Object jlpOrderId;
            private Object jlpSend;
            private Object lastMoneyPaySuccessTime;
            private String lastPayTime;
            private String lastStartPayTime;
            /**
             * Primitive boolean, so it reads false when absent.
             */
            private boolean limitPromotion;
            private Object limitRemainPayTime;
            private Object linkOrderId;
            private String logisticsCommentState;
            private Object mcampaignId;
            /**
             * Int flag; 0 when absent.
             */
            private int mdOrder;
            private Object note;
            private String notifyMobile;
            private Object oldOrderId;
            private String opeTime;
            private Object oper;
            private String orderAfterServiceUuid;
            /**
             * Object here, String in OrderBean and in DataBean; use String.valueOf or a cast when
             * copying.
             */
            private Object orderCloseTime;
            private Object orderFhType;
            /**
             * Double amount, 0.0 when absent.
             */
            private double orderFreeMoney;
            private Object orderFrom;
            private String orderGroupUuid;
            private String orderId;
            /**
             * Untyped here, unlike DataBean's typed OrderMainAddressModelBean; reading address
             * parts from it needs a cast to whatever the filler stored.
             */
            private Object orderMainAddressModel;
            private Object orderStamp;
            private String orderStatusName;
            private String orderTime;
            /**
             * Double total, 0.0 when absent; not derived from the line items in this class.
             */
            private double orderTotalretailPrice;
            private String orderType;
            private String orderTypeName;
            private Object orgId;
            private Object outWareTime;
            private Object outWarehouse;
            private Object overThh;
            /**
             * Int day count; 0 when absent.
             */
            private int overdueDay;
            private String owner;
            private Object parentAgentUuid;
            private String parentOrderId;
            /**
             * Object here but String in OrderBean.
             */
            private Object payEndTime;
            private Object payId;
            /**
             * Double amount; a sum over detailList payMoney values is not computed or checked
             * here.
             */
            private double payMoney;
            private Object payTime;
            private Object payTypeBackCode;
            private String payTypeId;
            private String payTypeName;
            private Object paymentGatewayName;
            private String paytype;
            private Object pickUpTime;
            private String pilot;
            /**
             * Int flag; 0 when absent.
             */
            private int presented;
            private Object productGiftList;
            /**
             * Int flag; 0 when absent.
             */
            private int productInvoiceTogther;
            /**
             * Double here, BigDecimal in OrderBean, where getOriginalPrice adds it to affixation;
             * no such method exists on this record.
             */
            private double productMoney;
            private double promotionFreeMoney;
            private String promotionReserveUuid;
            /**
             * Int flag; 0 when absent.
             */
            private int promotionaFlag;
            private Object province;
            private Object receiveTime;
            private String receiverCode;
            private String receiverName;
            private String refoundState;
            private Object region;
            private Object resfirstPayState;
            private Object reslastPayState;
            /**
             * Double amount; 0.0 when absent.
             */
            private double returnMoney;
            private String returnMoneyPayType;
            private String returnState;
            private Object salesManId;
            private String sellerName;
            private String sellerTypeName;
            private Object sendTime;
            private String sendToCrm;
            private Object sendToJLP;
            /**
             * Double amount; 0.0 when absent.
             */
            private double serviceMoney;
            private Object settleCustomerNo;
            /**
             * Double amount; 0.0 when absent.
             */
            private double settleMoney;
            private Object settleTime;
            private String shipMentTime;
            private String shipType;
            private String shipTypeName;
            private Object shopId;
            private Object shopName;
            private Object shoperId;
            private Object shortcrmOrderId;
            private Object signPicture;
            private String state;
            private Object stationUuid;
            private String storage;
            private String storageName;
            private Object storeButton;
            private String storeName;
            private String storeUuid;
            private Object street;
            private String subOrder;
            private String synchroStatus;
            /**
             * Object here, String in OrderBean; convert before comparing times.
             */
            private Object systemNowTime;
            private Object tempString;
            private Object thPic;
            /**
             * Double total; no code here checks it against productMoney or payMoney.
             */
            private double totalMoney;
            /**
             * Double total; 0.0 when absent.
             */
            private double totalPayMoney;
            /**
             * Button flags holder; null when the record has none. When it is present, any flag
             * never set reads false.
             */
            private UcenterButtonBeanX ucenterButton;
            private String uuid;
            private Object whetherRetailReport;
            private String willType;
            private Object yjdhTime;
            private Object zhidanman;
            /**
             * Line items of this record, typed as DetailListBeanX; null until set, and kept by
             * reference.
             */
            private List<DetailListBeanX> detailList;

            /**
             * Returns the raw Object name; check its type before string use.
             */
            public Object getBcustomerName() {
                return bcustomerName;
            }

            public void setBcustomerName(Object bcustomerName) {
                this.bcustomerName = bcustomerName;
            }

            public Object getExceptionName() {
                return exceptionName;
            }

            public void setExceptionName(Object exceptionName) {
                this.exceptionName = exceptionName;
            }

            public Object getPaymentGatewayName() {
                return paymentGatewayName;
            }

            public void setPaymentGatewayName(Object paymentGatewayName) {
                this.paymentGatewayName = paymentGatewayName;
            }

            public Object getOrderFhType() {
                return orderFhType;
            }

            public void setOrderFhType(Object orderFhType) {
                this.orderFhType = orderFhType;
            }

            public Object getResfirstPayState() {
                return resfirstPayState;
            }

            public void setResfirstPayState(Object resfirstPayState) {
                this.resfirstPayState = resfirstPayState;
            }

            public Object getReslastPayState() {
                return reslastPayState;
            }

            public void setReslastPayState(Object reslastPayState) {
                this.reslastPayState = reslastPayState;
            }

            /**
             * Returns this record's id text, null until set.
             */
            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getOpeTime() {
                return opeTime;
            }

            public void setOpeTime(String opeTime) {
                this.opeTime = opeTime;
            }

            public Object getOper() {
                return oper;
            }

            public void setOper(Object oper) {
                this.oper = oper;
            }

            public String getAccountState() {
                return accountState;
            }

            public void setAccountState(String accountState) {
                this.accountState = accountState;
            }

            public double getAffixation() {
                return affixation;
            }

            public void setAffixation(double affixation) {
                this.affixation = affixation;
            }

            public String getChangeState() {
                return changeState;
            }

            public void setChangeState(String changeState) {
                this.changeState = changeState;
            }

            public String getCommentState() {
                return commentState;
            }

            public void setCommentState(String commentState) {
                this.commentState = commentState;
            }

            public Object getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(Object commentTime) {
                this.commentTime = commentTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerUuid() {
                return customerUuid;
            }

            public void setCustomerUuid(String customerUuid) {
                this.customerUuid = customerUuid;
            }

            public Object getDelayDays() {
                return delayDays;
            }

            public void setDelayDays(Object delayDays) {
                this.delayDays = delayDays;
            }

            public Object getDelayReason() {
                return delayReason;
            }

            public void setDelayReason(Object delayReason) {
                this.delayReason = delayReason;
            }

            /**
             * Returns the stored double; 0.0 covers both absent and zero.
             */
            public double getFreeMoney() {
                return freeMoney;
            }

            public void setFreeMoney(double freeMoney) {
                this.freeMoney = freeMoney;
            }

            public String getLastPayTime() {
                return lastPayTime;
            }

            public void setLastPayTime(String lastPayTime) {
                this.lastPayTime = lastPayTime;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public String getOrderGroupUuid() {
                return orderGroupUuid;
            }

            public void setOrderGroupUuid(String orderGroupUuid) {
                this.orderGroupUuid = orderGroupUuid;
            }

            /**
             * Returns this record's order id, separate from DataBean.orderId.
             */
            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            /**
             * Returns the raw field, which may be null; OrderBean's version of this getter maps
             * null to "", so callers switching between the two see different results.
             */
            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public Object getOrgId() {
                return orgId;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
            }

            /**
             * Returns the stored double directly, with no rounding.
             */
            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            /**
             * Returns the pay type text as stored; compare with equals.
             */
            public String getPaytype() {
                return paytype;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public int getPresented() {
                return presented;
            }

            public void setPresented(int presented) {
                this.presented = presented;
            }

            /**
             * Returns a double, while OrderBean.getProductMoney returns a BigDecimal; code reading
             * both must convert one side.
             */
            public double getProductMoney() {
                return productMoney;
            }

            public void setProductMoney(double productMoney) {
                this.productMoney = productMoney;
            }

            public Object getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(Object receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getRefoundState() {
                return refoundState;
            }

            public void setRefoundState(String refoundState) {
                this.refoundState = refoundState;
            }

            public String getReturnState() {
                return returnState;
            }

            public void setReturnState(String returnState) {
                this.returnState = returnState;
            }

            public Object getSendTime() {
                return sendTime;
            }

            public void setSendTime(Object sendTime) {
                this.sendTime = sendTime;
            }

            public String getShipType() {
                return shipType;
            }

            public void setShipType(String shipType) {
                this.shipType = shipType;
            }

            public String getSynchroStatus() {
                return synchroStatus;
            }

            public void setSynchroStatus(String synchroStatus) {
                this.synchroStatus = synchroStatus;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreUuid() {
                return storeUuid;
            }

            public void setStoreUuid(String storeUuid) {
                this.storeUuid = storeUuid;
            }

            public Object getPickUpTime() {
                return pickUpTime;
            }

            public void setPickUpTime(Object pickUpTime) {
                this.pickUpTime = pickUpTime;
            }

            public Object getStationUuid() {
                return stationUuid;
            }

            public void setStationUuid(Object stationUuid) {
                this.stationUuid = stationUuid;
            }

            /**
             * Returns the int flag; 0 when absent.
             */
            public int getEdit() {
                return edit;
            }

            public void setEdit(int edit) {
                this.edit = edit;
            }

            /**
             * Returns the double amount linked by name to the int count from getIntegralReduceNum.
             */
            public double getIntegralReduceMoney() {
                return integralReduceMoney;
            }

            public void setIntegralReduceMoney(double integralReduceMoney) {
                this.integralReduceMoney = integralReduceMoney;
            }

            public double getOrderFreeMoney() {
                return orderFreeMoney;
            }

            public void setOrderFreeMoney(double orderFreeMoney) {
                this.orderFreeMoney = orderFreeMoney;
            }

            public String getChannelType() {
                return channelType;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public Object getLinkOrderId() {
                return linkOrderId;
            }

            public void setLinkOrderId(Object linkOrderId) {
                this.linkOrderId = linkOrderId;
            }

            /**
             * Returns the status text as stored; compare with equals, not ==.
             */
            public String getExceptionStatus() {
                return exceptionStatus;
            }

            public void setExceptionStatus(String exceptionStatus) {
                this.exceptionStatus = exceptionStatus;
            }

            public String getBalanceState() {
                return balanceState;
            }

            public void setBalanceState(String balanceState) {
                this.balanceState = balanceState;
            }

            public Object getCmbOrderId() {
                return cmbOrderId;
            }

            public void setCmbOrderId(Object cmbOrderId) {
                this.cmbOrderId = cmbOrderId;
            }

            public String getNotifyMobile() {
                return notifyMobile;
            }

            public void setNotifyMobile(String notifyMobile) {
                this.notifyMobile = notifyMobile;
            }

            public Object getPayTypeBackCode() {
                return payTypeBackCode;
            }

            public void setPayTypeBackCode(Object payTypeBackCode) {
                this.payTypeBackCode = payTypeBackCode;
            }

            public String getPayTypeId() {
                return payTypeId;
            }

            public void setPayTypeId(String payTypeId) {
                this.payTypeId = payTypeId;
            }

            public String getShipMentTime() {
                return shipMentTime;
            }

            public void setShipMentTime(String shipMentTime) {
                this.shipMentTime = shipMentTime;
            }

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }

            public String getWillType() {
                return willType;
            }

            public void setWillType(String willType) {
                this.willType = willType;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getInvoiceCompany() {
                return invoiceCompany;
            }

            public void setInvoiceCompany(String invoiceCompany) {
                this.invoiceCompany = invoiceCompany;
            }

            /**
             * Returns the int flag; 0 when absent.
             */
            public int getMdOrder() {
                return mdOrder;
            }

            public void setMdOrder(int mdOrder) {
                this.mdOrder = mdOrder;
            }

            /**
             * Returns the int flag; test it against a number, not as a boolean.
             */
            public int getIfCSelf() {
                return ifCSelf;
            }

            public void setIfCSelf(int ifCSelf) {
                this.ifCSelf = ifCSelf;
            }

            public int getIfdearlFh() {
                return ifdearlFh;
            }

            public void setIfdearlFh(int ifdearlFh) {
                this.ifdearlFh = ifdearlFh;
            }

            public String getParentOrderId() {
                return parentOrderId;
            }

            public void setParentOrderId(String parentOrderId) {
                this.parentOrderId = parentOrderId;
            }

            public Object getCrmOrderId() {
                return crmOrderId;
            }

            public void setCrmOrderId(Object crmOrderId) {
                this.crmOrderId = crmOrderId;
            }

            public Object getJlpOrderId() {
                return jlpOrderId;
            }

            public void setJlpOrderId(Object jlpOrderId) {
                this.jlpOrderId = jlpOrderId;
            }

            public double getServiceMoney() {
                return serviceMoney;
            }

            public void setServiceMoney(double serviceMoney) {
                this.serviceMoney = serviceMoney;
            }

            public Object getOverThh() {
                return overThh;
            }

            public void setOverThh(Object overThh) {
                this.overThh = overThh;
            }

            public String getSubOrder() {
                return subOrder;
            }

            public void setSubOrder(String subOrder) {
                this.subOrder = subOrder;
            }

            public Object getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(Object invoiceType) {
                this.invoiceType = invoiceType;
            }

            /**
             * Returns the int flag; 0 when absent.
             */
            public int getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            public String getSendToCrm() {
                return sendToCrm;
            }

            public void setSendToCrm(String sendToCrm) {
                this.sendToCrm = sendToCrm;
            }

            public Object getYjdhTime() {
                return yjdhTime;
            }

            public void setYjdhTime(Object yjdhTime) {
                this.yjdhTime = yjdhTime;
            }

            public Object getCreateByOrderAfterService() {
                return createByOrderAfterService;
            }

            public void setCreateByOrderAfterService(Object createByOrderAfterService) {
                this.createByOrderAfterService = createByOrderAfterService;
            }

            public Object getOldOrderId() {
                return oldOrderId;
            }

            public void setOldOrderId(Object oldOrderId) {
                this.oldOrderId = oldOrderId;
            }

            public String getStorageName() {
                return storageName;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }

            public String getReturnMoneyPayType() {
                return returnMoneyPayType;
            }

            public void setReturnMoneyPayType(String returnMoneyPayType) {
                this.returnMoneyPayType = returnMoneyPayType;
            }

            public Object getBcustomerUuid() {
                return bcustomerUuid;
            }

            public void setBcustomerUuid(Object bcustomerUuid) {
                this.bcustomerUuid = bcustomerUuid;
            }

            public Object getExceptionReason() {
                return exceptionReason;
            }

            public void setExceptionReason(Object exceptionReason) {
                this.exceptionReason = exceptionReason;
            }

            public String getDkOrder() {
                return dkOrder;
            }

            public void setDkOrder(String dkOrder) {
                this.dkOrder = dkOrder;
            }

            public String getReceiverCode() {
                return receiverCode;
            }

            public void setReceiverCode(String receiverCode) {
                this.receiverCode = receiverCode;
            }

            public String getPilot() {
                return pilot;
            }

            public void setPilot(String pilot) {
                this.pilot = pilot;
            }

            public Object getJlpSend() {
                return jlpSend;
            }

            public void setJlpSend(Object jlpSend) {
                this.jlpSend = jlpSend;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public Object getOutWarehouse() {
                return outWarehouse;
            }

            public void setOutWarehouse(Object outWarehouse) {
                this.outWarehouse = outWarehouse;
            }

            public int getProductInvoiceTogther() {
                return productInvoiceTogther;
            }

            public void setProductInvoiceTogther(int productInvoiceTogther) {
                this.productInvoiceTogther = productInvoiceTogther;
            }

            public Object getSettleCustomerNo() {
                return settleCustomerNo;
            }

            public void setSettleCustomerNo(Object settleCustomerNo) {
                this.settleCustomerNo = settleCustomerNo;
            }

            public Object getParentAgentUuid() {
                return parentAgentUuid;
            }

            public void setParentAgentUuid(Object parentAgentUuid) {
                this.parentAgentUuid = parentAgentUuid;
            }

            public String getDealerLead() {
                return dealerLead;
            }

            public void setDealerLead(String dealerLead) {
                this.dealerLead = dealerLead;
            }

            /**
             * Returns the stored double with no rounding.
             */
            public double getSettleMoney() {
                return settleMoney;
            }

            public void setSettleMoney(double settleMoney) {
                this.settleMoney = settleMoney;
            }

            public Object getJlpJs() {
                return jlpJs;
            }

            public void setJlpJs(Object jlpJs) {
                this.jlpJs = jlpJs;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public Object getPayTime() {
                return payTime;
            }

            public void setPayTime(Object payTime) {
                this.payTime = payTime;
            }

            public Object getOutWareTime() {
                return outWareTime;
            }

            public void setOutWareTime(Object outWareTime) {
                this.outWareTime = outWareTime;
            }

            public Object getConfirmTime() {
                return confirmTime;
            }

            public void setConfirmTime(Object confirmTime) {
                this.confirmTime = confirmTime;
            }

            public Object getAgentAuditTime() {
                return agentAuditTime;
            }

            public void setAgentAuditTime(Object agentAuditTime) {
                this.agentAuditTime = agentAuditTime;
            }

            public Object getComAuditTime() {
                return comAuditTime;
            }

            public void setComAuditTime(Object comAuditTime) {
                this.comAuditTime = comAuditTime;
            }

            public Object getCheckJs() {
                return checkJs;
            }

            public void setCheckJs(Object checkJs) {
                this.checkJs = checkJs;
            }

            public Object getInStorageState() {
                return inStorageState;
            }

            public void setInStorageState(Object inStorageState) {
                this.inStorageState = inStorageState;
            }

            public Object getCrmWriteBackStatus() {
                return crmWriteBackStatus;
            }

            public void setCrmWriteBackStatus(Object crmWriteBackStatus) {
                this.crmWriteBackStatus = crmWriteBackStatus;
            }

            public Object getCompanyUuid() {
                return companyUuid;
            }

            public void setCompanyUuid(Object companyUuid) {
                this.companyUuid = companyUuid;
            }

            /**
             * Returns the stored double; 0.0 when absent.
             */
            public double getReturnMoney() {
                return returnMoney;
            }

            public void setReturnMoney(double returnMoney) {
                this.returnMoney = returnMoney;
            }

            public Object getDistributorUuid() {
                return distributorUuid;
            }

            public void setDistributorUuid(Object distributorUuid) {
                this.distributorUuid = distributorUuid;
            }

            public String getFromType() {
                return fromType;
            }

            public void setFromType(String fromType) {
                this.fromType = fromType;
            }

            public int getPromotionaFlag() {
                return promotionaFlag;
            }

            public void setPromotionaFlag(int promotionaFlag) {
                this.promotionaFlag = promotionaFlag;
            }

            public String getCouponDetailNo() {
                return couponDetailNo;
            }

            public void setCouponDetailNo(String couponDetailNo) {
                this.couponDetailNo = couponDetailNo;
            }

            public Object getAutoAudit() {
                return autoAudit;
            }

            public void setAutoAudit(Object autoAudit) {
                this.autoAudit = autoAudit;
            }

            public Object getSettleTime() {
                return settleTime;
            }

            public void setSettleTime(Object settleTime) {
                this.settleTime = settleTime;
            }

            /**
             * Returns the double commission; 0.0 when absent.
             */
            public double getDistributorCommission() {
                return distributorCommission;
            }

            public void setDistributorCommission(double distributorCommission) {
                this.distributorCommission = distributorCommission;
            }

            public String getPromotionReserveUuid() {
                return promotionReserveUuid;
            }

            public void setPromotionReserveUuid(String promotionReserveUuid) {
                this.promotionReserveUuid = promotionReserveUuid;
            }

            public Object getAgengAutoAudit() {
                return agengAutoAudit;
            }

            public void setAgengAutoAudit(Object agengAutoAudit) {
                this.agengAutoAudit = agengAutoAudit;
            }

            public String getFirstPayTime() {
                return firstPayTime;
            }

            public void setFirstPayTime(String firstPayTime) {
                this.firstPayTime = firstPayTime;
            }

            public Object getPayId() {
                return payId;
            }

            public void setPayId(Object payId) {
                this.payId = payId;
            }

            public String getFreeType() {
                return freeType;
            }

            public void setFreeType(String freeType) {
                this.freeType = freeType;
            }

            public Object getBeAgentTime() {
                return beAgentTime;
            }

            public void setBeAgentTime(Object beAgentTime) {
                this.beAgentTime = beAgentTime;
            }

            public Object getFreeUuids() {
                return freeUuids;
            }

            public void setFreeUuids(Object freeUuids) {
                this.freeUuids = freeUuids;
            }

            public String getChannelUserUuid() {
                return channelUserUuid;
            }

            public void setChannelUserUuid(String channelUserUuid) {
                this.channelUserUuid = channelUserUuid;
            }

            public Object getShopId() {
                return shopId;
            }

            public void setShopId(Object shopId) {
                this.shopId = shopId;
            }

            public String getCheckStock() {
                return checkStock;
            }

            public void setCheckStock(String checkStock) {
                this.checkStock = checkStock;
            }

            public String getLogisticsCommentState() {
                return logisticsCommentState;
            }

            public void setLogisticsCommentState(String logisticsCommentState) {
                this.logisticsCommentState = logisticsCommentState;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getBranchDeptNo() {
                return branchDeptNo;
            }

            public void setBranchDeptNo(Object branchDeptNo) {
                this.branchDeptNo = branchDeptNo;
            }

            public Object getSendToJLP() {
                return sendToJLP;
            }

            public void setSendToJLP(Object sendToJLP) {
                this.sendToJLP = sendToJLP;
            }

            public Object getJlpExceptionStatus() {
                return jlpExceptionStatus;
            }

            public void setJlpExceptionStatus(Object jlpExceptionStatus) {
                this.jlpExceptionStatus = jlpExceptionStatus;
            }

            public String getChannelFrom() {
                return channelFrom;
            }

            public void setChannelFrom(String channelFrom) {
                this.channelFrom = channelFrom;
            }

            public Object getSalesManId() {
                return salesManId;
            }

            public void setSalesManId(Object salesManId) {
                this.salesManId = salesManId;
            }

            public Object getShopName() {
                return shopName;
            }

            public void setShopName(Object shopName) {
                this.shopName = shopName;
            }

            public Object getShoperId() {
                return shoperId;
            }

            public void setShoperId(Object shoperId) {
                this.shoperId = shoperId;
            }

            /**
             * Returns the stored double total, not recomputed from items.
             */
            public double getOrderTotalretailPrice() {
                return orderTotalretailPrice;
            }

            public void setOrderTotalretailPrice(double orderTotalretailPrice) {
                this.orderTotalretailPrice = orderTotalretailPrice;
            }

            public Object getIfRetailPurchase() {
                return ifRetailPurchase;
            }

            public void setIfRetailPurchase(Object ifRetailPurchase) {
                this.ifRetailPurchase = ifRetailPurchase;
            }

            public double getPromotionFreeMoney() {
                return promotionFreeMoney;
            }

            public void setPromotionFreeMoney(double promotionFreeMoney) {
                this.promotionFreeMoney = promotionFreeMoney;
            }

            public double getCouponFreeMoney() {
                return couponFreeMoney;
            }

            public void setCouponFreeMoney(double couponFreeMoney) {
                this.couponFreeMoney = couponFreeMoney;
            }

            public Object getSignPicture() {
                return signPicture;
            }

            public void setSignPicture(Object signPicture) {
                this.signPicture = signPicture;
            }

            public Object getChannelBuyUuid() {
                return channelBuyUuid;
            }

            public void setChannelBuyUuid(Object channelBuyUuid) {
                this.channelBuyUuid = channelBuyUuid;
            }

            public Object getChannelSalesUuid() {
                return channelSalesUuid;
            }

            public void setChannelSalesUuid(Object channelSalesUuid) {
                this.channelSalesUuid = channelSalesUuid;
            }

            public Object getZhidanman() {
                return zhidanman;
            }

            public void setZhidanman(Object zhidanman) {
                this.zhidanman = zhidanman;
            }

            public Object getFazhanman() {
                return fazhanman;
            }

            public void setFazhanman(Object fazhanman) {
                this.fazhanman = fazhanman;
            }

            public Object getFpPic() {
                return fpPic;
            }

            public void setFpPic(Object fpPic) {
                this.fpPic = fpPic;
            }

            public Object getThPic() {
                return thPic;
            }

            public void setThPic(Object thPic) {
                this.thPic = thPic;
            }

            public Object getDzType() {
                return dzType;
            }

            public void setDzType(Object dzType) {
                this.dzType = dzType;
            }

            public Object getShortcrmOrderId() {
                return shortcrmOrderId;
            }

            public void setShortcrmOrderId(Object shortcrmOrderId) {
                this.shortcrmOrderId = shortcrmOrderId;
            }

            public String getLastStartPayTime() {
                return lastStartPayTime;
            }

            public void setLastStartPayTime(String lastStartPayTime) {
                this.lastStartPayTime = lastStartPayTime;
            }

            public Object getMcampaignId() {
                return mcampaignId;
            }

            public void setMcampaignId(Object mcampaignId) {
                this.mcampaignId = mcampaignId;
            }

            public int getIntegralReduceNum() {
                return integralReduceNum;
            }

            public void setIntegralReduceNum(int integralReduceNum) {
                this.integralReduceNum = integralReduceNum;
            }

            public Object getWhetherRetailReport() {
                return whetherRetailReport;
            }

            public void setWhetherRetailReport(Object whetherRetailReport) {
                this.whetherRetailReport = whetherRetailReport;
            }

            public Object getJifenPromotionUUID() {
                return jifenPromotionUUID;
            }

            public void setJifenPromotionUUID(Object jifenPromotionUUID) {
                this.jifenPromotionUUID = jifenPromotionUUID;
            }

            public String getSellerTypeName() {
                return sellerTypeName;
            }

            public void setSellerTypeName(String sellerTypeName) {
                this.sellerTypeName = sellerTypeName;
            }

            public String getBuyerTypeName() {
                return buyerTypeName;
            }

            public void setBuyerTypeName(String buyerTypeName) {
                this.buyerTypeName = buyerTypeName;
            }

            public String getBcustomerNo() {
                return bcustomerNo;
            }

            public void setBcustomerNo(String bcustomerNo) {
                this.bcustomerNo = bcustomerNo;
            }

            public Object getProvince() {
                return province;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getRegion() {
                return region;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public Object getStreet() {
                return street;
            }

            public void setStreet(Object street) {
                this.street = street;
            }

            public String getCreateByOderAfterName() {
                return createByOderAfterName;
            }

            public void setCreateByOderAfterName(String createByOderAfterName) {
                this.createByOderAfterName = createByOderAfterName;
            }

            public String getOrderAfterServiceUuid() {
                return orderAfterServiceUuid;
            }

            public void setOrderAfterServiceUuid(String orderAfterServiceUuid) {
                this.orderAfterServiceUuid = orderAfterServiceUuid;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getShipTypeName() {
                return shipTypeName;
            }

            public void setShipTypeName(String shipTypeName) {
                this.shipTypeName = shipTypeName;
            }

            public String getFromTypeName() {
                return fromTypeName;
            }

            public void setFromTypeName(String fromTypeName) {
                this.fromTypeName = fromTypeName;
            }

            /**
             * Returns the double; OrderBean has the same field, also as a double.
             */
            public double getAdvancePay() {
                return advancePay;
            }

            public void setAdvancePay(double advancePay) {
                this.advancePay = advancePay;
            }

            public Object getDiscountModel() {
                return discountModel;
            }

            public void setDiscountModel(Object discountModel) {
                this.discountModel = discountModel;
            }

            public Object getOrderStamp() {
                return orderStamp;
            }

            public void setOrderStamp(Object orderStamp) {
                this.orderStamp = orderStamp;
            }

            public Object getOrderFrom() {
                return orderFrom;
            }

            public void setOrderFrom(Object orderFrom) {
                this.orderFrom = orderFrom;
            }

            public int getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(int overdueDay) {
                this.overdueDay = overdueDay;
            }

            /**
             * Returns the flag holder, which may be null; guard before calling its is... methods.
             */
            public UcenterButtonBeanX getUcenterButton() {
                return ucenterButton;
            }

            public void setUcenterButton(UcenterButtonBeanX ucenterButton) {
                this.ucenterButton = ucenterButton;
            }

            public Object getStoreButton() {
                return storeButton;
            }

            public void setStoreButton(Object storeButton) {
                this.storeButton = storeButton;
            }

            /**
             * Returns the stored total; no sum is computed here.
             */
            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            /**
             * Returns the stored int; nothing ties it to the size of detailList.
             */
            public int getDetailRowspan() {
                return detailRowspan;
            }

            public void setDetailRowspan(int detailRowspan) {
                this.detailRowspan = detailRowspan;
            }

            public Object getProductGiftList() {
                return productGiftList;
            }

            public void setProductGiftList(Object productGiftList) {
                this.productGiftList = productGiftList;
            }

            public Object getCouponTypeGiftList() {
                return couponTypeGiftList;
            }

            public void setCouponTypeGiftList(Object couponTypeGiftList) {
                this.couponTypeGiftList = couponTypeGiftList;
            }

            public Object getTempString() {
                return tempString;
            }

            public void setTempString(Object tempString) {
                this.tempString = tempString;
            }

            public String getIsAutoShip() {
                return isAutoShip;
            }

            public void setIsAutoShip(String isAutoShip) {
                this.isAutoShip = isAutoShip;
            }

            public String getIsUseNcStorage() {
                return isUseNcStorage;
            }

            public void setIsUseNcStorage(String isUseNcStorage) {
                this.isUseNcStorage = isUseNcStorage;
            }

            /**
             * Returns Object; a cast is needed for any address field access.
             */
            public Object getOrderMainAddressModel() {
                return orderMainAddressModel;
            }

            public void setOrderMainAddressModel(Object orderMainAddressModel) {
                this.orderMainAddressModel = orderMainAddressModel;
            }

            public Object getAfterState() {
                return afterState;
            }

            public void setAfterState(Object afterState) {
                this.afterState = afterState;
            }

            public Object getCouponTypeName() {
                return couponTypeName;
            }

            public void setCouponTypeName(Object couponTypeName) {
                this.couponTypeName = couponTypeName;
            }

            public Object getLimitRemainPayTime() {
                return limitRemainPayTime;
            }

            public void setLimitRemainPayTime(Object limitRemainPayTime) {
                this.limitRemainPayTime = limitRemainPayTime;
            }

            public Object getFirstMoneyPaySuccessTime() {
                return firstMoneyPaySuccessTime;
            }

            public void setFirstMoneyPaySuccessTime(Object firstMoneyPaySuccessTime) {
                this.firstMoneyPaySuccessTime = firstMoneyPaySuccessTime;
            }

            public Object getLastMoneyPaySuccessTime() {
                return lastMoneyPaySuccessTime;
            }

            public void setLastMoneyPaySuccessTime(Object lastMoneyPaySuccessTime) {
                this.lastMoneyPaySuccessTime = lastMoneyPaySuccessTime;
            }

            /**
             * Returns the stored double; 0.0 when absent.
             */
            public double getTotalPayMoney() {
                return totalPayMoney;
            }

            public void setTotalPayMoney(double totalPayMoney) {
                this.totalPayMoney = totalPayMoney;
            }

            /**
             * Returns the raw Object time value.
             */
            public Object getSystemNowTime() {
                return systemNowTime;
            }

            public void setSystemNowTime(Object systemNowTime) {
                this.systemNowTime = systemNowTime;
            }

            /**
             * Returns Object here; OrderBean's getter of the same name returns String.
             */
            public Object getPayEndTime() {
                return payEndTime;
            }

            public void setPayEndTime(Object payEndTime) {
                this.payEndTime = payEndTime;
            }

            /**
             * Returns Object here; OrderBean's and DataBean's getters of this name return String.
             */
            public Object getOrderCloseTime() {
                return orderCloseTime;
            }

            public void setOrderCloseTime(Object orderCloseTime) {
                this.orderCloseTime = orderCloseTime;
            }

            /**
             * Boolean accessor using the is prefix, which JavaBeans-style property discovery
             * expects for boolean fields.
             */
            public boolean isLimitPromotion() {
                return limitPromotion;
            }

            public void setLimitPromotion(boolean limitPromotion) {
                this.limitPromotion = limitPromotion;
            }

            /**
             * Returns the live list, not a copy; it may be null.
             */
            public List<DetailListBeanX> getDetailList() {
                return detailList;
            }

            /**
             * Stores the caller's list by reference without copying.
             */
            public void setDetailList(List<DetailListBeanX> detailList) {
                this.detailList = detailList;
            }


            /**
             * Set of fourteen boolean flags for one list record. Each flag is a primitive with an
             * is... getter and a setter. A flag missing from the input reads false, so an absent
             * holder and a holder with every flag false both act as "all off" for a caller that
             * first guards against null. This type has the same fields as
             * OrderBean.UcenterButtonBean but is a separate class, so instances of one cannot be
             * assigned to the other.
             */
            public static class UcenterButtonBeanX {
                /**
                 * afterSaleButton : true
                 * backGoodButton : true
                 * buyAgainButton : true
                 * cancelButton : true
                 * changeGoodButton : true
                 * commentButton : true
                 * confirmReceiveButton : true
                 * deleteButton : true
                 * goPayButton : true
                 * payLastButton : true
                 * refundButton : true
                 * remindSending : true
                 * repairGoodButton : true
                 * showOrderButton : true
                 */

                private boolean afterSaleButton;
                /**
                 * Primitive boolean; false unless set.
                 */
                private boolean backGoodButton;
                private boolean buyAgainButton;
                private boolean cancelButton;
                private boolean changeGoodButton;
                private boolean commentButton;
                private boolean confirmReceiveButton;
                private boolean deleteButton;
                /**
                 * Primitive boolean; false unless set.
                 */
                private boolean goPayButton;
                private boolean payLastButton;
                private boolean refundButton;
                /**
                 * Named without the Button suffix, so its accessor is isRemindSending rather than
                 * a ...Button name.
                 */
                private boolean remindSending;
                private boolean repairGoodButton;
                private boolean showOrderButton;

                /**
                 * Returns the flag directly; false when never set.
                 */
                public boolean isGoPayButton() {
                    return goPayButton;
                }

                public void setGoPayButton(boolean goPayButton) {
                    this.goPayButton = goPayButton;
                }

                public boolean isPayLastButton() {
                    return payLastButton;
                }

                public void setPayLastButton(boolean payLastButton) {
                    this.payLastButton = payLastButton;
                }

                public boolean isCancelButton() {
                    return cancelButton;
                }

                public void setCancelButton(boolean cancelButton) {
                    this.cancelButton = cancelButton;
                }

                public boolean isConfirmReceiveButton() {
                    return confirmReceiveButton;
                }

                public void setConfirmReceiveButton(boolean confirmReceiveButton) {
                    this.confirmReceiveButton = confirmReceiveButton;
                }

                public boolean isCommentButton() {
                    return commentButton;
                }

                public void setCommentButton(boolean commentButton) {
                    this.commentButton = commentButton;
                }

                public boolean isShowOrderButton() {
                    return showOrderButton;
                }

                public void setShowOrderButton(boolean showOrderButton) {
                    this.showOrderButton = showOrderButton;
                }

                public boolean isDeleteButton() {
                    return deleteButton;
                }

                public void setDeleteButton(boolean deleteButton) {
                    this.deleteButton = deleteButton;
                }

                public boolean isBuyAgainButton() {
                    return buyAgainButton;
                }

                public void setBuyAgainButton(boolean buyAgainButton) {
                    this.buyAgainButton = buyAgainButton;
                }

                /**
                 * Accessor follows the field name, so there is no isRemindSendingButton.
                 */
                public boolean isRemindSending() {
                    return remindSending;
                }

                public void setRemindSending(boolean remindSending) {
                    this.remindSending = remindSending;
                }

                public boolean isAfterSaleButton() {
                    return afterSaleButton;
                }

                public void setAfterSaleButton(boolean afterSaleButton) {
                    this.afterSaleButton = afterSaleButton;
                }

                public boolean isRefundButton() {
                    return refundButton;
                }

                public void setRefundButton(boolean refundButton) {
                    this.refundButton = refundButton;
                }

                public boolean isBackGoodButton() {
                    return backGoodButton;
                }

                public void setBackGoodButton(boolean backGoodButton) {
                    this.backGoodButton = backGoodButton;
                }

                public boolean isChangeGoodButton() {
                    return changeGoodButton;
                }

                public void setChangeGoodButton(boolean changeGoodButton) {
                    this.changeGoodButton = changeGoodButton;
                }

                public boolean isRepairGoodButton() {
                    return repairGoodButton;
                }

                public void setRepairGoodButton(boolean repairGoodButton) {
                    this.repairGoodButton = repairGoodButton;
                }
            }

            /**
             * One line item of a list record. Prices and amounts are doubles, buyNum and the
             * integral and tk counts are ints, and many ids are Object, so absent numbers read 0
             * or 0.0 and absent objects read null. It has the same fields as
             * OrderBean.DetailListBean but is a separate class, so converting between them means
             * copying field by field.
             */
            public static class DetailListBeanX {
                /**
                 * activityType : null
                 * activityUuid : null
                 * affixation : 0
                 * afterSaleStateName :
                 * afterSaleSum : null
                 * afterServiceNo :
                 * applyServiceAlready : 0
                 * applyType : null
                 * basePrice : 0
                 * buyNum : 1
                 * canAfterSale : true
                 * channelSalesUuid : null
                 * consumerPrices : 0
                 * couponFreeMoney : 0
                 * couponId :
                 * couponTypeGiftList : null
                 * cprotionList : []
                 * delFlag :
                 * detailTotalPrice : 0
                 * discountModel : null
                 * discountModels : null
                 * distributorCommission : 0
                 * distributorUuid : null
                 * dpFreeMoney : 0
                 * finalPrice : 0
                 * firstMoney : 0
                 * freeMoney : 0
                 * integralReduceMoneySingle : 0
                 * integralReduceNumSingle : 0
                 * isAutoShip :
                 * isSuperFanli : null
                 * isUseNcStorage :
                 * marketPrice : 0
                 * odSubList : null
                 * opeTime :
                 * oper : null
                 * orderDetailDisountNum : null
                 * orderFreeMoney : 0
                 * orderMainUuid :
                 * orderPromotionUuid :
                 * parentSkuNo :
                 * payMoney : 0
                 * productGiftList : null
                 * productGroupUuid : null
                 * productMoney 商品的总金额
                 * productName :
                 * productNo : null
                 * productSmallPicture : null
                 * productType :
                 * productTypeList : null
                 * productUuid :
                 * promotionPrice : 0
                 * promotionUuid :
                 * recommender : null
                 * retailPrice : 0
                 * rowNum : null
                 * serviceType :
                 * settleMoney : 0
                 * shopCommentModel : null
                 * showAfterSale : true
                 * sizeType :
                 * snNo : null
                 * snTime : null
                 * spec : null
                 * specList : null
                 * specUuid :
                 * state : null
                 * storeUuid :
                 * suit : null
                 * suitName :
                 * suitSubProductUuids : null
                 * suitUuid : null
                 * tcodeNo : null
                 * tempPrice : 0
                 * tkMoney : 0
                 * tkNum : 0
                 * uuid :
                 */

                private Object activityType;
                private Object activityUuid;
                /**
                 * Double per item, while OrderBean keeps its order-level affixation as BigDecimal.
                 */
                private double affixation;
                private String afterSaleStateName;
                private Object afterSaleSum;
                private String afterServiceNo;
                private String applyServiceAlready;
                private Object applyType;
                private double basePrice;
                /**
                 * Int quantity, 0 when absent; no code here multiplies it by a price.
                 */
                private int buyNum;
                /**
                 * Primitive boolean; false when absent.
                 */
                private boolean canAfterSale;
                private Object channelSalesUuid;
                private double consumerPrices;
                private double couponFreeMoney;
                private String couponId;
                private Object couponTypeGiftList;
                private String delFlag;
                /**
                 * Double total for the item; not computed here from buyNum and a unit price, so
                 * for buyNum 2 and retailPrice 10.0 it holds whatever was supplied, not 20.0 by
                 * rule.
                 */
                private double detailTotalPrice;
                private Object discountModel;
                private Object discountModels;
                private double distributorCommission;
                private Object distributorUuid;
                private double dpFreeMoney;
                /**
                 * Double price; 0.0 when absent.
                 */
                private double finalPrice;
                private double firstMoney;
                private double freeMoney;
                private double integralReduceMoneySingle;
                /**
                 * Int count paired by name with integralReduceMoneySingle above; the two are set
                 * independently.
                 */
                private int integralReduceNumSingle;
                private String isAutoShip;
                private Object isSuperFanli;
                private String isUseNcStorage;
                private double marketPrice;
                private Object odSubList;
                private String opeTime;
                private Object oper;
                private Object orderDetailDisountNum;
                private double orderFreeMoney;
                private String orderMainUuid;
                private String orderPromotionUuid;
                private String parentSkuNo;
                private double payMoney;
                private Object productGiftList;
                private Object productGroupUuid;
                /**
                 * Double amount; 0.0 when absent.
                 */
                private double productMoney;
                private String productName;
                private Object productNo;
                private Object productSmallPicture;
                private String productType;
                private Object productTypeList;
                private String productUuid;
                private double promotionPrice;
                private String promotionUuid;
                private Object recommender;
                private double retailPrice;
                private Object rowNum;
                private String serviceType;
                private double settleMoney;
                private Object shopCommentModel;
                /**
                 * Primitive boolean kept apart from canAfterSale; the two can hold different
                 * values.
                 */
                private boolean showAfterSale;
                private String sizeType;
                private Object snNo;
                private Object snTime;
                private Object spec;
                private Object specList;
                private String specUuid;
                private Object state;
                private String storeUuid;
                private Object suit;
                private String suitName;
                private Object suitSubProductUuids;
                private Object suitUuid;
                private Object tcodeNo;
                private double tempPrice;
                private double tkMoney;
                /**
                 * Int count, paired by name with tkMoney; nothing links them.
                 */
                private int tkNum;
                private String uuid;
                /**
                 * Wildcard list: elements can be read only as Object, and nothing except null can
                 * be added through this type, so callers cast each element after checking its
                 * type.
                 */
                private List<?> cprotionList;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(String delFlag) {
                    this.delFlag = delFlag;
                }

                public String getOpeTime() {
                    return opeTime;
                }

                public void setOpeTime(String opeTime) {
                    this.opeTime = opeTime;
                }

                public Object getOper() {
                    return oper;
                }

                public void setOper(Object oper) {
                    this.oper = oper;
                }

                public double getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(double basePrice) {
                    this.basePrice = basePrice;
                }

                /**
                 * Returns the int quantity; 0 when absent.
                 */
                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }

                /**
                 * Returns the stored double without rounding.
                 */
                public double getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(double finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public String getOrderMainUuid() {
                    return orderMainUuid;
                }

                public void setOrderMainUuid(String orderMainUuid) {
                    this.orderMainUuid = orderMainUuid;
                }

                public Object getProductGroupUuid() {
                    return productGroupUuid;
                }

                public void setProductGroupUuid(Object productGroupUuid) {
                    this.productGroupUuid = productGroupUuid;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public Object getProductSmallPicture() {
                    return productSmallPicture;
                }

                public void setProductSmallPicture(Object productSmallPicture) {
                    this.productSmallPicture = productSmallPicture;
                }

                public String getProductUuid() {
                    return productUuid;
                }

                public void setProductUuid(String productUuid) {
                    this.productUuid = productUuid;
                }

                public double getPromotionPrice() {
                    return promotionPrice;
                }

                public void setPromotionPrice(double promotionPrice) {
                    this.promotionPrice = promotionPrice;
                }

                public Object getSpec() {
                    return spec;
                }

                public void setSpec(Object spec) {
                    this.spec = spec;
                }

                public String getSpecUuid() {
                    return specUuid;
                }

                public void setSpecUuid(String specUuid) {
                    this.specUuid = specUuid;
                }

                public Object getState() {
                    return state;
                }

                public void setState(Object state) {
                    this.state = state;
                }

                public Object getProductNo() {
                    return productNo;
                }

                public void setProductNo(Object productNo) {
                    this.productNo = productNo;
                }

                public Object getSuitSubProductUuids() {
                    return suitSubProductUuids;
                }

                public void setSuitSubProductUuids(Object suitSubProductUuids) {
                    this.suitSubProductUuids = suitSubProductUuids;
                }

                public String getProductType() {
                    return productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public double getFreeMoney() {
                    return freeMoney;
                }

                public void setFreeMoney(double freeMoney) {
                    this.freeMoney = freeMoney;
                }

                public double getPayMoney() {
                    return payMoney;
                }

                public void setPayMoney(double payMoney) {
                    this.payMoney = payMoney;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public Object getSnNo() {
                    return snNo;
                }

                public void setSnNo(Object snNo) {
                    this.snNo = snNo;
                }

                public Object getTcodeNo() {
                    return tcodeNo;
                }

                public void setTcodeNo(Object tcodeNo) {
                    this.tcodeNo = tcodeNo;
                }

                public String getPromotionUuid() {
                    return promotionUuid;
                }

                public void setPromotionUuid(String promotionUuid) {
                    this.promotionUuid = promotionUuid;
                }

                public String getSizeType() {
                    return sizeType;
                }

                public void setSizeType(String sizeType) {
                    this.sizeType = sizeType;
                }

                public Object getRowNum() {
                    return rowNum;
                }

                public void setRowNum(Object rowNum) {
                    this.rowNum = rowNum;
                }

                public Object getSnTime() {
                    return snTime;
                }

                public void setSnTime(Object snTime) {
                    this.snTime = snTime;
                }

                public double getSettleMoney() {
                    return settleMoney;
                }

                public void setSettleMoney(double settleMoney) {
                    this.settleMoney = settleMoney;
                }

                public Object getActivityUuid() {
                    return activityUuid;
                }

                public void setActivityUuid(Object activityUuid) {
                    this.activityUuid = activityUuid;
                }

                public Object getActivityType() {
                    return activityType;
                }

                public void setActivityType(Object activityType) {
                    this.activityType = activityType;
                }

                public double getOrderFreeMoney() {
                    return orderFreeMoney;
                }

                public void setOrderFreeMoney(double orderFreeMoney) {
                    this.orderFreeMoney = orderFreeMoney;
                }

                public double getCouponFreeMoney() {
                    return couponFreeMoney;
                }

                public void setCouponFreeMoney(double couponFreeMoney) {
                    this.couponFreeMoney = couponFreeMoney;
                }

                public Object getDistributorUuid() {
                    return distributorUuid;
                }

                public void setDistributorUuid(Object distributorUuid) {
                    this.distributorUuid = distributorUuid;
                }

                public double getDistributorCommission() {
                    return distributorCommission;
                }

                public void setDistributorCommission(double distributorCommission) {
                    this.distributorCommission = distributorCommission;
                }

                public Object getSuitUuid() {
                    return suitUuid;
                }

                public void setSuitUuid(Object suitUuid) {
                    this.suitUuid = suitUuid;
                }

                public String getServiceType() {
                    return serviceType;
                }

                public void setServiceType(String serviceType) {
                    this.serviceType = serviceType;
                }

                public double getRetailPrice() {
                    return retailPrice;
                }

                public void setRetailPrice(double retailPrice) {
                    this.retailPrice = retailPrice;
                }

                public String getOrderPromotionUuid() {
                    return orderPromotionUuid;
                }

                public void setOrderPromotionUuid(String orderPromotionUuid) {
                    this.orderPromotionUuid = orderPromotionUuid;
                }

                public String getParentSkuNo() {
                    return parentSkuNo;
                }

                public void setParentSkuNo(String parentSkuNo) {
                    this.parentSkuNo = parentSkuNo;
                }

                public double getConsumerPrices() {
                    return consumerPrices;
                }

                public void setConsumerPrices(double consumerPrices) {
                    this.consumerPrices = consumerPrices;
                }

                public Object getIsSuperFanli() {
                    return isSuperFanli;
                }

                public void setIsSuperFanli(Object isSuperFanli) {
                    this.isSuperFanli = isSuperFanli;
                }

                public int getIntegralReduceNumSingle() {
                    return integralReduceNumSingle;
                }

                public void setIntegralReduceNumSingle(int integralReduceNumSingle) {
                    this.integralReduceNumSingle = integralReduceNumSingle;
                }

                public double getIntegralReduceMoneySingle() {
                    return integralReduceMoneySingle;
                }

                public void setIntegralReduceMoneySingle(double integralReduceMoneySingle) {
                    this.integralReduceMoneySingle = integralReduceMoneySingle;
                }

                public Object getAfterSaleSum() {
                    return afterSaleSum;
                }

                public void setAfterSaleSum(Object afterSaleSum) {
                    this.afterSaleSum = afterSaleSum;
                }

                public Object getOrderDetailDisountNum() {
                    return orderDetailDisountNum;
                }

                public void setOrderDetailDisountNum(Object orderDetailDisountNum) {
                    this.orderDetailDisountNum = orderDetailDisountNum;
                }

                public Object getApplyType() {
                    return applyType;
                }

                public void setApplyType(Object applyType) {
                    this.applyType = applyType;
                }

                public Object getShopCommentModel() {
                    return shopCommentModel;
                }

                public void setShopCommentModel(Object shopCommentModel) {
                    this.shopCommentModel = shopCommentModel;
                }

                /**
                 * Returns the double item amount.
                 */
                public double getProductMoney() {
                    return productMoney;
                }

                public void setProductMoney(double productMoney) {
                    this.productMoney = productMoney;
                }

                public double getDpFreeMoney() {
                    return dpFreeMoney;
                }

                public void setDpFreeMoney(double dpFreeMoney) {
                    this.dpFreeMoney = dpFreeMoney;
                }

                public double getFirstMoney() {
                    return firstMoney;
                }

                public void setFirstMoney(double firstMoney) {
                    this.firstMoney = firstMoney;
                }

                public Object getProductTypeList() {
                    return productTypeList;
                }

                public void setProductTypeList(Object productTypeList) {
                    this.productTypeList = productTypeList;
                }

                public double getTkMoney() {
                    return tkMoney;
                }

                public void setTkMoney(double tkMoney) {
                    this.tkMoney = tkMoney;
                }

                public int getTkNum() {
                    return tkNum;
                }

                public void setTkNum(int tkNum) {
                    this.tkNum = tkNum;
                }

                public String getApplyServiceAlready() {
                    return applyServiceAlready;
                }

                public void setApplyServiceAlready(String applyServiceAlready) {
                    this.applyServiceAlready = applyServiceAlready;
                }

                public String getAfterServiceNo() {
                    return afterServiceNo;
                }

                public void setAfterServiceNo(String afterServiceNo) {
                    this.afterServiceNo = afterServiceNo;
                }

                public double getTempPrice() {
                    return tempPrice;
                }

                public void setTempPrice(double tempPrice) {
                    this.tempPrice = tempPrice;
                }

                public Object getDiscountModel() {
                    return discountModel;
                }

                public void setDiscountModel(Object discountModel) {
                    this.discountModel = discountModel;
                }

                public String getSuitName() {
                    return suitName;
                }

                public void setSuitName(String suitName) {
                    this.suitName = suitName;
                }

                public Object getSpecList() {
                    return specList;
                }

                public void setSpecList(Object specList) {
                    this.specList = specList;
                }

                /**
                 * Returns the stored total, not a product of other fields.
                 */
                public double getDetailTotalPrice() {
                    return detailTotalPrice;
                }

                public void setDetailTotalPrice(double detailTotalPrice) {
                    this.detailTotalPrice = detailTotalPrice;
                }

                public Object getOdSubList() {
                    return odSubList;
                }

                public void setOdSubList(Object odSubList) {
                    this.odSubList = odSubList;
                }

                public Object getProductGiftList() {
                    return productGiftList;
                }

                public void setProductGiftList(Object productGiftList) {
                    this.productGiftList = productGiftList;
                }

                public Object getCouponTypeGiftList() {
                    return couponTypeGiftList;
                }

                public void setCouponTypeGiftList(Object couponTypeGiftList) {
                    this.couponTypeGiftList = couponTypeGiftList;
                }

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public String getStoreUuid() {
                    return storeUuid;
                }

                public void setStoreUuid(String storeUuid) {
                    this.storeUuid = storeUuid;
                }

                public Object getChannelSalesUuid() {
                    return channelSalesUuid;
                }

                public void setChannelSalesUuid(Object channelSalesUuid) {
                    this.channelSalesUuid = channelSalesUuid;
                }

                public String getIsAutoShip() {
                    return isAutoShip;
                }

                public void setIsAutoShip(String isAutoShip) {
                    this.isAutoShip = isAutoShip;
                }

                public String getIsUseNcStorage() {
                    return isUseNcStorage;
                }

                public void setIsUseNcStorage(String isUseNcStorage) {
                    this.isUseNcStorage = isUseNcStorage;
                }

                public Object getSuit() {
                    return suit;
                }

                public void setSuit(Object suit) {
                    this.suit = suit;
                }

                public Object getRecommender() {
                    return recommender;
                }

                public void setRecommender(Object recommender) {
                    this.recommender = recommender;
                }

                /**
                 * Boolean accessor with the is prefix; false when never set.
                 */
                public boolean isCanAfterSale() {
                    return canAfterSale;
                }

                public void setCanAfterSale(boolean canAfterSale) {
                    this.canAfterSale = canAfterSale;
                }

                public boolean isShowAfterSale() {
                    return showAfterSale;
                }

                public void setShowAfterSale(boolean showAfterSale) {
                    this.showAfterSale = showAfterSale;
                }

                public String getAfterSaleStateName() {
                    return afterSaleStateName;
                }

                public void setAfterSaleStateName(String afterSaleStateName) {
                    this.afterSaleStateName = afterSaleStateName;
                }

                public double getAffixation() {
                    return affixation;
                }

                public void setAffixation(double affixation) {
                    this.affixation = affixation;
                }

                public Object getDiscountModels() {
                    return discountModels;
                }

                public void setDiscountModels(Object discountModels) {
                    this.discountModels = discountModels;
                }

                /**
                 * Returns the wildcard list by reference; it may be null.
                 */
                public List<?> getCprotionList() {
                    return cprotionList;
                }

                /**
                 * Accepts a list of any element type and stores the reference as is.
                 */
                public void setCprotionList(List<?> cprotionList) {
                    this.cprotionList = cprotionList;
                }
            }
        }

        /**
         * Account figures for the payload. Balances are doubles, point and card counts are ints,
         * and bank data and states are Object. The ints and doubles read 0 or 0.0 when absent,
         * which matches a genuine zero, so this type cannot show whether a figure was supplied.
         */
        public static class CamBean {
            /**
             * accountBalance : 0.0
             * availableIntegral : 0
             * bankBindTimes : null
             * bankCardBindCount : 1
             * bankName : null
             * bankNo : null
             * customerName : null
             * customerUuid :
             * delFlag : 0
             * giftCardBalance : 0.0
             * giftCardCount : 0
             * giftCardState : null
             * integralState : null
             * opeTime :
             * oper :
             * payPasswd : null
             * totalIntegral : 0
             * uuid :
             * virtualFrezonMount : 0.0
             * virtualFrezonState : null
             */

            private double accountBalance;
            /**
             * Int point count, read separately from totalIntegral; nothing here checks that
             * available is not above total.
             */
            private int availableIntegral;
            private Object bankBindTimes;
            /**
             * Int count, 0 when absent.
             */
            private int bankCardBindCount;
            private Object bankName;
            private Object bankNo;
            private Object customerName;
            private String customerUuid;
            private String delFlag;
            /**
             * Double balance; 0.0 when absent.
             */
            private double giftCardBalance;
            private int giftCardCount;
            private Object giftCardState;
            private Object integralState;
            private String opeTime;
            /**
             * String here, while the address bean and the order types declare oper as Object.
             */
            private String oper;
            /**
             * Object-typed; no code here reads or transforms it.
             */
            private Object payPasswd;
            private int totalIntegral;
            private String uuid;
            /**
             * Double amount; 0.0 when absent.
             */
            private double virtualFrezonMount;
            private Object virtualFrezonState;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getOpeTime() {
                return opeTime;
            }

            public void setOpeTime(String opeTime) {
                this.opeTime = opeTime;
            }

            public String getOper() {
                return oper;
            }

            public void setOper(String oper) {
                this.oper = oper;
            }

            public double getAccountBalance() {
                return accountBalance;
            }

            public void setAccountBalance(double accountBalance) {
                this.accountBalance = accountBalance;
            }

            /**
             * Returns the int count as stored.
             */
            public int getAvailableIntegral() {
                return availableIntegral;
            }

            public void setAvailableIntegral(int availableIntegral) {
                this.availableIntegral = availableIntegral;
            }

            public Object getBankBindTimes() {
                return bankBindTimes;
            }

            public void setBankBindTimes(Object bankBindTimes) {
                this.bankBindTimes = bankBindTimes;
            }

            /**
             * Returns the int count; 0 when absent.
             */
            public int getBankCardBindCount() {
                return bankCardBindCount;
            }

            public void setBankCardBindCount(int bankCardBindCount) {
                this.bankCardBindCount = bankCardBindCount;
            }

            public Object getBankName() {
                return bankName;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public Object getBankNo() {
                return bankNo;
            }

            public void setBankNo(Object bankNo) {
                this.bankNo = bankNo;
            }

            public Object getCustomerName() {
                return customerName;
            }

            public void setCustomerName(Object customerName) {
                this.customerName = customerName;
            }

            public String getCustomerUuid() {
                return customerUuid;
            }

            public void setCustomerUuid(String customerUuid) {
                this.customerUuid = customerUuid;
            }

            /**
             * Returns the stored double balance.
             */
            public double getGiftCardBalance() {
                return giftCardBalance;
            }

            public void setGiftCardBalance(double giftCardBalance) {
                this.giftCardBalance = giftCardBalance;
            }

            public int getGiftCardCount() {
                return giftCardCount;
            }

            public void setGiftCardCount(int giftCardCount) {
                this.giftCardCount = giftCardCount;
            }

            public Object getGiftCardState() {
                return giftCardState;
            }

            public void setGiftCardState(Object giftCardState) {
                this.giftCardState = giftCardState;
            }

            public Object getIntegralState() {
                return integralState;
            }

            public void setIntegralState(Object integralState) {
                this.integralState = integralState;
            }

            public Object getPayPasswd() {
                return payPasswd;
            }

            public void setPayPasswd(Object payPasswd) {
                this.payPasswd = payPasswd;
            }

            public int getTotalIntegral() {
                return totalIntegral;
            }

            public void setTotalIntegral(int totalIntegral) {
                this.totalIntegral = totalIntegral;
            }

            /**
             * Returns the stored double amount.
             */
            public double getVirtualFrezonMount() {
                return virtualFrezonMount;
            }

            public void setVirtualFrezonMount(double virtualFrezonMount) {
                this.virtualFrezonMount = virtualFrezonMount;
            }

            public Object getVirtualFrezonState() {
                return virtualFrezonState;
            }

            public void setVirtualFrezonState(Object virtualFrezonState) {
                this.virtualFrezonState = virtualFrezonState;
            }
        }

        /**
         * Single order in typed form, with most fields in step with OrderListBean. Here affixation
         * and productMoney are BigDecimal, and orderCloseTime, payEndTime and systemNowTime are
         * String. getOrderType never returns null, and getOriginalPrice adds productMoney and
         * affixation. The BigDecimal fields start as null rather than zero, so that sum needs both
         * to be set first.
         */
        public static class OrderBean {

            private String accountState;
            private double advancePay;
            /**
             * BigDecimal, so it starts as null, not zero; getOriginalPrice reads it directly and
             * needs it set.
             */
            private BigDecimal affixation;
            private Object afterState;
            private Object agengAutoAudit;
            private Object agentAuditTime;
            private String areaCode;
            private Object autoAudit;
            private String balanceState;
            private Object bcustomerName;
            private String bcustomerNo;
            private Object bcustomerUuid;
            private Object beAgentTime;
            private Object branchDeptNo;
            private String buyerTypeName;
            private String changeState;
            private Object channelBuyUuid;
            private String channelFrom;
            private Object channelSalesUuid;
            private String channelType;
            private String channelUserUuid;
            private Object checkJs;
            private String checkStock;
            private Object city;
            private Object cmbOrderId;
            private Object comAuditTime;
            private String commentState;
            private Object commentTime;
            private Object companyUuid;
            private Object confirmTime;
            private String couponDetailNo;
            /**
             * Double amount here, unlike the BigDecimal affixation and productMoney, so sums that
             * mix them need a conversion.
             */
            private double couponFreeMoney;
            private Object couponTypeGiftList;
            private Object couponTypeName;
            private String createByOderAfterName;
            private Object createByOrderAfterService;
            private Object crmOrderId;
            private Object crmWriteBackStatus;
            private String customerName;
            private String customerUuid;
            private String dealerLead;
            private String delFlag;
            private Object delayDays;
            private Object delayReason;
            /**
             * Line items typed as DetailListBean, the nested class of this type, not
             * DetailListBeanX.
             */
            private List<DetailListBean> detailList;
            private int detailRowspan;
            private Object discountModel;
            private double distributorCommission;
            private Object distributorUuid;
            private String dkOrder;
            private Object dzType;
            private int edit;
            private Object exceptionName;
            private Object exceptionReason;
            private String exceptionStatus;
            private Object fazhanman;
            private Object firstMoneyPaySuccessTime;
            private String firstPayTime;
            private Object fpPic;
            private double freeMoney;
            private String freeType;
            private Object freeUuids;
            private String fromType;
            private String fromTypeName;
            private int ifCSelf;
            private Object ifRetailPurchase;
            private int ifdearlFh;
            private Object inStorageState;
            private double integralReduceMoney;
            private int integralReduceNum;
            private String invoiceCompany;
            private Object invoiceType;
            private String isAutoShip;
            private int isInvoice;
            private String isUseNcStorage;
            private Object jifenPromotionUUID;
            private Object jlpExceptionStatus;
            private Object jlpJs;
            private Object jlpOrderId;
            private Object jlpSend;
            private Object lastMoneyPaySuccessTime;
            private String lastPayTime;
            private String lastStartPayTime;
            private boolean limitPromotion;
            private Object limitRemainPayTime;
            private Object linkOrderId;
            private String logisticsCommentState;
            private Object mcampaignId;
            private int mdOrder;
            private Object note;
            private String notifyMobile;
            private Object oldOrderId;
            private String opeTime;
            private Object oper;
            private String orderAfterServiceUuid;
            /**
             * String here, Object in OrderListBean.
             */
            private String orderCloseTime;
            private Object orderFhType;
            private double orderFreeMoney;
            private Object orderFrom;
            private String orderGroupUuid;
            private String orderId;
            private Object orderMainAddressModel;
            private Object orderStamp;
            private String orderStatusName;
            private String orderTime;
            private double orderTotalretailPrice;
            private String orderType;
            private String orderTypeName;
            private Object orgId;
            private Object outWareTime;
            private Object outWarehouse;
            private Object overThh;
            private int overdueDay;
            private String owner;
            private Object parentAgentUuid;
            private String parentOrderId;
            /**
             * String here, Object in OrderListBean; as text it can be compared with equals but
             * needs parsing for any time arithmetic.
             */
            private String payEndTime;
            private Object payId;
            /**
             * Double amount; 0.0 when absent.
             */
            private double payMoney;
            private Object payTime;
            private Object payTypeBackCode;
            private String payTypeId;
            private String payTypeName;
            private Object paymentGatewayName;
            private String paytype;
            private Object pickUpTime;
            private String pilot;
            private int presented;
            private Object productGiftList;
            private int productInvoiceTogther;
            /**
             * BigDecimal, null until set; getOriginalPrice calls add on it, so it must be non-null
             * before that call.
             */
            private BigDecimal productMoney;
            private double promotionFreeMoney;
            private String promotionReserveUuid;
            private int promotionaFlag;
            private Object province;
            private Object receiveTime;
            private String receiverCode;
            private String receiverName;
            private String refoundState;
            private Object region;
            private Object resfirstPayState;
            private Object reslastPayState;
            private double returnMoney;
            private String returnMoneyPayType;
            private String returnState;
            private Object salesManId;
            private String sellerName;
            private String sellerTypeName;
            private Object sendTime;
            private String sendToCrm;
            private Object sendToJLP;
            private double serviceMoney;
            private Object settleCustomerNo;
            private double settleMoney;
            private Object settleTime;
            private String shipMentTime;
            private String shipType;
            private String shipTypeName;
            private Object shopId;
            private Object shopName;
            private Object shoperId;
            private Object shortcrmOrderId;
            private Object signPicture;
            private String state;
            private Object stationUuid;
            private String storage;
            private String storageName;
            private Object storeButton;
            private String storeName;
            private String storeUuid;
            private Object street;
            private String subOrder;
            private String synchroStatus;
            /**
             * String here, Object in OrderListBean.
             */
            private String systemNowTime;
            private Object tempString;
            private Object thPic;
            private double totalMoney;
            private double totalPayMoney;
            /**
             * Flag holder of type UcenterButtonBean; null when absent.
             */
            private UcenterButtonBean ucenterButton;
            private String uuid;
            private Object whetherRetailReport;
            private String willType;
            private Object yjdhTime;
            private Object zhidanman;

            /**
             * Returns the raw Object; check its type before string use.
             */
            public Object getBcustomerName() {
                return bcustomerName;
            }

            public void setBcustomerName(Object bcustomerName) {
                this.bcustomerName = bcustomerName;
            }

            public Object getExceptionName() {
                return exceptionName;
            }

            public void setExceptionName(Object exceptionName) {
                this.exceptionName = exceptionName;
            }

            public Object getPaymentGatewayName() {
                return paymentGatewayName;
            }

            public void setPaymentGatewayName(Object paymentGatewayName) {
                this.paymentGatewayName = paymentGatewayName;
            }

            public Object getOrderFhType() {
                return orderFhType;
            }

            public void setOrderFhType(Object orderFhType) {
                this.orderFhType = orderFhType;
            }

            public Object getResfirstPayState() {
                return resfirstPayState;
            }

            public void setResfirstPayState(Object resfirstPayState) {
                this.resfirstPayState = resfirstPayState;
            }

            public Object getReslastPayState() {
                return reslastPayState;
            }

            public void setReslastPayState(Object reslastPayState) {
                this.reslastPayState = reslastPayState;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getOpeTime() {
                return opeTime;
            }

            public void setOpeTime(String opeTime) {
                this.opeTime = opeTime;
            }

            public Object getOper() {
                return oper;
            }

            public void setOper(Object oper) {
                this.oper = oper;
            }

            public String getAccountState() {
                return accountState;
            }

            public void setAccountState(String accountState) {
                this.accountState = accountState;
            }

            /**
             * Returns the BigDecimal as stored, possibly null; there is no fallback to zero.
             */
            public BigDecimal getAffixation() {
                return affixation;
            }

            /**
             * Stores the given BigDecimal; setting null makes a later getOriginalPrice call throw
             * NullPointerException.
             */
            public void setAffixation(BigDecimal affixation) {
                this.affixation = affixation;
            }

            public String getChangeState() {
                return changeState;
            }

            public void setChangeState(String changeState) {
                this.changeState = changeState;
            }

            public String getCommentState() {
                return commentState;
            }

            public void setCommentState(String commentState) {
                this.commentState = commentState;
            }

            public Object getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(Object commentTime) {
                this.commentTime = commentTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerUuid() {
                return customerUuid;
            }

            public void setCustomerUuid(String customerUuid) {
                this.customerUuid = customerUuid;
            }

            public Object getDelayDays() {
                return delayDays;
            }

            public void setDelayDays(Object delayDays) {
                this.delayDays = delayDays;
            }

            public Object getDelayReason() {
                return delayReason;
            }

            public void setDelayReason(Object delayReason) {
                this.delayReason = delayReason;
            }

            public double getFreeMoney() {
                return freeMoney;
            }

            public void setFreeMoney(double freeMoney) {
                this.freeMoney = freeMoney;
            }

            public String getLastPayTime() {
                return lastPayTime;
            }

            public void setLastPayTime(String lastPayTime) {
                this.lastPayTime = lastPayTime;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public String getOrderGroupUuid() {
                return orderGroupUuid;
            }

            public void setOrderGroupUuid(String orderGroupUuid) {
                this.orderGroupUuid = orderGroupUuid;
            }

            /**
             * Returns the order id text; null until set.
             */
            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            /**
             * Copies the field to a local so the null test and the return read the same value. A
             * null field becomes "": a null orderType gives "", and "2" gives "2". Callers can
             * then call methods such as equals on the result without a null check.
             */
            public String getOrderType() {
                // Reads the field once into a local so the test and the return use one read.
                String orderType = this.orderType;
                // Maps null to the empty string; every non-null value, including "", is returned
                // unchanged.
                return orderType == null ? "" : orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public Object getOrgId() {
                return orgId;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
            }

            /**
             * Returns the double amount as stored.
             */
            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public String getPaytype() {
                return paytype;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public int getPresented() {
                return presented;
            }

            public void setPresented(int presented) {
                this.presented = presented;
            }

            /**
             * Returns the BigDecimal by reference, possibly null.
             */
            public BigDecimal getProductMoney() {
                return productMoney;
            }

            /**
             * Has the form of a read-only originalPrice property with no setter, so
             * JavaBeans-style tools that look for get methods will see it.
             */
            public BigDecimal getOriginalPrice() {
                // Calls add on productMoney, so a null productMoney throws NullPointerException,
                // and a null affixation throws as well. The result's scale is the larger of the
                // two scales: 100.00 plus 5.5 gives 105.50.
                return productMoney.add(affixation);
            }

            /**
             * Stores the BigDecimal used by getProductMoney and getOriginalPrice.
             */
            public void setProductMoney(BigDecimal productMoney) {
                this.productMoney = productMoney;
            }

            public Object getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(Object receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getRefoundState() {
                return refoundState;
            }

            public void setRefoundState(String refoundState) {
                this.refoundState = refoundState;
            }

            public String getReturnState() {
                return returnState;
            }

            public void setReturnState(String returnState) {
                this.returnState = returnState;
            }

            public Object getSendTime() {
                return sendTime;
            }

            public void setSendTime(Object sendTime) {
                this.sendTime = sendTime;
            }

            public String getShipType() {
                return shipType;
            }

            public void setShipType(String shipType) {
                this.shipType = shipType;
            }

            public String getSynchroStatus() {
                return synchroStatus;
            }

            public void setSynchroStatus(String synchroStatus) {
                this.synchroStatus = synchroStatus;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreUuid() {
                return storeUuid;
            }

            public void setStoreUuid(String storeUuid) {
                this.storeUuid = storeUuid;
            }

            public Object getPickUpTime() {
                return pickUpTime;
            }

            public void setPickUpTime(Object pickUpTime) {
                this.pickUpTime = pickUpTime;
            }

            public Object getStationUuid() {
                return stationUuid;
            }

            public void setStationUuid(Object stationUuid) {
                this.stationUuid = stationUuid;
            }

            public int getEdit() {
                return edit;
            }

            public void setEdit(int edit) {
                this.edit = edit;
            }

            public double getIntegralReduceMoney() {
                return integralReduceMoney;
            }

            public void setIntegralReduceMoney(double integralReduceMoney) {
                this.integralReduceMoney = integralReduceMoney;
            }

            /**
             * Returns the double amount as stored.
             */
            public double getOrderFreeMoney() {
                return orderFreeMoney;
            }

            public void setOrderFreeMoney(double orderFreeMoney) {
                this.orderFreeMoney = orderFreeMoney;
            }

            public String getChannelType() {
                return channelType;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public Object getLinkOrderId() {
                return linkOrderId;
            }

            public void setLinkOrderId(Object linkOrderId) {
                this.linkOrderId = linkOrderId;
            }

            public String getExceptionStatus() {
                return exceptionStatus;
            }

            public void setExceptionStatus(String exceptionStatus) {
                this.exceptionStatus = exceptionStatus;
            }

            public String getBalanceState() {
                return balanceState;
            }

            public void setBalanceState(String balanceState) {
                this.balanceState = balanceState;
            }

            public Object getCmbOrderId() {
                return cmbOrderId;
            }

            public void setCmbOrderId(Object cmbOrderId) {
                this.cmbOrderId = cmbOrderId;
            }

            public String getNotifyMobile() {
                return notifyMobile;
            }

            public void setNotifyMobile(String notifyMobile) {
                this.notifyMobile = notifyMobile;
            }

            public Object getPayTypeBackCode() {
                return payTypeBackCode;
            }

            public void setPayTypeBackCode(Object payTypeBackCode) {
                this.payTypeBackCode = payTypeBackCode;
            }

            public String getPayTypeId() {
                return payTypeId;
            }

            public void setPayTypeId(String payTypeId) {
                this.payTypeId = payTypeId;
            }

            public String getShipMentTime() {
                return shipMentTime;
            }

            public void setShipMentTime(String shipMentTime) {
                this.shipMentTime = shipMentTime;
            }

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }

            public String getWillType() {
                return willType;
            }

            public void setWillType(String willType) {
                this.willType = willType;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getInvoiceCompany() {
                return invoiceCompany;
            }

            public void setInvoiceCompany(String invoiceCompany) {
                this.invoiceCompany = invoiceCompany;
            }

            public int getMdOrder() {
                return mdOrder;
            }

            public void setMdOrder(int mdOrder) {
                this.mdOrder = mdOrder;
            }

            public int getIfCSelf() {
                return ifCSelf;
            }

            public void setIfCSelf(int ifCSelf) {
                this.ifCSelf = ifCSelf;
            }

            public int getIfdearlFh() {
                return ifdearlFh;
            }

            public void setIfdearlFh(int ifdearlFh) {
                this.ifdearlFh = ifdearlFh;
            }

            public String getParentOrderId() {
                return parentOrderId;
            }

            public void setParentOrderId(String parentOrderId) {
                this.parentOrderId = parentOrderId;
            }

            public Object getCrmOrderId() {
                return crmOrderId;
            }

            public void setCrmOrderId(Object crmOrderId) {
                this.crmOrderId = crmOrderId;
            }

            public Object getJlpOrderId() {
                return jlpOrderId;
            }

            public void setJlpOrderId(Object jlpOrderId) {
                this.jlpOrderId = jlpOrderId;
            }

            public double getServiceMoney() {
                return serviceMoney;
            }

            public void setServiceMoney(double serviceMoney) {
                this.serviceMoney = serviceMoney;
            }

            public Object getOverThh() {
                return overThh;
            }

            public void setOverThh(Object overThh) {
                this.overThh = overThh;
            }

            public String getSubOrder() {
                return subOrder;
            }

            public void setSubOrder(String subOrder) {
                this.subOrder = subOrder;
            }

            public Object getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(Object invoiceType) {
                this.invoiceType = invoiceType;
            }

            /**
             * Returns the int flag; 0 when absent.
             */
            public int getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            public String getSendToCrm() {
                return sendToCrm;
            }

            public void setSendToCrm(String sendToCrm) {
                this.sendToCrm = sendToCrm;
            }

            public Object getYjdhTime() {
                return yjdhTime;
            }

            public void setYjdhTime(Object yjdhTime) {
                this.yjdhTime = yjdhTime;
            }

            public Object getCreateByOrderAfterService() {
                return createByOrderAfterService;
            }

            public void setCreateByOrderAfterService(Object createByOrderAfterService) {
                this.createByOrderAfterService = createByOrderAfterService;
            }

            public Object getOldOrderId() {
                return oldOrderId;
            }

            public void setOldOrderId(Object oldOrderId) {
                this.oldOrderId = oldOrderId;
            }

            public String getStorageName() {
                return storageName;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }

            public String getReturnMoneyPayType() {
                return returnMoneyPayType;
            }

            public void setReturnMoneyPayType(String returnMoneyPayType) {
                this.returnMoneyPayType = returnMoneyPayType;
            }

            public Object getBcustomerUuid() {
                return bcustomerUuid;
            }

            public void setBcustomerUuid(Object bcustomerUuid) {
                this.bcustomerUuid = bcustomerUuid;
            }

            public Object getExceptionReason() {
                return exceptionReason;
            }

            public void setExceptionReason(Object exceptionReason) {
                this.exceptionReason = exceptionReason;
            }

            public String getDkOrder() {
                return dkOrder;
            }

            public void setDkOrder(String dkOrder) {
                this.dkOrder = dkOrder;
            }

            public String getReceiverCode() {
                return receiverCode;
            }

            public void setReceiverCode(String receiverCode) {
                this.receiverCode = receiverCode;
            }

            public String getPilot() {
                return pilot;
            }

            public void setPilot(String pilot) {
                this.pilot = pilot;
            }

            public Object getJlpSend() {
                return jlpSend;
            }

            public void setJlpSend(Object jlpSend) {
                this.jlpSend = jlpSend;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public Object getOutWarehouse() {
                return outWarehouse;
            }

            public void setOutWarehouse(Object outWarehouse) {
                this.outWarehouse = outWarehouse;
            }

            public int getProductInvoiceTogther() {
                return productInvoiceTogther;
            }

            public void setProductInvoiceTogther(int productInvoiceTogther) {
                this.productInvoiceTogther = productInvoiceTogther;
            }

            public Object getSettleCustomerNo() {
                return settleCustomerNo;
            }

            public void setSettleCustomerNo(Object settleCustomerNo) {
                this.settleCustomerNo = settleCustomerNo;
            }

            public Object getParentAgentUuid() {
                return parentAgentUuid;
            }

            public void setParentAgentUuid(Object parentAgentUuid) {
                this.parentAgentUuid = parentAgentUuid;
            }

            public String getDealerLead() {
                return dealerLead;
            }

            public void setDealerLead(String dealerLead) {
                this.dealerLead = dealerLead;
            }

            /**
             * Returns the double settlement amount as stored.
             */
            public double getSettleMoney() {
                return settleMoney;
            }

            public void setSettleMoney(double settleMoney) {
                this.settleMoney = settleMoney;
            }

            public Object getJlpJs() {
                return jlpJs;
            }

            public void setJlpJs(Object jlpJs) {
                this.jlpJs = jlpJs;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public Object getPayTime() {
                return payTime;
            }

            public void setPayTime(Object payTime) {
                this.payTime = payTime;
            }

            public Object getOutWareTime() {
                return outWareTime;
            }

            public void setOutWareTime(Object outWareTime) {
                this.outWareTime = outWareTime;
            }

            public Object getConfirmTime() {
                return confirmTime;
            }

            public void setConfirmTime(Object confirmTime) {
                this.confirmTime = confirmTime;
            }

            public Object getAgentAuditTime() {
                return agentAuditTime;
            }

            public void setAgentAuditTime(Object agentAuditTime) {
                this.agentAuditTime = agentAuditTime;
            }

            public Object getComAuditTime() {
                return comAuditTime;
            }

            public void setComAuditTime(Object comAuditTime) {
                this.comAuditTime = comAuditTime;
            }

            public Object getCheckJs() {
                return checkJs;
            }

            public void setCheckJs(Object checkJs) {
                this.checkJs = checkJs;
            }

            public Object getInStorageState() {
                return inStorageState;
            }

            public void setInStorageState(Object inStorageState) {
                this.inStorageState = inStorageState;
            }

            public Object getCrmWriteBackStatus() {
                return crmWriteBackStatus;
            }

            public void setCrmWriteBackStatus(Object crmWriteBackStatus) {
                this.crmWriteBackStatus = crmWriteBackStatus;
            }

            public Object getCompanyUuid() {
                return companyUuid;
            }

            public void setCompanyUuid(Object companyUuid) {
                this.companyUuid = companyUuid;
            }

            public double getReturnMoney() {
                return returnMoney;
            }

            public void setReturnMoney(double returnMoney) {
                this.returnMoney = returnMoney;
            }

            public Object getDistributorUuid() {
                return distributorUuid;
            }

            public void setDistributorUuid(Object distributorUuid) {
                this.distributorUuid = distributorUuid;
            }

            public String getFromType() {
                return fromType;
            }

            public void setFromType(String fromType) {
                this.fromType = fromType;
            }

            public int getPromotionaFlag() {
                return promotionaFlag;
            }

            public void setPromotionaFlag(int promotionaFlag) {
                this.promotionaFlag = promotionaFlag;
            }

            public String getCouponDetailNo() {
                return couponDetailNo;
            }

            public void setCouponDetailNo(String couponDetailNo) {
                this.couponDetailNo = couponDetailNo;
            }

            public Object getAutoAudit() {
                return autoAudit;
            }

            public void setAutoAudit(Object autoAudit) {
                this.autoAudit = autoAudit;
            }

            public Object getSettleTime() {
                return settleTime;
            }

            public void setSettleTime(Object settleTime) {
                this.settleTime = settleTime;
            }

            public double getDistributorCommission() {
                return distributorCommission;
            }

            public void setDistributorCommission(double distributorCommission) {
                this.distributorCommission = distributorCommission;
            }

            public String getPromotionReserveUuid() {
                return promotionReserveUuid;
            }

            public void setPromotionReserveUuid(String promotionReserveUuid) {
                this.promotionReserveUuid = promotionReserveUuid;
            }

            public Object getAgengAutoAudit() {
                return agengAutoAudit;
            }

            public void setAgengAutoAudit(Object agengAutoAudit) {
                this.agengAutoAudit = agengAutoAudit;
            }

            public String getFirstPayTime() {
                return firstPayTime;
            }

            public void setFirstPayTime(String firstPayTime) {
                this.firstPayTime = firstPayTime;
            }

            public Object getPayId() {
                return payId;
            }

            public void setPayId(Object payId) {
                this.payId = payId;
            }

            public String getFreeType() {
                return freeType;
            }

            public void setFreeType(String freeType) {
                this.freeType = freeType;
            }

            public Object getBeAgentTime() {
                return beAgentTime;
            }

            public void setBeAgentTime(Object beAgentTime) {
                this.beAgentTime = beAgentTime;
            }

            public Object getFreeUuids() {
                return freeUuids;
            }

            public void setFreeUuids(Object freeUuids) {
                this.freeUuids = freeUuids;
            }

            public String getChannelUserUuid() {
                return channelUserUuid;
            }

            public void setChannelUserUuid(String channelUserUuid) {
                this.channelUserUuid = channelUserUuid;
            }

            public Object getShopId() {
                return shopId;
            }

            public void setShopId(Object shopId) {
                this.shopId = shopId;
            }

            public String getCheckStock() {
                return checkStock;
            }

            public void setCheckStock(String checkStock) {
                this.checkStock = checkStock;
            }

            public String getLogisticsCommentState() {
                return logisticsCommentState;
            }

            public void setLogisticsCommentState(String logisticsCommentState) {
                this.logisticsCommentState = logisticsCommentState;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public Object getBranchDeptNo() {
                return branchDeptNo;
            }

            public void setBranchDeptNo(Object branchDeptNo) {
                this.branchDeptNo = branchDeptNo;
            }

            public Object getSendToJLP() {
                return sendToJLP;
            }

            public void setSendToJLP(Object sendToJLP) {
                this.sendToJLP = sendToJLP;
            }

            public Object getJlpExceptionStatus() {
                return jlpExceptionStatus;
            }

            public void setJlpExceptionStatus(Object jlpExceptionStatus) {
                this.jlpExceptionStatus = jlpExceptionStatus;
            }

            public String getChannelFrom() {
                return channelFrom;
            }

            public void setChannelFrom(String channelFrom) {
                this.channelFrom = channelFrom;
            }

            public Object getSalesManId() {
                return salesManId;
            }

            public void setSalesManId(Object salesManId) {
                this.salesManId = salesManId;
            }

            public Object getShopName() {
                return shopName;
            }

            public void setShopName(Object shopName) {
                this.shopName = shopName;
            }

            public Object getShoperId() {
                return shoperId;
            }

            public void setShoperId(Object shoperId) {
                this.shoperId = shoperId;
            }

            public double getOrderTotalretailPrice() {
                return orderTotalretailPrice;
            }

            public void setOrderTotalretailPrice(double orderTotalretailPrice) {
                this.orderTotalretailPrice = orderTotalretailPrice;
            }

            public Object getIfRetailPurchase() {
                return ifRetailPurchase;
            }

            public void setIfRetailPurchase(Object ifRetailPurchase) {
                this.ifRetailPurchase = ifRetailPurchase;
            }

            public double getPromotionFreeMoney() {
                return promotionFreeMoney;
            }

            public void setPromotionFreeMoney(double promotionFreeMoney) {
                this.promotionFreeMoney = promotionFreeMoney;
            }

            public double getCouponFreeMoney() {
                return couponFreeMoney;
            }

            public void setCouponFreeMoney(double couponFreeMoney) {
                this.couponFreeMoney = couponFreeMoney;
            }

            public Object getSignPicture() {
                return signPicture;
            }

            public void setSignPicture(Object signPicture) {
                this.signPicture = signPicture;
            }

            public Object getChannelBuyUuid() {
                return channelBuyUuid;
            }

            public void setChannelBuyUuid(Object channelBuyUuid) {
                this.channelBuyUuid = channelBuyUuid;
            }

            public Object getChannelSalesUuid() {
                return channelSalesUuid;
            }

            public void setChannelSalesUuid(Object channelSalesUuid) {
                this.channelSalesUuid = channelSalesUuid;
            }

            public Object getZhidanman() {
                return zhidanman;
            }

            public void setZhidanman(Object zhidanman) {
                this.zhidanman = zhidanman;
            }

            public Object getFazhanman() {
                return fazhanman;
            }

            public void setFazhanman(Object fazhanman) {
                this.fazhanman = fazhanman;
            }

            public Object getFpPic() {
                return fpPic;
            }

            public void setFpPic(Object fpPic) {
                this.fpPic = fpPic;
            }

            public Object getThPic() {
                return thPic;
            }

            public void setThPic(Object thPic) {
                this.thPic = thPic;
            }

            public Object getDzType() {
                return dzType;
            }

            public void setDzType(Object dzType) {
                this.dzType = dzType;
            }

            public Object getShortcrmOrderId() {
                return shortcrmOrderId;
            }

            public void setShortcrmOrderId(Object shortcrmOrderId) {
                this.shortcrmOrderId = shortcrmOrderId;
            }

            public String getLastStartPayTime() {
                return lastStartPayTime;
            }

            public void setLastStartPayTime(String lastStartPayTime) {
                this.lastStartPayTime = lastStartPayTime;
            }

            public Object getMcampaignId() {
                return mcampaignId;
            }

            public void setMcampaignId(Object mcampaignId) {
                this.mcampaignId = mcampaignId;
            }

            public int getIntegralReduceNum() {
                return integralReduceNum;
            }

            public void setIntegralReduceNum(int integralReduceNum) {
                this.integralReduceNum = integralReduceNum;
            }

            public Object getWhetherRetailReport() {
                return whetherRetailReport;
            }

            public void setWhetherRetailReport(Object whetherRetailReport) {
                this.whetherRetailReport = whetherRetailReport;
            }

            public Object getJifenPromotionUUID() {
                return jifenPromotionUUID;
            }

            public void setJifenPromotionUUID(Object jifenPromotionUUID) {
                this.jifenPromotionUUID = jifenPromotionUUID;
            }

            public String getSellerTypeName() {
                return sellerTypeName;
            }

            public void setSellerTypeName(String sellerTypeName) {
                this.sellerTypeName = sellerTypeName;
            }

            public String getBuyerTypeName() {
                return buyerTypeName;
            }

            public void setBuyerTypeName(String buyerTypeName) {
                this.buyerTypeName = buyerTypeName;
            }

            public String getBcustomerNo() {
                return bcustomerNo;
            }

            public void setBcustomerNo(String bcustomerNo) {
                this.bcustomerNo = bcustomerNo;
            }

            public Object getProvince() {
                return province;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getRegion() {
                return region;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public Object getStreet() {
                return street;
            }

            public void setStreet(Object street) {
                this.street = street;
            }

            public String getCreateByOderAfterName() {
                return createByOderAfterName;
            }

            public void setCreateByOderAfterName(String createByOderAfterName) {
                this.createByOderAfterName = createByOderAfterName;
            }

            public String getOrderAfterServiceUuid() {
                return orderAfterServiceUuid;
            }

            public void setOrderAfterServiceUuid(String orderAfterServiceUuid) {
                this.orderAfterServiceUuid = orderAfterServiceUuid;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getShipTypeName() {
                return shipTypeName;
            }

            public void setShipTypeName(String shipTypeName) {
                this.shipTypeName = shipTypeName;
            }

            public String getFromTypeName() {
                return fromTypeName;
            }

            public void setFromTypeName(String fromTypeName) {
                this.fromTypeName = fromTypeName;
            }

            public double getAdvancePay() {
                return advancePay;
            }

            public void setAdvancePay(double advancePay) {
                this.advancePay = advancePay;
            }

            public Object getDiscountModel() {
                return discountModel;
            }

            public void setDiscountModel(Object discountModel) {
                this.discountModel = discountModel;
            }

            public Object getOrderStamp() {
                return orderStamp;
            }

            public void setOrderStamp(Object orderStamp) {
                this.orderStamp = orderStamp;
            }

            public Object getOrderFrom() {
                return orderFrom;
            }

            public void setOrderFrom(Object orderFrom) {
                this.orderFrom = orderFrom;
            }

            public int getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(int overdueDay) {
                this.overdueDay = overdueDay;
            }

            /**
             * Returns the flag holder, possibly null; guard before reading flags.
             */
            public UcenterButtonBean getUcenterButton() {
                return ucenterButton;
            }

            public void setUcenterButton(UcenterButtonBean ucenterButton) {
                this.ucenterButton = ucenterButton;
            }

            public Object getStoreButton() {
                return storeButton;
            }

            public void setStoreButton(Object storeButton) {
                this.storeButton = storeButton;
            }

            /**
             * Returns the stored double total.
             */
            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public int getDetailRowspan() {
                return detailRowspan;
            }

            public void setDetailRowspan(int detailRowspan) {
                this.detailRowspan = detailRowspan;
            }

            public Object getProductGiftList() {
                return productGiftList;
            }

            public void setProductGiftList(Object productGiftList) {
                this.productGiftList = productGiftList;
            }

            public Object getCouponTypeGiftList() {
                return couponTypeGiftList;
            }

            public void setCouponTypeGiftList(Object couponTypeGiftList) {
                this.couponTypeGiftList = couponTypeGiftList;
            }

            public Object getTempString() {
                return tempString;
            }

            public void setTempString(Object tempString) {
                this.tempString = tempString;
            }

            public String getIsAutoShip() {
                return isAutoShip;
            }

            public void setIsAutoShip(String isAutoShip) {
                this.isAutoShip = isAutoShip;
            }

            public String getIsUseNcStorage() {
                return isUseNcStorage;
            }

            public void setIsUseNcStorage(String isUseNcStorage) {
                this.isUseNcStorage = isUseNcStorage;
            }

            public Object getOrderMainAddressModel() {
                return orderMainAddressModel;
            }

            public void setOrderMainAddressModel(Object orderMainAddressModel) {
                this.orderMainAddressModel = orderMainAddressModel;
            }

            public Object getAfterState() {
                return afterState;
            }

            public void setAfterState(Object afterState) {
                this.afterState = afterState;
            }

            public Object getCouponTypeName() {
                return couponTypeName;
            }

            public void setCouponTypeName(Object couponTypeName) {
                this.couponTypeName = couponTypeName;
            }

            public Object getLimitRemainPayTime() {
                return limitRemainPayTime;
            }

            public void setLimitRemainPayTime(Object limitRemainPayTime) {
                this.limitRemainPayTime = limitRemainPayTime;
            }

            public Object getFirstMoneyPaySuccessTime() {
                return firstMoneyPaySuccessTime;
            }

            public void setFirstMoneyPaySuccessTime(Object firstMoneyPaySuccessTime) {
                this.firstMoneyPaySuccessTime = firstMoneyPaySuccessTime;
            }

            public Object getLastMoneyPaySuccessTime() {
                return lastMoneyPaySuccessTime;
            }

            public void setLastMoneyPaySuccessTime(Object lastMoneyPaySuccessTime) {
                this.lastMoneyPaySuccessTime = lastMoneyPaySuccessTime;
            }

            public double getTotalPayMoney() {
                return totalPayMoney;
            }

            public void setTotalPayMoney(double totalPayMoney) {
                this.totalPayMoney = totalPayMoney;
            }

            /**
             * Returns String here; OrderListBean's version returns Object.
             */
            public String getSystemNowTime() {
                return systemNowTime;
            }

            public void setSystemNowTime(String systemNowTime) {
                this.systemNowTime = systemNowTime;
            }

            /**
             * Returns the text as stored, or null.
             */
            public String getPayEndTime() {
                return payEndTime;
            }

            public void setPayEndTime(String payEndTime) {
                this.payEndTime = payEndTime;
            }

            /**
             * Returns the String time text; DataBean also holds an orderCloseTime of its own, and
             * nothing keeps the two equal.
             */
            public String getOrderCloseTime() {
                return orderCloseTime;
            }

            public void setOrderCloseTime(String orderCloseTime) {
                this.orderCloseTime = orderCloseTime;
            }

            /**
             * Boolean accessor with the is prefix; false when never set.
             */
            public boolean isLimitPromotion() {
                return limitPromotion;
            }

            public void setLimitPromotion(boolean limitPromotion) {
                this.limitPromotion = limitPromotion;
            }

            /**
             * Returns the live list of DetailListBean items, or null.
             */
            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            /**
             * Keeps the caller's list by reference without copying.
             */
            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            /**
             * Line item of the typed order. Its fields match DetailListBeanX, with doubles for
             * prices, ints for counts and Object for many ids, but it is a separate class. An item
             * taken from an OrderListBean's detailList cannot be put into this list without
             * copying fields across.
             */
            public static class DetailListBean {

                private Object activityType;
                private Object activityUuid;
                /**
                 * Double per item, while the enclosing OrderBean holds affixation as BigDecimal;
                 * getOriginalPrice uses only the order-level value.
                 */
                private double affixation;
                private String afterSaleStateName;
                private Object afterSaleSum;
                private String afterServiceNo;
                private String applyServiceAlready;
                private Object applyType;
                private double basePrice;
                /**
                 * Int quantity, 0 when absent; no code here multiplies it by a price.
                 */
                private int buyNum;
                private boolean canAfterSale;
                private Object channelSalesUuid;
                private double consumerPrices;
                private double couponFreeMoney;
                private String couponId;
                private Object couponTypeGiftList;
                /**
                 * Wildcard list; elements can be read only as Object, and only null can be added
                 * through this type.
                 */
                private List<?> cprotionList;
                private String delFlag;
                /**
                 * Double item total, supplied rather than computed.
                 */
                private double detailTotalPrice;
                private Object discountModel;
                private Object discountModels;
                private double distributorCommission;
                private Object distributorUuid;
                private double dpFreeMoney;
                private double finalPrice;
                private double firstMoney;
                private double freeMoney;
                private double integralReduceMoneySingle;
                private int integralReduceNumSingle;
                private String isAutoShip;
                private Object isSuperFanli;
                private String isUseNcStorage;
                private double marketPrice;
                private Object odSubList;
                private String opeTime;
                private Object oper;
                private Object orderDetailDisountNum;
                private double orderFreeMoney;
                private String orderMainUuid;
                private String orderPromotionUuid;
                private String parentSkuNo;
                private double payMoney;
                private Object productGiftList;
                private Object productGroupUuid;
                /**
                 * Double per item; the order-level productMoney used by getOriginalPrice is a
                 * separate BigDecimal field and is not summed from these.
                 */
                private double productMoney;
                private String productName;
                private Object productNo;
                private Object productSmallPicture;
                private String productType;
                private Object productTypeList;
                private String productUuid;
                private double promotionPrice;
                private String promotionUuid;
                private Object recommender;
                private double retailPrice;
                private Object rowNum;
                private String serviceType;
                private double settleMoney;
                private Object shopCommentModel;
                private boolean showAfterSale;
                private String sizeType;
                private Object snNo;
                private Object snTime;
                private Object spec;
                private Object specList;
                private String specUuid;
                private Object state;
                private String storeUuid;
                private Object suit;
                private String suitName;
                private Object suitSubProductUuids;
                private Object suitUuid;
                private Object tcodeNo;
                private double tempPrice;
                private double tkMoney;
                private int tkNum;
                private String uuid;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(String delFlag) {
                    this.delFlag = delFlag;
                }

                public String getOpeTime() {
                    return opeTime;
                }

                public void setOpeTime(String opeTime) {
                    this.opeTime = opeTime;
                }

                public Object getOper() {
                    return oper;
                }

                public void setOper(Object oper) {
                    this.oper = oper;
                }

                public double getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(double basePrice) {
                    this.basePrice = basePrice;
                }

                /**
                 * Returns the int quantity; 0 when absent.
                 */
                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }

                public double getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(double finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public String getOrderMainUuid() {
                    return orderMainUuid;
                }

                public void setOrderMainUuid(String orderMainUuid) {
                    this.orderMainUuid = orderMainUuid;
                }

                public Object getProductGroupUuid() {
                    return productGroupUuid;
                }

                public void setProductGroupUuid(Object productGroupUuid) {
                    this.productGroupUuid = productGroupUuid;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public Object getProductSmallPicture() {
                    return productSmallPicture;
                }

                public void setProductSmallPicture(Object productSmallPicture) {
                    this.productSmallPicture = productSmallPicture;
                }

                public String getProductUuid() {
                    return productUuid;
                }

                public void setProductUuid(String productUuid) {
                    this.productUuid = productUuid;
                }

                public double getPromotionPrice() {
                    return promotionPrice;
                }

                public void setPromotionPrice(double promotionPrice) {
                    this.promotionPrice = promotionPrice;
                }

                public Object getSpec() {
                    return spec;
                }

                public void setSpec(Object spec) {
                    this.spec = spec;
                }

                public String getSpecUuid() {
                    return specUuid;
                }

                public void setSpecUuid(String specUuid) {
                    this.specUuid = specUuid;
                }

                public Object getState() {
                    return state;
                }

                public void setState(Object state) {
                    this.state = state;
                }

                public Object getProductNo() {
                    return productNo;
                }

                public void setProductNo(Object productNo) {
                    this.productNo = productNo;
                }

                public Object getSuitSubProductUuids() {
                    return suitSubProductUuids;
                }

                public void setSuitSubProductUuids(Object suitSubProductUuids) {
                    this.suitSubProductUuids = suitSubProductUuids;
                }

                public String getProductType() {
                    return productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public double getFreeMoney() {
                    return freeMoney;
                }

                public void setFreeMoney(double freeMoney) {
                    this.freeMoney = freeMoney;
                }

                public double getPayMoney() {
                    return payMoney;
                }

                public void setPayMoney(double payMoney) {
                    this.payMoney = payMoney;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public Object getSnNo() {
                    return snNo;
                }

                public void setSnNo(Object snNo) {
                    this.snNo = snNo;
                }

                public Object getTcodeNo() {
                    return tcodeNo;
                }

                public void setTcodeNo(Object tcodeNo) {
                    this.tcodeNo = tcodeNo;
                }

                public String getPromotionUuid() {
                    return promotionUuid;
                }

                public void setPromotionUuid(String promotionUuid) {
                    this.promotionUuid = promotionUuid;
                }

                public String getSizeType() {
                    return sizeType;
                }

                public void setSizeType(String sizeType) {
                    this.sizeType = sizeType;
                }

                public Object getRowNum() {
                    return rowNum;
                }

                public void setRowNum(Object rowNum) {
                    this.rowNum = rowNum;
                }

                public Object getSnTime() {
                    return snTime;
                }

                public void setSnTime(Object snTime) {
                    this.snTime = snTime;
                }

                public double getSettleMoney() {
                    return settleMoney;
                }

                public void setSettleMoney(double settleMoney) {
                    this.settleMoney = settleMoney;
                }

                public Object getActivityUuid() {
                    return activityUuid;
                }

                public void setActivityUuid(Object activityUuid) {
                    this.activityUuid = activityUuid;
                }

                public Object getActivityType() {
                    return activityType;
                }

                public void setActivityType(Object activityType) {
                    this.activityType = activityType;
                }

                public double getOrderFreeMoney() {
                    return orderFreeMoney;
                }

                public void setOrderFreeMoney(double orderFreeMoney) {
                    this.orderFreeMoney = orderFreeMoney;
                }

                public double getCouponFreeMoney() {
                    return couponFreeMoney;
                }

                public void setCouponFreeMoney(double couponFreeMoney) {
                    this.couponFreeMoney = couponFreeMoney;
                }

                public Object getDistributorUuid() {
                    return distributorUuid;
                }

                public void setDistributorUuid(Object distributorUuid) {
                    this.distributorUuid = distributorUuid;
                }

                public double getDistributorCommission() {
                    return distributorCommission;
                }

                public void setDistributorCommission(double distributorCommission) {
                    this.distributorCommission = distributorCommission;
                }

                public Object getSuitUuid() {
                    return suitUuid;
                }

                public void setSuitUuid(Object suitUuid) {
                    this.suitUuid = suitUuid;
                }

                public String getServiceType() {
                    return serviceType;
                }

                public void setServiceType(String serviceType) {
                    this.serviceType = serviceType;
                }

                public double getRetailPrice() {
                    return retailPrice;
                }

                public void setRetailPrice(double retailPrice) {
                    this.retailPrice = retailPrice;
                }

                public String getOrderPromotionUuid() {
                    return orderPromotionUuid;
                }

                public void setOrderPromotionUuid(String orderPromotionUuid) {
                    this.orderPromotionUuid = orderPromotionUuid;
                }

                public String getParentSkuNo() {
                    return parentSkuNo;
                }

                public void setParentSkuNo(String parentSkuNo) {
                    this.parentSkuNo = parentSkuNo;
                }

                public double getConsumerPrices() {
                    return consumerPrices;
                }

                public void setConsumerPrices(double consumerPrices) {
                    this.consumerPrices = consumerPrices;
                }

                public Object getIsSuperFanli() {
                    return isSuperFanli;
                }

                public void setIsSuperFanli(Object isSuperFanli) {
                    this.isSuperFanli = isSuperFanli;
                }

                public int getIntegralReduceNumSingle() {
                    return integralReduceNumSingle;
                }

                public void setIntegralReduceNumSingle(int integralReduceNumSingle) {
                    this.integralReduceNumSingle = integralReduceNumSingle;
                }

                public double getIntegralReduceMoneySingle() {
                    return integralReduceMoneySingle;
                }

                public void setIntegralReduceMoneySingle(double integralReduceMoneySingle) {
                    this.integralReduceMoneySingle = integralReduceMoneySingle;
                }

                public Object getAfterSaleSum() {
                    return afterSaleSum;
                }

                public void setAfterSaleSum(Object afterSaleSum) {
                    this.afterSaleSum = afterSaleSum;
                }

                public Object getOrderDetailDisountNum() {
                    return orderDetailDisountNum;
                }

                public void setOrderDetailDisountNum(Object orderDetailDisountNum) {
                    this.orderDetailDisountNum = orderDetailDisountNum;
                }

                public Object getApplyType() {
                    return applyType;
                }

                public void setApplyType(Object applyType) {
                    this.applyType = applyType;
                }

                public Object getShopCommentModel() {
                    return shopCommentModel;
                }

                public void setShopCommentModel(Object shopCommentModel) {
                    this.shopCommentModel = shopCommentModel;
                }

                /**
                 * Returns the double item amount, not the BigDecimal order-level one.
                 */
                public double getProductMoney() {
                    return productMoney;
                }

                public void setProductMoney(double productMoney) {
                    this.productMoney = productMoney;
                }

                public double getDpFreeMoney() {
                    return dpFreeMoney;
                }

                public void setDpFreeMoney(double dpFreeMoney) {
                    this.dpFreeMoney = dpFreeMoney;
                }

                public double getFirstMoney() {
                    return firstMoney;
                }

                public void setFirstMoney(double firstMoney) {
                    this.firstMoney = firstMoney;
                }

                public Object getProductTypeList() {
                    return productTypeList;
                }

                public void setProductTypeList(Object productTypeList) {
                    this.productTypeList = productTypeList;
                }

                public double getTkMoney() {
                    return tkMoney;
                }

                public void setTkMoney(double tkMoney) {
                    this.tkMoney = tkMoney;
                }

                public int getTkNum() {
                    return tkNum;
                }

                public void setTkNum(int tkNum) {
                    this.tkNum = tkNum;
                }

                public String getApplyServiceAlready() {
                    return applyServiceAlready;
                }

                public void setApplyServiceAlready(String applyServiceAlready) {
                    this.applyServiceAlready = applyServiceAlready;
                }

                public String getAfterServiceNo() {
                    return afterServiceNo;
                }

                public void setAfterServiceNo(String afterServiceNo) {
                    this.afterServiceNo = afterServiceNo;
                }

                public double getTempPrice() {
                    return tempPrice;
                }

                public void setTempPrice(double tempPrice) {
                    this.tempPrice = tempPrice;
                }

                public Object getDiscountModel() {
                    return discountModel;
                }

                public void setDiscountModel(Object discountModel) {
                    this.discountModel = discountModel;
                }

                public String getSuitName() {
                    return suitName;
                }

                public void setSuitName(String suitName) {
                    this.suitName = suitName;
                }

                public Object getSpecList() {
                    return specList;
                }

                public void setSpecList(Object specList) {
                    this.specList = specList;
                }

                public double getDetailTotalPrice() {
                    return detailTotalPrice;
                }

                public void setDetailTotalPrice(double detailTotalPrice) {
                    this.detailTotalPrice = detailTotalPrice;
                }

                public Object getOdSubList() {
                    return odSubList;
                }

                public void setOdSubList(Object odSubList) {
                    this.odSubList = odSubList;
                }

                public Object getProductGiftList() {
                    return productGiftList;
                }

                public void setProductGiftList(Object productGiftList) {
                    this.productGiftList = productGiftList;
                }

                public Object getCouponTypeGiftList() {
                    return couponTypeGiftList;
                }

                public void setCouponTypeGiftList(Object couponTypeGiftList) {
                    this.couponTypeGiftList = couponTypeGiftList;
                }

                public String getCouponId() {
                    return couponId;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public String getStoreUuid() {
                    return storeUuid;
                }

                public void setStoreUuid(String storeUuid) {
                    this.storeUuid = storeUuid;
                }

                public Object getChannelSalesUuid() {
                    return channelSalesUuid;
                }

                public void setChannelSalesUuid(Object channelSalesUuid) {
                    this.channelSalesUuid = channelSalesUuid;
                }

                public String getIsAutoShip() {
                    return isAutoShip;
                }

                public void setIsAutoShip(String isAutoShip) {
                    this.isAutoShip = isAutoShip;
                }

                public String getIsUseNcStorage() {
                    return isUseNcStorage;
                }

                public void setIsUseNcStorage(String isUseNcStorage) {
                    this.isUseNcStorage = isUseNcStorage;
                }

                public Object getSuit() {
                    return suit;
                }

                public void setSuit(Object suit) {
                    this.suit = suit;
                }

                public Object getRecommender() {
                    return recommender;
                }

                public void setRecommender(Object recommender) {
                    this.recommender = recommender;
                }

                /**
                 * Boolean accessor with the is prefix; false when unset.
                 */
                public boolean isCanAfterSale() {
                    return canAfterSale;
                }

                public void setCanAfterSale(boolean canAfterSale) {
                    this.canAfterSale = canAfterSale;
                }

                public boolean isShowAfterSale() {
                    return showAfterSale;
                }

                public void setShowAfterSale(boolean showAfterSale) {
                    this.showAfterSale = showAfterSale;
                }

                public String getAfterSaleStateName() {
                    return afterSaleStateName;
                }

                public void setAfterSaleStateName(String afterSaleStateName) {
                    this.afterSaleStateName = afterSaleStateName;
                }

                public double getAffixation() {
                    return affixation;
                }

                public void setAffixation(double affixation) {
                    this.affixation = affixation;
                }

                public Object getDiscountModels() {
                    return discountModels;
                }

                public void setDiscountModels(Object discountModels) {
                    this.discountModels = discountModels;
                }

                /**
                 * Returns the wildcard list by reference; it may be null.
                 */
                public List<?> getCprotionList() {
                    return cprotionList;
                }

                public void setCprotionList(List<?> cprotionList) {
                    this.cprotionList = cprotionList;
                }
            }

            /**
             * Fourteen boolean flags for the typed order, matching UcenterButtonBeanX field for
             * field. Being a separate class, an instance cannot be assigned where the other type
             * is expected. Every flag reads false until set.
             */
            public static class UcenterButtonBean {

                private boolean afterSaleButton;
                private boolean backGoodButton;
                private boolean buyAgainButton;
                private boolean cancelButton;
                private boolean changeGoodButton;
                private boolean commentButton;
                private boolean confirmReceiveButton;
                private boolean deleteButton;
                private boolean goPayButton;
                private boolean payLastButton;
                private boolean refundButton;
                /**
                 * Lacks the Button suffix, so its accessor is isRemindSending.
                 */
                private boolean remindSending;
                private boolean repairGoodButton;
                private boolean showOrderButton;

                /**
                 * Returns the flag directly; false when never set.
                 */
                public boolean isGoPayButton() {
                    return goPayButton;
                }

                public void setGoPayButton(boolean goPayButton) {
                    this.goPayButton = goPayButton;
                }

                public boolean isPayLastButton() {
                    return payLastButton;
                }

                public void setPayLastButton(boolean payLastButton) {
                    this.payLastButton = payLastButton;
                }

                public boolean isCancelButton() {
                    return cancelButton;
                }

                public void setCancelButton(boolean cancelButton) {
                    this.cancelButton = cancelButton;
                }

                public boolean isConfirmReceiveButton() {
                    return confirmReceiveButton;
                }

                public void setConfirmReceiveButton(boolean confirmReceiveButton) {
                    this.confirmReceiveButton = confirmReceiveButton;
                }

                public boolean isCommentButton() {
                    return commentButton;
                }

                public void setCommentButton(boolean commentButton) {
                    this.commentButton = commentButton;
                }

                public boolean isShowOrderButton() {
                    return showOrderButton;
                }

                public void setShowOrderButton(boolean showOrderButton) {
                    this.showOrderButton = showOrderButton;
                }

                public boolean isDeleteButton() {
                    return deleteButton;
                }

                public void setDeleteButton(boolean deleteButton) {
                    this.deleteButton = deleteButton;
                }

                public boolean isBuyAgainButton() {
                    return buyAgainButton;
                }

                public void setBuyAgainButton(boolean buyAgainButton) {
                    this.buyAgainButton = buyAgainButton;
                }

                /**
                 * Accessor follows the field name exactly, as in UcenterButtonBeanX.
                 */
                public boolean isRemindSending() {
                    return remindSending;
                }

                public void setRemindSending(boolean remindSending) {
                    this.remindSending = remindSending;
                }

                public boolean isAfterSaleButton() {
                    return afterSaleButton;
                }

                public void setAfterSaleButton(boolean afterSaleButton) {
                    this.afterSaleButton = afterSaleButton;
                }

                public boolean isRefundButton() {
                    return refundButton;
                }

                public void setRefundButton(boolean refundButton) {
                    this.refundButton = refundButton;
                }

                public boolean isBackGoodButton() {
                    return backGoodButton;
                }

                public void setBackGoodButton(boolean backGoodButton) {
                    this.backGoodButton = backGoodButton;
                }

                public boolean isChangeGoodButton() {
                    return changeGoodButton;
                }

                public void setChangeGoodButton(boolean changeGoodButton) {
                    this.changeGoodButton = changeGoodButton;
                }

                public boolean isRepairGoodButton() {
                    return repairGoodButton;
                }

                public void setRepairGoodButton(boolean repairGoodButton) {
                    this.repairGoodButton = repairGoodButton;
                }
            }
        }
    }
}
