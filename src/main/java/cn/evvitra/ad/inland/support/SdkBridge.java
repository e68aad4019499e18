/*
 * Wraps a HypGameLauncher behind calls that return HypResult values instead of throwing. A
 * launcher exception is caught and becomes a Failure with a fixed code and the exception's
 * message. initialize must succeed with consent first: it starts the launcher, registers the
 * bridge's callback under "hyp" and sets initialized, which openWebView checks; disposeSdk undoes
 * all three. Callbacks from the registry are forwarded unchanged to the eventListener given at
 * construction.
 */
package cn.evvitra.ad.inland.support;

import com.prisazo.hyp.sdk.HypOrientation;
import com.prisazo.hyp.sdk.HypSdkCallback;
import com.prisazo.hyp.sdk.HypSdkCallbackType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.Unit;

public final class SdkBridge {
  public final HypGameLauncher launcher;
  public final HypSdkCallback eventListener;
  public final HypSdkCallback sdkCallback;
  /**
   * Set only by a successful initialize and cleared by disposeSdk. closeSdk and reset leave it
   * unchanged.
   */
  public boolean initialized;

  public SdkBridge(HypGameLauncher launcher, HypSdkCallback eventListener) {
    Intrinsics.checkNotNullParameter(launcher, "launcher");
    Intrinsics.checkNotNullParameter(eventListener, "eventListener");
    this.launcher = launcher;
    this.eventListener = eventListener;

    // The lambda is created once and kept in a field, so the same instance passed to register can
    // later be passed to unregister.
    this.sdkCallback = (type, json) -> dispatchCallback(this, type, json);
  }

  public static final void dispatchCallback(SdkBridge bridge, HypSdkCallbackType type, String json) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(json, "json");
    bridge.eventListener.onCallback(type, json);
  }

  public final String getSdkVersion() {
    return AppInfo.INSTANCE.sdkVersion();
  }

  /**
   * Without consent this returns CONSENT_REQUIRED and never touches the launcher. If
   * launcher.initialize or register throws, initialized stays false.
   */
  public final HypResult<Unit> initialize(boolean privacyAgreed) {
    if (!privacyAgreed) {
      return new HypResult.Failure("CONSENT_REQUIRED", "请在用户同意隐私协议后初始化 SDK", null);
    }
    try {
      launcher.initialize();
      HypCallbackRegistry.INSTANCE.register("hyp", sdkCallback);
      initialized = true;
      return new HypResult.Success<>(Unit.INSTANCE);
    } catch (Throwable throwable) {
      String message = throwable.getMessage();
      // A null exception message becomes an empty string.
      return new HypResult.Failure("INITIALIZATION_FAILED", message != null ? message : "", null);
    }
  }

  public final HypResult<Unit> openWebView(String url, HypOrientation orientation) {
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(orientation, "orientation");
    HypResult.Failure checkInitialized = checkInitialized();
    if (checkInitialized != null) {
      return checkInitialized;
    }
    // A blank url, including one that is only whitespace, gives INVALID_URL. Otherwise the url is
    // trimmed before opening, so " x " opens as "x". A false return and an exception both give
    // OPEN_WEB_FAILED and differ only in the message.
    if (StringsKt.isBlank(url)) {
      return new HypResult.Failure("INVALID_URL", "WebView 链接不能为空", null);
    }
    try {
            return 
          launcher.openGame(StringsKt.trim((CharSequence) url).toString(), orientation)
              ? new HypResult.Success<>(Unit.INSTANCE)
              : new HypResult.Failure("OPEN_WEB_FAILED", "SDK 当前无法展示 WebView", null);
    } catch (Throwable throwable) {
      String message = throwable.getMessage();
      return new HypResult.Failure("OPEN_WEB_FAILED", message != null ? message : "", null);
    }
  }

  public final void sendEvent(HypReportEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    HypTracker.INSTANCE.track(event);
  }

  public final boolean consumeEvent(String eventJson) {
    Intrinsics.checkNotNullParameter(eventJson, "eventJson");
    // Returns whatever HypTracker reports for the raw JSON string.
    return HypTracker.INSTANCE.trackJson(eventJson);
  }

  public final HypResult<Unit> reset() {
    return resetSession();
  }

  /**
   * Only the launcher page is closed. The registration and the initialized flag stay as they are,
   * so openWebView still passes its check afterward.
   */
  public final HypResult<Unit> closeSdk() {
    try {
      launcher.close();
      return new HypResult.Success<>(Unit.INSTANCE);
    } catch (Throwable throwable) {
      String message = throwable.getMessage();
      return new HypResult.Failure("CLOSE_FAILED", message != null ? message : "关闭 SDK 页面失败", null);
    }
  }

  public final HypResult<Unit> disposeSdk() {
    try {
      // The steps run in order: close, dispose, unregister, then clear the flag. A throw at any
      // step skips the later ones and leaves initialized true.
      launcher.close();
      launcher.dispose();
      HypCallbackRegistry.INSTANCE.unregister(sdkCallback);
      initialized = false;
      return new HypResult.Success<>(Unit.INSTANCE);
    } catch (Throwable throwable) {
      String message = throwable.getMessage();
      return new HypResult.Failure("DISPOSE_FAILED", message != null ? message : "", null);
    }
  }

  public final HypResult.Failure checkInitialized() {
    // Returns null when the bridge is ready, so callers return the Failure only when it is
    // non-null.
    return initialized ? null : new HypResult.Failure("SDK_NOT_INITIALIZED", "请在隐私授权后先调用 initialize(consentGranted = true)", null);
  }

  /**
   * The launcher is closed before SdkSession is reset. A null message falls back to a fixed text
   * rather than the empty string used by initialize.
   */
  public final HypResult<Unit> resetSession() {
    try {
      launcher.close();
      SdkSession.INSTANCE.reset();
      return new HypResult.Success<>(Unit.INSTANCE);
    } catch (Throwable throwable) {
      String message = throwable.getMessage();
      return new HypResult.Failure("SESSION_RESET_FAILED", message != null ? message : "重置 SDK 会话失败", null);
    }
  }
}
