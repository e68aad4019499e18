/*
 * Embeds a Flutter screen in this fragment and links it to native casting through a method
 * channel. The arguments pick an entry mode, main page or remote page, and that value is also the
 * key of a cached Flutter engine, which is created and started on first use. Dart calls
 * "remoteMeTv" to cast a code and "getHostEn" to read the domain mode. Native code calls back into
 * Dart with "topList" and "updateData". Host lifecycle events are passed on to the inner
 * FlutterFragment, so they should arrive only after onCreateView has built it.
 */
package com.ralsadex.tcast.remotecast.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.presenter.HeadOrRfreshListener;
import com.ralsadex.tcast.main.view.SelectedFragment;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.remotecast.contract.IFlutterFragment;
import com.ralsadex.tcast.remotecast.model.api.RemoteCastApi;
import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import com.ralsadex.tcast.util.MeTVUtil;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.ToastUtils;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class MeTvFragment extends SelectedFragment implements IFlutterFragment, HeadOrRfreshListener {
    private static final String TAG = MeTvFragment.class.getSimpleName();
    /**
     * The value stored under this key is FROM_MAIN or FROM_REMOTE and is reused as the engine
     * cache key, so all instances opened in the same mode share one Flutter engine.
     */
    private static final String EXTRA_FROM = "extraFrom";
    private static final String FROM_MAIN = "main_page";
    private static final String FROM_REMOTE = "remote_page";
    private static final String CHANNEL = "com.tcast.flutter_tcastforcn/remote";
    private FlutterFragment flutterFragment;
    private MethodChannel methodChannel;
    /**
     * Holds the entry mode. It is both the FlutterEngineCache key and the switch between the
     * remote and local cast branches.
     */
    private String engineId;
    private String deviceId;
    /**
     * Capability string of the remote device; only the character at index 32 is read, to decide
     * whether remote casting is allowed.
     */
    private String functionCode;

    /**
     * Factory for the main page. No deviceId or functionCode is stored, so "remoteMeTv" takes the
     * local-device branch.
     */
    public static MeTvFragment newInstance(String functionId, String functionName, int style) {
        MeTvFragment fragment = new MeTvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("style", style);
        bundle.putString("function_id", functionId);
        bundle.putString("function_name", functionName);
        bundle.putString(EXTRA_FROM, FROM_MAIN);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for the remote page. deviceId goes into each remote cast request, and functionCode
     * decides whether that request is made at all.
     */
    public static MeTvFragment newInstance(String deviceId, String functionCode) {
        MeTvFragment fragment = new MeTvFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FROM, FROM_REMOTE);
        bundle.putString("deviceId", deviceId);
        bundle.putString("functionCode", functionCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_metv, container, false);
        // initData has to run first because initTopMargin and initFlutter both read engineId.
        initData();
        initTopMargin(view);
        initFlutter();
        // flutterFragment is assigned inside initFlutter. commitAllowingStateLoss lets the
        // transaction go through even after state has been saved, where a plain commit would
        // throw.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.metv_fragment, flutterFragment)
                .commitAllowingStateLoss();
        return view;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            engineId = arguments.getString(EXTRA_FROM);
            deviceId = arguments.getString("deviceId");
            functionCode = arguments.getString("functionCode");
        }
        // Missing arguments or an empty extra fall back to main mode, so such a fragment shares
        // the main-page engine.
        if (TextUtils.isEmpty(engineId)) {
            engineId = FROM_MAIN;
        }
    }

    private void initTopMargin(View view) {
        if (TextUtils.equals(engineId, FROM_MAIN)) {
            FrameLayout frameLayout = view.findViewById(R.id.metv_fragment);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            // Only the main page shifts its container down. For example, 130 dp becomes 390 px on
            // a screen with density 3.
            lp.topMargin = ConvertUtils.dp2px(130);
            frameLayout.setLayoutParams(lp);
        }
    }

    private void initFlutter() {
        // Reusing a cached engine keeps the Dart state alive across fragment instances of the same
        // mode.
        FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(getActivity());
            // The initial route is set before the entrypoint runs, because Dart reads it when it
            // starts.
            flutterEngine.getNavigationChannel().setInitialRoute("/");
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            // The engine is stored under engineId so that withCachedEngine below can find it.
            FlutterEngineCache.getInstance().put(engineId, flutterEngine);
        }
        // A new channel is built every time the view is created. Setting its handler replaces
        // whatever handler was last registered for this channel name on the shared engine's
        // messenger.
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL);
        methodChannel.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "remoteMeTv":
                    Integer sourceId = call.argument("sourceId");
                    String code = call.argument("code");
                    if (TextUtils.equals(engineId, FROM_REMOTE)) {
                        // Remote casting needs at least 33 characters with '1' at index 32. For
                        // example, a 32-character code fails the length check and shows the
                        // unsupported tip.
                        if (functionCode != null && functionCode.length() > 32 && functionCode.charAt(32) == '1') {
                            remote(deviceId, code);
                        } else {
                            ToastUtils.showCenterTip(getContext(), getContext().getString(R.string.tcast_metv_unsupport));
                        }
                    } else {
                        // In main mode, no connected device opens the connection page, and a
                        // connected device without this capability shows the unsupported tip.
                        TCLDeviceManager instance = TCLDeviceManager.getInstance();
                        if (instance.isConnected()) {
                            if (TCLCommonProxy.getInstance().isSupportMeTV()) {
                                MeTVUtil.startMeTVWithCode(code);
                                ToastUtils.showCenterSuccess(getContext(), "投屏成功");
                            } else {
                                ToastUtils.showCenterTip(getContext(), getContext().getString(R.string.tcast_metv_unsupport));
                            }
                        } else {
                            SkipHelper.skipConnectPage(getActivity(), false);
                        }
                    }
                    // Every branch answers Dart with an empty string before the asynchronous
                    // remote request finishes, so Dart never learns whether the cast worked.
                    result.success("");
                    break;
                case "getHostEn":
                {
                    Log.d(TAG, "call method => " + !Ivideoresource.IsDomainTest(getContext()));
                    // Sends Dart a boolean that is true when IsDomainTest returns false.
                    result.success(!Ivideoresource.IsDomainTest(getContext()));
                    break;
                }
                default:
                    // Any other method name is reported to Dart as not implemented.
                    result.notImplemented();
                    break;
            }
        });

        // Built from the cached engine id, so the engine must already be in the cache; the block
        // above makes sure it is.
        flutterFragment = FlutterFragment.withCachedEngine(engineId)
                .renderMode(RenderMode.texture)
                .build();
        Log.d("FlutterFragment", "FlutterFragment " + flutterFragment + " engineId " + engineId);

        // In remote mode, Dart is asked to reload its data every time the view is created.
        if (TextUtils.equals(engineId, FROM_REMOTE)) {
            refresh();
        }
    }

    /**
     * 远程投屏
     */
    private void remote(String deviceId, String code) {
        // Sends the code, prepared by MeTVUtil, to the device named by deviceId. The outcome
        // appears only as a toast: errorcode "0" counts as success, and anything else shows the
        // server's message.
        ApiExecutor.execute(new RemoteCastApi(deviceId, "007", MeTVUtil.prepareParams(code)).build(), new ApiSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse result) {
                if (TextUtils.equals(result.getErrorcode(), "0")) {
                    ToastUtils.showCenterSuccess(MeTvFragment.this.getContext(), "投屏完成，请返回电视窗口查看");
                } else {
                    Log.d(TAG, "remote cast error " + result.getErrormsg());
                    ToastUtils.showCenterFailed(MeTvFragment.this.getContext(), result.getErrormsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "remote cast error " + e.getMessage());
                // A transport failure shows a generic failure toast instead of the exception text.
                ToastUtils.showCenterFailed(MeTvFragment.this.getContext(), "投屏不成功，请稍后再试");
            }
        });
    }

    @Override
    public void head() {
        // If this is called before initFlutter, methodChannel is still null, and the
        // NullPointerException is caught and printed.
        try {
            methodChannel.invokeMethod("topList", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        try {
            methodChannel.invokeMethod("updateData", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostResume() {
        // These forwarding methods need flutterFragment, which exists only after onCreateView.
        flutterFragment.onPostResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        flutterFragment.onNewIntent(intent);
    }

    @Override
    public void onBackPressedFlutter() {
        flutterFragment.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLeaveHint() {
        flutterFragment.onUserLeaveHint();
    }

    @Override
    public void onTrimMemory(int level) {
        flutterFragment.onTrimMemory(level);
    }
}
