/*
 * Holds the results of the category list request for ProCateActivity and ProcateDetailFragment.
 * requestListData calls the repository: on success it publishes the list and stores the first
 * entry separately, and on failure it publishes the error.
 */
package com.ralsadex.bmmall.procate;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;

import java.util.List;

public class ProCateViewModel extends BaseViewModel {

    private MutableLiveData<List<ProcateEntity>> listSuccessLiveData = new MutableLiveData<>();

    private MutableLiveData<Throwable> listFailLiveData = new MutableLiveData<>();

    /**
     * Read once by ProcateDetailFragment, which sets it back to null after using it.
     */
    private MutableLiveData<ProcateEntity> detailFirstLiveData = new MutableLiveData<>();
    private ProcateRepository procateRepository;

    public ProCateViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<ProcateEntity>> getListSuccessLiveData() {
        return listSuccessLiveData;
    }

    public MutableLiveData<Throwable> getListFailLiveData() {
        return listFailLiveData;
    }

    public MutableLiveData<ProcateEntity> getDetailFirstLiveData() {
        return detailFirstLiveData;
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        // The repository is bound to the given lifecycle owner, so requestListData needs this to
        // have run first.
        procateRepository = new ProcateRepository(lifecycleOwner);
    }

    public void requestListData() {
        Log.i("Procate", "requestListData: ");
        procateRepository.loadProcateListData(new LoadCallback<List<ProcateEntity>>() {
            @Override
            public void onLoadSuccess(List<ProcateEntity> data) {
                Log.i("Procate", "onLoadSuccess: ");
                // postValue delivers later on the main thread, while setValue below is immediate.
                // As a result detailFirstLiveData is already filled when the list observer
                // navigates to the detail page. setValue is allowed here because the repository
                // delivers results on the main thread.
                listSuccessLiveData.postValue(data);
                // An empty list leaves the previous first entry untouched.
                if (data.size() > 0) {
                    detailFirstLiveData.setValue(data.get(0));
                }
            }

            @Override
            public void onLoadFailed(Throwable e) {
                Log.i("Procate", "onLoadFailed: ");
                listFailLiveData.postValue(e);

            }
        });
    }
}
