/*
 * Fetches the detail batch for one video id with a cached GET and reports the parsed
 * EsportsBatchResponse, or a failure with no details, to a VideoListContract.ResultCallback. Page
 * number and size are fixed at 0 and 10, and the cache key is built from the vid alone. The
 * network path requires errorcode "0", the cache path only a body that parses, and onError always
 * reports failure.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.common.network.http.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class EsportsSelectApi {

    public EsportsSelectApi() {

    }

    /**
     * vid is the only parameter the caller chooses. Results come back only through
     * getDataCallback.
     */
    public void getEsportsSelectData(
            final Gson gson,
            final String vid,
            final VideoListContract.ResultCallback<EsportsBatchResponse> getDataCallback) {
        THttpUtils.get(ApiUrls.apiBaseUrl + ApiUrls.gameDetailPath)
                .tag(this)
                .params("vid", vid)
                .params("pageNo", "0")
                .params("pageSize", "10")
                .cacheKey("cacheEsportsSelectData" + vid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        try {
                            DebugLogger.getLogger().verbose("onSuccess:" + url);
                            // errorcode is extracted first. A body that is not a JSON object, or
                            // that lacks this key, throws and leads to onFailure.
                            JSONObject json = new JSONObject(s);
                            String errorcode = json.getString("errorcode");
                            DebugLogger.getLogger().verbose("errorcode:" + errorcode);
                            EsportsBatchResponse recommendModel =
                                    gson.fromJson(s, EsportsBatchResponse.class);
                            if (null != getDataCallback) {
                                // Requires both a model and errorcode "0"; any other code reports
                                // failure.
                                if (recommendModel == null || !"0".equals(errorcode)) {
                                    DebugLogger.getLogger()
                                            .error("onCacheSuccess recommendModel==null");
                                    getDataCallback.onFailure();
                                }
                                else {
                                    getDataCallback.onSuccess(recommendModel);
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            DebugLogger.getLogger()
                                    .error("Exception:" + e.toString());
                            if (null != getDataCallback) {
                                getDataCallback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        try {
                            DebugLogger.getLogger().verbose("onCacheSuccess:");
                            EsportsBatchResponse recommendModel =
                                    gson.fromJson(s, EsportsBatchResponse.class);
                            if (null != getDataCallback) {
                                if (recommendModel == null) {
                                    DebugLogger.getLogger()
                                            .error("onCacheSuccess recommendModel==null");
                                    getDataCallback.onFailure();
                                }
                                else {
                                    getDataCallback.onSuccess(recommendModel);
                                }
                            }
                        }
                        catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            DebugLogger.getLogger().error("JsonSyntaxException:" + e.toString());
                            if (null != getDataCallback) {
                                getDataCallback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(String s, int errCode, Exception e) {
                        super.onError(s, errCode, e);
                        DebugLogger.getLogger().error("onError:" + s);
                        if (null != getDataCallback) {
                            getDataCallback.onFailure();
                        }
                    }

                });
    }

    /**
     * The body is empty, so calling this does nothing.
     */
    public void loadMoreData(Context context) {
    }

}
