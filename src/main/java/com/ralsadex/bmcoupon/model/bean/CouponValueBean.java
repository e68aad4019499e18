/*
 * Describes one coupon as a mutable bean of string, int, boolean and BigDecimal attributes with
 * plain getters and setters, plus Android Parcelable support so it can be put in an Intent or
 * Bundle or in CouponEntity's list. writeToParcel and the Parcel constructor work as a pair that
 * must write and read the same fields in the same order, because a Parcel carries no field names.
 * Threshold and face value are BigDecimal and cross the Parcel as strings. The four Object-typed
 * fields are not parceled, so a rebuilt copy has them null.
 */
package com.ralsadex.bmcoupon.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

public class CouponValueBean implements Parcelable {

    /**
     * Used by CouponEntity's createTypedArrayList call to rebuild each element; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CouponValueBean> CREATOR = new Creator<CouponValueBean>() {
        @Override
        public CouponValueBean createFromParcel(Parcel in) {
            return new CouponValueBean(in);
        }

        @Override
        public CouponValueBean[] newArray(int size) {
            return new CouponValueBean[size];
        }
    };

    private String raleTypeName; // 领取类型名称，包含限时领用/登录领取(TV专用)/套餐绑定/订单返/积分兑换
    private String limitNumType; // 金币在商城表"0,每人每天都能领用，1,每人每周都能领用一次, 2,每人每月都能领用一次, 3,每人都能领用一次，领用之后就不能领用"
    private boolean reachUpLimit;  // 限制领用总计是否达到上限
    private String couConditionType; //  门槛, 1 金额门槛，2 任意金额，3 无门槛
    private boolean canEdit;
    private String uuid; // 卡券的唯一标识
    private String delFlag;
    private String opeTime;   // 操作时间
    private String oper;
    private int canIssuedNum; // 可发放数量
    private String cansend;  // 是否可以发
    private String collectType;
    private int convertIntegral; // 兑换积分
    /**
     * First sort key, ascending, in CouponEntity; it must be non-null there and when writing to a
     * Parcel, since writeToParcel calls toString on it. After unparceling it is never null,
     * because a missing value becomes zero.
     */
    private BigDecimal couCondition; // 门槛 满多少之后才能使用优惠券, 门槛
    private String couponTypeName; // 商品专用
    /**
     * Second sort key in CouponEntity, descending among coupons with an equal threshold; the same
     * non-null rule applies when parceling.
     */
    private BigDecimal denomination; // 券面额
    private String endTime;  // 截止时间
    private int issuedNum; // 累计发行量,  用户已经领取的总量
    private int effectiveDays;  // 有效天数
    private String effectiveTimeDes; // 有效时间详细介绍, 有效天数
    private int limitNum; // 每人限制领用数量, 限制领用数量
    private String scope; // 共xxx使用, 使用限制
    private String startTime;   // 开始时间
    private String storeName;  // 所属商铺
    private String storeUuid;
    private String couponUrl; // 券图片地址
    private int makeFlag; // 生成规则(1自动生成 2 手动输入)
    private String raleType; // 领取类型(0 TV绑定, 1套餐绑定, 2售后给发, 3售后邀请, 4活动领取, 5售前领取,6限时领用, 7发放金币兑换码, 8登录领取, 9消费积分兑换码服务, 15会员签到, 16会员任务, 17赠送, 19TV扫码出库乐园, 20 充电宝扫码出库乐园, 21充电宝兑换码)
    private String couponTypeCanUse; // 商品还是品类 专用,是否可以用 flag 打标
    private String useMT;
    private String usePC;
    private String useTV;
    /**
     * This field and the three Object fields after it are skipped by both writeToParcel and the
     * Parcel constructor, so they come back null after a Parcel round trip.
     */
    private Object categoryRels; // 品类
    private Object code;
    private Object msg;
    private Object hasDrawNum;
    /**
     * Last field written and read; appending new parceled fields after it in both methods keeps
     * their order aligned.
     */
    private String mobileUseScope;

    /**
     * Leaves couCondition and denomination null, so both must be set before the instance is
     * parceled or sorted by CouponEntity.
     */
    public CouponValueBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a mismatch in order or type
     * shifts every later field and can make a read fail or return wrong values.
     */
    protected CouponValueBean(Parcel in) {
        raleTypeName = in.readString();
        limitNumType = in.readString();
        // A boolean comes back from one byte, with any non-zero value meaning true.
        reachUpLimit = in.readByte() != 0;
        couConditionType = in.readString();
        canEdit = in.readByte() != 0;
        uuid = in.readString();
        delFlag = in.readString();
        opeTime = in.readString();
        oper = in.readString();
        canIssuedNum = in.readInt();
        cansend = in.readString();
        collectType = in.readString();
        convertIntegral = in.readInt();
        // The threshold arrives as the text written by BigDecimal.toString.
        String couConditionTemp = in.readString();
        // A null or empty string becomes zero instead of reaching the BigDecimal constructor,
        // which rejects both; "99.50" gives 99.50 with scale 2, while "" gives 0.
        couCondition = new BigDecimal(TextUtils.isEmpty(couConditionTemp) ? "0" : couConditionTemp);
        couponTypeName = in.readString();
        String denominationTemp = in.readString();
        // Same empty-to-zero rule as the threshold, so a rebuilt bean always has a non-null face
        // value.
        denomination = new BigDecimal(TextUtils.isEmpty(denominationTemp) ? "0" : denominationTemp);
        endTime = in.readString();
        issuedNum = in.readInt();
        effectiveDays = in.readInt();
        effectiveTimeDes = in.readString();
        limitNum = in.readInt();
        scope = in.readString();
        startTime = in.readString();
        storeName = in.readString();
        storeUuid = in.readString();
        couponUrl = in.readString();
        makeFlag = in.readInt();
        raleType = in.readString();
        couponTypeCanUse = in.readString();
        useMT = in.readString();
        usePC = in.readString();
        useTV = in.readString();
        mobileUseScope = in.readString();
    }

    /**
     * Writes every parceled field in the fixed order the Parcel constructor reads; flags is not
     * consulted because all values are primitives or strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(raleTypeName);
        dest.writeString(limitNumType);
        // Parcel has no boolean write here, so true and false go out as the bytes 1 and 0.
        dest.writeByte((byte) (reachUpLimit ? 1 : 0));
        dest.writeString(couConditionType);
        dest.writeByte((byte) (canEdit ? 1 : 0));
        dest.writeString(uuid);
        dest.writeString(delFlag);
        dest.writeString(opeTime);
        dest.writeString(oper);
        dest.writeInt(canIssuedNum);
        dest.writeString(cansend);
        dest.writeString(collectType);
        dest.writeInt(convertIntegral);
        // new BigDecimal parses any toString output, including exponent form such as 1E+3, so
        // value and scale survive the round trip; the threshold must be non-null at this point.
        dest.writeString(couCondition.toString());
        dest.writeString(couponTypeName);
        // Same string round trip as the threshold; the face value must also be non-null here.
        dest.writeString(denomination.toString());
        dest.writeString(endTime);
        dest.writeInt(issuedNum);
        dest.writeInt(effectiveDays);
        dest.writeString(effectiveTimeDes);
        dest.writeInt(limitNum);
        dest.writeString(scope);
        dest.writeString(startTime);
        dest.writeString(storeName);
        dest.writeString(storeUuid);
        dest.writeString(couponUrl);
        dest.writeInt(makeFlag);
        dest.writeString(raleType);
        dest.writeString(couponTypeCanUse);
        dest.writeString(useMT);
        dest.writeString(usePC);
        dest.writeString(useTV);
        dest.writeString(mobileUseScope);
    }

    /**
     * Zero because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getRaleTypeName() {
        return raleTypeName;
    }

    public void setRaleTypeName(String raleTypeName) {
        this.raleTypeName = raleTypeName;
    }

    public String getLimitNumType() {
        return limitNumType;
    }

    public void setLimitNumType(String limitNumType) {
        this.limitNumType = limitNumType;
    }

    public boolean isReachUpLimit() {
        return reachUpLimit;
    }

    public void setReachUpLimit(boolean reachUpLimit) {
        this.reachUpLimit = reachUpLimit;
    }

    public String getCouConditionType() {
        return couConditionType;
    }

    public void setCouConditionType(String couConditionType) {
        this.couConditionType = couConditionType;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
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

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public int getCanIssuedNum() {
        return canIssuedNum;
    }

    public void setCanIssuedNum(int canIssuedNum) {
        this.canIssuedNum = canIssuedNum;
    }

    public String getCansend() {
        return cansend;
    }

    public void setCansend(String cansend) {
        this.cansend = cansend;
    }

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public int getConvertIntegral() {
        return convertIntegral;
    }

    public void setConvertIntegral(int convertIntegral) {
        this.convertIntegral = convertIntegral;
    }

    public BigDecimal getCouCondition() {
        return couCondition;
    }

    /**
     * Null is accepted here, but the value must be non-null before the bean is parceled or sorted
     * by CouponEntity.
     */
    public void setCouCondition(BigDecimal couCondition) {
        this.couCondition = couCondition;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public BigDecimal getDenomination() {
        return denomination;
    }

    /**
     * Same non-null requirement as setCouCondition, since both values are used in writeToParcel
     * and the CouponEntity comparator.
     */
    public void setDenomination(BigDecimal denomination) {
        this.denomination = denomination;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getEffectiveTimeDes() {
        return effectiveTimeDes;
    }

    public void setEffectiveTimeDes(String effectiveTimeDes) {
        this.effectiveTimeDes = effectiveTimeDes;
    }

    public int getIssuedNum() {
        return issuedNum;
    }

    public void setIssuedNum(int issuedNum) {
        this.issuedNum = issuedNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public int getMakeFlag() {
        return makeFlag;
    }

    public void setMakeFlag(int makeFlag) {
        this.makeFlag = makeFlag;
    }

    public String getRaleType() {
        return raleType;
    }

    public void setRaleType(String raleType) {
        this.raleType = raleType;
    }

    public String getCouponTypeCanUse() {
        return couponTypeCanUse;
    }

    public void setCouponTypeCanUse(String couponTypeCanUse) {
        this.couponTypeCanUse = couponTypeCanUse;
    }

    public String getUseMT() {
        return useMT;
    }

    public void setUseMT(String useMT) {
        this.useMT = useMT;
    }

    public String getUsePC() {
        return usePC;
    }

    public void setUsePC(String usePC) {
        this.usePC = usePC;
    }

    public String getUseTV() {
        return useTV;
    }

    public void setUseTV(String useTV) {
        this.useTV = useTV;
    }

    public Object getCategoryRels() {
        return categoryRels;
    }

    /**
     * Stored only in memory; this value is not written to a Parcel, so a copy passed between
     * components loses it.
     */
    public void setCategoryRels(Object categoryRels) {
        this.categoryRels = categoryRels;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Object getHasDrawNum() {
        return hasDrawNum;
    }

    /**
     * Like categoryRels, code and msg, this value is kept only in memory and is null after
     * unparceling.
     */
    public void setHasDrawNum(Object hasDrawNum) {
        this.hasDrawNum = hasDrawNum;
    }

    public String getMobileUseScope() {
        return mobileUseScope;
    }

    /**
     * Unlike the Object fields above, this value is parceled, as the last string in both parcel
     * methods.
     */
    public void setMobileUseScope(String mobileUseScope) {
        this.mobileUseScope = mobileUseScope;
    }
}
