/*
 * Logs image-processing events for a vision model, rate-limited per event type, with app and
 * device details attached. The constructor records the package name and app version. It also
 * creates tasks for the library version and a session id. It looks up a module version only for
 * model types in OPTIONAL_MODULE_MAP, and uses -1 for any other type. logImageEvent maps the
 * image's format and source onto event enums and builds the options on the calling thread. It then
 * submits a task that adds system info and passes the event to the VisionEventLogger. Locales are
 * computed once and shared by all instances through a static cache.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.os.SystemClock;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_vision_common.zzii;
import com.google.android.gms.internal.mlkit_vision_common.zzio;
import com.google.android.gms.internal.mlkit_vision_common.zziv;
import com.google.android.gms.internal.mlkit_vision_common.zzp;
import com.google.android.gms.internal.mlkit_vision_common.zzr;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class VisionMetricsLogger {

    /**
     * Maps a model type to the module name whose version the constructor looks up; a type absent
     * here gets moduleVersion -1.
     */
    public static final zzr OPTIONAL_MODULE_MAP =
            zzr.zzc(
                    "optional-module-barcode",
                    "com.google.android.gms.vision.barcode");

    public final String packageName;
    public final String appVersion;

    /**
     * Shared by every instance and filled once, under the class lock, in getCachedLocales.
     */
    public static zzp cachedLocales;

    public final String modelName;
    public final TaskHandle modelNameTask;
    public final SharedPrefManager prefManager;
    public final TaskHandle sessionIdTask;

    /**
     * Time of the last logged event per event type, in elapsedRealtime milliseconds, read and
     * updated by logImageEvent on its calling thread.
     */
    public final Map lastReportTimes = new HashMap<>();

    public final VisionEventLogger logger;
    public final int moduleVersion;

    public final Map cache = new HashMap<>();

    public VisionMetricsLogger(
            Context context,
            SharedPrefManager prefManager,
            VisionEventLogger logger,
            String modelType) {
        this.packageName = context.getPackageName();
        this.appVersion = AppUtils.getAppVersion(context);
        this.prefManager = prefManager;
        this.logger = logger;
        VisionLogging.ensureInitialized();
        this.modelName = modelType;
        // Holds the library version for modelName; logImageEvent reads it only if the task has
        // already succeeded.
        this.modelNameTask =
                com.google.mlkit.common.sdkinternal.a_2.a()
                        .b(() -> LibraryVersions.getInstance().getVersion(modelName));
        // The session id comes from the pref manager through a task; the executor task calls the
        // pref manager directly if that task has not succeeded.
        this.sessionIdTask = com.google.mlkit.common.sdkinternal.a_2.a().b(prefManager::a);

        zzr optionalModuleMap = OPTIONAL_MODULE_MAP;
        // For example, a model type other than the one key in the map gets -1, and no module
        // lookup happens.
        this.moduleVersion =
                optionalModuleMap.containsKey(modelType)
                        ? DynamiteModule.b(context, (String) optionalModuleMap.get(modelType))
                        : -1;
    }

    public static synchronized zzp getCachedLocales() {
        // Built once; later calls return the same list even if the system locales change.
        if (cachedLocales != null) {
            return cachedLocales;
        }
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());

        LocaleListBuilder localeListBuilder = new LocaleListBuilder();
        // Converts each system locale, in preference order, to a language tag.
        for (int i = 0; i < locales.size(); i++) {
            localeListBuilder.add(AppUtils.toLanguageTag(locales.get(i)));
        }
        cachedLocales = localeListBuilder.build();
        return cachedLocales;
    }

    public final void logImageEvent(ImageEventInfo imageInfo, zziv eventType) {
        // Skip events of a type that was already logged within the last 30 seconds.
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // Example: a type logged at 10,000 ms is logged again only after elapsedRealtime passes
        // 40,000 ms. At exactly 40,000 the difference is 30,000, which is not greater than the
        // limit, so the event is still skipped. A type never seen before is always logged.
        if (lastReportTimes.get(eventType) == null
                || elapsedRealtime - (Long) lastReportTimes.get(eventType)
                > TimeUnit.SECONDS.toMillis(30L)) {
            // The time is stored before the event is built, so an exception later in this method
            // still blocks that type for the next 30 seconds.
            lastReportTimes.put(eventType, elapsedRealtime);

            int imageFormat = imageInfo.imageFormat;
            int imageSource = imageInfo.imageSource;
            int errorCode = imageInfo.errorCode;
            int sampleRate = imageInfo.sampleRate;
            int retryCount = imageInfo.retryCount;
            long timestamp = imageInfo.timestamp;
            int batchSize = imageInfo.batchSize;
            EventBuilder eventBuilder = new EventBuilder();

            zzii format;
            switch (imageFormat) {
                case ImageFormat.NV16:
                    format = zzii.NV16;
                    break;
                case ImageFormat.NV21:
                    format = zzii.NV21;
                    break;
                case ImageFormat.YUV_420_888:
                    format = zzii.YUV_420_888;
                    break;
                case ImageFormat.YV12:
                    format = zzii.YV12;
                    break;
                default:
                    // -1 marks a bitmap input; any other unlisted format, such as JPEG, maps to
                    // UNKNOWN_FORMAT.
                    if (imageFormat != -1) {
                        format = zzii.UNKNOWN_FORMAT;
                        break;
                    } else {
                        format = zzii.BITMAP;
                        break;
                    }
            }
            eventBuilder.setOptions(format);

            zzio source;
            switch (imageSource) {
                case 1:
                    source = zzio.BITMAP;
                    break;
                case 2:
                    source = zzio.BYTEARRAY;
                    break;
                case 3:
                    source = zzio.BYTEBUFFER;
                    break;
                case 4:
                    source = zzio.FILEPATH;
                    break;
                // Codes 1 to 4 name specific sources; every other value, including 0, is treated
                // as a media image.
                default:
                    source = zzio.ANDROID_MEDIA_IMAGE;
                    break;
            }
            eventBuilder.setImageInfo(source);
            eventBuilder.setErrorCode(errorCode);
            eventBuilder.setSampleRate(sampleRate);
            eventBuilder.setRetryCount(retryCount);
            eventBuilder.setTimestamp(timestamp);
            eventBuilder.setBatchSize(batchSize);
            EventOptions options = eventBuilder.build();
            EventPayload payload = new EventPayload();
            payload.setImageOptions(options);
            VisionEvent event = VisionEvents.forSource(payload);

            // If the task has not yet succeeded, the version is read synchronously here, so the
            // value is fixed before the executor task runs.
            String libraryVersion = modelNameTask.isSuccessful() ? (String) modelNameTask.getResult() : LibraryVersions.getInstance().getVersion(modelName);
            // Event type, system info and the final log call are applied on the executor, using
            // values captured on the caller's thread.
            com.google.mlkit.common.sdkinternal.a_2.d().execute(() -> {
                event.setEventType(eventType);
                String eventName = event.getName();
                SystemInfo info = new SystemInfo();
                info.setAppId(packageName);
                info.setAppVersion(appVersion);
                info.setLanguages(getCachedLocales());
                info.setEnabled(Boolean.TRUE);
                info.setEventName(eventName);
                info.setLibraryVersion(libraryVersion);
                // The fallback call keeps the session id filled even when the task is still
                // pending or has failed.
                info.setSessionId(sessionIdTask.isSuccessful()
                        ? (String) sessionIdTask.getResult()
                        : prefManager.a());
                info.setVersionCode(10);
                info.setModuleVersion(moduleVersion);
                event.setInfo(info);
                logger.log(event);
            });
        }
    }
}
