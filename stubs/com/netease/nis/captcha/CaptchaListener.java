// Stand-in for the NetEase Yidun captcha SDK's listener (see Captcha).
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    void onValidate(String result, String validate, String msg, String captchaType, String errorValidate);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
