/*
 * Wraps a list of CouponValueBean so it can pass between Android components in a Parcel, and keeps
 * that list ordered by threshold ascending and then, for equal thresholds, by face value
 * descending. The order is applied only in the setter; the Parcel constructor restores the list in
 * the order it was written.
 */
package com.ralsadex.bmcoupon.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CouponEntity implements Parcelable {

    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel in) {
            return new CouponEntity(in);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the Parcel
     * and give back null.
     */
    private List<CouponValueBean> couponValueList;

    public CouponEntity() {
    }

    protected CouponEntity(Parcel in) {
        // Assigned directly rather than through the setter, so no re-sort happens; the order
        // already matches what writeToParcel wrote.
        couponValueList = in.createTypedArrayList(CouponValueBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(couponValueList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CouponValueBean> getCouponValueList() {
        return couponValueList;
    }

    /**
     * 排序: 按门槛升序, 门槛相同时按面额降序
     * @param couponValueList
     */
    public void setCouponValueList(List<CouponValueBean> couponValueList) {
        // Sorts the caller's own list in place, so the caller sees the new order as well; null or
        // empty lists are stored as given. Example: (threshold 100, value 20), (0, 5), (100, 50)
        // becomes (0, 5), (100, 50), (100, 20).
        if (couponValueList != null && !couponValueList.isEmpty()) {
            Collections.sort(couponValueList, new Comparator<CouponValueBean>() {
                @Override
                public int compare(CouponValueBean o1, CouponValueBean o2) {
                    // BigDecimal.compareTo ignores scale, so thresholds 100 and 100.00 count as
                    // equal and fall through to the face-value order; every element needs non-null
                    // threshold and denomination here.
                    if (o1.getCouCondition().compareTo(o2.getCouCondition()) == 0) {
                        return o2.getDenomination().compareTo(o1.getDenomination());
                    } else {
                        return o1.getCouCondition().compareTo(o2.getCouCondition());
                    }
                }
            });
        }
        this.couponValueList = couponValueList;
    }
}
