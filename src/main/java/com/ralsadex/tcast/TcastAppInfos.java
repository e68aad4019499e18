/*
 * Keeps first-run and one-time markers in shared data: the last seen version code, three flags
 * packed into one integer key, and a timestamp for the scan-code guide. Each confirm method reads
 * the integer, ORs in its own bit and writes it back, so setting one flag leaves the others
 * unchanged.
 */
package com.ralsadex.tcast;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class TcastAppInfos {
    private Context mContext;
    private static final String LAST_VERSION = "version_code";
    private static final String IS_FIRST_FLAG = "is_first_flag";
    /**
     * Bits 1, 2 and 4 of the IS_FIRST_FLAG integer; each must be a distinct power of two so the
     * flags don't overlap.
     */
    private static final int FLAG_IS_FIRST_GUIDE_FOR_CONNECT = 1;
    private static final int FLAG_IS_SCANCODE_BUTTON_CLICKED = 2;
    private static final int FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED = 4;
    private static final String LAST_SHOW_GUIDE_FOR_SCAN_CODE_TIME = "last_show_guide_for_scan_code_time";

    public TcastAppInfos(Context context) {
        this.mContext = context;
    }

    /**
     * 判断是否是第一次运行
     */
    public boolean isFirstIn() {
        // True when the stored code is below the installed one, e.g. stored 5 and installed 6; it
        // keeps returning true until recordVersionCode stores the installed code.
        int recordCode = ShareData.getShareIntData(LAST_VERSION);
        int realCode = getRealCode();
        return recordCode < realCode;
    }

    /**
     * 纪录当前的版本号
     */
    public void recordVersionCode() {
        int realCode = getRealCode();
        ShareData.setShareIntData(LAST_VERSION, realCode);
    }

    /**
     * Returns 0 if the package lookup fails, which makes isFirstIn false unless the stored code is
     * negative.
     */
    private int getRealCode() {
        int realCode = 0;
        try {
            realCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return realCode;
    }

    public boolean isFirstGuideForConnect() {
        int isFirstFlag = ShareData.getShareIntData(IS_FIRST_FLAG);
        // Reads inverted: a clear bit means the connect guide has not yet been confirmed.
        return ((isFirstFlag & FLAG_IS_FIRST_GUIDE_FOR_CONNECT) == 0);
    }

    public void confirmGuideForConnected() {
        int isFirstFlag = ShareData.getShareIntData(IS_FIRST_FLAG);
        isFirstFlag = isFirstFlag | FLAG_IS_FIRST_GUIDE_FOR_CONNECT;
        ShareData.setShareIntData(IS_FIRST_FLAG, isFirstFlag);
    }

    public boolean isScanCodeButtonClicked() {
        int isFirstFlag = ShareData.getShareIntData(IS_FIRST_FLAG);
        return ((isFirstFlag & FLAG_IS_SCANCODE_BUTTON_CLICKED) == FLAG_IS_SCANCODE_BUTTON_CLICKED);
    }

    public void confirmScanCodeButtonClicked() {
        int isFirstFlag = ShareData.getShareIntData(IS_FIRST_FLAG);
        isFirstFlag = isFirstFlag | FLAG_IS_SCANCODE_BUTTON_CLICKED;
        ShareData.setShareIntData(IS_FIRST_FLAG, isFirstFlag);
    }


    public boolean isConnectSuccessfulHappened() {
        int isFirstFlag = ShareData.getShareIntData(IS_FIRST_FLAG);
        return ((isFirstFlag & FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED) == FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED);
    }

    public void confirmConnectSuccessfulHappened() {
        int isFirstFlag = ShareData.getShareIntData(IS_FIRST_FLAG);
        isFirstFlag = isFirstFlag | FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED;
        ShareData.setShareIntData(IS_FIRST_FLAG, isFirstFlag);
    }

    public long getLastShowGuideForScanCodeTime() {
        return ShareData.getShareLongData(LAST_SHOW_GUIDE_FOR_SCAN_CODE_TIME);
    }

    public void setLastShowGuideForScanCodeTime(long lastShowGuideForScanCodeTime) {
        ShareData.setShareLongData(LAST_SHOW_GUIDE_FOR_SCAN_CODE_TIME, lastShowGuideForScanCodeTime);
    }
}
