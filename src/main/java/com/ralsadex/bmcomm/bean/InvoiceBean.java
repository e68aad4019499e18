/*
 * Holds one invoice entry's uuid, its operation time as text and a check flag, mapped to JSON keys
 * by Gson, and converts the time text to a long on request.
 */
package com.ralsadex.bmcomm.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.bmcomm.utils.DateUtils;

public class InvoiceBean implements Comparable<InvoiceBean> {

    @SerializedName("uuid")
    protected String uuid;
    @SerializedName("opeTime")
    protected String opeTime;
    @SerializedName("check")
    protected boolean check;

    public boolean isCheck() {

        return check;
    }

    public void setCheck(boolean check) {

        this.check = check;
    }

    public String getUuid() {

        return uuid;
    }

    public void setUuid(String uuid) {

        this.uuid = uuid;
    }

    public String getOpeTime() {

        return opeTime;
    }

    /**
     * When opeTime is null or empty this returns the current clock time, so a missing time reads
     * as now; otherwise DateUtils.stringToLong parses the text.
     */
    public long getLongOpenTime() {
        if (TextUtils.isEmpty(opeTime)) {
            return System.currentTimeMillis();
        }

        return DateUtils.stringToLong(opeTime);
    }

    public void setOpeTime(String opeTime) {

        this.opeTime = opeTime;
    }

    @Override
    public int compareTo(InvoiceBean o) {
        return 0;
    }
}
