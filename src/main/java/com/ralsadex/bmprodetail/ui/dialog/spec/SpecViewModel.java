/*
 * Shared event hub for the spec dialog's rows. One LiveData carries the last chosen value with its
 * category, another carries the uuid of the category that was cleared, and a map holds one Boolean
 * availability LiveData per value uuid.
 */
package com.ralsadex.bmprodetail.ui.dialog.spec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class SpecViewModel extends AndroidViewModel {

    private MutableLiveData<SpecSelectGroupViewHolder.ChooseSpecBean> choosedSpecLiveData = new MutableLiveData<>();
    private MutableLiveData<String> unSelectedGroupLiveData = new MutableLiveData<>();
    /**
     * Both getValueAccessLiveData and notifyValueAccess fill this lazily, so whichever runs first
     * creates the entry and the other reuses it; entries are never removed.
     */
    private Map<String, MutableLiveData<Boolean>> valueAccessLiveDataMap = new HashMap<>();

    public SpecViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<SpecSelectGroupViewHolder.ChooseSpecBean> getChoosedSpecLiveData() {
        return choosedSpecLiveData;
    }

    public void notifyValueBeanSelected(SpecSelectGroupViewHolder.ChooseSpecBean valueBean) {
        // setValue must run on the main thread and replaces the previous event, so observers see
        // only the latest choice.
        choosedSpecLiveData.setValue(valueBean);
    }


    public MutableLiveData<String> getUnSelectedGroupLiveData() {
        return unSelectedGroupLiveData;
    }

    public void notifyUnSelectedGroup(String attributeUuid) {
        unSelectedGroupLiveData.setValue(attributeUuid);
    }

    public MutableLiveData<Boolean> getValueAccessLiveData(String valueUuid) {
        MutableLiveData<Boolean> liveData = valueAccessLiveDataMap.get(valueUuid);
        if (null == liveData) {
            liveData = new MutableLiveData<>();
            valueAccessLiveDataMap.put(valueUuid, liveData);
        }
        return liveData;
    }

    public void notifyValueAccess(String valueUuid, boolean access) {
        MutableLiveData<Boolean> liveData = valueAccessLiveDataMap.get(valueUuid);
        if (null == liveData) {
            liveData = new MutableLiveData<>();
            valueAccessLiveDataMap.put(valueUuid, liveData);
        }
        liveData.setValue(access);
    }
}
