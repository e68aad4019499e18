/*
 * Requests one page of a channel's video list with a cached GET and reports the parsed
 * EsportsListResponse, or a failure with no details, to an EsportsListContract.ListCallback. The
 * channel id, page number and page size are sent as query parameters and also make up the cache
 * key, so each page of each channel is cached separately. The network path requires errorcode "0",
 * the cache path only requires a body that parses, and onError always reports failure.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.common.network.http.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class EsportsChannelSelectApi {


    public EsportsChannelSelectApi() {

    }

    /**
     * pageNo and pageSize are passed on as strings with no range check, so paging is entirely the
     * caller's choice. EsportsListPresenter passes "0" and "20" for the first page.
     */
    public void getEsportsChannelSelectData(
            final Gson gson,
            final String pageNo,
            final String pageSize,
            final String channelId,
            final EsportsListContract.ListCallback<EsportsListResponse> getDataCallback) {
        Log.i("Esport", "getEsportsChannelSelectData");
        THttpUtils.get(ApiUrls.apiBaseUrl + ApiUrls.gameSearchPath)
                .tag(this)
                .params("channelId", channelId)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .cacheKey("cacheEsportsSelectData_" + channelId + "_" + pageNo + "_" + pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, String url) {
                        try {
                            Log.i("Esport", "getEsportsChannelSelectData onSuccess " + s);
                            DebugLogger.getLogger().verbose("onSuccess:" + url);
                            // errorcode is read before the typed parse. A body that is not a JSON
                            // object, or that lacks errorcode, throws and ends in onFailure.
                            JSONObject json = new JSONObject(s);
                            String errorcode = json.getString("errorcode");
                            DebugLogger.getLogger().verbose("errorcode:" + errorcode);
                            EsportsListResponse recommendModel =
                                    gson.fromJson(s, EsportsListResponse.class);
                            if (null != getDataCallback) {
                                // Both a parsed model and errorcode "0" are required. A
                                // well-formed body with any other code reports failure.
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
                        Log.i("Esport", "getEsportsChannelSelectData onCacheSuccess " + s);
                        try {
                            DebugLogger.getLogger().verbose("onCacheSuccess:");
                            EsportsListResponse recommendModel =
                                    gson.fromJson(s, EsportsListResponse.class);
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
                        Log.i("Esport", "getEsportsChannelSelectData onError ");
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
