package com.ralsadex.networkapi.rxadapter;

import retrofit2.Response;

/**
 * Exception for an unsuccessful HTTP response.
 *
 * @deprecated Use {@link retrofit2.HttpException} instead.
 */
@SuppressWarnings("unused")
@Deprecated
public final class HttpException extends retrofit2.HttpException {

    /**
     * Adds nothing beyond retrofit2.HttpException; it only keeps this type name usable.
     */
    public HttpException(Response<?> response) {
        super(response);

    }

}
