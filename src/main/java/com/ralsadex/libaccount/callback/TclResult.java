/*
 * Declares the callback contracts used by the account library. OnError<E> is the shared base:
 * TclApiCallback adds a generic success method, and each named callback fixes the error type to
 * TclError with its own success payload. PublicKeyCallback is a class with empty bodies, so
 * callers override only what they need, and LoginSuperCallback extends LoginCallback with a close
 * notice.
 */
package com.ralsadex.libaccount.callback;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclUserCancelInfo;

public interface TclResult {
    /**
     * Marker with no methods; every callback type here except AgreementCallback derives from it
     * through OnError.
     */
    interface Call {
    }

    interface OnError<E> extends Call {
        void onError(E error);
    }

    interface TclApiCallback<T, E> extends OnError<E> {
        void onSucceed(T t);

        @Override
        void onError(E error);
    }

    /**
     * 注销回调
     */
    interface CancellationCallback extends OnError<TclError> {
        void onSucceed(TclUserCancelInfo tclUserInfo);

        void onError(TclError error);
    }

    /**
     * 获取再次登录验证码
     */
    interface SmsCodeCallback extends OnError<TclError> {

        /**
         * 获取验证码成功
         *
         * @param codeBean 获取验证码成功返回对象
         */
        void onSucceed(SmsCodeBean codeBean);

        /**
         * 获取验证码失败
         *
         * @param tclError {@linkplain com.ralsadex.libaccount.bean.TclError} 对象
         */
        void onError(TclError tclError);
    }

    /**
     * 获取公钥
     */
    class PublicKeyCallback implements OnError<TclError> {

        /**
         * Does nothing unless overridden; its name is onSuccess, not onSucceed as in the
         * interfaces.
         */
        public void onSuccess(String key) {

        }

        @Override
        public void onError(TclError tclError) {

        }
    }

    /**
     * 登录回调
     */
    interface LoginCallback extends OnError<TclError> {

        /**
         * 登陆成功
         *
         * @param accessInfo 登录返回对象
         */
        void onSucceed(TclAccessInfo accessInfo);

        /**
         * 登陆错误
         *
         * @param e {@linkplain com.ralsadex.libaccount.bean.TclError} 对象
         */
        void onError(TclError e);
    }

    interface UnBindThirdCallback extends OnError<TclError> {

        /**
         * Takes no argument, so success carries no result data.
         */
        void onSucceed();

        void onError(TclError tclError);
    }

    /**
     * 各种协议
     */
    interface AgreementCallback {

        void pact(Agreement.Pact pact);
    }

    /**
     * 登陆回调，带有关闭功能
     */
    interface LoginSuperCallback extends LoginCallback {
        /**
         * 点击关闭调用
         */
        void onCancel();
    }
}
