package com.ralsadex.networkapi.errorhandler;

import io.reactivex.Observable;

/**
 * 错误处理接口
 */

public interface IHttpErrorObservable {

    /**
     * 创建错误处理的Observable,若不需要则返回null
     */
    Observable<Object> createHttpErrorObservable(Throwable throwable);

}
