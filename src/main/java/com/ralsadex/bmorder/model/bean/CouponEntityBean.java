/*
 * Holds the usable and unusable coupon lists for an order and sorts each one in place when it is
 * set, so callers read them already ordered. Parcelling writes and reads only the unusable list,
 * so the parcel constructor and writeToParcel must stay in step on that one field.
 */
package com.ralsadex.bmorder.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.bmcoupon.model.bean.CouponValueBean;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CouponEntityBean implements Parcelable {

    private LinkedList<CouponValueBean> couponValueList; //可用优惠券列表
    private List<CouponValueBean> unCouponValueList;  //不可用优惠券列表

    public List<CouponValueBean> getCouponValueList() {
        return couponValueList;
    }

    public List<CouponValueBean> getUnCouponValueList() {
        return unCouponValueList;
    }

    public void setCouponValueList(LinkedList<CouponValueBean> couponValueList) {
        // Sorts the caller's own list: largest denomination first, with ties broken by larger
        // couCondition first. For example, (10,100), (20,50), (20,200) become (20,200), (20,50),
        // (10,100). Neither value may be null, since compareTo is called on both.
        if (couponValueList != null && !couponValueList.isEmpty()) {
            Collections.sort(couponValueList, (o1, o2) -> {
                if (o1.getDenomination().compareTo(o2.getDenomination()) == 0) {
                    return o2.getCouCondition().compareTo(o1.getCouCondition());
                }
                return o2.getDenomination().compareTo(o1.getDenomination());
            });
        }

        this.couponValueList = couponValueList;
    }

    public void setUnCouponValueList(List<CouponValueBean> unCouponValueList) {
        if (unCouponValueList != null && !unCouponValueList.isEmpty()) {
            // Sorts by ascending couCondition, with ties broken by larger denomination first. For
            // example, entries (condition 300, denomination 5), (100,10), (100,20) become
            // (100,20), (100,10), (300,5).
            Collections.sort(unCouponValueList, (o1, o2) -> {
                if (o1.getCouCondition().compareTo(o2.getCouCondition()) == 0) {
                    return o2.getDenomination().compareTo(o1.getDenomination());
                }
                return o1.getCouCondition().compareTo(o2.getCouCondition());
            });
        }

        this.unCouponValueList = unCouponValueList;
    }

    public CouponEntityBean() {
    }

    protected CouponEntityBean(Parcel in) {
        unCouponValueList = in.createTypedArrayList(CouponValueBean.CREATOR);
    }

    public static final Creator<CouponEntityBean> CREATOR = new Creator<CouponEntityBean>() {
        @Override
        public CouponEntityBean createFromParcel(Parcel in) {
            return new CouponEntityBean(in);
        }

        @Override
        public CouponEntityBean[] newArray(int size) {
            return new CouponEntityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(unCouponValueList);
    }
}
