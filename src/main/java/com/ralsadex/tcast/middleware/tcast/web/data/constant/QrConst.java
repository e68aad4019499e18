/*
 * Holds the query keys used to recognise scanned QR text, the tip codes passed to showTips, and
 * two log-record stop codes.
 */
package com.ralsadex.tcast.middleware.tcast.web.data.constant;

public class QrConst {

    public static final String QR_TYPE = "qrtype";

    public static final String MAIN_QR_TYPE = "1";

    public static final String FEEDBACK_QR_TYPE = "3";

    public static final String TV_TYPE = "tvtype";

    public static final String IP = "ip";

    public static final String SSID = "ssid";

    public static final String MAC = "mac";

    public static final String PRO_VERSION = "protocalversion";

    public static final String FUNCTION_CODE = "functioncode";

    public static final String DEVICE_ID = "deviceId";

    public static final String SENDER_NAME = "sendername";

    /**
     * showTips tells only TIPS_UPDATE apart; this value and any other unknown value show the scan
     * hint. The stop codes reuse 1, so the two groups must not be mixed.
     */
    public static final int TIPS_SCAN_NOT_OK = 0;

    public static final int TIPS_UPDATE = 1;

    public static final int MANUAL_STOP_LOG_RECORD = 1;

    public static final int TIMER_STOP_LOG_RECORD = 2;
}
