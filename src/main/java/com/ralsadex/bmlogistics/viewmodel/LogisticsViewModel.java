/*
 * Exposes logistics data to the UI through three LiveData fields. Requests go to
 * LogisticsRepository, and each callback writes either its result or its error into the matching
 * field. Observers therefore receive a list of parcels, a single parcel, or a Throwable. Both
 * requests share failureData, so an observer of it cannot tell which call failed. repository is
 * only assigned in initRepository, so requests made before it runs would find it null.
 */
package com.ralsadex.bmlogistics.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.bmlogistics.model.repository.LogisticsRepository;

import java.util.List;

public class LogisticsViewModel extends BaseViewModel {
    private LogisticsRepository repository;
    private final MutableLiveData<List<GetAllExpressTraceBean.DataBean>> allExpressTraceData = new MutableLiveData<>();
    private final MutableLiveData<GetAllExpressTraceBean.DataBean> detailExpressTraceData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> failureData = new MutableLiveData<>();

    public LogisticsViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new LogisticsRepository(lifecycleOwner);
    }

    public void getAllExpressTrace(String orderNo) {
        repository.allExpressTrace(orderNo, new LoadCallback<GetAllExpressTraceBean>() {
            @Override
            public void onLoadSuccess(GetAllExpressTraceBean getAllExpressTraceBean) {
                // setValue must run on the main thread. Only the data part of the response is
                // published, not its wrapper.
                allExpressTraceData.setValue(getAllExpressTraceBean.getData());
            }

            @Override
            public void onLoadFailed(Throwable error) {
                failureData.setValue(error);
            }
        });
    }

    public void getDetailExpressTrace(String orderNo, String expressNo) {
        repository.detailExpressTrace(orderNo, expressNo, new LoadCallback<GetAllExpressTraceBean.DataBean>() {
            @Override
            public void onLoadSuccess(GetAllExpressTraceBean.DataBean dataBean) {
                // The detail request already delivers a single DataBean, so it is stored as
                // received.
                detailExpressTraceData.setValue(dataBean);
            }

            @Override
            public void onLoadFailed(Throwable error) {
                failureData.setValue(error);
            }
        });
    }

    /**
     * The getters return the mutable objects themselves, so callers can also set values on them.
     */
    public MutableLiveData<List<GetAllExpressTraceBean.DataBean>> getAllExpressTraceData() {
        return allExpressTraceData;
    }

    public MutableLiveData<GetAllExpressTraceBean.DataBean> getDetailExpressTraceData() {
        return detailExpressTraceData;
    }

    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }
}
