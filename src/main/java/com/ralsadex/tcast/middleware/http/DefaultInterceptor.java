/*
 * OkHttp interceptor that stops early when the device is offline. Otherwise it copies each
 * outgoing request, adds app, device and screen headers, and passes the copy down the chain. The
 * SDK access-token header is added only while the SDK reports a logged-in user.
 */
package com.ralsadex.tcast.middleware.http;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.core.exception.ConnectionException;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.NetworkUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tclsdk.TclSdkApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * the interceptor for adding auth header
 *
 */

public class DefaultInterceptor implements Interceptor {
    public static final String TAG = DefaultInterceptor.class.getName();
    /**
     * 当前应用版本号
     */
    private static final String HEADER_VERSION_CODE = "versionCode";
    /**
     * 运行平台
     */
    private static final String HEADER_PLATFORM = "platform";
    /**
     * 设备Id
     */
    private static final String HEADER_DEVICE_ID = "deviceId";
    /**
     * 组件的id
     */
    private static final String HEADER_APP_ID = "appId";
    /**
     * 组件的类型 [Btv]BBTV客户端 [Phone]手机APP
     */
    private static final String HEADER_CLIENT_TYPE = "clientType";
    /**
     * 运行平台的Access Token
     */
    private static final String HEADER_AUTH = "Authorization";

    /**
     * 用户Huan ID
     */
    private static final String HEADER_HUAN_ID = "HuanId";

    /**
     * 用户绑定的手机号码
     */
    private static final String HEADER_MOBILE = "Mobile";

    /**
     * Token验证码
     */
    private static final String HEADER_TOKEN = "Token";

    /**
     * TCL登录的Access Token
     */
    private static final String HEADER_TCL_AUTH = "TCL-Authorization";

    /**
     * 屏幕宽度
     */
    private static final String HEADER_SCREEN_WIDTH = "screenWidth";

    /**
     * 屏幕高度
     */
    private static final String HEADER_SCREEN_HEIGHT = "screenHeight";

    /**
     * 厂商_型号_SDK版本
     */
    private static final String HEADER_MODULE = "module";

    /**
     * Screen size is read once when the class loads and reused for every request, so a size that
     * changes afterwards is not picked up.
     */
    private static final String SCREEN_WIDTH = String.valueOf(ScreenUtils.getScreenWidth());
    private static final String SCREEN_HEIGHT = String.valueOf(ScreenUtils.getScreenHeight());

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked before any header work, so an offline call fails at once and never reaches the
        // network; this is the exception type that ApiErrorHandler.onConnectionException reacts
        // to.
        if (!NetworkUtils.isConnected()) {
            throw new ConnectionException();
        }

        //modify the request
        Request.Builder newRequestBuilder = chain.request().newBuilder();
        // OkHttp's addHeader appends rather than replaces, so a request that already carries any
        // of these headers ends up with two values for it.
        if (CA.of(TclSdkApi.class).isLogin()) {
            newRequestBuilder.addHeader(HEADER_TCL_AUTH, CA.of(TclSdkApi.class).getAccessToken());
        }
        newRequestBuilder.addHeader(HEADER_VERSION_CODE, String.valueOf(AppUtils.getAppVersionCode()));
        newRequestBuilder.addHeader(HEADER_PLATFORM, "android");
        newRequestBuilder.addHeader(HEADER_DEVICE_ID, DeviceUtil.getAndroidID());
        newRequestBuilder.addHeader(HEADER_APP_ID, "com.ixralor.main");
        newRequestBuilder.addHeader(HEADER_CLIENT_TYPE, "phone");
        newRequestBuilder.addHeader(HEADER_SCREEN_WIDTH, SCREEN_WIDTH);
        newRequestBuilder.addHeader(HEADER_SCREEN_HEIGHT, SCREEN_HEIGHT);
        // Joins three device fields with underscores; for example, maker "Acme", model "X1" and
        // SDK name "11" give "Acme_X1_11".
        newRequestBuilder.addHeader(HEADER_MODULE, DeviceUtil.getManufacturer() + "_" + DeviceUtil.getModel() + "_" + DeviceUtil.getSDKVersionName());
        // Only the rebuilt copy goes on; the request returned by chain.request() is left
        // unchanged.
        return chain.proceed(newRequestBuilder.build());
    }
}
