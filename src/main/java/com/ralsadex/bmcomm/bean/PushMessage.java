/*
 * Mutable bean of push-message data: a templateId, a nested Params object of identifier strings,
 * and a long list of display strings. Each value is reached through its own getter and setter
 * pair. No method reads or changes more than one field, and nothing validates or converts values.
 * Every field starts as null because the class declares no constructor and no initializers. Params
 * is a static nested class with its own accessors and its own toString, while PushMessage itself
 * keeps Object's default toString.
 */
package com.ralsadex.bmcomm.bean;

/**
 * The suppression covers the whole class, including Params, so accessors without callers raise no
 * unused-member warnings.
 */
@SuppressWarnings("unused")
public class PushMessage {
    /**
     * Plain string with no default; getTemplateId returns null until setTemplateId is called.
     */
    private String templateId;
    /**
     * Holds a Params reference, not a copy: getParams returns this same object, so changes made
     * through it show up here too, and setParams(null) simply clears it.
     */
    private Params params;
    /**
     * 推送消息图标
     */
    private String messageIconDoc;

    /**
     * Kept as a string rather than a boolean or enum, so whatever status text is set is stored
     * unchanged and never checked against a fixed set.
     */
    private String accountExceptionStatus;

    /**
     * Each getter and setter pair below touches exactly one field and has no side effects; calling
     * a setter twice keeps only the last value.
     */
    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public String getMessageIconDoc() {
        return messageIconDoc;
    }

    public void setMessageIconDoc(String messageIconDoc) {
        this.messageIconDoc = messageIconDoc;
    }

    public String getAccountExceptionStatus() {
        return accountExceptionStatus;
    }

    public void setAccountExceptionStatus(String accountExceptionStatus) {
        this.accountExceptionStatus = accountExceptionStatus;
    }

    /**
     * From here down to setActivityMainTitle, the accessors use fields declared after them near
     * the end of the class; Java resolves field names inside methods regardless of declaration
     * order, so this layout has no effect on behavior.
     */
    public String getAccountNickname() {
        return accountNickname;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public String getExceptionLoginSite() {
        return exceptionLoginSite;
    }

    public void setExceptionLoginSite(String exceptionLoginSite) {
        this.exceptionLoginSite = exceptionLoginSite;
    }

    /**
     * Time values such as exceptionLoginTime are strings; no format is parsed or checked, so this
     * class offers no way to compare or order them.
     */
    public String getExceptionLoginTime() {
        return exceptionLoginTime;
    }

    public void setExceptionLoginTime(String exceptionLoginTime) {
        this.exceptionLoginTime = exceptionLoginTime;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    /**
     * accountSuspendTime and accountSuspendTerm are independent fields; setting one never updates
     * the other, so any relation between them is not enforced here.
     */
    public String getAccountSuspendTime() {
        return accountSuspendTime;
    }

    public void setAccountSuspendTime(String accountSuspendTime) {
        this.accountSuspendTime = accountSuspendTime;
    }

    public String getAccountSuspendTerm() {
        return accountSuspendTerm;
    }

    public void setAccountSuspendTerm(String accountSuspendTerm) {
        this.accountSuspendTerm = accountSuspendTerm;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public String getServiceTerm() {
        return serviceTerm;
    }

    public void setServiceTerm(String serviceTerm) {
        this.serviceTerm = serviceTerm;
    }

    /**
     * orderDetailPage is only a string; no URL syntax is checked, and the same holds for the other
     * page and link fields such as onlineServiceLink, exceptionHandleLink, pointsPage and
     * activityLink.
     */
    public String getOrderDetailPage() {
        return orderDetailPage;
    }

    public void setOrderDetailPage(String orderDetailPage) {
        this.orderDetailPage = orderDetailPage;
    }

    /**
     * productPrice is text rather than a number, so arithmetic on it needs parsing first, and a
     * value like "12.50" keeps its trailing zero exactly as set.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * deliveryAddress and shippingAddress further down are separate fields; setting one leaves the
     * other untouched.
     */
    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * orderPackageQuantity is a string as well; a value such as "3" must be parsed before
     * counting, and a non-numeric value is stored without complaint.
     */
    public String getOrderPackageQuantity() {
        return orderPackageQuantity;
    }

    public void setOrderPackageQuantity(String orderPackageQuantity) {
        this.orderPackageQuantity = orderPackageQuantity;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getPaymentPattern() {
        return paymentPattern;
    }

    public void setPaymentPattern(String paymentPattern) {
        this.paymentPattern = paymentPattern;
    }

    public String getOnlineServiceLink() {
        return onlineServiceLink;
    }

    public void setOnlineServiceLink(String onlineServiceLink) {
        this.onlineServiceLink = onlineServiceLink;
    }

    /**
     * rejectTime and rejectReason are set independently, so one may be present while the other
     * stays null.
     */
    public String getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(String rejectTime) {
        this.rejectTime = rejectTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getExceptionHandleLink() {
        return exceptionHandleLink;
    }

    public void setExceptionHandleLink(String exceptionHandleLink) {
        this.exceptionHandleLink = exceptionHandleLink;
    }

    /**
     * activityEndTime and activityTime are separate strings; nothing checks that one lies before
     * or after the other.
     */
    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getProductDetailPage() {
        return productDetailPage;
    }

    public void setProductDetailPage(String productDetailPage) {
        this.productDetailPage = productDetailPage;
    }

    /**
     * deviceName and deviceType are both strings here, unlike SubDevRestInfo, where deviceType is
     * an int.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The sharing fields shareTime, shareUser, beSharedNickname and shareStatus are four unrelated
     * strings to this class; none is derived from another.
     */
    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public String getShareUser() {
        return shareUser;
    }

    public void setShareUser(String shareUser) {
        this.shareUser = shareUser;
    }

    public String getBeSharedNickname() {
        return beSharedNickname;
    }

    public void setBeSharedNickname(String beSharedNickname) {
        this.beSharedNickname = beSharedNickname;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    /**
     * phone is kept as a string, so leading zeros or a leading plus sign survive, which an integer
     * field would lose.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }

    public String getResetTime() {
        return resetTime;
    }

    public void setResetTime(String resetTime) {
        this.resetTime = resetTime;
    }

    public String getOfflineReason() {
        return offlineReason;
    }

    public void setOfflineReason(String offlineReason) {
        this.offlineReason = offlineReason;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getServiceOrderNumber() {
        return serviceOrderNumber;
    }

    public void setServiceOrderNumber(String serviceOrderNumber) {
        this.serviceOrderNumber = serviceOrderNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getProcessNode() {
        return processNode;
    }

    public void setProcessNode(String processNode) {
        this.processNode = processNode;
    }

    public String getLatestProcessTime() {
        return latestProcessTime;
    }

    public void setLatestProcessTime(String latestProcessTime) {
        this.latestProcessTime = latestProcessTime;
    }

    /**
     * pointsExchangeTotalAmount is text; for example "1000" stays the string "1000" and is never
     * summed or checked here.
     */
    public String getPointsExchangeTotalAmount() {
        return pointsExchangeTotalAmount;
    }

    public void setPointsExchangeTotalAmount(String pointsExchangeTotalAmount) {
        this.pointsExchangeTotalAmount = pointsExchangeTotalAmount;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public void setMembershipLevel(String membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public String getMembershipDetailPage() {
        return membershipDetailPage;
    }

    public void setMembershipDetailPage(String membershipDetailPage) {
        this.membershipDetailPage = membershipDetailPage;
    }

    public String getPointsPage() {
        return pointsPage;
    }

    public void setPointsPage(String pointsPage) {
        this.pointsPage = pointsPage;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    /**
     * messageIconImageUrl is separate from messageIconDoc; each has its own setter and neither
     * falls back to the other when null.
     */
    public String getMessageIconImageUrl() {
        return messageIconImageUrl;
    }

    public void setMessageIconImageUrl(String messageIconImageUrl) {
        this.messageIconImageUrl = messageIconImageUrl;
    }

    public String getActivitySubTitle() {
        return activitySubTitle;
    }

    public void setActivitySubTitle(String activitySubTitle) {
        this.activitySubTitle = activitySubTitle;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public String getActivityDoc() {
        return activityDoc;
    }

    public void setActivityDoc(String activityDoc) {
        this.activityDoc = activityDoc;
    }

    public String getActivityMainTitle() {
        return activityMainTitle;
    }

    public void setActivityMainTitle(String activityMainTitle) {
        this.activityMainTitle = activityMainTitle;
    }

    /**
     * Field block backing the accessors above; all are private strings that start as null, since
     * no constructor or initializer assigns them.
     */
    private String accountNickname;

    private String exceptionLoginSite;

    private String exceptionLoginTime;

    private String exceptionReason;

    private String accountSuspendTime;

    private String accountSuspendTerm;

    private String productName;

    private String signer;

    private String signTime;

    private String signAddress;

    private String serviceTerm;

    private String orderDetailPage;

    private String productPrice;

    private String orderTime;

    private String deliveryAddress;

    private String growthValue;

    private String trackingNumber;

    private String deliveryTime;

    private String orderPackageQuantity;

    private String passTime;

    private String paymentPattern;

    private String onlineServiceLink;

    private String rejectTime;

    private String rejectReason;

    private String exceptionHandleLink;

    private String activityEndTime;

    private String activityTime;

    private String productDetailPage;

    private String deviceName;

    private String deviceType;

    private String shareTime;

    private String shareUser;

    private String beSharedNickname;

    private String shareStatus;

    private String phone;

    private String bindTime;

    private String operatorNickname;

    private String resetTime;

    private String offlineReason;

    private String scenarioName;

    private String executeTime;

    private String functionName;

    private String serviceOrderNumber;

    private String questionType;

    private String processNode;

    private String latestProcessTime;

    private String pointsExchangeTotalAmount;

    private String shippingAddress;

    private String membershipLevel;

    private String membershipDetailPage;

    private String pointsPage;

    private String activityName;

    private String prizeName;

    private String activityLink;

    private String messageIconImageUrl;

    private String activitySubTitle;

    private String activityImageUrl;

    private String activityDoc;

    private String activityMainTitle;


    /**
     * Static nested class, so a Params instance needs no enclosing PushMessage and holds no
     * reference to one.
     */
    public static class Params {
        /**
         * Twelve identifier strings, all null until set; the getters and setters below each touch
         * only their own field.
         */
        private String afterServiceNo;
        private String orderId;
        private String id;
        private String uuid;
        private String skuNo;
        private String articleId;
        private String sectionId;
        private String sectionName;
        private String articleTitle;
        private String gid;
        private String integralExchangeId;
        private String taskId;


        /**
         * getId and setId come first here, yet id is the one field of the twelve that toString
         * below does not print.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAfterServiceNo() {
            return afterServiceNo;
        }

        public void setAfterServiceNo(String afterServiceNo) {
            this.afterServiceNo = afterServiceNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getIntegralExchangeId() {
            return integralExchangeId;
        }

        public void setIntegralExchangeId(String integralExchangeId) {
            this.integralExchangeId = integralExchangeId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        /**
         * Builds a text of eleven of the twelve fields, each wrapped in single quotes; id is not
         * included, and a null field prints as the word null inside its quotes, e.g.
         * orderId='null'.
         */
        @Override
        public String toString() {
            return "Params{" +
                    "afterServiceNo='" + afterServiceNo + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", skuNo='" + skuNo + '\'' +
                    ", articleId='" + articleId + '\'' +
                    ", sectionId='" + sectionId + '\'' +
                    ", sectionName='" + sectionName + '\'' +
                    ", articleTitle='" + articleTitle + '\'' +
                    ", gid='" + gid + '\'' +
                    ", integralExchangeId='" + integralExchangeId + '\'' +
                    ", taskId='" + taskId + '\'' +
                    '}';
        }
    }

}
