package com.ralsadex.tcast.category.youtube;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.settings.data.api.GetSourceDataInfoApi;
import com.ralsadex.tcast.settings.entity.VideoDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One channel's videos, page by page, for the category page: a page's videos arrive in
 * isFetchDataSuccessUpdateUI, a failed request in isFetchDataFailUpdateUI.
 */
public class CategoryViewModel extends AndroidViewModel {

    private final MutableLiveData<List<VideoDataBean>> mFetchDataSuccess = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mFetchDataFail = new MutableLiveData<>();

    public CategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<VideoDataBean>> isFetchDataSuccessUpdateUI() {
        return mFetchDataSuccess;
    }

    public MutableLiveData<Boolean> isFetchDataFailUpdateUI() {
        return mFetchDataFail;
    }

    /** Asks the back end's video search (tcast/v1/search) for the channel's page. */
    public void fetchData(int page, String channelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", channelId == null ? "" : channelId);
        map.put("pageNum", page);
        ApiExecutor.execute(new GetSourceDataInfoApi(map).build(), new ApiSubscriber<GetSourceDataInfoApi.Entity>() {
            @Override
            public void onNext(GetSourceDataInfoApi.Entity entity) {
                if (entity != null && entity.isSuccess()) {
                    mFetchDataSuccess.postValue(entity.data == null ? null : entity.data.list);
                } else {
                    mFetchDataFail.postValue(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                mFetchDataFail.postValue(true);
            }
        });
    }
}
