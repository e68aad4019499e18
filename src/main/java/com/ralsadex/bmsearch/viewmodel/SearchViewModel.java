/*
 * Serves as a shared hub for the search screen. It holds LiveData for which fragment to show,
 * search and subcategory requests, scrolling back to the top, and the search style. Callers set
 * and observe these through the getters; the class itself never writes to them. Saving and
 * clearing search history are passed on to a repository built in initRepository.
 */
package com.ralsadex.bmsearch.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmcomm.room.entitys.SearchHistory;
import com.ralsadex.bmsearch.model.repository.SearchRepository;

public class SearchViewModel extends BaseViewModel {
    private SearchRepository searchRepository;
    // 显示Fragment模块
    private final MutableLiveData<Integer> fragmentLiveData = new MutableLiveData<>();
    // 点击搜索
    private final MutableLiveData<String> requestSearchLiveData = new MutableLiveData<>();
    // 点击分类
    private final MutableLiveData<Bundle> requestSubcateLiveData = new MutableLiveData<>();
    // 回到顶部
    private final MutableLiveData<Boolean> toTopLiveData = new MutableLiveData<>();
    // 搜索模式
    private final MutableLiveData<Integer> styleLiveData = new MutableLiveData<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getFragmentLiveData() {
        return fragmentLiveData;
    }

    public MutableLiveData<String> getRequestSearchLiveData() {
        return requestSearchLiveData;
    }

    public MutableLiveData<Bundle> getRequestSubcateLiveData() {
        return requestSubcateLiveData;
    }


    public MutableLiveData<Boolean> getToTopLiveData() {
        return toTopLiveData;
    }

    public MutableLiveData<Integer> getStyleLiveData() {
        return styleLiveData;
    }

    /**
     * 保存搜索历史
     */
    public void saveHistory(SearchHistory searchHistory) {
        // This only forwards to the repository, so initRepository must have run first; how and on
        // which thread the save happens is up to SearchRepository.
        searchRepository.saveHistory(searchHistory);
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        searchRepository.clearHistory();
    }


    @Override
    protected void initRepository(LifecycleOwner owner) {
        searchRepository = new SearchRepository(owner);
    }
}
