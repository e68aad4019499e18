package com.ralsadex.bmaftersales.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity;

/**
 * Hands the choice made in the apply form's dialog (ApplySalesDialog) to the form of the same
 * activity.
 */
public class ApplySalesDialogViewModel extends ViewModel {

    private final MutableLiveData<ApplySalesDialogEntity> liveData = new MutableLiveData<>();

    public MutableLiveData<ApplySalesDialogEntity> getLiveData() {
        return liveData;
    }

    public void notifyLiveData(ApplySalesDialogEntity entity) {
        liveData.setValue(entity);
    }
}
