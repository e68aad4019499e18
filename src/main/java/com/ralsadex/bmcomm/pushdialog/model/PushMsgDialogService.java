/*
 * Retrofit declaration of the status-update endpoint used by the push-dialog repository.
 */
package com.ralsadex.bmcomm.pushdialog.model;

import com.ralsadex.bmbase.frame.BaseJsonData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The map is posted as the request body, and the Observable emits the parsed server response.
 */
public interface PushMsgDialogService {
    /**
     * 更新消息状态
     */
    @POST("/v1/commons/update_message_state")
    Observable<BaseJsonData> updateMessageStatus(@Body Map<String, String> params);

}
