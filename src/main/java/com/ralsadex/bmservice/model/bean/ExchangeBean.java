/*
 * Holds the server's reply to a code-redemption request and lets it pass between Android
 * components as a Parcelable. The response code, inherited from BaseJsonData, decides the outcome:
 * exChangeSuccess tests it, and getMessage turns a failure code into user-facing text through a
 * static lookup table. That table is filled once when the class loads. The nested ExchangeData
 * carries the redeemed item's details as strings. It is parcelled inside the outer bean, after the
 * four top-level strings and before the code.
 */
package com.ralsadex.bmservice.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.ralsadex.bmbase.frame.BaseJsonData;

import java.util.List;

public class ExchangeBean extends BaseJsonData implements Parcelable {

    /**
     * Shared by every instance and only read once the static block below has filled it. Keys are
     * response codes and values are the texts getMessage returns; several codes share the same
     * text.
     */
    private static final ArrayMap<String, String> arrayMap = new ArrayMap<>();
    static {
        arrayMap.put("184003", "该兑换码已过期");
        arrayMap.put("184008", "该兑换码已被兑换");
        arrayMap.put("184009", "该兑换码已过期");
        arrayMap.put("184010", "该兑换码已被兑换");
        arrayMap.put("184011", "兑换码输入错误");
        arrayMap.put("184013", "已达每日错误上限，请次日再试");
        arrayMap.put("184101", "兑换码兑换暂未开始");
        arrayMap.put("184102", "该兑换码已经作废");
        arrayMap.put("184104", "该兑换码不存在");
        arrayMap.put("184105", "赠品库存不足，请联系客服补货后再来兑换");
    }
    /**
     * Written and read as a nested Parcelable, so a null value comes back as null after the round
     * trip.
     */
    public ExchangeData data;
    public String transId;
    public String type;
    public String loginUser;
    public String userId;

    /**
     * Reads in exactly the order writeToParcel writes: four strings, then data, then code. Changing the order
     * on one side only shifts every later field.
     */
    protected ExchangeBean(Parcel in) {
        transId = in.readString();
        type = in.readString();
        loginUser = in.readString();
        userId = in.readString();
        data = in.readParcelable(ExchangeData.class.getClassLoader());
        // code is inherited, but this bean writes and reads it itself, so exChangeSuccess and
        // getMessage give the same answers on the rebuilt copy.
        code = in.readString();
    }

    /**
     * Parcelable requires this. The framework calls createFromParcel to rebuild a bean and
     * newArray to size typed arrays.
     */
    public static final Creator<ExchangeBean> CREATOR = new Creator<ExchangeBean>() {
        @Override
        public ExchangeBean createFromParcel(Parcel in) {
            return new ExchangeBean(in);
        }

        @Override
        public ExchangeBean[] newArray(int size) {
            return new ExchangeBean[size];
        }
    };






    /**
     * flags is passed through to data, so the nested bean is written under the same conditions as
     * this one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(transId);
        dest.writeString(type);
        dest.writeString(loginUser);
        dest.writeString(userId);
        dest.writeParcelable(data,flags);
        dest.writeString(code);
    }

    /**
     * Every field is a public string except productRelList. productRelList is neither written nor
     * read, so an ExchangeData rebuilt from a Parcel has it null.
     */
    public static class ExchangeData implements Parcelable{
        /**
         * Leaves every field null.
         */
        public ExchangeData() {
        }

        /**
         * Reads 45 strings in exactly the order writeToParcel writes them. Adding a field on only
         * one side shifts every later field into the wrong slot.
         */
        protected ExchangeData(Parcel in) {
            showType = in.readString();
            toUseUrl = in.readString();
            couponTypeName = in.readString();
            cansend = in.readString();
            benefactorName = in.readString();
            endTime2 = in.readString();
            uuid = in.readString();
            delFlag = in.readString();
            opeTime = in.readString();
            oper = in.readString();
            beginTime = in.readString();
            benefactor = in.readString();
            couponType = in.readString();
            couponTypeUuid = in.readString();
            createTime = in.readString();
            customerUuid = in.readString();
            endTime = in.readString();
            fromDesc = in.readString();
            minConsumeMoney = in.readString();
            money = in.readString();
            scope = in.readString();
            state = in.readString();
            storeUuid = in.readString();
            useOrderMainUuid = in.readString();
            useTime = in.readString();
            privilegeUseDefineUuid = in.readString();
            customerName = in.readString();
            couponDetailNo = in.readString();
            couponBatchNo = in.readString();
            denomination = in.readString();
            count = in.readString();
            notIds = in.readString();
            orderByClause = in.readString();
            raleType = in.readString();
            productRelNum = in.readString();
            couponTypeCanUse = in.readString();
            image  = in.readString();
            name = in.readString();
            url = in.readString();
            id = in.readString();
            title = in.readString();
            preferentialType = in.readString();
            preferentialPrice = in.readString();
            userCouponId = in.readString();
            cardType = in.readString();
        }

        public static final Creator<ExchangeData> CREATOR = new Creator<ExchangeData>() {
            @Override
            public ExchangeData createFromParcel(Parcel in) {
                return new ExchangeData(in);
            }

            @Override
            public ExchangeData[] newArray(int size) {
                return new ExchangeData[size];
            }
        };

        /**
         * Nothing here holds a file descriptor, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String title;
        public String image;
        public String id;
        public String name;
        public String url;


        public String showType;
        public String toUseUrl;
        public String couponTypeName;
        public String cansend;
        public String benefactorName;
        public String endTime2;
        public String uuid;
        public String delFlag;
        public String opeTime;
        public String oper;
        public String beginTime;
        public String benefactor;
        public String couponType;
        public String couponTypeUuid;
        public String createTime;
        public String customerUuid;
        public String endTime;
        public String fromDesc;
        public String minConsumeMoney;
        public String money;
        public String scope;
        public String state;
        public String storeUuid;
        public String useOrderMainUuid;
        public String useTime;
        public String privilegeUseDefineUuid;
        public String customerName;
        public String couponDetailNo;
        public String couponBatchNo;
        public String denomination;
        public String count;
        public String notIds;
        public String orderByClause;
        public String raleType;
        public String productRelNum;
        public String couponTypeCanUse;
        public String preferentialType;
        public String preferentialPrice;
        public String cardType;
        public String userCouponId;
        public List<String> productRelList;

        /**
         * A new field must be added here and in the Parcel constructor at the same position; the
         * order of these calls is the whole parcel format.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(showType);
            dest.writeString(toUseUrl);
            dest.writeString(couponTypeName);
            dest.writeString(cansend);
            dest.writeString(benefactorName);
            dest.writeString(endTime2);
            dest.writeString(uuid);
            dest.writeString(delFlag);
            dest.writeString(opeTime);
            dest.writeString(oper);
            dest.writeString(beginTime);
            dest.writeString(benefactor);
            dest.writeString(couponType);
            dest.writeString(couponTypeUuid);
            dest.writeString(createTime);
            dest.writeString(customerUuid);
            dest.writeString(endTime);
            dest.writeString(fromDesc);
            dest.writeString(minConsumeMoney);
            dest.writeString(money);
            dest.writeString(scope);
            dest.writeString(state);
            dest.writeString(storeUuid);
            dest.writeString(useOrderMainUuid);
            dest.writeString(useTime);
            dest.writeString(privilegeUseDefineUuid);
            dest.writeString(customerName);
            dest.writeString(couponDetailNo);
            dest.writeString(couponBatchNo);
            dest.writeString(denomination);
            dest.writeString(count);
            dest.writeString(notIds);
            dest.writeString(orderByClause);
            dest.writeString(raleType);
            dest.writeString(productRelNum);
            dest.writeString(couponTypeCanUse);
            dest.writeString(image);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(preferentialType);
            dest.writeString(preferentialPrice);
            dest.writeString(userCouponId);
            dest.writeString(cardType);
        }
    }

    /**
     * Returns true whatever code holds. Whether the redemption itself worked is read from
     * exChangeSuccess instead.
     */
    @Override
    public boolean isSuccess() {
        return true;
    }

    /**
     * True only when code is exactly "1". A null code gives false, because equals is called on the
     * literal.
     */
    public boolean exChangeSuccess(){
        return "1".equals(code);
    }

    /**
     * Looks code up in arrayMap; for example, "184011" returns its mapped text. For "1", an
     * unlisted code or a null code the lookup finds nothing, TextUtils.isEmpty also catches that
     * null, and the generic retry text is returned.
     */
    public String getMessage(){
        String s = arrayMap.get(code);
        if(!TextUtils.isEmpty(s)){
            return s;
        }
        return "兑换失败，请重新再试！";
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
