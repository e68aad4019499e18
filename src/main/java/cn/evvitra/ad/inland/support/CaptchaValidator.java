/*
 * Runs a captcha challenge for an account flow and reports the outcome through a ResultCallback.
 * It picks a captcha ID by area type, then builds a configuration whose listener turns the captcha
 * SDK's events into callback calls. It then initializes the shared Captcha instance and starts
 * validation. Success requires a non-empty validate token. Errors, failed validations and
 * user-initiated closes are all reported as a TclError with code "10000".
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.ralsadex.honghu.accountsdk.bean.TclError;
import com.ralsadex.honghu.accountsdk.openapi.AccountConstants;

public class CaptchaValidator {
    public void validate(Context context, AccountConstants.AreaType areaType, com.ralsadex.honghu.accountsdk.openapi.ResultCallback callback) {
        String captchaId = StringDecryptor.decrypt("ax6Th2C4UTfWQE7AbzTW+wLYJ");
        // China uses its own captcha ID, decoded with the alternate decryptor; every other area
        // keeps the default ID.
        if (areaType == AccountConstants.AreaType.china) {
            captchaId = StringDecryptor.decryptAlt("ax3Th1C4UTfWQE8AbzTW+wLYJ");
            Logger.INSTANCE.log(" NetEase reslut validate captchaIdCN  ");
        } else {
            Logger.INSTANCE.log(" NetEase reslut validate captchaIdNotCN ");
        }
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder().captchaId(captchaId)
                .listener(new CaptchaListener() {

                    @Override
                    public void onCaptchaShow() {
                        Logger.INSTANCE.log(" NetEase onCaptchaShow");
                    }

                    @Override
                    public void onValidate(String result, String validate, String msg, String captchaType, String errorValidate) {

                        CaptchaResult captchaResult = new CaptchaResult(result, validate, msg, captchaType, errorValidate);

                        Logger.INSTANCE.log(" NetEase onValidate result=" + result + ", validate=" + validate + ", msg=" + msg + ", captchaType=" + captchaType + ", errorValidate=" + errorValidate);

                        // A non-empty validate token is the only success signal; result and msg
                        // are not consulted for this decision.
                        if (!TextUtils.isEmpty(validate)) {
                            callback.onSucceed(captchaResult);
                        } else {
                            // Example: msg "fail" with errorValidate "E1" gives the error message
                            // "fail[E1]".
                            String error = msg + "[" + errorValidate + "]";
                            callback.onError(new TclError("10000", error));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Logger.INSTANCE.log(" NetEase onError code=" + code + ", msg=" + msg);
                        callback.onError(new TclError("10000", msg + "[" + code + "]"));
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {
                        Logger.INSTANCE.log(" NetEase onClose " + closeType);
                        // Only these three close types are reported as a cancellation, e.g.
                        // "cancel[USER_CLOSE]"; any other close type is only logged.
                        if (closeType == Captcha.CloseType.USER_CLOSE || closeType == Captcha.CloseType.TIP_CLOSE_USER || closeType == Captcha.CloseType.VALIDATE_QUICK_CLOSE) {
                            callback.onError(new TclError("10000", "cancel[" + closeType + "]"));
                        }
                    }

                }).build(context);
        // The configuration is installed on the shared instance before validate starts the
        // challenge, so the listener above receives its events.
        Captcha captcha = Captcha.getInstance();
        captcha.init(configuration);
        captcha.validate();
    }

}
