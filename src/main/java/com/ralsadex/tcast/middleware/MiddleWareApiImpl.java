/*
 * Implements the middleware component. attach runs the setup in order: it reads a device id,
 * installs the default loading view and a global RxJava error logger, configures HTTP and push,
 * subscribes to login and foreground events that pass the push client id to updateClientId, and
 * excludes third-party stub and download activities from AutoSize adaptation. scan opens
 * QRCodeActivity for a result and turns the returned intent into text, which scanWithFilters hands
 * to the QR code component's filter. The route getters only build ARouter postcards; callers
 * navigate with them. getUniqueId returns null until attach has run.
 */
package com.ralsadex.tcast.middleware;

import android.app.Application;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.ff.component.core.event.AppStateEvent;
import com.ralsadex.ff.component.core.event.LoginEvent;
import com.ralsadex.ff.component.core.http.api.ApiErrorConsumer;
import com.ralsadex.ff.component.core.http.api.ApiErrorFilter;
import com.ralsadex.ff.component.core.http.api.Resp;
import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.qrcode.QRCodeApi;
import com.ralsadex.ff.component.rxresult.ResultEntity;
import com.ralsadex.ff.component.rxresult.RxResult;
import com.ralsadex.ff.component.utils.common.EncryptUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.componment.frame.common.ui.loading.CustomLoading;
import com.ralsadex.tcast.middleware.activity.QRCodeActivity;
import com.ralsadex.tcast.middleware.http.ApiErrorHandler;
import com.ralsadex.tcast.middleware.http.DefaultInterceptor;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.ui.adapter.LoadingAdapter;
import com.ralsadex.tcast.push.PushManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

public class MiddleWareApiImpl implements MiddleWareApi {

    private String uniqueId;

    @Override
    public Observable<String> scan(FragmentManager fragmentManager) {
        // RxResult starts QRCodeActivity through the given FragmentManager and emits a
        // ResultEntity when it returns; flatMap turns each entity into one string.
        return new RxResult(fragmentManager).startForResult(QRCodeActivity.class)
                .flatMap(new Function<ResultEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResultEntity resultEntity) throws Exception {
                        // When ObjectUtils judges the returned data empty, an empty string is
                        // emitted instead of reading the result extra, so subscribers still
                        // receive one value.
                        String text = ObjectUtils.isEmpty(resultEntity.data) ? "" :
                                resultEntity.data.getStringExtra("result");
                        return Observable.just(text);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LogUtils.d("扫描二维码结果: " + s);
                    }
                });
    }

    @Override
    public Observable<Boolean> scanWithFilters(FragmentManager fragmentManager,  Map<Predicate<String>, Consumer<String>> filters) {
        // Each scanned string, including the empty one, is passed with the caller's
        // predicate-to-consumer map to the QR code component, and that component's Boolean reply
        // is what subscribers receive.
        return scan(fragmentManager).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) throws Exception {
                return CA.of(QRCodeApi.class).filter(s, filters);
            }
        });
    }

    @Override
    public Postcard getImagePickerRoute(int limited, boolean isCrop) {
        // The picker page reads limited and isCrop as extras; no navigation happens until the
        // caller calls navigation on the returned Postcard.
        return ARouter.getInstance()
                .build(PAGE_IMAGE_PICKER)
                .withInt("limited", limited)
                .withBoolean("isCrop", isCrop);
    }

    @Override
    public Postcard getCameraRoute(boolean isCrop) {
        // Reuses the picker page, and only the isTakePhoto extra set to true separates this from
        // getImagePickerRoute.
        return ARouter.getInstance()
                .build(PAGE_IMAGE_PICKER)
                .withBoolean("isTakePhoto", true)
                .withBoolean("isCrop", isCrop);
    }

    @Override
    public Postcard getImagePreviewRoute(ArrayList<String> images) {
        // The image paths travel under the extra key list.
        return ARouter.getInstance()
                .build(PAGE_IMAGE_PREVIEW)
                .withStringArrayList("list", images);
    }

    @Override
    public Postcard getTCastQFBQRCodePageRoute() {
        return ARouter.getInstance().build(PAGE_TCAST_QFB_QR_CODE_ACTIVITY);
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    private void updateClientId(String clientId) {
    }

    private void initPush(Application application) {
        // The subscription is made before PushManager.init, so it is already in place when init
        // runs; each client id it receives goes to updateClientId.
        PushManager.get().subscribeClientId().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                updateClientId(s);
            }
        });
        PushManager.get().init(application);
    }

    @Override
    public void attach(Application application, Map<String, String> params) {
        // Reads the ANDROID_ID key through the application's ContentResolver, and the result is
        // cached for getUniqueId.
        uniqueId = Settings.System.getString(application.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        //设置默认加载动画
        CustomLoading.initDefault(new LoadingAdapter());
        // Log RxJava errors that reach the global handler
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            // Without a global handler, RxJava rethrows undeliverable errors to the thread's
            // uncaught-exception handler, which can crash the app; here they are only logged.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e("Rxjava", throwable);
            }
        });
        // HTTP is configured before push and the event subscriptions, so the parser, error filter
        // and interceptor are installed before anything later in attach can issue a request.
        initHttp(application);
        initPush(application);
        AppEventManager.getInstance().subscribeLoginEvent(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent loginEvent) throws Exception {
                // Only a login re-sends the current push client id; events where isLogin is false
                // do nothing.
                if (loginEvent.isLogin()) {
                    updateClientId(PushManager.get().getClientId());
                }
            }
        });
        AppEventManager.getInstance().subscribeAppStateEvent(new Consumer<AppStateEvent>() {
            @Override
            public void accept(AppStateEvent appStateEvent) throws Exception {
                // Every return to the foreground re-sends the client id while sIsReported is
                // false; once it is true, foreground events do nothing.
                if(appStateEvent.isForeground() && !sIsReported){
                    updateClientId(PushManager.get().getClientId());
                }
            }
        });
        autoSizeConfig();
    }

    /**
     * Static, so one value is shared by all instances; the foreground handler in attach reads it.
     */
    static boolean sIsReported;

    /**
     * Tells AutoSize not to adapt these third-party stub and download activities, so they keep the
     * system density instead of the app's adapted one.
     */
    private void autoSizeConfig(){
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(Stub_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class)
                .addCancelAdaptOfActivity(AppPrivacyPolicyActivity.class)
                .addCancelAdaptOfActivity(AppDetailInfoActivity.class)
                .addCancelAdaptOfActivity(TTDelegateActivity.class)
                .addCancelAdaptOfActivity(JumpKllkActivity.class)
                .addCancelAdaptOfActivity(DownloadTaskDeleteActivity.class)
                .addCancelAdaptOfActivity(JumpUnknownSourceActivity.class);
    }

    private void initHttp(Application application) {
        // Runs before any HttpCore configuration below.
        Ivideoresource.updateTestMode(application);
        // Every annotated request parameter passes through this parser: if its ApiParam asks for
        // MD5, the value is replaced by the lowercased MD5 string, and all other values are sent
        // unchanged.
        HttpCore.getInstance().setParamParser((ApiParam param, String value) -> {
            if (param.encryptMD5()) {
                return EncryptUtils.encryptMD5ToString(value).toLowerCase();
            }
            return value;
        });
        // Only objects that are Resp instances match this filter.
        HttpCore.getInstance().addFilter(new ApiErrorFilter<Resp>() {
            @Override
            public boolean instanceOf(Object o) {
                return o instanceof Resp;
            }

            @Override
            public ApiException create(Resp resp) {
                int code = resp.getCode();
                // An ApiException is created only for a failed response whose code is registered
                // with ApiErrorConsumer. For example, a failed response with a registered code
                // 1001 yields ApiException(1001, msg), while an unregistered code or a successful
                // response yields null and no exception from this filter.
                if (!resp.isSuccess() && ApiErrorConsumer.getInstance().containsCode(code)) {
                    return new ApiException(code, resp.getMsg());
                }
                return null;
            }
        });
        HttpCore.getInstance().addInterceptor(new DefaultInterceptor());
        ApiErrorHandler.getInstance().init();
    }

    @Override
    public void detach() {

    }
}
