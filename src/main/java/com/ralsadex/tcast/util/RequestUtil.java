package com.ralsadex.tcast.util;

import android.content.Context;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.tcast.allnet.model.AllHostData;
import com.ralsadex.tcast.appinstall.recommend.model.AppBannerBean;
import com.ralsadex.tcast.appinstall.recommend.model.AppRecommendBean;
import com.ralsadex.tcast.databean.TempCategoryBean;
import com.ralsadex.tcast.home.model.FunctionConfigResponse;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.home.model.Preset;
import com.ralsadex.tcast.home.model.PresetResponse;
import com.ralsadex.tcast.home.model.Recommend;
import com.ralsadex.tcast.home.model.RecommendResponse;
import com.ralsadex.tcast.databean.TempBannerBean;
import com.ralsadex.tcast.databean.TempConfigBean;
import com.ralsadex.tcast.databean.TempDetailBean;
import com.ralsadex.tcast.databean.TempRankBean;
import com.ralsadex.tcast.databean.TempReferenceKeyBean;
import com.ralsadex.tcast.databean.TempChannelBean;
import com.ralsadex.tcast.databean.TempRegionBean;
import com.ralsadex.tcast.databean.TempSearchBean;
import com.ralsadex.tcast.databean.TempYearBean;
import com.ralsadex.tcast.databean.search.SearchAppDataBean;
import com.ralsadex.tcast.databean.search.SearchAppsBean;
import com.ralsadex.tcast.settings.data.api.GetConfigInfoApi;
import com.ralsadex.tcast.settings.data.api.GetFunctioncodeApi;
import com.ralsadex.tcast.settings.data.api.GetRecommendInfoApi;
import com.ralsadex.tcast.settings.entity.ConfigFunctionBean;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchAppApi;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoBean;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.search.data.api.CombineSearchApi;
import com.ralsadex.tcast.search.view.SearchResourceBean;
import com.ralsadex.tcast.googlepay.BillingRequestResult;
import com.ralsadex.tcast.googlepay.BillingSubRequestResult;
import com.ralsadex.tcast.googlepay.PostEnsureInAppOrderApi;
import com.ralsadex.tcast.googlepay.PostEnsureSubOderApi;
import com.ralsadex.tcast.settings.data.api.GetConfigSdkInfoApi;
import com.ralsadex.tcast.settings.data.api.GetPlayerTypeInfoApi;
import com.ralsadex.tcast.settings.data.api.GetVideoDetailApi;
import com.ralsadex.tcast.databean.TempUpdateInfoBean;
import com.ralsadex.tcast.settings.entity.VideoDetailBean;
import com.ralsadex.tcast.update.GetUpdateInfoApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Callback shapes for requests. RequestCallback passes a second value D on both success and error.
 */
public class RequestUtil extends Ivideoresource {
    private static final String TAG = "RequestUtil";
    /** The errorcode of an answer that succeeded. */
    public static final String SUCCESS_CODE = "0";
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
     * One page of the essence page's recommended videos (a list of VideoDataBean) from the given
     * start, for the given tab (0 recommend, 1 hot games). A failed request or an answer that is
     * not a success reaches onErrorResponse.
     */
    public void getRecommendInfos(int start, int type, final RequestDataCB callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("start", start);
        map.put("type", type);
        ApiExecutor.execute(new GetRecommendInfoApi(map).build(), new ApiSubscriber<GetRecommendInfoApi.Entity>() {
            @Override
            public void onNext(GetRecommendInfoApi.Entity entity) {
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
     * The back end's function configuration (tcast/v1/config/function), whose function 301 turns
     * the hot-games (Twitch) tab on. A failed request or an answer that is not a success reaches
     * onErrorResponse.
     */
    public void isShowTwitch(final RequestDataCallback<List<ConfigFunctionBean>> callback) {
        ApiExecutor.execute(new GetConfigInfoApi(new HashMap<String, Object>()).build(), new ApiSubscriber<GetConfigInfoApi.Entity>() {
            @Override
            public void onNext(GetConfigInfoApi.Entity entity) {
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
     * The functions the back end switches on for the TV's function code (a list of
     * ConfigFunctionBean: ads, customer service). A failed request or an answer that is not a
     * success reaches onErrorResponse.
     */
    public void getFunCodeConfig(final RequestDataCB callback, String funCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("funCode", funCode == null ? "" : funCode);
        ApiExecutor.execute(new GetFunctioncodeApi(map).build(), new ApiSubscriber<GetFunctioncodeApi.Entity>() {
            @Override
            public void onNext(GetFunctioncodeApi.Entity entity) {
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

    /**
     * One GET of the older screens' video back end (its path under the tcast host), the answer
     * read as the given bean.
     */
    private static class VideoApi extends BaseApi<ResponseBody> {
        private final String path;
        private final Map<String, Object> requestMap;

        VideoApi(String path, Map<String, Object> requestMap) {
            this.path = path;
            this.requestMap = requestMap;
        }

        interface Api {
            @GET
            Flowable<ResponseBody> of(@Url String url, @QueryMap Map<String, Object> map);
        }

        @Override
        public Flowable<ResponseBody> build() {
            return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, path), requestMap);
        }
    }

    /** Hands the answer on as a list of one bean; a failed request or an unreadable answer reaches onErrorResponse. */
    private <T> void getBean(String path, Map<String, Object> map, final Class<T> cls, final RequestDataCB callback) {
        ApiExecutor.execute(new VideoApi(path, map).build(), new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                T bean = null;
                try {
                    bean = HttpCore.GSON.fromJson(body.string(), cls);
                } catch (Exception e) {
                    bean = null;
                }
                if (bean == null) {
                    callback.onErrorResponse();
                } else {
                    callback.onSuccessResponse(Collections.singletonList(bean));
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /** The channels (categories) of the online videos: a list of one TempChannelBean. */
    public void getChannelInfos(String type, RequestDataCB callback) {
        getBean("v1/channelcfg", params("type", type), TempChannelBean.class, callback);
    }

    /** The region filter of a channel: a list of one TempRegionBean. */
    public void getRegionInfos(String channelId, RequestDataCB callback) {
        getBean("v1/region", params("channelId", channelId), TempRegionBean.class, callback);
    }

    /** The category filter of a channel: a list of one TempCategoryBean. */
    public void getCategoryInfos(String channelId, RequestDataCB callback) {
        getBean("v1/category", params("channelId", channelId), TempCategoryBean.class, callback);
    }

    /** The year filter of a channel: a list of one TempYearBean. */
    public void getYearInfos(String channelId, RequestDataCB callback) {
        getBean("v1/yearrange", params("channelId", channelId), TempYearBean.class, callback);
    }

    /**
     * One page of videos (TempSearchDatasBean) by keyword or by a channel's filters, in the given
     * order; an answer without videos gives an empty list.
     */
    public void getSourceDataInfo(String keyword, String channelId, String region, String category, String year,
                                  String order, int pageNo, String sourceId, final RequestDataCB callback) {
        getBean("v1/search", params("keyword", keyword, "channelId", channelId, "region", region, "category", category,
                "year", year, "order", order, "pageNo", pageNo, "sourceId", sourceId), TempSearchBean.class, new RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                TempSearchBean bean = (TempSearchBean) list.get(0);
                callback.onSuccessResponse(bean.getData() == null || bean.getData().list == null
                        ? new ArrayList() : bean.getData().list);
            }

            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }
        });
    }

    /** The videos of a column (album) of a channel: a list of TempSearchDatasBean. */
    public void getColumnDataInfo(String channelId, String sourceId, String vid, final RequestDataCB callback) {
        getBean("v1/album", params("channelId", channelId, "sourceId", sourceId, "vid", vid), TempSearchBean.class, new RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                TempSearchBean bean = (TempSearchBean) list.get(0);
                callback.onSuccessResponse(bean.getData() == null || bean.getData().list == null
                        ? new ArrayList() : bean.getData().list);
            }

            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }
        });
    }

    /** The detail of one video of a source: a list of one TempDetailBean. */
    public void getDetailInfo(String sourceId, String channelId, String vid, RequestDataCB callback) {
        getBean("v1/detail", params("sourceId", sourceId, "channelId", channelId, "vid", vid), TempDetailBean.class, callback);
    }

    /** The detail of the video that a shake found, by its id: a list of one TempDetailBean. */
    public void getDetailInfo(String id, RequestDataCB callback) {
        getBean("v1/detail", params("id", id), TempDetailBean.class, callback);
    }

    /** The videos related to one video, at most count of them: a list of TempSearchDatasBean. */
    public void getReferenceVideoInfo(String sourceId, String vid, int count, final RequestDataCB callback) {
        getBean("v1/reference", params("sourceId", sourceId, "vid", vid, "count", count), TempSearchBean.class, new RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                TempSearchBean bean = (TempSearchBean) list.get(0);
                callback.onSuccessResponse(bean.getData() == null || bean.getData().list == null
                        ? new ArrayList() : bean.getData().list);
            }

            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }
        });
    }

    /** The banner of the video pages: a list of one TempBannerBean. */
    public void getBannerInfos(RequestDataCB callback) {
        getBean("v1/banner", params(), TempBannerBean.class, callback);
    }

    /** The banner of the app store's recommend page: a list of one AppBannerBean. */
    public void getAppBannerInfos(RequestDataCB callback) {
        getBean("v1/appstore/carousel", params(), AppBannerBean.class, callback);
    }

    /** The recommended apps of the app store: a list of one AppRecommendBean. */
    public void getAppRecommendInfos(RequestDataCB callback) {
        getBean("v1/appstore/recommend", params(), AppRecommendBean.class, callback);
    }

    /** The recommended channels of the movies page, each with its videos. */
    public void getRecommendList(final RequestListDataCallback<Recommend> callback) {
        getBean("v1/recommend", params(), RecommendResponse.class, new RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                List<Recommend> recommends = ((RecommendResponse) list.get(0)).getData();
                callback.onSuccessResponse(recommends == null ? new ArrayList<Recommend>() : recommends);
            }

            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }
        });
    }

    /** The hot searches: a list of one TempRankBean. */
    public void getRankInfos(RequestDataCB callback) {
        getBean("v1/searchrank", params(), TempRankBean.class, callback);
    }

    /** The search suggestions for the text typed so far: a list of one TempReferenceKeyBean. */
    public void getReferenceKey(String keyword, RequestDataCB callback) {
        getBean("v1/suggest", params("keyword", keyword), TempReferenceKeyBean.class, callback);
    }

    /** The live-video channels by category: a list of one TempLiveVideoBean. */
    public void getLiveVideo(String id, RequestDataCB callback) {
        getBean("tcast/live/metvEpgApi/getMetvEpg", params("id", id), TempLiveVideoBean.class, callback);
    }

    /** One page of the TV app store's search for the keyword; a failed request reaches onErrorResponse. */
    public void getSearchAppData(String keyword, int pageNum, final RequestListDataCallback<SearchAppsBean> callback) {
        ApiExecutor.execute(new SearchAppApi(keyword, pageNum).build(), new ApiSubscriber<SearchAppDataBean>() {
            @Override
            public void onNext(SearchAppDataBean bean) {
                callback.onSuccessResponse(bean == null || bean.getResult() == null || bean.getResult().getApps() == null
                        ? new ArrayList<SearchAppsBean>() : bean.getResult().getApps());
            }

            @Override
            public void onError(Throwable e) {
                callback.onErrorResponse();
            }
        });
    }

    /** The web sites of the all-net page for this app version: a list of one AllHostData. */
    public void getAllNetHost(int versionCode, RequestDataCB callback) {
        getBean("tcast/v1/websiteInfo", params("model", "android", "appVer", versionCode), AllHostData.class, callback);
    }

    /** The region config of the video sources for this place and TV: a list of one TempConfigBean. */
    public void getConfigInfo(String countryCode, String latitude, String longitude, String funCode, String clientType,
                              RequestDataCB callback) {
        getBean("v2/config/region", params("countryCode", countryCode, "latitude", latitude, "longitude", longitude,
                "funCode", funCode, "clientType", clientType), TempConfigBean.class, callback);
    }

    /** The channels of the online videos as a list of TempChannelItemBean (tcast/v1/channels). */
    public void getChannelInfos(final RequestDataCB callback) {
        getBean("tcast/v1/channels", new HashMap<String, Object>(), TempChannelBean.class, new RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                TempChannelBean bean = (TempChannelBean) list.get(0);
                callback.onSuccessResponse(bean.getData() == null ? new ArrayList() : new ArrayList(Arrays.asList(bean.getData())));
            }

            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }
        });
    }

    /** The function groups (home and tools entries) of the given keys for this client: a list of FunctionGroup. */
    public void getFunctionConfig(String clientType, String[] groups, final RequestListDataCallback<FunctionGroup> callback) {
        getBean("v1/config/function", params("clientType", clientType,
                "groups", groups == null ? null : android.text.TextUtils.join(",", groups)),
                FunctionConfigResponse.class, new RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                List<FunctionGroup> groupList = ((FunctionConfigResponse) list.get(0)).getFunctionGroupList();
                callback.onSuccessResponse(groupList == null ? new ArrayList<FunctionGroup>() : groupList);
            }

            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }
        });
    }

    /** The preset search tips: a list of Preset. */
    public void getPreset(final RequestListDataCallback<Preset> callback) {
        getBean("v1/preset", new HashMap<String, Object>(), PresetResponse.class, new RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                List<Preset> presets = ((PresetResponse) list.get(0)).getPresetList();
                callback.onSuccessResponse(presets == null ? new ArrayList<Preset>() : presets);
            }

            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }
        });
    }

    /** Asks the back end's SDK configuration (GetConfigSdkInfoApi); no screen reads its answer. */
    public void getSdkConfigInfo() {
        ApiExecutor.execute(new GetConfigSdkInfoApi(new HashMap<String, Object>()).build(),
                new ApiSubscriber<GetConfigSdkInfoApi.Entity>() {
                    @Override
                    public void onNext(GetConfigSdkInfoApi.Entity entity) {
                        LogUtils.d(TAG, "getSdkConfigInfo success = " + (entity != null && entity.isSuccess()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "getSdkConfigInfo " + e);
                    }
                });
    }

    /** The server's check of an in-app purchase (the purchase as JSON); a failed request or answer reaches onErrorResponse. */
    public void postEnsureInAppOrderResult(String json, final RequestDataCallback<BillingRequestResult> callback) {
        ApiExecutor.execute(new PostEnsureInAppOrderApi(json).build(), new ApiSubscriber<PostEnsureInAppOrderApi.Entity>() {
            @Override
            public void onNext(PostEnsureInAppOrderApi.Entity entity) {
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

    /** The server's check of a subscription (the purchase as JSON); a failed request or answer reaches onErrorResponse. */
    public void postEnsureSubOrderResult(String json, final RequestDataCallback<BillingSubRequestResult> callback) {
        ApiExecutor.execute(new PostEnsureSubOderApi(json).build(), new ApiSubscriber<PostEnsureSubOderApi.Entity>() {
            @Override
            public void onNext(PostEnsureSubOderApi.Entity entity) {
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
}
