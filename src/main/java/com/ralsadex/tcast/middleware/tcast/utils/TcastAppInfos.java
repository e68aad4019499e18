/*
 * Stores one-time UI state through ShareData in three forms: version markers that compare a saved
 * version code with the installed app's, one int under IS_FIRST_FLAG in which each feature owns a
 * single bit, and a saved time for the scan-code guide. Each confirm method reads that int, ORs in
 * its bit and writes the whole int back. Each query tests a single bit, and
 * resetCheckNotificationPermissionFlag clears its bit with AND NOT. The single instance holds no
 * state of its own, so every call goes to ShareData.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import com.ralsadex.ff.component.utils.common.Utils;

public class TcastAppInfos {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TcastAppInfos sInstance;

    /**
     * Each flag is a different power of two, so all of them fit together in the one int stored
     * under IS_FIRST_FLAG.
     */
    private static final int FLAG_IS_FIRST_GUIDE_FOR_CONNECT = 0x0001;          /** 0000 0001 第一次投屏引导 */
    private static final int FLAG_IS_SCANCODE_BUTTON_CLICKED = 0x0002;          /** 0000 0010 是否点击了二维码按钮 */
    private static final int FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED = 0x0004;      /** 0000 0100 是否有连接成功的历史 */
    private static final int FLAG_IS_CHECK_NOTIFICATION_HAPPENED = 0x0008;      /** 0000 1000 是否有在设置里检查过通知权限的历史 */
    private static final int FLAG_IS_FIRST_ENTER_PICTURE_CAST = 0x0010;         /** 0001 0000 是否第一次进入图片投屏*/
    private static final int FLAG_IS_CHECK_ENTER_MUSIC_CAST = 0x0020;           /** 0010 0000 是否第一次进入音乐投屏*/
    private static final int FLAG_IS_FIRST_GUIDE_FOR_TOOLS = 0x0040;            /** 0100 0000 第一次显示悬浮工具键引导*/

    /**
     * Keys under which ShareData stores the values.
     */
    private static final String NO_LONGER_SHOW = "no_longer_show";
    private static final String LAST_VERSION = "version_code";
    private static final String IS_FIRST_FLAG = "is_first_flag";
    private static final String LAST_SHOW_GUIDE_FOR_SCAN_CODE_TIME = "last_show_guide_for_scan_code_time";

    private TcastAppInfos() {

    }

    public static TcastAppInfos getInstance() {
        if (null == sInstance) {
            synchronized (TcastAppInfos.class) {
                if (null == sInstance) {
                    sInstance = new TcastAppInfos();
                }
            }
        }
        return sInstance;
    }


    public boolean isShow() {
        // True while the stored code is below the installed one. With 5 stored and 6 installed it
        // is true; once setNoLongerShow stores 6 it is false until an update raises the code.
        return ShareData.getShareIntData(NO_LONGER_SHOW) < getRealCode();
    }


    public void setNoLongerShow() {
        ShareData.setShareIntData(NO_LONGER_SHOW, getRealCode());
    }

    public boolean isFirstIn() {
        // Works like isShow but on its own key, so dismissing a prompt and recording the first
        // launch are separate; recordVersionCode ends the first-launch state for the current
        // version.
        return ShareData.getShareIntData(LAST_VERSION) < getRealCode();
    }

    public void recordVersionCode() {
        ShareData.setShareIntData(LAST_VERSION, getRealCode());
    }

    /**
     * 获取app版本号
     */
    private int getRealCode() {
        // Falls back to 0 when the package lookup throws, and isShow and isFirstIn then compare
        // the stored value against 0.
        int versionCode = 0;
        try {
            versionCode = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 图片投屏是否第一次进入投屏(精确点是第一次使用图片投屏)
     */
    public  boolean  isFirstEnterPictureCast() {
        // Here a clear bit means first time. With 0x0002 stored, 0x0002 & 0x0010 is 0, so the
        // result is true; after confirmEnterPictureCast stores 0x0012 it is false.
        return (ShareData.getShareIntData(IS_FIRST_FLAG) & FLAG_IS_FIRST_ENTER_PICTURE_CAST) == 0;
    }

    /**
     * 确认图片投屏进入
     */
    public void confirmEnterPictureCast(){
        // OR keeps the other bits: 0x0002 | 0x0010 gives 0x0012. Calling it again changes nothing.
        ShareData.setShareIntData(IS_FIRST_FLAG, ShareData.getShareIntData(IS_FIRST_FLAG) | FLAG_IS_FIRST_ENTER_PICTURE_CAST);
    }

    /**
     * 音乐投屏是否第一次进入投屏(精确点是第一次使用音乐投屏)
     */
    public  boolean  isFirstEnterMusicCast() {
        return (ShareData.getShareIntData(IS_FIRST_FLAG) & FLAG_IS_CHECK_ENTER_MUSIC_CAST) == 0;
    }

    /**
     * 确认音乐投屏进入
     */
    public void confirmEnterMusicCast(){
        ShareData.setShareIntData(IS_FIRST_FLAG, ShareData.getShareIntData(IS_FIRST_FLAG) | FLAG_IS_CHECK_ENTER_MUSIC_CAST);
    }

    /**
     * 是否有点击过扫码按钮的历史
     */
    public boolean isScanCodeButtonClicked() {
        // Unlike the isFirst methods, here a set bit gives true.
        return (ShareData.getShareIntData(IS_FIRST_FLAG) & FLAG_IS_SCANCODE_BUTTON_CLICKED) == FLAG_IS_SCANCODE_BUTTON_CLICKED;
    }
    /**
     * 确认正在点击扫码按钮
     */
    public void confirmScanCodeButtonClicked() {
        ShareData.setShareIntData(IS_FIRST_FLAG, ShareData.getShareIntData(IS_FIRST_FLAG) | FLAG_IS_SCANCODE_BUTTON_CLICKED);
    }

    /**
     * 是否有连接成功的历史
     */
    public boolean isConnectSuccessfulHappened() {
        return (ShareData.getShareIntData(IS_FIRST_FLAG) & FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED) == FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED;
    }
    /**
     * 确认已经连接成功过
     */
    public void confirmConnectSuccessfulHappened() {
        ShareData.setShareIntData(IS_FIRST_FLAG, ShareData.getShareIntData(IS_FIRST_FLAG) | FLAG_IS_CONNECT_SUCCESSFUL_HAPPENED);
    }

    /**
     * 获得上次显示二维码引导的时间
     */
    public long getLastShowGuideForScanCodeTime() {
        // Returns whatever setLastShowGuideForScanCodeTime last saved, in the unit the caller
        // used.
        return ShareData.getShareLongData(LAST_SHOW_GUIDE_FOR_SCAN_CODE_TIME);
    }

    /**
     * 保存显示二维码引导时间
     */
    public void setLastShowGuideForScanCodeTime(long time) {
        ShareData.setShareLongData(LAST_SHOW_GUIDE_FOR_SCAN_CODE_TIME, time);
    }

    /**
     * 去除检查通知权限标志
     */
    public void resetCheckNotificationPermissionFlag() {
        int oldFlag = ShareData.getShareIntData(IS_FIRST_FLAG);
        // AND with the complement clears only 0x0008: 0x000F & ~0x0008 gives 0x0007, and every
        // other flag is kept.
        oldFlag = oldFlag & ~FLAG_IS_CHECK_NOTIFICATION_HAPPENED;
        ShareData.setShareIntData(IS_FIRST_FLAG, oldFlag);
    }


    /**
     * 是否已经检查通知权限
     */
    public boolean isCheckNotificationPermissionHappened() {
        return (ShareData.getShareIntData(IS_FIRST_FLAG) & FLAG_IS_CHECK_NOTIFICATION_HAPPENED) == FLAG_IS_CHECK_NOTIFICATION_HAPPENED;
    }

    /**
     * 确认检查通知权限
     */
    public void confirmCheckNotificationPermission() {
        ShareData.setShareIntData(IS_FIRST_FLAG, ShareData.getShareIntData(IS_FIRST_FLAG) | FLAG_IS_CHECK_NOTIFICATION_HAPPENED);
    }


    /**
     * 是否第一次显示悬浮工具键引导
     */
    public boolean isFirstGuideForTools() {
        // A clear bit means the tools guide has not been confirmed yet.
        return (ShareData.getShareIntData(IS_FIRST_FLAG) & FLAG_IS_FIRST_GUIDE_FOR_TOOLS) == 0;
    }

    /**
     * 确认显示悬浮工具键引导
     */
    public void confirmGuideForTools() {
        ShareData.setShareIntData(IS_FIRST_FLAG, ShareData.getShareIntData(IS_FIRST_FLAG) | FLAG_IS_FIRST_GUIDE_FOR_TOOLS);
    }
}
