/*
 * Sends a message-status update to the server and reports the outcome through a LoadCallback. The
 * request runs on the schedulers the API wrapper supplies, and results are delivered on the
 * Android main thread.
 */
package com.ralsadex.bmcomm.pushdialog.model;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.Repository;
import com.ralsadex.bmcomm.base.TclIotApi;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PushMsgDialogRepository implements Repository {
    /**
     * Both arguments go into the request body under the keys msgId and statusType. The callback
     * must be non-null, because every outcome calls it.
     */
    public void updateMessageStatus(String msgId, String statusType, LoadCallback<BaseJsonData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("statusType", statusType);
        // Results are observed on the main thread, so callback methods can touch UI directly.
        TclIotApi.getService(PushMsgDialogService.class).updateMessageStatus(params)
                .compose(TclIotApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(baseJsonData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                        CommonLogUtils.e(e.getMessage(), e);
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorTitle, String errorMessage) {
                        super.onErrorMsg(errorCode, errorTitle, errorMessage);
                        // Server-reported errors are wrapped in a Throwable carrying only
                        // errorMessage, so callers get them through the same onLoadFailed path as
                        // transport failures.
                        callback.onLoadFailed(new Throwable(errorMessage));
                        CommonLogUtils.e(errorMessage);
                    }
                });
    }
}
