/*
 * Fetches the channel list with a cached GET and reports the result to an
 * EsportsDataContract.DataCallback, either as a parsed EsportsChannelResponse or as a failure with
 * no details. THttpUtils calls one of three methods on the StringCallback. onSuccess parses the
 * body and also requires errorcode "0". onCacheSuccess only parses the body. onError always
 * reports failure. Each branch checks that the callback is not null before using it.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.common.network.http.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class EsportsChannelApi {

    public EsportsChannelApi() {
    }

    /**
     * The outcome reaches the caller only through getDataCallback, from whichever StringCallback
     * method THttpUtils invokes. The caller supplies the Gson instance.
     */
    public void getEsportsChannelData(
            final Gson gson,
            final EsportsDataContract.DataCallback<EsportsChannelResponse> getDataCallback) {
        // The request sends no parameters, so a single constant cache key covers every call.
        THttpUtils.get(ApiUrls.apiBaseUrl + ApiUrls.gameChannelPath)
                .tag(this). cacheKey(
                "cacheEsportsSelectData")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        try {
                            DebugLogger.getLogger().verbose("onSuccess:" + url+ ", s = " + s);
                            // JSONObject is used only to read errorcode before the typed parse. A
                            // body that is not a JSON object, or that has no errorcode key, throws
                            // here and ends in onFailure through the catch below.
                            JSONObject json = new JSONObject(s);
                            String errorcode = json.getString("errorcode");
                            DebugLogger.getLogger().verbose("errorcode:" + errorcode);
                            EsportsChannelResponse recommendModel =
                                    gson.fromJson(s, EsportsChannelResponse.class);
                            if (null != getDataCallback) {
                                // Success needs both a parsed model and errorcode exactly "0". For
                                // example, a valid body with errorcode "1" still reports failure.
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
                            DebugLogger.getLogger().verbose("onCacheSuccess: s = " + s);
                            EsportsChannelResponse recommendModel =
                                    gson.fromJson(s, EsportsChannelResponse.class);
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
                        DebugLogger.getLogger().error("onError:" + s + ", e = " + e.toString());
                        if (null != getDataCallback) {
                            getDataCallback.onFailure();
                        }
                    }

                });
    }

    /**
     * The body is empty, so calling this has no effect and context is unused.
     */
    public void loadMoreData(Context context) {
    }

}
