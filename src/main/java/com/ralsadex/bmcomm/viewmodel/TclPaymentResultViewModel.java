/*
 * Relays a payment result to observers: notifyLiveData posts the bean, and getLiveData exposes the
 * same UnPeekLiveData instance under its MutableLiveData type.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.utils.UnPeekLiveData;
import com.ralsadex.bmcomm.bean.TclPaymentResultBean;

public class TclPaymentResultViewModel extends AndroidViewModel {

    private final UnPeekLiveData<TclPaymentResultBean> liveData = new UnPeekLiveData<>();

    public TclPaymentResultViewModel(Application application) {
        super(application);
    }

    public void notifyLiveData(TclPaymentResultBean paymentResultBean) {
        // postValue lets this be called from any thread, with delivery to observers happening
        // later on the main thread.
        liveData.postValue(paymentResultBean);
    }

    public MutableLiveData<TclPaymentResultBean> getLiveData() {
        return liveData;
    }
}
