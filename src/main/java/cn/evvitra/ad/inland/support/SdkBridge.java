package cn.evvitra.ad.inland.support;

import com.prisazo.hyp.sdk.HypOrientation;
import com.prisazo.hyp.sdk.HypSdkCallback;
import com.prisazo.hyp.sdk.HypSdkCallbackType;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SdkBridge {
  public final HypLauncher launcher;
  public final HypEventListener eventListener;
  public final HypSdkCallback sdkCallback;
  public boolean initialized;

  public SdkBridge(HypLauncher launcher, HypEventListener eventListener) {
    Preconditions2.checkNotNullParameter(launcher, "launcher");
    Preconditions2.checkNotNullParameter(eventListener, "eventListener");
    this.launcher = launcher;
    this.eventListener = eventListener;

    this.sdkCallback = (type, json) -> dispatchCallback(this, type, json);
  }

  public static final void dispatchCallback(SdkBridge bridge, HypSdkCallbackType type, String json) {
    Preconditions2.checkNotNullParameter(type, "type");
    Preconditions2.checkNotNullParameter(json, "json");
    bridge.eventListener.onCallback(type, CallbackPayloads.INSTANCE.parse(json));
  }

  public final String getSdkVersion() {
    return AppInfo2.INSTANCE.sdkVersion();
  }

  public final SdkResult initialize(boolean privacyAgreed) {
    if (!privacyAgreed) {
      return new SdkResult.Failure("CONSENT_REQUIRED", "请在用户同意隐私协议后初始化 SDK", null, 4, null);
    }
    Object runCatching;
    try {
      launcher.initialize();
      HypCallbackRegistry.INSTANCE.register(sdkCallback);
      initialized = true;
      runCatching = Result.constructor_impl(new SdkResult.Success(Unit.INSTANCE, null, 2, null));
    } catch (Throwable e) {
      runCatching = Result.constructor_impl(ResultKt.createFailure(e));
    }

    Throwable th = Result.exceptionOrNull_impl(runCatching);
    if (th != null) {
      String message = th.getMessage();
      return new SdkResult.Failure("INITIALIZATION_FAILED", message != null ? message : "", null, 4, null);
    }
    return (SdkResult) runCatching;
  }

  public final SdkResult openWebView(String url, HypOrientation orientation) {
    Preconditions2.checkNotNullParameter(url, "url");
    Preconditions2.checkNotNullParameter(orientation, "orientation");
    SdkResult.Failure checkInitialized = checkInitialized();
    if (checkInitialized != null) {
      return checkInitialized;
    }
    if (StringUtils2.isBlank(url)) {
      return new SdkResult.Failure("INVALID_URL", "WebView 链接不能为空", null, 4, null);
    }
    Object runCatching;
    try {
      runCatching = Result.constructor_impl(
          launcher.openWeb(StringUtils2.trim(url).toString(), orientation)
              ? new SdkResult.Success(Unit.INSTANCE, null, 2, null)
              : new SdkResult.Failure("OPEN_WEB_FAILED", "SDK 当前无法展示 WebView", null, 4, null));
    } catch (Throwable e) {
      runCatching = Result.constructor_impl(ResultKt.createFailure(e));
    }

    Throwable th = Result.exceptionOrNull_impl(runCatching);
    if (th != null) {
      String message = th.getMessage();
      return new SdkResult.Failure("OPEN_WEB_FAILED", message != null ? message : "", null, 4, null);
    }
    return (SdkResult) runCatching;
  }

  public final void sendEvent(HypReportEvent event) {
    Preconditions2.checkNotNullParameter(event, "event");
    HypEventBus.INSTANCE.post(event);
  }

  public final boolean consumeEvent(String eventJson) {
    Preconditions2.checkNotNullParameter(eventJson, "eventJson");
    return HypEventBus.INSTANCE.postJson(eventJson);
  }

  public final SdkResult reset() {
    return resetSession();
  }

  public final SdkResult closeSdk() {
    Object runCatching;
    try {
      launcher.close();
      runCatching = Result.constructor_impl(new SdkResult.Success(Unit.INSTANCE, null, 2, null));
    } catch (Throwable e) {
      runCatching = Result.constructor_impl(ResultKt.createFailure(e));
    }

    Throwable th = Result.exceptionOrNull_impl(runCatching);
    if (th != null) {
      String message = th.getMessage();
      return new SdkResult.Failure("CLOSE_FAILED", message != null ? message : "关闭 SDK 页面失败", null, 4, null);
    }
    return (SdkResult) runCatching;
  }

  public final SdkResult disposeSdk() {
    Object runCatching;
    try {
      launcher.close();
      launcher.dispose();
      HypCallbackRegistry.INSTANCE.unregister(sdkCallback);
      initialized = false;
      runCatching = Result.constructor_impl(new SdkResult.Success(Unit.INSTANCE, null, 2, null));
    } catch (Throwable e) {
      runCatching = Result.constructor_impl(ResultKt.createFailure(e));
    }

    Throwable th = Result.exceptionOrNull_impl(runCatching);
    if (th != null) {
      String message = th.getMessage();
      return new SdkResult.Failure("DISPOSE_FAILED", message != null ? message : "", null, 4, null);
    }
    return (SdkResult) runCatching;
  }

  public final SdkResult.Failure checkInitialized() {
    return initialized ? null : new SdkResult.Failure("SDK_NOT_INITIALIZED", "请在隐私授权后先调用 initialize(consentGranted = true)", null, 4, null);
  }

  public final SdkResult resetSession() {
    Object runCatching;
    try {
      launcher.close();
      SdkSession.INSTANCE.reset();
      runCatching = Result.constructor_impl(new SdkResult.Success(Unit.INSTANCE, null, 2, null));
    } catch (Throwable e) {
      runCatching = Result.constructor_impl(ResultKt.createFailure(e));
    }

    Throwable th = Result.exceptionOrNull_impl(runCatching);
    if (th != null) {
      String message = th.getMessage();
      return new SdkResult.Failure("SESSION_RESET_FAILED", message != null ? message : "重置 SDK 会话失败", null, 4, null);
    }
    return (SdkResult) runCatching;
  }
}
