/*
 * Maps any Throwable from an RxJava stream into a TclError and passes it to the abstract
 * onError(TclError) that subclasses implement. A NetThrowable is first unwrapped one level to its
 * cause. The first matching branch then picks a fixed code and message. A type that matches no
 * branch keeps its own message under code 4000.
 */
package com.ralsadex.libaccount.net;

import android.util.MalformedJsonException;

import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.utils.LogUtil;
import com.ralsadex.networkapi.rxadapter.NetThrowable;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLProtocolException;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class ErrorObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable t) {
        LogUtil.e("onError = " + t);
        Throwable throwable = t;
        // Only one wrapping layer is removed. If the cause is itself a NetThrowable, it matches no
        // branch and falls to the code 4000 case.
        if (throwable instanceof NetThrowable){
            throwable = throwable.getCause();
        }
        //自定义错误
        if(throwable instanceof TclError){
            // A TclError passes through unchanged, keeping its own code and message.
            onError((TclError)throwable);

        } else if (throwable instanceof MalformedJsonException || throwable instanceof com.google.gson.stream.MalformedJsonException) {
            //json解析错误
            onError(new TclError("5000", "数据解析异常"));

        } else if(throwable instanceof ConnectException){
            //连接错误
            onError(new TclError("6000","网络异常"));

        }else if(throwable instanceof UnknownHostException){
            //未知主机错误
            onError(new TclError("6000","网络异常"));

        }else if(throwable instanceof SSLProtocolException){
            //ssl协议异常
            onError(new TclError("6000","网络异常"));

        }else if(throwable instanceof SSLException){
            //ssl异常
            onError(new TclError("6000","网络异常"));

        }else if(throwable instanceof SocketTimeoutException){
            //网络超时
            onError(new TclError("6000","网络连接超时"));

        }else if(throwable instanceof HttpException || throwable instanceof retrofit2.HttpException){
            //均视为服务器错误
            onError(new TclError("7000","服务器异常"));
        }else {
            //未知错误
            onError(new TclError("4000", throwable.getMessage()));
        }
    }


    /**
     * Lets code raise an error from a code and text directly. dispose() runs first, so no further
     * upstream events reach this observer before the subclass handles the error.
     */
    public void onError(String code, String errorMsg){
        dispose();
        onError(new TclError(code, errorMsg));
    }

    //子类实现
    protected abstract void onError(TclError tclError);
}
