/*
 * A ViewModel that keeps the search hint list in LiveData. requestHintData loads the hints through
 * HintRepository and posts the result for observers.
 */
package com.ralsadex.bmmall.comm.hint;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmsearch.model.bean.SearchHintEntity;

import java.util.List;

public class HintViewModel extends AndroidViewModel {

    /**
     * Holds no value until the first successful load, and each later load replaces the list.
     */
    private final MutableLiveData<List<SearchHintEntity>> hintLiveData = new MutableLiveData<>();

    private HintRepository hintRepository = new HintRepository();

    public HintViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<SearchHintEntity>> getHintLiveData() {
        return hintLiveData;
    }

    public void requestHintData() {
        hintRepository.loadHintData(new LoadCallback<List<SearchHintEntity>>() {
            @Override
            public void onLoadSuccess(List<SearchHintEntity> list) {
                // postValue hands the list to observers through the main thread, and this works
                // whichever thread calls it.
                hintLiveData.postValue(list);
            }

            @Override
            public void onLoadFailed(Throwable e) {

            }
        });
    }
}
