package com.ralsadex.ff.component.core.http.core;

import com.ralsadex.ff.component.core.http.api.ApiErrorFilter;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.core.http.core.annotation.Protocol;
import com.ralsadex.ff.component.core.http.core.exception.ApiException;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.codehaus.jackson.annotate.JsonProperty;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The one OkHttp client and Retrofit of the ff http component: JSON through Gson, a field's key being
 * its {@link JsonProperty} where it has one (XML through Simple XML for methods marked
 * {@link Protocol}("xml")), calls as RxJava 2 streams. The SSL Retrofit
 * trusts the certificates handed to insertPeerCertificates.
 */
public final class HttpCore {

    /** Base URL while no host is given; every api names its own host. */
    private static final String DEFAULT_HOST = "http://localhost/";
    /** Reads the answers: the models name their JSON keys with Jackson's @JsonProperty (see jsonKey). */
    public static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(HttpCore::jsonKey).create();
    private static final HttpCore INSTANCE = new HttpCore();

    private static boolean sDebug;
    private static boolean sLogEnabled;

    private final List<Interceptor> mInterceptors = new ArrayList<>();
    private final List<InputStream> mCertificates = new ArrayList<>();
    private final List<Certificate> mPeerCertificates = new ArrayList<>();
    private final List<ApiErrorFilter<?>> mFilters = new ArrayList<>();
    private ParamParser mParamParser;
    private String mHost = DEFAULT_HOST;
    private String mAppId;
    private String mAppKey;
    private boolean mDebugMode;
    private boolean mLogEnable;
    private OkHttpClient mClient;
    private Retrofit mRetrofit;
    private Retrofit mRetrofitWithSSL;

    private HttpCore() {
    }

    public static HttpCore getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setLogEnabled(boolean logEnabled) {
        sLogEnabled = logEnabled;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public void setLogEnable(boolean logEnable) {
        mLogEnable = logEnable;
    }

    public synchronized void initialize(String host) {
        mHost = host == null || host.isEmpty() ? DEFAULT_HOST : host;
        reset();
    }

    public void setAppInfo(String appId, String appKey) {
        mAppId = appId;
        mAppKey = appKey;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public synchronized void addInterceptor(Interceptor interceptor) {
        mInterceptors.add(interceptor);
        reset();
    }

    /** Rewrites the String values of @ApiParam fields as they go into the request map. */
    public interface ParamParser {
        String parse(ApiParam param, String value);
    }

    public void setParamParser(ParamParser parser) {
        mParamParser = parser;
    }

    /** The value as the parser gives it, or as it is when no parser is set. */
    public String parseParam(ApiParam param, String value) {
        return mParamParser == null ? value : mParamParser.parse(param, value);
    }

    /** Turns matching responses into errors (see ApiErrorFilter). */
    public synchronized void addFilter(ApiErrorFilter<?> filter) {
        mFilters.add(filter);
    }

    /** The error the first matching filter makes of the response, or null. */
    @SuppressWarnings("unchecked")
    public synchronized ApiException filter(Object response) {
        for (ApiErrorFilter<?> filter : mFilters) {
            if (filter.instanceOf(response)) {
                ApiException e = ((ApiErrorFilter<Object>) filter).create(response);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    public synchronized void insertPeerCertificates(InputStream... certificates) {
        if (certificates != null && certificates.length > 0) {
            for (InputStream in : certificates) {
                mCertificates.add(in);
            }
            mRetrofitWithSSL = null;
        }
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
            if (sLogEnabled || mLogEnable || sDebug || mDebugMode) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            mClient = builder.build();
        }
        return mClient;
    }

    public synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = newRetrofit(getOkHttpClient());
        }
        return mRetrofit;
    }

    public synchronized Retrofit getRetrofitWithSSL() {
        if (mRetrofitWithSSL == null) {
            OkHttpClient client = getOkHttpClient();
            if (!mCertificates.isEmpty() || !mPeerCertificates.isEmpty()) {
                try {
                    X509TrustManager trustManager = trustManager();
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[]{trustManager}, null);
                    client = client.newBuilder().sslSocketFactory(context.getSocketFactory(), trustManager).build();
                } catch (Exception e) {
                    throw new IllegalStateException("bad peer certificates", e);
                }
            }
            mRetrofitWithSSL = newRetrofit(client);
        }
        return mRetrofitWithSSL;
    }

    private X509TrustManager trustManager() throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        while (!mCertificates.isEmpty()) {
            InputStream in = mCertificates.remove(0);
            try {
                mPeerCertificates.add(factory.generateCertificate(in));
            } finally {
                in.close();
            }
        }
        int index = 0;
        for (Certificate certificate : mPeerCertificates) {
            keyStore.setCertificateEntry("peer" + index++, certificate);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }

    private Retrofit newRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(mHost.endsWith("/") ? mHost : mHost + "/")
                .client(client)
                .addConverterFactory(new XmlProtocolConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The models name their JSON keys with Jackson's @JsonProperty; a field without one keeps its name. */
    private static String jsonKey(Field field) {
        JsonProperty property = field.getAnnotation(JsonProperty.class);
        return property != null && !property.value().isEmpty() ? property.value() : field.getName();
    }

    /** Reads the response of a method marked @Protocol("xml") as XML; leaves the others to Gson. */
    private static final class XmlProtocolConverterFactory extends Converter.Factory {
        private final SimpleXmlConverterFactory xml = SimpleXmlConverterFactory.createNonStrict();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof Protocol && "xml".equalsIgnoreCase(((Protocol) annotation).value())) {
                    return xml.responseBodyConverter(type, annotations, retrofit);
                }
            }
            return null;
        }
    }

    private void reset() {
        mClient = null;
        mRetrofit = null;
        mRetrofitWithSSL = null;
    }
}
