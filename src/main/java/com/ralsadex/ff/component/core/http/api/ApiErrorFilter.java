package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.exception.ApiException;

/**
 * Makes an error of a response that came back but failed: the executor throws what create returns
 * (null: no error).
 */
public interface ApiErrorFilter<T> {
    boolean instanceOf(Object o);

    ApiException create(T t);
}
