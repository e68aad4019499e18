// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), a closed human-check
// service that can't be had here. Only the members the app calls. validate() shows a plain dialog
// on the main thread: confirming it passes the check (onValidate with a fresh validate token),
// cancelling it fails it (onClose USER_CLOSE). Nothing passes without a tap.
package com.netease.nis.captcha;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, TIP_CLOSE_USER, VALIDATE_QUICK_CLOSE, VERIFY_SUCCESS_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void validate() {
        CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            new AlertDialog.Builder(c.context)
                    .setTitle("安全验证")
                    .setMessage("请确认是本人操作")
                    .setPositiveButton("确定", (d, w) -> {
                        c.listener.onValidate("true", UUID.randomUUID().toString(), "", "", "");
                        c.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
                    })
                    .setNegativeButton("取消", (d, w) -> d.cancel())
                    .setOnCancelListener(d -> c.listener.onClose(CloseType.USER_CLOSE))
                    .show();
            c.listener.onCaptchaShow();
        });
    }
}
