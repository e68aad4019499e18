/*
 * Chooses the mini-program ID and version type from the build's HOST_TYPE, and also holds a fixed
 * invoice page path. A HOST_TYPE of 1, 2 or 3 yields the test ID and type 2. Any other value, such
 * as 0 or 4, yields the formal ID and type 0.
 */
package com.ralsadex.bmcomm.constants;

import com.ralsadex.bmcomm.BuildConfig;

public class WxConstants {

    public static final String ID_MINI_PROGRAM_TEST = "YOUR_MINI_PROGRAM_TEST_ID"; // 测试版小程序原始ID
    public static final String ID_MINI_PROGRAM_FORMAL = "YOUR_MINI_PROGRAM_FORMAL_ID"; // 正式版小程序原始ID
    public static final String PATH_MINI_PROGRAM_INVOICE = "pages/invoice/index"; // 小程序发票路由

    /**
     * 获取小程序ID，HOST_TYPE 为 1、2、3 时使用测试版
     */
    public static String getMiniProgramId() {
        if (BuildConfig.HOST_TYPE == 1 ||
            BuildConfig.HOST_TYPE == 2 ||
            BuildConfig.HOST_TYPE == 3) {
            return ID_MINI_PROGRAM_TEST;
        }
        return ID_MINI_PROGRAM_FORMAL;
    }

    /**
     * 获取小程序版本，HOST_TYPE 为 1、2、3 时使用测试版
     */
    public static int getMiniProgramType() {
        // This repeats the HOST_TYPE test in getMiniProgramId. Changing one test without the other
        // would pair a test ID with the formal type.
        if (BuildConfig.HOST_TYPE == 1 ||
            BuildConfig.HOST_TYPE == 2 ||
            BuildConfig.HOST_TYPE == 3) {
            return 2;
        }
        return 0;
    }
}
