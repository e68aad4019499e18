/*
 * Installs the SDK runtime. install queues installOnce on a shared SerialRunner; installOnce
 * normalizes the config, refuses a second, different config and builds the services, then
 * installComponents wires storage, logging, the network and a session-reset callback. The
 * installed config and the callback flag are static state shared across calls. installedConfig is
 * set only after installComponents returns; on failure the HTTP client is closed, the previous
 * storage client is restored and the session is reloaded before the error is rethrown.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.prisazo.hyp.logging.LogLevel;
import com.prisazo.hyp.user.UserLoginPollingManager;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HypRuntime {
    /**
     * Normalized config from the last successful install; null until one succeeds.
     */
    public static HypSdkConfig installedConfig = null;

    public static final SerialRunner initQueue = new SerialRunner();

    /**
     * Limits the session-reset callback to a single registration across repeated installs.
     */
    public static boolean callbacksRegistered = false;

    public static final HypRuntime INSTANCE = new HypRuntime();

    public final void debugLog(String message) {
        // Output goes to standard out, prefixed with a timestamp, only when AppInfo reports debug
        // enabled.
        if (AppInfo.INSTANCE.isDebugEnabled()) {
            System.out.println((Object) ("[HypDebug] " + TimeStamps.now() + " " + message));
        }
    }

    public final void install(
            HypSdkConfig config,
            Function0 createServices) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(createServices, "createServices");
        initQueue.run(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return HypRuntime.installOnce(config, createServices);
            }
        });
    }

    public final void installComponents(HypServices components) {
        debugLog("HypPlatformRuntime.install storage setup begin");
        StorageRegistry.INSTANCE.set(components.getStorageClient());
        DeviceStore.INSTANCE.load();
        UserSessionStore.INSTANCE.reload();
        debugLog("HypPlatformRuntime.install storage setup end");
        // A null log level falls back to Debug when the components report debug and to Info
        // otherwise; e.g. isDebug true with no level gives LogLevel.Debug.
        LogLevel level = components.getLogLevel();
        if (level == null) {
            level = components.isDebug() ? LogLevel.Debug : LogLevel.Info;
        }
        debugLog("HypPlatformRuntime.install logger setup begin");
        if (components.isDebug()) {
            Object result;
            // A logger configuration failure is only written to the debug log, so installation
            // carries on.
            try {
                Result.Companion companion = Result.Companion;
                HypLogger.INSTANCE.configure(true, level, components.getLogSink());
                result = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable e) {
                Result.Companion companion2 = Result.Companion;
                result = Result.constructor_impl(kotlin.ResultKt.createFailure(e));
            }
            Throwable failure = Result.exceptionOrNull_impl(result);
            if (failure != null) {
                HypRuntime hypRuntime = INSTANCE;
                String message = failure.getMessage();
                if (message == null) {
                    message = "";
                }
                hypRuntime.debugLog("HypPlatformRuntime.install logger setup failed: " + message);
            }
        } else {
            // Outside debug mode the logger is switched off and given SilentLogSink instead of the
            // components' sink.
            HypLogger.configure$default(HypLogger.INSTANCE, false, null, SilentLogSink.INSTANCE, 2, null);
        }
        debugLog("HypPlatformRuntime.install logger setup end");
        debugLog("HypPlatformRuntime.install network setup begin");
        NetworkRegistry.INSTANCE.install(components.getHttpClient());
        debugLog("HypPlatformRuntime.install network setup end");
        if (!callbacksRegistered) {
            debugLog("HypPlatformRuntime.install callbacks setup begin");
            // The callback registered here calls startLoginPolling, which stops polling on the
            // shared UserLoginPollingManager.
            UserSessionStore.INSTANCE.addOnResetCallback(new Function0<Object>() {
                @Override
                public Object invoke() {
                    return HypRuntime.startLoginPolling();
                }
            });
            callbacksRegistered = true;
            debugLog("HypPlatformRuntime.install callbacks setup end");
        }
    }

    public static final Unit installOnce(HypSdkConfig config, Function0 createServices) {
        // Copies the config with its login providers passed through CollectionUtils.toSet; this
        // copy is what gets compared and stored.
        HypSdkConfig config2 = HypSdkConfig.copy$default(config, null, null, null, null, null, 0, null, null, null, null, CollectionUtils.toSet((Iterable) config.getLoginProviders()), null, null, false, 15359, null);
        HypSdkConfig currentInstalledConfig = installedConfig;
        // A repeat install with an equal normalized config returns quietly; a different config
        // throws IllegalArgumentException asking for shutdown first.
        if (currentInstalledConfig != null) {
            if (Intrinsics.areEqual(currentInstalledConfig, config2)) {
                return Unit.INSTANCE;
            }
            throw new IllegalArgumentException("SDK 已使用其他配置初始化，请先 shutdown");
        }
        // Keeps the storage client that was in place before installing, so it can be restored if
        // installation fails.
        StorageClient originalStorageClient = StorageRegistry.INSTANCE.get();
        HypServices components = (HypServices) createServices.invoke();
        try {
            INSTANCE.installComponents(components);
            installedConfig = config2;
        } catch (Throwable e) {
            // Close failures are captured and dropped, so they cannot replace the original error
            // rethrown below.
            try {
                Result.Companion companion = Result.Companion;
                components.getHttpClient().close();
                Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable closeError) {
                Result.Companion companion2 = Result.Companion;
                Result.constructor_impl(kotlin.ResultKt.createFailure(closeError));
            }
            StorageRegistry.INSTANCE.set(originalStorageClient);
            try {
                UserSessionStore.INSTANCE.reload();
                Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable reloadError) {
                Result.Companion companion3 = Result.Companion;
                Result.constructor_impl(kotlin.ResultKt.createFailure(reloadError));
            }
            // installedConfig stays null here, so a later install can try again.
            throw e;
        }
        return Unit.INSTANCE;
    }

    public static final Unit startLoginPolling() {
        UserLoginPollingManager.instance.stopPolling();
        return Unit.INSTANCE;
    }
}
