package com.ralsadex.tcast.util;

import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;

import java.util.List;

/**
 * Callback shapes for requests. RequestCallback passes a second value D on both success and error.
 */
public class RequestUtil extends Ivideoresource {
    private static final String TAG = "RequestUtil";

    public interface RequestListDataCallback<T>{
        void onSuccessResponse(List<T> response);
        void onErrorResponse();
    }

    public interface RequestDataCallback<T> {
        void onSuccessResponse(T response);
        void onErrorResponse();
    }

    public interface RequestCallback<T, D> {
        void onSuccessResponse(T dataT, D dataD);
        void onErrorResponse(D data);
    }
}
