/*
 * Process-wide holder for the cast id, the total points and the active VIP codes, which other code
 * writes and reads through plain setters and getters. shouldAdFree scans whatever codes were last
 * stored for the ad-free marker.
 */
package com.ralsadex.tcast.portal.points.data.util;

public class TaskCenter {


    public static final String TCAST_AD_FREE = "tcast_ad_free";//无广告特权
    /**
     * Volatile so a thread that sees a non-null value in the unlocked check of get also sees a
     * fully built instance.
     */
    private static volatile TaskCenter sInstance;

    private String mCastId = "";
    private Integer mTotalPoints = 0;
    private String[] mActiveVipCode;

    private TaskCenter() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static TaskCenter get() {
        if (sInstance == null) {
            synchronized (TaskCenter.class) {
                if (sInstance == null) {
                    sInstance = new TaskCenter();
                }
            }
        }
        return sInstance;
    }

    public String getCastId() {
        return mCastId;
    }

    public void setCastId(String castId) {
        mCastId = castId;
    }

    public Integer getTotalPoints() {
        return mTotalPoints;
    }

    public void setTotalPoints(Integer points) {
        mTotalPoints = points;
    }

    public String[] getActiveVipCode() {
        return mActiveVipCode;
    }

    public void setActiveVipCode(String[] vipCode) {
        mActiveVipCode = vipCode;
    }

    /**
     * Returns false when no codes were ever set; a null entry simply fails the match, because
     * equals is called on the constant.
     */
    public boolean shouldAdFree(){
        if (mActiveVipCode != null) {
            for (String it :
                    mActiveVipCode) {
                if (TCAST_AD_FREE.equals(it)) {
                    return true;
                }
            }
        }
        return false;
    }
}
