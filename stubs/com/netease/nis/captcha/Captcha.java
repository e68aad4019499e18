// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), a closed human-check
// service that can't be had here. Only the members the app calls; it grants nothing: validate()
// reports an error to the listener.
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType { USER_CLOSE, TIP_CLOSE_USER, VALIDATE_QUICK_CLOSE, VERIFY_SUCCESS_CLOSE }

    public static final int NO_SERVICE = -1;

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void validate() {
        if (configuration != null && configuration.listener != null) {
            configuration.listener.onError(NO_SERVICE, "captcha service not available");
        }
    }
}
