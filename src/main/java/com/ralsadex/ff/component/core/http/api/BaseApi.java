/*
 * Base for request classes that hold their parameters as fields. Each instance registers itself in
 * ApiCache when constructed. getRequestMap turns the instance into a map through ApiParseFactory,
 * and getJsonBody and getXmlBody serialize that map into OkHttp request bodies. Service interfaces
 * come from the Retrofit instances in HttpCore: the plain one, the SSL one after certificates are
 * inserted, or a copy that uses a given OkHttpClient. build and buildObservable return null unless
 * overridden.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.utils.ApiCache;
import com.ralsadex.ff.component.core.http.core.utils.XmlUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public abstract class BaseApi<Response> {

    private String host;

    public BaseApi() {
        // Runs before subclass constructors and field initializers, so ApiCache receives the
        // object before its subclass fields are set.
        ApiCache.put(this);
    }

    /**
     * 获取请求体
     *
     * @return
     */
    protected RequestBody getJsonBody() {
        // The map is built when this method runs, not at construction, so request fields set
        // before this call are included.
        String jsonData = GsonUtils.toJson(getRequestMap());
        return getJsonBody(jsonData);
    }

    /**
     * 获取请求体
     *
     * @return
     */
    protected RequestBody getXmlBody() {
        String xmlData = XmlUtils.fromMap(getRequestMap());
        return getXmlBody(xmlData);
    }

    /**
     * 获取请求数据
     *
     * @return
     */
    protected Map<String, Object> getRequestMap() {
        return ApiParseFactory.parseRequestMap(this);
    }

    /**
     * 获取Retrofit对象
     *
     * @return
     */
    protected Retrofit getRetrofit() {
        return HttpCore.getInstance().getRetrofit();
    }

    /**
     * 获取Retrofit对象
     *
     * @return
     */
    protected Retrofit getRetrofitWithSSL() {
        return HttpCore.getInstance().getRetrofitWithSSL();
    }

    /**
     * 根据Interface生成对象
     *
     * @param cls
     * @param <Service>
     * @return
     */
    protected <Service> Service createApi(Class<Service> cls) {
        return getRetrofit().create(cls);
    }

    /**
     * 根据Interface生成对象
     *
     * @param cls
     * @param certificates
     * @param <Service>
     * @return
     */
    protected <Service> Service createApiWithSSL(Class<Service> cls, InputStream... certificates) {
        // The certificates go to HttpCore on every call, before the SSL Retrofit is fetched.
        HttpCore.getInstance().insertPeerCertificates(certificates);
        return getRetrofitWithSSL().create(cls);

    }

    /**
     * 根据host和path获取url
     *
     * @param host
     * @param path
     * @return
     */
    protected String getUrl(String host, String path) {
        // Plain concatenation with no separator added: host h/ with path p gives h/p, while h with
        // p gives hp.
        return String.format("%s%s", host, path);
    }

    /**
     * 生成特定的okHttp对象
     *
     * @param cls
     * @param okHttpClient
     * @param <Service>
     * @return
     */
    protected <Service> Service createApi(Class<Service> cls, OkHttpClient okHttpClient) {
        // newBuilder copies the shared Retrofit's settings and replaces only the client, so a new
        // Retrofit is built on every call.
        return getRetrofit().newBuilder().client(okHttpClient).build().create(cls);
    }

    protected RequestBody getJsonBody(String jsonContent) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonContent);

    }

    protected RequestBody getXmlBody(String xmlContent) {
        return RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), xmlContent);

    }

    public Observable<Response> buildObservable() {
        return null;
    }

    public Flowable<Response> build() {
        return null;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * 是否使用缓存
     *
     * @return
     */
    public boolean useCache() {
        return false;
    }

    public boolean observeOnMainThread() {
        return true;
    }
}
