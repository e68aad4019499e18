// Stand-in for the QQ login library (com.libqq.qq, over the closed QQ Connect SDK; not served):
// QQ counts as not installed and every sign-in attempt ends in onError.
package com.libqq.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.libaccount.qq.QQInfoBean;
import com.tencent.tauth.Tencent;

public class TencentManager {
    private Tencent mTencent;
    private TencentManagerCallBack mCallBack;

    public interface TencentManagerCallBack {
        void onSucceed(QQInfoBean qqInfoBean);

        void onError(String msg);
    }

    public void init(Context context, String qqAppId) {
        mTencent = Tencent.createInstance(qqAppId, context.getApplicationContext());
    }

    public void setQQAuthListener(TencentManagerCallBack callBack) {
        mCallBack = callBack;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public void qqAuth(Activity activity, String scope) {
        if (mCallBack != null) {
            mCallBack.onError("QQ sign-in is not available");
        }
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
    }
}
