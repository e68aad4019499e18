/*
 * Request parameter shapes shared by the task endpoint classes in this package; each is
 * Serializable.
 */
package com.ralsadex.tcast.portal.points.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;

import java.io.Serializable;

public abstract class BaseRespApi<Response> extends BaseApi<Response> {

    static class Client implements Serializable {
        String id;
        String type;
        Long timestamp;
    }

    static class Param implements Serializable {
        String lastId;
        String taskId;
    }

    /**
     * Adds an award id to the task fields; only the exchange request uses it.
     */
    static class ParamEx extends Param {
        String awardId;
    }
}
