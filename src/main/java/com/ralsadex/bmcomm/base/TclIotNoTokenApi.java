/*
 * Singleton NetworkApi configuration for requests sent through TclIotNoTokenInterceptor. Its error
 * handler treats a BaseJsonData as successful only when its code is "200" or "0". On failure it
 * parses the code to an int and prefers a message from IotCodeTipsParser over the server's own.
 * createStringGson adds a lazily built Gson that reads any JSON value into String fields, for use
 * with getService(service, gson).
 */
package com.ralsadex.bmcomm.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmcomm.base.codemap.IotCodeTipsParser;
import com.ralsadex.bmcomm.utils.TclIotNoTokenInterceptor;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import okhttp3.Interceptor;

public class TclIotNoTokenApi extends NetworkApi {
    /**
     * Built on the first createStringGson call and reused after that.
     */
    private Gson gson;

    public TclIotNoTokenApi() {
        // This sets the currentApiType field inherited from NetworkApi, using the same value
        // TclSceneApi sets.
        currentApiType = 8193;
    }

    public static TclIotNoTokenApi getInstance() {
        return TclIotNoTokenApi.Holder.HOLDER;
    }

    private static class Holder {
        private static TclIotNoTokenApi HOLDER = new TclIotNoTokenApi();
    }

    /**
     * 根据Class创建对应服务，RxJava
     */
    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    public static <T> T getServiceForScalars(Class<T> service) {
        return getInstance().getRetrofitForScalars(service).create(service);
    }

    public static <T> T getService(Class<T> service, Gson gson) {
        return getInstance().getRetrofit(service, gson).create(service);
    }

    @Override
    protected Interceptor getRequestInterceptor() {
        return new TclIotNoTokenInterceptor();
    }

    @Override
    public <T> Function<T, T> getAppErrorHandler() {
        // Unlike the handlers that use isSuccess, success here is decided locally by
        // checkIsSuccess. Failures carry a parsed int code and no codeStr.
        return t -> {
            if (t instanceof BaseJsonData){
                BaseJsonData se = (BaseJsonData) t;
                if (!checkIsSuccess(se)){
                    ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                    // For example, "5001" gives code 5001 and a tips lookup for "5001". "abc" or
                    // null gives -1, so the lookup is made for "-1".
                    exception.code = getCode(se.getCode());
                    // 通过自定义错误字典生成
                    String tips = IotCodeTipsParser.getTips(String.valueOf(exception.code));
                    // If the tips dictionary has no valid entry for the code, the server's own
                    // message is used instead.
                    if (ValidUtils.isValidData(tips)){
                        exception.message = tips;
                    }else {
                        exception.message = se.getMessage();
                    }
                    throw exception;
                }
            }
            return t;
        };
    }

    private boolean checkIsSuccess(BaseJsonData se){
        // TextUtils.equals accepts null, so a null code is simply treated as a failure rather than
        // throwing.
        return TextUtils.equals("200",se.getCode()) || TextUtils.equals("0",se.getCode());
    }

    /**
     * Any parse failure, whether from null, an empty string or non-digits, maps to -1 rather than
     * propagating.
     */
    private int getCode(String rsp) {
        try {
            return Integer.parseInt(rsp);
        } catch (Exception e) {
            return -1;
        }
    }

    public Gson createStringGson() {
        if (gson == null) {
            // Registering the adapter for String.class makes every String field in parsed models
            // go through JsonStringAdapter.
            gson = new GsonBuilder().registerTypeAdapter(String.class, new JsonStringAdapter()).create();
        }
        return gson;
    }

    private class JsonStringAdapter implements JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            // Primitives keep their text, so 5 becomes "5" and "x" becomes "x". Objects and arrays
            // become their raw JSON, so {"a":1} becomes "{\"a\":1}" instead of failing the parse.
            return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        }
    }

    @Override
    public Observable<Object> createHttpErrorObservable(Throwable e) {
        return null;
    }

    @Override
    public String getTest() {
        return "https://iot-test.example";
    }

    @Override
    public String getDevelop() {
        return "https://iot.dev.example:8555";
    }

    @Override
    public String getPreRelease() {
        return "https://iot-pre.example";
    }

    @Override
    public String getFormal() {
        return "https://iot.example";
    }

}
