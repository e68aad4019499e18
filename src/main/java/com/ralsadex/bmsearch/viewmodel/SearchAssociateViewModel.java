/*
 * Loads suggested words for a typed keyword through a repository created in initRepository, and
 * posts them to associateWordsLiveData. A failed load posts null, so observers see null for a
 * failure rather than the previous list.
 */
package com.ralsadex.bmsearch.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmsearch.model.repository.SearchAssociateRepository;

import java.util.List;

public class SearchAssociateViewModel extends BaseViewModel {

    private SearchAssociateRepository searchAssociateRepository;

    private final MutableLiveData<List<String>> associateWordsLiveData = new MutableLiveData<>();

    public SearchAssociateViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<String>> getAssociateWordsLiveData() {
        return associateWordsLiveData;
    }

    /**
     * Every call posts its own outcome. When calls overlap, the value left is from whichever
     * callback posts last, which is not always the newest keyword.
     */
    public void requestAssociateWords(final String keyword) {
        searchAssociateRepository.loadAssociatedWords(keyword, new LoadCallback<List<String>>() {
            @Override
            public void onLoadSuccess(List<String> data) {
                associateWordsLiveData.postValue(data);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                associateWordsLiveData.postValue(null);
            }
        });
    }


    @Override
    protected void initRepository(LifecycleOwner owner) {
        searchAssociateRepository = new SearchAssociateRepository(owner);
    }
}
