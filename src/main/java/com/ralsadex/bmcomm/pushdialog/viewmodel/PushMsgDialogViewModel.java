/*
 * Application-scoped view model that forwards message-status updates to the repository and ignores
 * their outcome.
 */
package com.ralsadex.bmcomm.pushdialog.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.pushdialog.model.PushMsgDialogRepository;

public class PushMsgDialogViewModel extends AndroidViewModel {
    private final PushMsgDialogRepository repository;

    public PushMsgDialogViewModel(Application application) {
        super(application);
        repository = new PushMsgDialogRepository();
    }

    /**
     * 更新消息状态
     */
    public void updateMessageStatusData(String mid, String statusType) {
        // Fire-and-forget: both callback methods are empty, so callers cannot tell success from
        // failure and nothing is retried.
        repository.updateMessageStatus(mid, statusType, new LoadCallback<BaseJsonData>() {
            @Override
            public void onLoadSuccess(BaseJsonData data) {

            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }
}
