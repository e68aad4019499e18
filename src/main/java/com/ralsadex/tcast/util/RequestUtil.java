package com.ralsadex.tcast.util;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.search.data.api.CombineSearchApi;
import com.ralsadex.tcast.search.view.SearchResourceBean;
import com.ralsadex.tcast.settings.data.api.GetPlayerTypeInfoApi;
import com.ralsadex.tcast.settings.data.api.GetVideoDetailApi;
import com.ralsadex.tcast.databean.TempUpdateInfoBean;
import com.ralsadex.tcast.settings.entity.VideoDetailBean;
import com.ralsadex.tcast.update.GetUpdateInfoApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callback shapes for requests. RequestCallback passes a second value D on both success and error.
 */
public class RequestUtil extends Ivideoresource {
    private static final String TAG = "RequestUtil";
    private static volatile RequestUtil sInstance;

    /**
     * One shared instance. The requests go through the app's HTTP core (ApiExecutor), which needs
     * no context; results arrive on the main thread.
     */
    public static RequestUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RequestUtil.class) {
                if (sInstance == null) {
                    sInstance = new RequestUtil();
                }
            }
        }
        return sInstance;
    }

    public interface RequestListDataCallback<T>{
        void onSuccessResponse(List<T> response);
        void onErrorResponse();
    }

    public interface RequestDataCallback<T> {
        void onSuccessResponse(T response);
        void onErrorResponse();
    }

    public interface RequestCallback<T, D> {
        void onSuccessResponse(T dataT, D dataD);
        void onErrorResponse(D data);
    }

    /** Untyped list callback: each request says what its list holds. */
    public interface RequestDataCB {
        void onSuccessResponse(List list);
        void onErrorResponse();
    }

    /**
     * The detail of one online video with its recommended videos. A failed request, an answer
     * that is not a success or one without data all reach onErrorResponse.
     */
    public void getVideoDetail(String vid, String sourceId, final RequestDataCallback<VideoDetailBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("vid", vid == null ? "" : vid);
        map.put("sourceId", sourceId == null ? "" : sourceId);
        ApiExecutor.execute(new GetVideoDetailApi(map).build(), new ApiSubscriber<GetVideoDetailApi.Entity>() {
            @Override
            public void onNext(GetVideoDetailApi.Entity entity) {
                if (entity != null && entity.isSuccess() && entity.data != null) {
                    callback.onSuccessResponse(entity.data);
                } else {
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * The players of the video sources (a list of PlayerTypeItemBean). A failed request or an
     * answer that is not a success reaches onErrorResponse.
     */
    public void getPlayerTypeInfo(final RequestDataCB callback) {
        ApiExecutor.execute(new GetPlayerTypeInfoApi().build(), new ApiSubscriber<GetPlayerTypeInfoApi.Entity>() {
            @Override
            public void onNext(GetPlayerTypeInfoApi.Entity entity) {
                if (entity != null && entity.isSuccess()) {
                    callback.onSuccessResponse(entity.data);
                } else {
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * The combined search of all sources for the keyword: one SearchResourceBean per source. A
     * failed request or an answer that is not a success reaches onErrorResponse.
     */
    public void getCombineSearchData(String keyword, final RequestDataCB callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword == null ? "" : keyword);
        ApiExecutor.execute(new CombineSearchApi(map).build(), new ApiSubscriber<CombineSearchApi.Entity>() {
            @Override
            public void onNext(CombineSearchApi.Entity entity) {
                if (entity != null && entity.isSuccess()) {
                    callback.onSuccessResponse(entity.data);
                } else {
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * The next page of one source's search results (a list of VideoDataBean): the combined search
     * asked for that source and page. A failed request or an answer that is not a success reaches
     * onErrorResponse.
     */
    public void fetchResourceMoreData(String sourceId, int pageNo, String keyword, final RequestDataCB callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword == null ? "" : keyword);
        map.put("sourceId", sourceId == null ? "" : sourceId);
        map.put("pageNo", pageNo);
        ApiExecutor.execute(new CombineSearchApi(map).build(), new ApiSubscriber<CombineSearchApi.Entity>() {
            @Override
            public void onNext(CombineSearchApi.Entity entity) {
                if (entity != null && entity.isSuccess()) {
                    List list = new ArrayList();
                    if (entity.data != null) {
                        for (SearchResourceBean bean : entity.data) {
                            if (bean != null && bean.getList() != null
                                    && (sourceId == null || sourceId.equals(bean.getSourceId()))) {
                                list.addAll(bean.getList());
                            }
                        }
                    }
                    callback.onSuccessResponse(list);
                } else {
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * The update check: the upgrade plan for this version of the app (a list of one
     * TempUpdateInfoBean). A failed request reaches onErrorResponse.
     */
    public void getUpdateInfo(int versionCode, String packageName, String deviceId, final RequestDataCB callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientType", "ANDROID-PHONE");
        map.put("appVersion", versionCode);
        map.put("packageName", packageName == null ? "" : packageName);
        map.put("dnum", deviceId == null ? "" : deviceId);
        ApiExecutor.execute(new GetUpdateInfoApi(map).build(), new ApiSubscriber<TempUpdateInfoBean>() {
            @Override
            public void onNext(TempUpdateInfoBean entity) {
                callback.onSuccessResponse(entity == null ? null : Collections.singletonList(entity));
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
    }
}
