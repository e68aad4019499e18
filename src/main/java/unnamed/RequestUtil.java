/*
 * Wraps each backend endpoint in a method that builds a GET or POST with THttpUtils from the
 * inherited apiBaseUrl and path fields, adds fixed model and appVer values, and turns the reply
 * body into a typed object for a callback. Asynchronous replies arrive in a StringCallback. There
 * the body is parsed by parseJsonStrict (Jackson, unknown fields ignored) or parseJson (Gson),
 * then checked by resultOk or an error code of "0", and the caller gets onSuccessResponse or
 * onErrorResponse. Several app methods first read the last connected device from PreferenceStore
 * to fill clientType and dnum. downloadText, fetchNetConfig, fetchWebRule and fetchActivityConfig
 * run synchronously and return the result or null. One instance is shared through getInstance, and
 * one ObjectMapper is shared by every Jackson parse and serialization here.
 */
package unnamed;

import com.ralsadex.tcast.util.JSONUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.common.network.http.cache.CacheMode;
import com.ralsadex.common.network.http.callback.StringCallback;
import com.ralsadex.common.network.http.request.GetRequest;
import com.ralsadex.common.network.http.request.PostRequest;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;
import com.ralsadex.tcast.main.model.AppBean;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.me.data.ActivityInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

// 业务层与 HTTP 框架之间的桥梁，网络请求通过它发出并回调。
public class RequestUtil extends ApiUrls{

    /**
     * Shared Jackson mapper, created on first use by getObjectMapper; parseJsonStrict,
     * reportNetFault and uploadConnectTask all reach it through that method rather than reading
     * this field directly.
     */
    private static ObjectMapper mapper;

    /**
     * Singleton slot filled lazily by either getInstance overload; both overloads return whatever
     * object is stored here.
     */
    private static RequestUtil instance = null;

    public static String successCode = "0";

    private final String defaultModel;

    private final String defaultClientType;

    /**
     * Creates the mapper on the first call with FAIL_ON_UNKNOWN_PROPERTIES turned off, so reply
     * fields that have no matching bean property are skipped instead of failing the whole parse;
     * every later call returns that same mapper.
     */
    private static ObjectMapper getObjectMapper() {
        if(mapper == null){
            mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
        return mapper;
    }

    /**
     * Behaves exactly like getInstance(): the context argument is never read, and the shared
     * instance is made on the first call and reused afterwards.
     */
    @Deprecated
    public static RequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RequestUtil();
        }
        return instance;
    }
    /**
     * Returns the shared instance, creating it with the public constructor on the first call when
     * the slot is still null.
     */
    public static RequestUtil getInstance(){
        if(instance == null){
            instance = new RequestUtil();
        }
        return instance;
    }

    /**
     * Sets defaultModel to "android" and defaultClientType to the default client type string; the
     * request methods below write those same values as literals.
     */
    public RequestUtil() {
        defaultModel = "android";
        defaultClientType = "TCL-VM-TCAST-ANDROID";
    }

    // ==================== Video Detail & Select ====================

    public interface ResultCallback<T> {
        /**
         * Receives the parsed reply; depending on the method this is the whole response, only its
         * data part, or null, so each method's rule decides what a caller may assume.
         */
        void onSuccessResponse(T response);

        /**
         * Called for transport errors and, in many methods, also for replies that fail to parse or
         * report an unsuccessful result.
         */
        void onErrorResponse();
    }

    /**
     * Requests detail for one video by sourceId and vid. The reply is parsed with Jackson and
     * passed on only when it parsed, resultOk() is true and getData() is non-null; every other
     * outcome, including an empty body, ends in onErrorResponse.
     */
    public void fetchVideoDetail(String sourceId, String vid, final ResultCallback<DetailResponse> callback) {
        GetRequest request = THttpUtils.get(apiBaseUrl + detailPath)
                .params("sourceId", sourceId)
                .params("vid", vid)
                .params("model", "android")
                .params("appVer", 80051);

        // setCertificates is applied to the request before execute; the body and the final request
        // URL then arrive together in onSuccess.
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "detail playUrl=" + url);
                Log.d("RequestUtil", "video detail json =" + s);
                DetailResponse response = parseJsonStrict(s, DetailResponse.class);
                if (response == null || !response.resultOk() || response.getData() == null) {
                    callback.onErrorResponse();
                } else {
                    callback.onSuccessResponse(response);
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Loads the play list for video id. The request is tagged with id, so cancelRequests(id) can
     * drop it while pending. Success needs resultOk() plus non-null data and data.list; the whole
     * ChannelResponse is passed on.
     */
    public void fetchPlayList(String sourceId, String id, final ResultCallback<ChannelResponse> callback){
        GetRequest request = THttpUtils.get(apiBaseUrl + playlistPath)
                .tag(id)
                .params("sourceId", sourceId)
                .params("vid", id)
                .params("model", "android")
                .params("appVer", 80051);

        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "detail playUrl=" + url);

                // Gson is used here instead of Jackson, so a parse failure returns null silently
                // and then leads to onErrorResponse through the null check below.
                ChannelResponse response = parseJson(s, ChannelResponse.class);
                if(response == null || !response.resultOk() || response.data == null || response.data.list == null){
                    callback.onErrorResponse();
                }else {
                    callback.onSuccessResponse(response);
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }


    // ==================== Search ====================

    public interface StreamCallback {
        /**
         * onSuccessResponse can receive null when the body does not hold a list.
         */
        void onSuccessResponse(List<VideoSummary> response);

        /**
         * In the shown methods this runs only for transport errors; a body that fails to parse
         * reaches onSuccessResponse as a null list instead.
         */
        void onErrorResponse();
    }


    /**
     * Searches by keyword with a fixed page size of 18. cacheTime is 3600 * 1000 = 3,600,000 ms,
     * one hour, while cacheMode is NO_CACHE; both settings go to THttpUtils as given.
     */
    public void searchVideos(String keyword, int pageNo, final StreamCallback callback) {
        GetRequest request = THttpUtils.get(apiBaseUrl + searchV1Path)
                .params("keyword", keyword)
                .params("pageNo", pageNo)
                .params("pageSize", 18)
                .cacheTime(3600 * 1000)
                .cacheMode(CacheMode.NO_CACHE);

        // Cached and network bodies are parsed the same way and differ only in logging. A null
        // from parseChannelList reaches onSuccessResponse, so callers must accept a null list on
        // success.
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onCacheSuccess(String s, String url) {
                handleSuccess(s, url);

            }

            @Override
            public void onSuccess(String s, String url) {
                handleSuccessStream(s, url);
            }
            public void handleSuccess(String s, String url) {
                callback.onSuccessResponse(parseChannelList(s));

            }
            public void handleSuccessStream(String s, String url) {
                Log.i("RequestUtil", "stream playUrl=" + url);
                callback.onSuccessResponse(parseChannelList(s));
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Loads one page from a caller-supplied full URL, adding only pageNo; unlike searchVideos no
     * pageSize or keyword is sent. The reply has the search-result shape and goes through
     * parseChannelList, so the ListCallback can get a null list on success.
     */
    public void fetchPagedStreams(String url, int pageIndex, final ListCallback<VideoSummary> callback) {

        GetRequest request = THttpUtils.get(url)
                .params("pageNo", pageIndex)
                .cacheTime(3600 * 1000)
                .cacheMode(CacheMode.NO_CACHE);

        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onCacheSuccess(String s, String url) {
                handleSuccess(s, url);

            }

            @Override
            public void onSuccess(String s, String url) {
                handleSuccessStream(s, url);
            }

            // Cached bodies skip the URL log but are otherwise parsed and delivered exactly like
            // network bodies.
            public void handleSuccess(String s, String url) {
                callback.onSuccessResponse(parseChannelList(s));

            }

            public void handleSuccessStream(String s, String url) {
                Log.i("RequestUtil", "stream playUrl=" + url);
                callback.onSuccessResponse(parseChannelList(s));
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });

    }

    /**
     * Parses the reply with Jackson and copies data.list into a fresh ArrayList. Returns null when
     * the body is empty or unparseable, when data or list is missing, or when anything throws
     * during the copy. An empty list in the reply gives an empty list, not null, so callers can
     * tell "no results" from "no usable reply".
     */
    private List<VideoSummary> parseChannelList(String json) {
        List<VideoSummary> channels = null;
        try {
            ChannelListResult response = parseJsonStrict(json, ChannelListResult.class);
            if (response != null && response.data != null && response.data.list != null) {
                channels = new ArrayList<>();
                for (VideoSummary channel : response.data.list) {
                    channels.add(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Drops any partly filled list so callers see either a complete copy or null, never
            // half a page.
            channels = null;
        }
        return channels;
    }

    // ==================== Video Resource ====================

    public void fetchPlayUrl(final ResultCallback<PlayerTypeResponse> callback) {
        // Fetches the video resource configuration with no parameters and without setCertificates.
        // The Jackson result, null included, is handed to onSuccessResponse without any
        // result-code check, so the caller must test it.
        GetRequest request = THttpUtils.get(apiBaseUrl + videoResourcePath);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("shenzy", "playUrl=" + url + ",return=" + s);

                PlayerTypeResponse response = parseJsonStrict(s, PlayerTypeResponse.class);
                callback.onSuccessResponse(response);
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });

    }

    /**
     * Same pattern as fetchPlayUrl for the search ranking: no parameters, no code check, and a
     * failed parse reaches onSuccessResponse as null; only transport errors are logged and turned
     * into onErrorResponse.
     */
    public void fetchRankInfos(final ResultCallback<GroupResponse> callback){
        GetRequest request = THttpUtils.get(apiBaseUrl + searchRankPath);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "getRankInfos,playUrl = " + url + ", s = " + s);
                callback.onSuccessResponse(parseJsonStrict(s, GroupResponse.class));
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getRankInfos,playUrl = " + url + ",onError, " + e.toString());
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Asks for suggestions for word. Callers must check the result themselves, since a null parse
     * and a parsed reply with a failure code both arrive through onSuccessResponse.
     */
    public void fetchReferenceKey(final String word, final ResultCallback<ReferenceKeyResult> callback){
        GetRequest request = THttpUtils.get(apiBaseUrl + suggestPath)
                .params("keyword", word);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "getReferenceKey,playUrl = " + url + ", s = " + s);
                callback.onSuccessResponse(parseJsonStrict(s, ReferenceKeyResult.class));
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getReferenceKey,playUrl = " + url + ",onError, " + e.toString());
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Pages through one app category; pageNum and pageSize are passed through unchanged.
     * clientType and dnum come from the last connected device when one is stored, otherwise the
     * default client type and an empty dnum are sent.
     */
    public void fetchAppData(String categoryId, final int pageNum, int pageSize, final ResultCallback<AppDataResult> callback){
        String clientType = "TCL-VM-TCAST-ANDROID";
        String dnum = "";

        // Reads the device saved under "lastConnectedDeviceJson". An empty value, or a null result
        // from fromJson, keeps the defaults. When a device object is returned, its clientType and
        // dnum replace both defaults, even if they are themselves empty.
        String lastConnectedDeviceJson = PreferenceStore.getString("lastConnectedDeviceJson");
        if (!TextUtils.isEmpty(lastConnectedDeviceJson)) {
            TCLDeviceInfo device = JSONUtils.fromJson(lastConnectedDeviceJson, TCLDeviceInfo.class);
            if (device != null) {
                clientType = device.getClientType();
                dnum = device.getTvDeviceNum();
            }
        }
        GetRequest request = THttpUtils.get(apiBaseUrl + appListPath)
                .params("categoryId", categoryId)
                .params("clientType", clientType)
                .params("dnum", dnum)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("model", "android")
                .params("appVer", 80051);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "getAppData onSuccess->playUrl=" + url);
                // No result-code check: the parsed AppDataResult, or null when parsing fails, goes
                // straight to the caller.
                callback.onSuccessResponse(parseJsonStrict(s, AppDataResult.class));
            }

            @Override
            public void onError(String s, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Lists apps for channel sub_cat and type title, with clientType and dnum derived from the
     * stored device as in fetchAppData. Success hands over only response.list and needs resultOk()
     * plus a non-null list; anything else calls onErrorResponse.
     */
    public void fetchAppList(String sub_cat, String title, final ListCallback<AppBean> callback){
        String clientType = "TCL-VM-TCAST-ANDROID";
        String dnum = "";

        String lastConnectedDeviceJson = PreferenceStore.getString("lastConnectedDeviceJson");
        if (!TextUtils.isEmpty(lastConnectedDeviceJson)) {
            TCLDeviceInfo device = JSONUtils.fromJson(lastConnectedDeviceJson, TCLDeviceInfo.class);
            if (device != null) {
                clientType = device.getClientType();
                dnum = device.getTvDeviceNum();
            }
        }
        GetRequest request = THttpUtils.get(apiBaseUrl + morePath)
                .params("channelId", sub_cat)
                .params("type", title)
                .params("clientType", clientType)
                .params("dnum", dnum)
                .params("model", "android")
                .params("appVer", 80051);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "onSuccess->playUrl=" + url);
                AppListResponse response = parseJsonStrict(s, AppListResponse.class);
                if(response == null || !response.resultOk() || response.list == null){
                    callback.onErrorResponse();
                }else {
                    callback.onSuccessResponse(response.list);
                }
            }

            @Override
            public void onError(String s, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Searches apps by keyword kw, one page at a time, with clientType and dnum from the stored
     * device. parseAppSearch turns the reply into a list or null, and either value reaches
     * onSuccessResponse, so a null list here means no usable result rather than an error callback.
     */
    public void searchApps(String kw, final int pageNum, final ListCallback<AppInfo> callback){
        String clientType = "TCL-VM-TCAST-ANDROID";
        String dnum = "";

        String lastConnectedDeviceJson = PreferenceStore.getString("lastConnectedDeviceJson");
        if (!TextUtils.isEmpty(lastConnectedDeviceJson)) {
            TCLDeviceInfo device = JSONUtils.fromJson(lastConnectedDeviceJson, TCLDeviceInfo.class);
            if (device != null) {
                clientType = device.getClientType();
                dnum = device.getTvDeviceNum();
            }
        }
        GetRequest request = THttpUtils.get(apiBaseUrl + searchAppPath)
                .params("clientType", clientType)
                .params("dnum", dnum)
                .params("keyword", kw)
                .params("pageNum", pageNum)
                .params("model", "android")
                .params("appVer", 80051);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "getSearchAppData onSuccess->playUrl=" + url);
                callback.onSuccessResponse(parseAppSearch(s));

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "onError->playUrl=" + url);
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Returns a new list holding result.getResult().getApps(). A null parse or a null getResult()
     * returns null. A null getApps() makes addAll throw NullPointerException, which the catch
     * turns into null as well.
     */
    private List<AppInfo> parseAppSearch(String json) {
        try {
            AppSearchResult result = parseJsonStrict(json, AppSearchResult.class);
            List<AppInfo> apps = new ArrayList<AppInfo>();
            if (result != null && result.getResult() != null) {
                apps.addAll(result.getResult().getApps());
                return apps;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Takes clientType and dnum from the caller instead of from the stored device. A null or empty
     * clientType is replaced by the default client type, while dnum is sent exactly as given, null
     * included.
     */
    public void fetchAppCategories(String clientType, String dnum, final ListCallback<AppCategory> callback){
        if(TextUtils.isEmpty(clientType)){
            clientType = "TCL-VM-TCAST-ANDROID";
        }
        GetRequest request = THttpUtils.get(apiBaseUrl + appCategoryPath)
                .params("clientType", clientType)
                .params("dnum", dnum)
                .params("model", "android")
                .params("appVer", 80051);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "onSuccess->playUrl=" + url);
                callback.onSuccessResponse(parseAppCategories(s));
            }

            @Override
            public void onError(String s, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Returns the list from result.getResult() after deleting null entries from it in place; for
     * example a reply list [A, null, B] comes back as [A, B]. Removal goes through the iterator so
     * the list can shrink during the loop without ConcurrentModificationException. Any exception
     * makes the method return null.
     */
    private List<AppCategory> parseAppCategories(String json) {
        List<AppCategory> categories = null;
        try {
            AppCategoryResult result = parseJsonStrict(json, AppCategoryResult.class);
            if (result != null) {
                categories = result.getResult();
                // A reply without a result list returns null here, not an empty list.
                if (categories != null) {
                    Iterator<AppCategory> ite = categories.iterator();
                    while (ite.hasNext()) {
                        AppCategory category = ite.next();
                        if (category == null) {
                            ite.remove();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            categories = null;
        }
        return categories;
    }



    /**
     * Asks the upgrade plan URL whether a newer build exists for packageName at appVer. dnum
     * itself is never sent; it is reduced to a bucket from 0 to 8, or 1 when dnum is null or
     * empty. The raw ResultCallback gets the parsed ApiResponse or null.
     */
    public void checkUpdate(final int appVer, final String packageName, String dnum, final ResultCallback callback) {
        int seed = 1;
        if (dnum != null && !dnum.equals("")) {
            // The character code is used, not its digit value: a trailing '7' is code 55 and 55 %
            // 9 = 1; a trailing 'A' is code 65 and 65 % 9 = 2.
            seed = dnum.charAt(dnum.length() -1) % 9;
        }
        // Uses upgradePlanUrl rather than apiBaseUrl and sends its own client type value, unlike
        // the other requests in this class.
        GetRequest request = THttpUtils.get(upgradePlanUrl)
                .params("clientType","ANDROID-PHONE")
                .params("appVersion",appVer)
                .params("packageName",packageName)
                .params("dnum",seed);

        request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, String url) {
                    Log.i("RequestUtil", "Update:playUrl=" + url + ", s = " + s);
                    callback.onSuccessResponse(parseJsonStrict(s, ApiResponse.class));
                }

                @Override
                public void onError(String url, int responseCode, Exception e) {
                    callback.onErrorResponse();
                }
            });
    }


    /**
     * Looks up one app package by packageName and sourceId, with clientType and dnum from the
     * stored device. A parse failure and a reply whose getResult() is null both end in
     * onSuccessResponse(null); only transport errors call onErrorResponse.
     */
    public void fetchPackageInfo(String packageName, String sourceId, final ResultCallback<PackageInfo2> callback){
        String clientType = "TCL-VM-TCAST-ANDROID";
        String dnum = "";

        String lastConnectedDeviceJson = PreferenceStore.getString("lastConnectedDeviceJson");
        if (!TextUtils.isEmpty(lastConnectedDeviceJson)) {
            TCLDeviceInfo device = JSONUtils.fromJson(lastConnectedDeviceJson, TCLDeviceInfo.class);
            if (device != null) {
                clientType = device.getClientType();
                dnum = device.getTvDeviceNum();
            }
        }
        GetRequest request = THttpUtils.get(apiBaseUrl + appDetailPath)
                .params("clientType", clientType)
                .params("dnum", dnum)
                .params("sourceId", sourceId)
                .params("model", "android")
                .params("appVer", 80051)
                .params("packageName", packageName);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "onSuccess->playUrl=" + url);
                PackageInfoResult result = parseJsonStrict(s, PackageInfoResult.class);
                if (result != null) {
                    callback.onSuccessResponse(result.getResult());
                } else {
                    callback.onSuccessResponse(null);
                }

            }

            @Override
            public void onError(String s, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Fetches url synchronously and returns the body as text, blocking the calling thread until
     * the whole body has been read. An IOException is printed and gives null; other exceptions are
     * not caught here and reach the caller.
     */
    public String downloadText(String url) {
        String result = null;
        try {
            result = THttpUtils.get(url).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Synchronous. configVersion is appended straight after translateInfoPath, so version 12 gives
     * apiBaseUrl + translateInfoPath + "12". Returns the Jackson result, or null on an I/O failure
     * or a failed parse.
     */
    public ResolveConfigResponse fetchNetConfig(int configVersion) {
        ResolveConfigResponse response = null;
        try {
            String url = apiBaseUrl + translateInfoPath + configVersion;
            Log.i("RequestUtil", "getAllNetConfig url" + url);
            String string = THttpUtils.get(url).execute().body().string();
            Log.i("RequestUtil", "getAllNetConfig result" + string);
            response = parseJsonStrict(string, ResolveConfigResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Same synchronous pattern as fetchNetConfig with websiteConfigPath; the caller gets null when
     * the request or the parse fails.
     */
    public RuleListResponse fetchWebRule(int configVersion) {
        RuleListResponse response = null;
        try {
            String url = apiBaseUrl + websiteConfigPath + configVersion;
            Log.i("RequestUtil", "getWebRule url" + url);
            String string = THttpUtils.get(url).execute().body().string();
            Log.i("RequestUtil", "getWebRule result" + string);
            response = parseJsonStrict(string, RuleListResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Builds the query text by hand after tcastTasksPath, with no separator added before it. For
     * version 3 and supportTasks "a,b" the text is version=3, then the fixed app value, then
     * supportTasks=a,b. supportTasks is inserted as given, so the caller must pass text that is
     * valid inside a URL.
     */
    public ShareTaskResponse fetchActivityConfig(String supportTasks, int configVersion) {
        ShareTaskResponse response = null;
        try {
            String url = apiBaseUrl + tcastTasksPath + "version=" + configVersion + "&app=tcast_android&supportTasks=" + supportTasks;
            Log.i("RequestUtil", "getActivityConfig url" + url);
            String string = THttpUtils.get(url).execute().body().string();
            Log.i("RequestUtil", "getActivityConfig result" + string + ", url=" + url);
            response = parseJsonStrict(string, ShareTaskResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }


    /**
     * Gets prompt texts for languageCode. Like fetchRankInfos, it forwards the parsed reply, or
     * null, without checking a result code.
     */
    public void fetchVoiceTips(String languageCode, final ResultCallback<ConfigResponse> callback){
        GetRequest request = THttpUtils.get(apiBaseUrl + promptPath)
                .params("language", languageCode);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "getVoiceTips,playUrl = " + url + ", s = " + s);
                callback.onSuccessResponse(parseJsonStrict(s, ConfigResponse.class));
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getVoiceTips,playUrl = " + url + ",onError, " + e.toString());
                callback.onErrorResponse();
            }
        });
    }

    /**
     * Cancels pending requests registered with this tag in THttpUtils; in this class only
     * fetchPlayList sets a tag, using its id.
     */
    public void cancelRequests(Object tag){
        THttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Requests function groups for clientType, with groups joined by commas. Success requires a
     * parsed result whose error code is "0" and passes getFunctionGroupList(). A null callback is
     * allowed, and the reply is then only logged. A null groups array throws NullPointerException
     * before any request is made.
     */
    public void fetchFunctionConfig(String clientType, String[] groups, final ListCallback<FunctionGroup> callback){
        String url = apiBaseUrl + functionConfigPath;
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i  < groups.length; i ++){
            // The comma goes before every element except the first, so {"a", "b", "c"} becomes
            // "a,b,c" with no trailing separator, and an empty array sends an empty group.
            if(i == 0){
                sb.append(groups[i]);
            }else {
                sb.append(",");
                sb.append(groups[i]);
            }
        }

        GetRequest getRequest = THttpUtils.get(url)
                .params("clientType", clientType)
                .params("group", sb.toString())
                .params("model", "android")
                .params("appVer", 80051);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getFunctionConfig playUrl = " + url + ", " + s);
                FunctionConfigResult result = parseJsonStrict(s, FunctionConfigResult.class);
                if(callback != null){
                    // The code is compared as the string "0"; a null result or any other code,
                    // including a missing one, goes to onErrorResponse.
                    if(result != null && "0".equals(result.getErrorCode())){
                        callback.onSuccessResponse(result.getFunctionGroupList());
                    }else{
                        callback.onErrorResponse();
                    }
                }
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.d("RequestUtil", "getFunctionConfig playUrl = " + url + ", " + e.toString());
                if(callback != null){
                    callback.onErrorResponse();
                }
            }
        });
    }


    /**
     * Sends a fault report as JSON text. The map holds the caller's content and version strings
     * plus phone model, OS release, a fixed app version code and a phone id from NetworkUtil. If
     * Jackson cannot serialize the map, the method returns without posting. The reply is only
     * logged, and there is no callback.
     */
    public void reportNetFault(String content, String jsVersion, String version, Context context) {
        Log.i("RequestUtil", "allNetReport");
        ObjectMapper objectMapper = getObjectMapper();
        PhoneInfo phoneInfo = new PhoneInfo();
        // Values mix strings and an integer version code; Jackson writes them as one flat JSON
        // object with these keys.
        Map<String, Object> map = new HashMap<>();
        map.put("desc", content);
        map.put("type", "全网无法投屏报告" );
        map.put("jsVersion", jsVersion);
        map.put("regularVersion", version );
        map.put("phoneModel", phoneInfo.getModel());
        map.put("phoneTCastVersionCode", 80051 );
        map.put("model", "android");
        map.put("phoneId", NetworkUtil.getUuid(context));
        map.put("phoneSystemVersion", Build.VERSION.RELEASE );

        String reportData = null;
        try {
            reportData = objectMapper.writeValueAsString(map);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The JSON text travels as a form field named feedback, not as a raw request body.
        PostRequest request = THttpUtils.post(apiBaseUrl + feedbackApiPath)
                .params("feedback", reportData);
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "allNetReport onSuccess" + s);
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.d("RequestUtil", "allNetReport onError" + e);
            }
        });

    }

    /**
     * Loads short videos for functionId. interval is sent as scroll and currentScroll as given,
     * together with the application's deviceId as userId. Parsing uses Gson, success needs
     * resultOk(), and a null callback turns both outcomes into no-ops.
     */
    public void fetchVideoList(final ResultCallback<VideoListResponse> callback, String functionId, int interval, String currentScroll){
        Log.i("RequestUtil", "getVideoList");
        GetRequest request = THttpUtils.get(apiBaseUrl + shortVideosPath)
                .params("functionId", functionId)
                .params("scroll", interval)
                .params("currentScroll", currentScroll)
                .params("userId", NScreenApplication.deviceId)
                .params("model", "android")
                .params("appVer", 80051);
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getVideoList, playUrl=" + url + " items =" + s);
                if (callback != null) {
                    // Parsing happens only when a callback exists, since the result would have
                    // nowhere to go otherwise.
                    VideoListResponse response = parseJson( s, VideoListResponse.class);
                    if(response == null || !response.resultOk()){
                        callback.onErrorResponse();
                    } else {
                        callback.onSuccessResponse(response);
                    }
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getVideoList, playUrl=" + url + " responseCode =" + responseCode + ", e.toString() = " + e.toString());
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });
    }


    /**
     * Same request shape as fetchVideoList, sent to shortSelectionPath and returning a
     * SelectionResponse under the same resultOk() rule.
     */
    public void fetchShortVideoSelection(final ResultCallback<SelectionResponse> callback, String functionId, int interval, String currentScroll){
        Log.i("RequestUtil", "getShortVideoSelection");
        GetRequest request = THttpUtils.get(apiBaseUrl + shortSelectionPath)
                .params("functionId", functionId)
                .params("scroll", interval)
                .params("currentScroll", currentScroll)
                .params("userId", NScreenApplication.deviceId)
                .params("model", "android")
                .params("appVer", 80051);
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getShortVideoSelection, playUrl=" + url + " items =" + s);
                if (callback != null) {
                    SelectionResponse response = parseJson( s, SelectionResponse.class);
                    if(response == null || !response.resultOk()){
                        callback.onErrorResponse();
                    } else {
                        callback.onSuccessResponse(response);
                    }
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getShortVideoSelection, playUrl=" + url + " responseCode =" + responseCode + ", e.toString() = " + e.toString());
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });
    }


    /**
     * Gson counterpart of parseJsonStrict: it returns null for a null or empty body and, silently,
     * for any parse exception; a new Gson is made on each call. Unlike the Jackson path, nothing
     * is printed on failure, and Gson skips unknown fields as well.
     */
    public <T> T parseJson(String json, Class<T> cls){
        Gson gson;
        T result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                gson = new Gson();
                result = gson.fromJson(json, cls);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Sends a rating for vid, with inc as rate and the application's deviceId as userId. The reply
     * is only logged, and nothing reports back to the caller.
     */
    public void likeVideo(String vid, int inc) {
        Log.i("RequestUtil", "getVideoList");
        GetRequest request = THttpUtils.get(apiBaseUrl + shortRatePath)
                .params("vid", vid)
                .params("rate", inc)
                .params("userId", NScreenApplication.deviceId)
                .params("model", "android")
                .params("appVer", 80051);
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "dianzan, playUrl=" + url + " onSuccess =" + s);
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.d("RequestUtil", "dianzan, playUrl=" + url + " onError =" + e);
            }
        });
    }

    /**
     * Fetches one page of selections: id goes out as t and page as pageNum. The reply is parsed
     * with Jackson, success needs resultOk(), and a null callback makes both outcomes no-ops.
     */
    public void fetchVideoSelect(final ResultCallback<SelectionListResponse> callback, String functionId, long id, int page){
        Log.i("RequestUtil", "getVideoSelect");
        GetRequest request = THttpUtils.get(apiBaseUrl + selectionPath)
                .params("functionId", functionId)
                .params("t", id)
                .params("pageNum", page)
                .params("model", "android")
                .params("appVer", 80051);
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getVideoSelect, playUrl=" + url + " items =" + s);
                if (callback != null) {
                    SelectionListResponse response = parseJsonStrict( s, SelectionListResponse.class);
                    if (response == null || !response.resultOk()) {
                        callback.onErrorResponse();
                    } else {
                        callback.onSuccessResponse(response);
                    }
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getVideoSelect, playUrl=" + url + " responseCode =" + responseCode + ", e.toString() = " + e.toString());
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });
    }

    /**
     * Callback that hands back an extra value on both paths, so a caller with several requests in
     * flight can tell which request a reply belongs to.
     */
    public interface PairCallback<T, D> {
        void onSuccessResponse(T response, D extra);

        void onErrorResponse(D extra);
    }

    // renewal
    public void requestRenewal(final PairCallback<SingleSelectionResponse, BottomReplaceData> callback, final BottomReplaceData data){
        Log.i("RequestUtil", "getVideoSelect");
        // data must be non-null, because renewalTemplateId and renewalCount are read from it while
        // the request is built. The same data object is returned in onSuccessResponse and
        // onErrorResponse.
        GetRequest request = THttpUtils.get(apiBaseUrl + renewalPath)
                .params("renewalTemplateId", data.renewalTemplateId)
                .params("renewalCount", data.renewalCount)
                .params("model", "android")
                .params("appVer", 80051);
        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getVideoSelect, playUrl=" + url + " items =" + s);
                if (callback != null) {
                    SingleSelectionResponse response = parseJsonStrict( s, SingleSelectionResponse.class);
                    if (response == null || !response.resultOk()) {
                        callback.onErrorResponse(data);
                    } else {
                        callback.onSuccessResponse(response, data);
                    }
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getVideoSelect, playUrl=" + url + " responseCode =" + responseCode + ", e.toString() = " + e.toString());
                if (callback != null) {
                    callback.onErrorResponse(data);
                }
            }
        });
    }

    /**
     * Delivers a list result. Depending on the method, a null list may reach onSuccessResponse, as
     * with fetchPagedStreams, searchApps and fetchAppCategories.
     */
    public interface ListCallback<T> {
        void onSuccessResponse(List<T> response);

        void onErrorResponse();
    }

    /**
     * Loads recommended app groups, with clientType and dnum from the stored device.
     * parseRecommendList yields null for any failure, and that null becomes onErrorResponse here
     * rather than a null list.
     */
    public void fetchAppSelect(final ListCallback<ChannelGroup> callback){
        Log.i("RequestUtil", "getAppSelect");
        String clientType = "TCL-VM-TCAST-ANDROID";
        String dnum = "";

        String lastConnectedDeviceJson = PreferenceStore.getString("lastConnectedDeviceJson");
        if (!TextUtils.isEmpty(lastConnectedDeviceJson)) {
            TCLDeviceInfo device = JSONUtils.fromJson(lastConnectedDeviceJson, TCLDeviceInfo.class);
            if (device != null) {
                clientType = device.getClientType();
                dnum = device.getTvDeviceNum();
            }
        }
        GetRequest request = THttpUtils.get(apiBaseUrl + appSelectionPath)
                .setCertificates()
                .params("clientType", clientType)
                .params("dnum", dnum)
                .params("model", "android")
                .params("appVer", 80051);


        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getAppSelect, playUrl=" + url + " items =" + s);
                if (callback != null) {
                    List<ChannelGroup> response = parseRecommendList(s);
                    if(response == null){
                        callback.onErrorResponse();
                    }else {
                        callback.onSuccessResponse(response);
                    }
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getRecommendList, playUrl=" + url + " responseCode =" + responseCode + ", e.toString() = " + e.toString());
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });
    }

    /**
     * Returns response.data only when the Jackson parse succeeded and errorcode is exactly "0"; a
     * missing errorcode also gives null.
     */
    private List<ChannelGroup> parseRecommendList(String json){
        ChannelGroupListResponse response = parseJsonStrict(json, ChannelGroupListResponse.class);
        if(response == null || !"0".equals(response.errorcode)){
            return null;
        }

        return response.data;
    }


    /**
     * Parses json with the shared Jackson mapper, so unknown fields are ignored. Null or empty
     * input returns null without parsing, and any exception is printed and returns null. The text
     * is turned into bytes with the platform default charset before reading.
     */
    public <T> T parseJsonStrict(String json, Class<T> cls) {
        T result = null;
        if (!TextUtils.isEmpty(json)) {
            ObjectMapper objectMapper = getObjectMapper();
            ByteArrayInputStream jsonIs = new ByteArrayInputStream(json.getBytes());
            try {
                result = objectMapper.readValue(jsonIs, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Looks up one person by sourceId, thirdId and name. Success passes response.data and needs
     * resultOk() plus non-null data; anything else calls onErrorResponse.
     */
    public void fetchThirdPartyInfo(String sourceId, String id, String name, final ResultCallback<PersonDetail> callback){
        GetRequest request = THttpUtils.get(apiBaseUrl + famousDetailPath)
                .params("sourceId", sourceId)
                .params("thirdId", id)
                .params("name", name);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                PersonDetailResponse response = parseJsonStrict(s, PersonDetailResponse.class);
                if(response == null || !response.resultOk() || response.data == null){
                    callback.onErrorResponse();
                }else {
                    callback.onSuccessResponse(response.data);
                }
            }

            // This override uses the Call and Response form of onError. super.onError runs first,
            // then the caller is told.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onErrorResponse();
            }
        });
    }


    /**
     * Fetches preset items. With a null callback the body is logged but not parsed. Success needs
     * errorcode "0", and the preset list is passed on even when it is null.
     */
    public void fetchPresetList(final ListCallback<PresetItem> callback){
        GetRequest request = THttpUtils.get(apiBaseUrl + presetPath);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getPreset, playUrl=" + url + " s =" + s);
                if (callback != null) {
                    PresetListResponse response = parseJsonStrict(s, PresetListResponse.class);
                    if(response != null) {
                        if("0".equals(response.getErrorcode())) {
                            List<PresetItem> presetList = response.getPresetList();
                            if(callback != null) {
                                callback.onSuccessResponse(presetList);
                            }
                        } else {
                            if(callback != null) {
                                callback.onErrorResponse();
                            }
                        }
                    }else {
                        callback.onErrorResponse();
                    }
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "getPreset onError,playUrl = " + url);
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });

    }

    /**
     * Fetches the activity group, sending appVer as the string "80051". Errorcode "0" passes
     * getData(); any other code, or a failed parse, gives onErrorResponse.
     */
    public void fetchActivityList(final ListCallback<ActivityInfo> callback) {
        GetRequest request = THttpUtils.get(apiBaseUrl + activityPath)
                .params("group", "activity")
                .params("model", "android")
                .params("appVer", "80051");

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.d("RequestUtil", "getActivityList, url = " + url + " s = " + s);
                ActivityListResult response = parseJsonStrict(s, ActivityListResult.class);
                if(response != null) {
                    if("0".equals(response.getErrorcode())){
                        if(callback != null) {
                            callback.onSuccessResponse(response.getData());
                        }
                    }else {
                        if(callback != null) {
                            callback.onErrorResponse();
                        }
                    }
                }else {
                    if(callback != null) {
                        callback.onErrorResponse();
                    }
                }
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                // super.onError runs before the caller's callback is told.
                super.onError(url, responseCode, e);
                Log.d("RequestUtil", "getActivityList, url = " + url + " e = " + e.toString());
                if (callback != null) {
                    callback.onErrorResponse();
                }
            }
        });
    }

    /**
     * Reports a connection task as a JSON body to a caller-supplied url. The tvid field is a sign
     * built by CommonUtil.buildSign from deviceCode, tvMac and tvClientType, and taskId goes out
     * under its own key. If serializing the map fails, the method returns before sending and
     * without calling callback.
     */
    public void uploadConnectTask(String url, String taskId, String deviceCode,
                                  String tvMac, String tvClientType, final ResultCallback callback) {
        // The sign is the only derived value in the map; the other entries are copied from the
        // arguments or fixed.
        String sign = CommonUtil.buildSign(deviceCode, tvMac, tvClientType);

        ObjectMapper objectMapper = getObjectMapper();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dnum", deviceCode);
        params.put("mac", tvMac);
        params.put("clientType", tvClientType);

        params.put("source", "phone");
        params.put("package_name_tv", "com.ralsadex.MultiScreenInteraction_TV");
        params.put("operation", "connection");
        params.put("entrance", "tcast_phone");
        params.put("tvid", sign);
        params.put("tcast_task", taskId);

        String paramString = null;
        try {
            paramString = objectMapper.writeValueAsString(params);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Log.i("RequestUtil", "uploadConnectTask params=" + paramString + ", url=" + url);

        // The body is sent as raw JSON with an explicit Content-Type header, unlike the form-field
        // posts elsewhere in this class.
        PostRequest request = THttpUtils.post(url)
                .headers("Content-Type","application/json")
                .upJson(paramString);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "uploadConnectTask onSuccess result=" + s + ", url=" + url);
                try {
                    // Success means the reply's return_code is "0". A body that is not JSON, or
                    // that lacks return_code, throws JSONException and ends in onErrorResponse. On
                    // success the raw callback gets null, since this call carries no result data.
                    JSONObject jsonObject = new JSONObject(s);
                    String return_code = jsonObject.getString("return_code");
                    if ("0".equals(return_code)) {
                        callback.onSuccessResponse(null);
                    } else {
                        callback.onErrorResponse();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                super.onError(url, responseCode, e);
                Log.i("RequestUtil", "uploadConnectTask onError url=" + url);
                callback.onErrorResponse();
            }
        });


    }

    /**
     * Common envelope of errorcode and errormsg, filled through the setters during parsing.
     * ERROR_CODE_SUCESS holds the "0" that marks success.
     */
    public static class BaseResult {
        // 正常的json返回
        public static final String ERROR_CODE_SUCESS = "0";

        private String errorcode;
        private String errormsg;

        public String getErrorcode() {
            return errorcode;
        }

        public void setErrorcode(String errorcode) {
            this.errorcode = errorcode;
        }

        public String getErrormsg() {
            return errormsg;
        }

        public void setErrormsg(String errormsg) {
            this.errormsg = errormsg;
        }

    }

    /**
     * Fetches live selections for page position, sent as a string pageNum. Parsing uses Gson, so
     * failures are silent. Success needs errorcode "0" and passes getData() as is.
     */
    public void fetchPageList(int position, final ListCallback<PageItem> callback){
        String url = apiBaseUrl + liveSelectionPath;
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", position + "");
        params.put("model", "android");
        params.put("appVer", "80051");

        THttpUtils.get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        Logger.log("RequestUtil", url + " = " + s);
                        PageListResult response = parseJson(s, PageListResult.class);
                        if(response != null){
                            if("0".equals(response.getErrorcode())){
                                if(callback != null) {
                                    callback.onSuccessResponse(response.getData());
                                }
                            }else {
                                if(callback != null) {
                                    callback.onErrorResponse();
                                }
                            }
                        }else {
                            if(callback != null) {
                                callback.onErrorResponse();
                            }
                        }
                    }

                    @Override
                    public void onError(String url, int responseCode, Exception e) {
                        super.onError(url, responseCode, e);
                        if(callback != null) {
                            callback.onErrorResponse();
                        }
                    }
                });

    }

    /**
     * Fetches TV live categories. This result type carries a numeric errcode, so success is
     * getErrcode() == 0 rather than a comparison with the string "0".
     */
    public void fetchTvLiveCategories(final ListCallback<TVLiveCategory> callback){
        String url = apiBaseUrl + liveCategoryListPath;
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "android");
        params.put("appVer", "80051");

        THttpUtils.get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        Log.d("RequestUtil", "getTVLiveCategoryList onSuccess " + url + " = " + s);
                        TvCategoryResult response = parseJsonStrict(s, TvCategoryResult.class);
                        if(response != null) {
                            if (response.getErrcode() == 0) {
                                if (callback != null) {
                                    callback.onSuccessResponse(response.getResult());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onErrorResponse();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onErrorResponse();
                            }
                        }

                    }

                    @Override
                    public void onError(String url, int responseCode, Exception e) {
                        super.onError(url, responseCode, e);
                        Log.d("RequestUtil", "getTVLiveCategoryList onError " + url + " = " + e);
                        if(callback != null) {
                            callback.onErrorResponse();
                        }
                    }
                });

    }

    /**
     * Fetches the channels of category id, with the same numeric errcode == 0 check and
     * null-callback handling as fetchTvLiveCategories.
     */
    public void fetchTvLiveChannels(String id, final ListCallback<TVLiveChannel> callback){
        String url = apiBaseUrl + liveCategoryDetailPath;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("model", "android");
        params.put("appVer", "80051");

        THttpUtils.get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        Log.d("RequestUtil", "getTVLiveChannelList onSuccess " + url + " = " + s);
                        TvChannelResult response = parseJsonStrict(s, TvChannelResult.class);
                        if(response != null) {
                            if (response.getErrcode() == 0) {
                                if (callback != null) {
                                    callback.onSuccessResponse(response.getResult());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onErrorResponse();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onErrorResponse();
                            }
                        }

                    }

                    @Override
                    public void onError(String url, int responseCode, Exception e) {
                        super.onError(url, responseCode, e);
                        Log.d("RequestUtil", "getTVLiveChannelList onError " + url + " = " + e);
                        if(callback != null) {
                            callback.onErrorResponse();
                        }
                    }
                });


    }

    /**
     * Fetches EpgItem entries for id, with type fixed to "tcast" in the parameters. Success needs
     * getErrcode() == 0 and passes getResult().
     */
    public void fetchTvEpgList(String id, String[] date, final ListCallback<EpgItem> callback){
        String url = apiBaseUrl + epgListPath;
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "tcast");
        params.put("id", id);
        StringBuilder sb = new StringBuilder();
        // date is joined with commas, so {"d1", "d2"} becomes "d1,d2". A null array leaves the
        // builder empty, so the date parameter is still sent, as an empty string.
        if(date != null){
            for(int i = 0; i < date.length; i ++){
                if(i > 0){
                    sb.append(",");
                }
                sb.append(date[i]);
            }
        }
        params.put("date", sb.toString());

        THttpUtils.get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        Logger.log("RequestUtil", "gtTVLiveEPGList success," + url + " = " + s);
                        EpgResult response = parseJsonStrict(s, EpgResult.class);
                        if(response != null) {
                            if (response.getErrcode() == 0) {
                                if (callback != null) {
                                    callback.onSuccessResponse(response.getResult());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onErrorResponse();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onErrorResponse();
                            }
                        }

                    }

                    @Override
                    public void onError(String url, int responseCode, Exception e) {
                        Logger.log("RequestUtil", "gtTVLiveEPGList onError," + url + ", responseCode = " + responseCode + ", e.toString()" + e.toString());
                        super.onError(url, responseCode, e);
                        if(callback != null) {
                            callback.onErrorResponse();
                        }
                    }
                });

    }

    /**
     * Fetches filter conditions for channelId, parsed as ChannelGroupResponse. Success needs
     * errorcode "0" and passes getData().
     */
    public void fetchFilterCondition(String channelId, final ListCallback<FilterCondition> callback){
        String url = apiBaseUrl + termsPath;
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        THttpUtils.get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        Logger.log("RequestUtil", "getFilterCondition success," + url + " = " + s);
                        ChannelGroupResponse response = parseJsonStrict(s, ChannelGroupResponse.class);
                        if(response != null) {
                            if ("0".equals(response.getErrorcode())) {
                                if (callback != null) {
                                    callback.onSuccessResponse(response.getData());
                                }
                            }else {
                                if (callback != null) {
                                    callback.onErrorResponse();
                                }
                            }
                        }else {
                            if (callback != null) {
                                callback.onErrorResponse();
                            }
                        }

                    }

                    @Override
                    public void onError(String url, int responseCode, Exception e) {
                        Logger.log("RequestUtil", "getFilterCondition onError," + url + ", " +
                                "responseCode = " + responseCode + ", e.toString()" + e.toString());
                        super.onError(url, responseCode, e);
                        if(callback != null) {
                            callback.onErrorResponse();
                        }
                    }
                });

    }

    /**
     * filterParams are added after channelId and before the paging values. No cache options are
     * set, but onCacheSuccess is handled like a network reply. A null list from parseChannelList
     * reaches onSuccessResponse.
     */
    public void searchChannelStreams(final String channelId, final HashMap<String, String> filterParams,
                                          int pageNo, int pageSize, final StreamCallback callback) {
        GetRequest request = THttpUtils.get(apiBaseUrl + searchV2Path)
                .params("channelId", channelId)
                .params(filterParams)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);


        request.setCertificates().execute(new StringCallback() {
            @Override
            public void onCacheSuccess(String s, String url) {
                handleSuccess(s, url);

            }

            @Override
            public void onSuccess(String s, String url) {
                handleSuccessStream(s, url);
            }

            public void handleSuccess(String s, String url) {
                callback.onSuccessResponse(parseChannelList(s));

            }

            public void handleSuccessStream(String s, String url) {
                // The network path logs the full body as well as the URL; the cached path logs
                // nothing.
                Log.i("RequestUtil", "stream playUrl=" + url + " s = " + s);
                callback.onSuccessResponse(parseChannelList(s));
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });

    }

    /**
     * Asks for the startup message with caller-given model and appVer on a fixed path. Cached and
     * network bodies go through identical parsing. When parsing returns null, neither callback
     * method runs. A non-null result passes getData(), which may itself be null.
     */
    public void fetchStartupPop(String model, String appVer, final ResultCallback<CommonBean> callback){
        String url = apiBaseUrl + "message/v1/startup";
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", model);
        params.put("appVer", appVer);
        // No cache options are set on this request.
        GetRequest request = THttpUtils.get(url).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onCacheSuccess(String s, String url) {
                handleSuccess(s, url);
            }

            @Override
            public void onSuccess(String s, String url) {
                handleSuccessStream(s, url);

            }

            public void handleSuccess(String s, String url) {
                Log.i("RequestUtil", "fetchPop  url =" + url + ", use cache:" + s);
                if (s != null) {
                    StartupPopResult response = parseJsonStrict(s, StartupPopResult.class);
                    if (response != null) {
                        CommonBean data = response.getData();
                        callback.onSuccessResponse(data);
                    }
                }
            }

            public void handleSuccessStream(String s, String url) {
                Log.i("RequestUtil", "fetchPop  url =" + url + ", success:" + s);
                if (s != null) {
                    StartupPopResult response = parseJsonStrict(s, StartupPopResult.class);
                    if (response != null) {
                        CommonBean data = response.getData();
                        callback.onSuccessResponse(data);
                    }
                }
            }


            @Override
            public void onError(String url, int responseCode, Exception e) {
                Log.i("RequestUtil", "fetchPop  url =" + url + ", error");
                callback.onErrorResponse();
            }
        });

    }

    /**
     * Fetches account info for username and token, with the application's deviceId as userId and
     * an empty phoneId. The Gson result is used when resultOk() holds. The raw data member is then
     * read again with org.json and stored as originalData, so the caller has the exact text as
     * well as the parsed fields.
     */
    public void fetchUserInfo(String username, String token, final ResultCallback<LoginData> callback){
        String url = apiBaseUrl + "tcastAccount/v1/userInfo";
        GetRequest request = THttpUtils.get(url)
                .params("userName", username)
                .params("userId", NScreenApplication.deviceId)
                .params("token", token)
                .params("phoneId", "")
                .params("model", "android")
                .params("appVer", 80051);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "getUserInfo  url =" + url + ", success:" + s);
                LoginResponse response = parseJson(s, LoginResponse.class);
                if (response != null && response.resultOk()) {
                    try {
                        // If data is missing from the body, or response.data is null, the
                        // exception is printed and the callback still gets response.data, possibly
                        // null.
                        JSONObject jsonObject = new JSONObject(s);
                        String data = jsonObject.getString("data");
                        response.data.originalData = data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onSuccessResponse(response.data);
                } else {
                    callback.onErrorResponse();
                }

            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                // Transport errors are only logged here; neither callback method runs.
                Log.i("RequestUtil", "getUserInfo  url =" + url + ", error");
            }
        });

    }

    /**
     * Posts userName and token as form fields. Success needs resultOk() and non-null data, and the
     * whole response is passed on, not only its data.
     */
    public void fetchVipOperate(String userName, String token, final ResultCallback<VipOperateResult> callback) {
        Log.i("RequestUtil", "获取会员运营推广信息 username = " + userName);
        PostRequest request = THttpUtils.post(apiBaseUrl + "tcastAccount/v1/vipOperate")
                .params("userName", userName)
                .params("token", token)
                .params("model", "android");

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "获取会员运营推广信息json = " + s);
                VipOperateResult response = parseJsonStrict(s, VipOperateResult.class);
                if (response != null && response.resultOk() && response.getData() != null) {
                    callback.onSuccessResponse(response);
                } else {
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });

    }

    // 获取欢迎页广告策略
    public void fetchWelcomeAdPolicy(final ResultCallback<TvConfigResponse> callback){
        // Posts a fixed JSON text as the "param" form field, with model and appVer inside it
        // instead of as separate parameters. Success needs resultOk() and non-null data.
        String url = apiBaseUrl + launchAdPath;
        Log.i("RequestUtil", "获取欢迎页广告策略url = " + url);
        PostRequest request = THttpUtils.post(url)
                .params("param", "{\"model\":\"android\", \"appVer\":\"80051\"}");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "获取欢迎页广告策略json = " + s);
                TvConfigResponse response = parseJsonStrict(s, TvConfigResponse.class);
                if (response != null && response.resultOk() && response.getData() != null) {
                    callback.onSuccessResponse(response);
                } else {
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }

    // 获取影视详情页电话卡广告策略
    public void fetchPhoneCardAd(String sourceId, Long time, Long operate, final ResultCallback<PhoneCardAdResult> callback){
        // Builds the request bean with the fixed position "detail_page", serializes it with Gson
        // and posts it as "param". Gson leaves out null fields by default, so a null time or
        // operate is simply absent from the JSON. Success needs data with both conditions and
        // message present.
        String url = apiBaseUrl + popupPath;

        PhoneCardAdRequest request = new PhoneCardAdRequest();
        request.setAppVer("80051");
        request.setModel("android");
        request.setSourceId(sourceId);
        request.setPosition("detail_page");
        request.setLastPopupTime(time);
        request.setLastPopupOperate(operate);

        Gson gson = new Gson();
        String param = gson.toJson(request);
        Log.i("RequestUtil", "电话卡推广请求参数：" + param);

        PostRequest postRequest = THttpUtils.post(url)
                .params("param", param);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Log.i("RequestUtil", "获取影视详情页电话卡推广json = " + s);
                PhoneCardAdResult response = parseJsonStrict(s, PhoneCardAdResult.class);
                if (response != null && response.resultOk() && response.getData() != null &&
                        response.getData().getConditions() != null && response.getData().getMessage() != null) {
                    callback.onSuccessResponse(response);
                } else {
                    callback.onErrorResponse();
                }
            }

            @Override
            public void onError(String url, int responseCode, Exception e) {
                callback.onErrorResponse();
            }
        });
    }
}
