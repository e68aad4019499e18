/*
 * Builds telemetry events for barcode scanning, fills in shared app, device and model details, and
 * hands each event to an EventTransport. All sending work is wrapped in a Runnable passed to
 * execute on the executor from a_2.d(). Model id and language are prefetched as ResultTasks at
 * construction, and the code falls back to direct lookups if a task has not succeeded. Events are
 * rate-limited per event type through lastLogTimes, allowing one send per 30 seconds. Latency
 * samples build up per event type and model info, and are summarized into mean, max and percentile
 * events each time a send is allowed.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_vision_barcode.zzbw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class BarcodeMetricsLogger {
    /**
     * Filled on the first getLocaleTags call under the class lock, then returned as is.
     */
    public static zzcs cachedLocaleTags;
    public static final zzcu moduleNames = zzcu.zzc("optional-module-barcode", "com.google.android.gms.vision.barcode");
    public final int dynamiteModuleVersion;
    public final ResultTask languageSupplier;
    public final String modelName;
    public final ResultTask modelIdSupplier;
    public final String packageName;
    public final String appVersion;
    public final EventTransport transport;
    public final SharedPrefManager sharedPrefManager;
    /**
     * Holds the elapsedRealtime of the last allowed send for each event type; shouldThrottle reads
     * it.
     */
    public final Map lastLogTimes = new HashMap();
    /**
     * Maps each event type to a KeyedListMap of duration samples grouped by model info; every
     * access synchronizes on this map.
     */
    public final Map latencyHistories = new HashMap();

    public BarcodeMetricsLogger(Context appContext, SharedPrefManager sharedPrefManager, EventTransport transport, String modelName) {
        this.packageName = appContext.getPackageName();
        this.appVersion = ContextUtils.getAppVersion(appContext);
        this.sharedPrefManager = sharedPrefManager;
        this.transport = transport;
        TelemetryBootstrap.ensureInitialized();
        // Assigned before the Callable below is created, because call() reads this.modelName
        // whenever the task runs.
        this.modelName = modelName;
        this.modelIdSupplier = com.google.mlkit.common.sdkinternal.a_2.a().b(new Callable() {
            @Override
            public final Object call() {
                return ModelIdResolver.getInstance().resolve(BarcodeMetricsLogger.this.modelName);
            }
        });
        this.languageSupplier = com.google.mlkit.common.sdkinternal.a_2.a().b(new Callable() {
            @Override
            public final Object call() {
                return BarcodeMetricsLogger.this.sharedPrefManager.a();
            }
        });
        zzcu modules = moduleNames;
        // Set to -1 when modelName has no entry in moduleNames, otherwise to the result of
        // DynamiteModule.b for the mapped name.
        this.dynamiteModuleVersion = modules.containsKey(modelName) ? DynamiteModule.b(appContext, (String) modules.get(modelName)) : -1;
    }

    // Picks the value at the given percentile from a sorted list
    public static long percentileValue(List values, double percentile) {
        // The rank is ceil(p/100 × n), then lowered by one into an index and clamped at 0. For n =
        // 5, p = 50 gives ceil(2.5) = 3, so index 2. p = 0 gives index max(-1, 0) = 0.
        int index = (int) Math.ceil((percentile / 100.0d) * values.size());
        return ((Long) values.get(Math.max(index - 1, 0))).longValue();
    }

    /**
     * Converts each system locale into a language tag, keeping list order. It is synchronized so
     * that concurrent first calls build and store the list only once.
     */
    public static synchronized zzcs getLocaleTags() {
        zzcs cached = cachedLocaleTags;
        if (cached != null) {
            return cached;
        }
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        LocaleListBuilder builder = new LocaleListBuilder();
        for (int i = 0; i < locales.size(); i++) {
            builder.add(ContextUtils.toLanguageTag(locales.get(i)));
        }
        zzcs tags = builder.build();
        cachedLocaleTags = tags;
        return tags;
    }

    public final void logWithDefaults(LogEventBuilder eventFactory, zzrc event) {
        logEventWithModel(eventFactory, event, getModelId());
    }

    /**
     * Sets the event type, then attaches app id, app version, locale tags, event source, model id,
     * language and module version before sending. All of this runs inside the Runnable passed to
     * execute, so modelId is captured at call time.
     */
    public final void logEventWithModel(final LogEventBuilder eventFactory, final zzrc event, final String modelId) {
        com.google.mlkit.common.sdkinternal.a_2.d().execute(new Runnable() {
            @Override
            public final void run() {
                eventFactory.setEventType(event);
                String eventSource = eventFactory.getEventSource();
                DeviceInfoBuilder info = new DeviceInfoBuilder();
                info.setAppId(BarcodeMetricsLogger.this.packageName);
                info.setAppVersion(BarcodeMetricsLogger.this.appVersion);
                info.setLocaleTags(BarcodeMetricsLogger.getLocaleTags());
                info.setEnabled(true);
                info.setEventSource(eventSource);
                info.setModelId(modelId);
                // Uses the prefetched language if its task succeeded, otherwise calls
                // sharedPrefManager.a() at send time.
                info.setLanguage(BarcodeMetricsLogger.this.languageSupplier.isSuccessful() ? (String) BarcodeMetricsLogger.this.languageSupplier.getResult() : BarcodeMetricsLogger.this.sharedPrefManager.a());
                info.setSchemaVersion(10);
                info.setModuleVersion(BarcodeMetricsLogger.this.dynamiteModuleVersion);
                eventFactory.setDeviceInfo(info);
                BarcodeMetricsLogger.this.transport.send(eventFactory);
            }
        });
    }

    public final void logRateLimited(final LogEventSource event, final zzrc eventType) {
        long now = SystemClock.elapsedRealtime();
        if (shouldThrottle(eventType, now, 30L)) {
            // The timestamp is stored before sending, so another call for the same type within 30
            // seconds is dropped.
            this.lastLogTimes.put(eventType, Long.valueOf(now));
            logEventWithModel(event.zza(), eventType, getModelId());
        }
    }

    /**
     * Each sample is stored even when no flush is scheduled, so samples gathered during the
     * 30-second quiet period are summarized by the next allowed flush.
     */
    public final void recordLatency(final zzrc eventType, Object modelInfo, long durationMs, final LatencyEventFactory eventFactory) {
        synchronized (this.latencyHistories) {
            if (!this.latencyHistories.containsKey(eventType)) {
                // The first sample for an event type creates that type's history via zzbw.zzz().
                this.latencyHistories.put(eventType, zzbw.zzz());
            }
            ((KeyedListMap) this.latencyHistories.get(eventType)).zzt(modelInfo, durationMs);
        }
        long now = SystemClock.elapsedRealtime();
        if (shouldThrottle(eventType, now, 30L)) {
            this.lastLogTimes.put(eventType, Long.valueOf(now));
            com.google.mlkit.common.sdkinternal.a_2.d().execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (BarcodeMetricsLogger.this.latencyHistories) {
                        zzrc type = eventType;
                        // The history is read when the Runnable runs, so samples added between
                        // scheduling and running are included.
                        KeyedListMap history = (KeyedListMap) BarcodeMetricsLogger.this.latencyHistories.get(type);
                        // History is null when an earlier flush has already removed this type's
                        // history.
                        if (history != null) {
                            // Sends one summary event per model-info key, carrying its sample
                            // count and stats.
                            for (Object obj : history.zzw()) {
                                ArrayList sorted = new ArrayList(history.zze(obj));
                                Collections.sort(sorted);
                                long total = 0;
                                Iterator it = sorted.iterator();
                                while (it.hasNext()) {
                                    total += ((Long) it.next()).longValue();
                                }
                                LatencyStatsBuilder stats = new LatencyStatsBuilder();
                                // Example: samples 40, 10, 30, 20 sort to 10, 20, 30, 40. That
                                // gives mean 25, max index 3 = 40, p75 index 2 = 30, median index
                                // 1 = 20, p25 index 0 = 10, and min 10.
                                stats.setMean(total / sorted.size());
                                stats.setMax(BarcodeMetricsLogger.percentileValue(sorted, 100.0d));
                                stats.setP75(BarcodeMetricsLogger.percentileValue(sorted, 75.0d));
                                stats.setMedian(BarcodeMetricsLogger.percentileValue(sorted, 50.0d));
                                stats.setP25(BarcodeMetricsLogger.percentileValue(sorted, 25.0d));
                                stats.setMin(BarcodeMetricsLogger.percentileValue(sorted, 0.0d));
                                BarcodeMetricsLogger.this.logEventWithModel(eventFactory.createEvent(obj, sorted.size(), stats.build()), type, BarcodeMetricsLogger.this.getModelId());
                            }
                            // Removing the whole history starts the next window empty; a later
                            // recordLatency call recreates it.
                            BarcodeMetricsLogger.this.latencyHistories.remove(type);
                        }
                    }
                }
            });
        }
    }

    public final String getModelId() {
        // Resolves the id directly whenever the prefetch task has not succeeded.
        return this.modelIdSupplier.isSuccessful() ? (String) this.modelIdSupplier.getResult() : ModelIdResolver.getInstance().resolve(this.modelName);
    }

    // True when nothing was logged for this entry yet or more than 30 seconds have passed
    public final boolean shouldThrottle(zzrc entry, long currentTimeMs, long durationMs) {
        if (this.lastLogTimes.get(entry) == null) {
            return true;
        }
        // The comparison is strict, so exactly 30000 ms since the last send still returns false.
        return currentTimeMs - ((Long) this.lastLogTimes.get(entry)).longValue() > TimeUnit.SECONDS.toMillis(30L);
    }
}
