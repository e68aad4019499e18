/*
 * One order line of an after-sales request, shaped for display and passed between Android
 * components as a Parcelable. The repositories build it with the no-argument constructor and
 * setters. The Parcel constructor and writeToParcel must move the parcelled fields in the same
 * order, and CREATOR lets the platform rebuild instances from a Parcel.
 */
package com.ralsadex.bmaftersales.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSalesEntity implements Parcelable {
    /**
     * The repositories fill this with the item's spec uuid from the response, not with a URL
     * string.
     */
    private String imageUrl;

    private String title;

    private String style;

    /**
     * Display text for the count, built by the repositories as "x" plus the buy number. For
     * example, a buy number of 3 gives "x3".
     */
    private String num;

    private String uuid;

    /**
     * Copied from the detail line's totalfree value in SalesRepository.getAfterSaleDetailData.
     */
    private double totalFree;

    private int afterServiceNum;

    private int buyNum;

    private int afterSaleSum;

    private String orderMainUuid;

    private String applyType;

    private String serviceUuid;
    private String basePrice;



    /**
     * Reads the eleven parcelled values in exactly the order writeToParcel writes them: five
     * strings, a double, three ints, then two strings. Adding a parcelled field means inserting it
     * at the same position in both methods, or every later value is read shifted.
     */
    protected OrderSalesEntity(Parcel in) {
        imageUrl = in.readString();
        title = in.readString();
        style = in.readString();
        num = in.readString();
        uuid = in.readString();
        totalFree = in.readDouble();
        afterServiceNum = in.readInt();
        buyNum = in.readInt();
        afterSaleSum = in.readInt();
        orderMainUuid = in.readString();
        applyType = in.readString();
    }

    /**
     * The write order here is the read order of the Parcel constructor. Changing one without the
     * other corrupts every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(style);
        dest.writeString(num);
        dest.writeString(uuid);
        dest.writeDouble(totalFree);
        dest.writeInt(afterServiceNum);
        dest.writeInt(buyNum);
        dest.writeInt(afterSaleSum);
        dest.writeString(orderMainUuid);
        dest.writeString(applyType);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static field by name to recreate instances and
     * arrays, so it must stay public, static and named CREATOR.
     */
    public static final Creator<OrderSalesEntity> CREATOR = new Creator<OrderSalesEntity>() {
        @Override
        public OrderSalesEntity createFromParcel(Parcel in) {
            return new OrderSalesEntity(in);
        }

        @Override
        public OrderSalesEntity[] newArray(int size) {
            return new OrderSalesEntity[size];
        }
    };

    /**
     * Used by the repositories, which then set each value through the setters.
     */
    public OrderSalesEntity() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getTotalFree() {
        return totalFree;
    }

    public void setTotalFree(double totalFree) {
        this.totalFree = totalFree;
    }

    public int getAfterServiceNum() {
        return afterServiceNum;
    }

    public void setAfterServiceNum(int afterServiceNum) {
        this.afterServiceNum = afterServiceNum;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getAfterSaleSum() {
        return afterSaleSum;
    }

    public void setAfterSaleSum(int afterSaleSum) {
        this.afterSaleSum = afterSaleSum;
    }

    public String getOrderMainUuid() {
        return orderMainUuid;
    }

    public void setOrderMainUuid(String orderMainUuid) {
        this.orderMainUuid = orderMainUuid;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    /**
     * Only the first five display fields are printed. Counts, amounts and the ids after uuid are
     * left out.
     */
    @Override
    public String toString() {
        return "OrderSalesEntity{" +
                "imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", style='" + style + '\'' +
                ", num='" + num + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
