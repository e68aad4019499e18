/*
 * Fetches search results, subcategory results and hot recommendations through a repository created
 * in initRepository, and publishes each kind through its own LiveData. Failed search and
 * subcategory loads post null, so observers can tell a failure apart from no update. Hot
 * recommendations are also forwarded to an optional caller callback, and a failure posts nothing.
 * First-page searches with a valid keyword are also reported, together with the total result
 * count.
 */
package com.ralsadex.bmsearch.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.bi.SearchReport;
import com.ralsadex.bmsearch.model.bean.ResultEntity;
import com.ralsadex.bmsearch.model.repository.ResultRepository;

public class ResultViewModel extends BaseViewModel {

    /**
     * This field stays null until initRepository runs, and every request method uses it.
     */
    ResultRepository resultRepository;
    // 搜索结果model
    private final MutableLiveData<ResultEntity> searchLiveData = new MutableLiveData<>();
    // 分类请求结果model
    private final MutableLiveData<ResultEntity> subcateLiveData = new MutableLiveData<>();
    // 搜索推荐数据
    private final MutableLiveData<ResultEntity> hotRecommendData = new MutableLiveData<>();

    public ResultViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ResultEntity> getSearchLiveData() {
        return searchLiveData;
    }

    public MutableLiveData<ResultEntity> getSubcateLiveData() {
        return subcateLiveData;
    }


    public void requestSearchResult(String cateCode, final String pageNum, int pageSize, final String keyword, String filters, String orders, String packages) {
        resultRepository.loadSearchResult(cateCode, pageNum, pageSize, keyword, filters, orders, packages, new LoadCallback<ResultEntity>() {
            @Override
            public void onLoadSuccess(ResultEntity data) {
                searchLiveData.postValue(data);
                // pageNum is compared as the string "1", so only the first page of a keyword is
                // reported; later pages, or a value such as "01", send no report.
                if ("1".equals(pageNum) && ValidUtils.isValidData(keyword)) {
                    SearchReport.sendClickSearchRequest(keyword, data.getTotalNum(), orders);
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // Observers must handle null, which here means the search failed.
                searchLiveData.postValue(null);
            }
        });
    }


    public void requestSubCateResult(String parentCode, String cateCode, int pageNum, String filters, String orders, String packages) {
        resultRepository.loadSubCateResult(parentCode, cateCode, pageNum, filters, orders, packages, new LoadCallback<ResultEntity>() {
            @Override
            public void onLoadSuccess(ResultEntity data) {
                subcateLiveData.postValue(data);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                subcateLiveData.postValue(null);
            }
        });
    }


    /**
     * The result goes to hotRecommendData and, when a callback is given, to that callback as well;
     * callback may be null.
     */
    public void requestHotRecommend(String keyword, String pageNum, LoadCallback<ResultEntity> callback) {
        resultRepository.hotRecommendResult(keyword, pageNum, new LoadCallback<ResultEntity>() {
            @Override
            public void onLoadSuccess(ResultEntity data) {
                hotRecommendData.postValue(data);
                if (callback != null) {
                    callback.onLoadSuccess(data);
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // Unlike the other two requests, a failure leaves hotRecommendData at its last
                // value and only informs the callback.
                if (callback != null) {
                    callback.onLoadFailed(throwable);
                }
            }
        });
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        resultRepository = new ResultRepository(owner);
    }

    public MutableLiveData<ResultEntity> getHotRecommendData() {
        return hotRecommendData;
    }
}
