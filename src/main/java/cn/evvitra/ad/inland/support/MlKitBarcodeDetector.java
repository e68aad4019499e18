/*
 * Runs barcode detection through a BarcodeDetectorDelegate as an ML Kit ModelTask and logs metrics
 * for every attempt. load initializes the delegate and records whether the thick model is used,
 * and run forwards to detect. detect times the delegate call and passes the outcome to
 * reportMetrics, which logs a lazily built detection event, an aggregated event on an executor and
 * a stats record. release closes the delegate, resets the cold-start flag and logs a close event;
 * load, release and detect are synchronized on the instance, so they do not overlap for one
 * detector.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.ImageFormat;
import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_barcode.zzqi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.mlkit.common.MlKitException;

import java.util.List;

public final class MlKitBarcodeDetector extends ModelTask {

  public static final ImageInfoHelper formatConverter = ImageInfoHelper.getInstance();

  /**
   * Static, so it is shared by every detector. It is true until a detection succeeds, set back to
   * true by release, and reported as the cold-start flag.
   */
  public static boolean firstScan = true;

  public final InputTracker recentInputs = new InputTracker();

  public final ScannerOptions options;
  public final BarcodeDetectorDelegate detector;
  // True when the thick (bundled) model is in use; added to the metrics.
  public boolean isThick;
  public final EventLogger eventSender;
  public final StatsLogger logger;

  /**
   * Fails with the given message if the context or the options are null. The stats logger is built
   * from the application context.
   */
  public MlKitBarcodeDetector(
      KitContext mlKitContext,
      ScannerOptions options,
      BarcodeDetectorDelegate detector,
      EventLogger eventSender) {
    Intrinsics.checkNotNull(mlKitContext, "MlKitContext can not be null");
    Intrinsics.checkNotNull(options, "BarcodeScannerOptions can not be null");
    this.options = options;
    this.detector = detector;
    this.eventSender = eventSender;
    this.logger = StatsLogger.create(mlKitContext.getApplicationContext());
  }

  @Override
  public final synchronized void load() throws MlKitException {
    // The delegate's return value decides whether later events are typed thick or thin.
    isThick = detector.initialize();
  }

  @Override
  public final synchronized void release() {
    detector.close();
    // Resetting the flag makes the first detection after a reload report a cold start.
    firstScan = true;
    // Reports the close event.
    final LogEventBuilder eventBuilder = new LogEventBuilder();
    eventBuilder.setType(
        isThick
            ? zzra.TYPE_THICK
            : zzra.TYPE_THIN);

    final MetricsBuilder mLKitNextMetrics = new MetricsBuilder();
    mLKitNextMetrics.setOptions(
            BarcodeLogMapper.mapOptions(options));
    eventBuilder.setMetrics(mLKitNextMetrics.build());
    eventSender.logEvent(LogEventFactory.create(eventBuilder), zzrc.ON_DEVICE_BARCODE_CLOSE);
  }

  @Override
  public final Object run(TaskInput input) throws MlKitException {
    return detect((ImageInput) input);
  }

  /**
   * Builds a session log event from the stage, step and session info, typed thick or thin by
   * isThick.
   */
  public final LogEvent createSessionEvent(
          SessionStage builder, int sessionStep, SessionInfo barcodeSessionInfo) {
    LogEventBuilder eventBuilder = new LogEventBuilder();
    eventBuilder.setType(
            isThick
                    ? zzra.TYPE_THICK
                    : zzra.TYPE_THIN);
    final SessionEventBuilder barcodeSessionBuilder = new SessionEventBuilder();
    barcodeSessionBuilder.setStep(sessionStep);
    barcodeSessionBuilder.setStage(builder);
    barcodeSessionBuilder.setInfo(barcodeSessionInfo);
    eventBuilder.setSessionEvent(barcodeSessionBuilder.build());
    return LogEventFactory.create(eventBuilder);
  }

  public final synchronized List detect(ImageInput input)
          throws MlKitException {
    // elapsedRealtime returns milliseconds since boot; reportMetrics subtracts this value from a
    // second reading to get the latency.
    long startNs = SystemClock.elapsedRealtime();
    recentInputs.record(input);
    try {
      List barcodes = detector.detect(input);
      reportMetrics(zzrb.NO_ERROR, startNs, input, barcodes);
      // Cleared only after reportMetrics has run, so the first successful scan is still logged as
      // a cold start. A failed scan leaves the flag set.
      firstScan = false;
      return barcodes;
    } catch (MlKitException e) {
      // Error code 14 is logged as MODEL_NOT_DOWNLOADED and any other code as UNKNOWN_ERROR, with
      // no result list. The exception is then rethrown to the caller.
      reportMetrics(
              e.getErrorCode() == 14
                      ? zzrb.MODEL_NOT_DOWNLOADED
                      : zzrb.UNKNOWN_ERROR,
              startNs,
              input,
              null
      );
      throw e;
    }
  }

  public final void reportMetrics(
          zzrb error, long startMs, ImageInput inputImage, List result) {
    final ListBuilder formatList = new ListBuilder();
    final ListBuilder sizeList =
        new ListBuilder();
    // A null result, as on failure, leaves both lists empty.
    if (result != null) {
      for (BarcodeResult barcode : (List<BarcodeResult>) result) {
        formatList.add(BarcodeLogMapper.mapFormat(barcode.getFormat()));
        sizeList.add(BarcodeLogMapper.mapSize(barcode.getSize()));
      }
    }
    final long endMs = SystemClock.elapsedRealtime();
    // For example, a start of 1000 and an end of 1035 give a latency of 35 ms.
    final long latencyMs = endMs - startMs;

    // Reports detection event
    LogEventProvider eventProvider =
        () -> {
          // The provider reads firstScan and isThick when it runs, not when it is created.
          // latencyMs, error and the two lists are captured at creation.
          MetricsBuilder mLKitNextMetrics = new MetricsBuilder();
          DetectorInfoBuilder detectorInfo = new DetectorInfoBuilder();
          detectorInfo.setLatencyMs(latencyMs);
          detectorInfo.setErrorCode(error);
          detectorInfo.setColdStart(firstScan);
          detectorInfo.setAccelerated(Boolean.TRUE);
          detectorInfo.setOptimized(Boolean.TRUE);
          mLKitNextMetrics.setDetectorInfo(detectorInfo.build());
          mLKitNextMetrics.setOptions(BarcodeLogMapper.mapOptions(options));
          mLKitNextMetrics.setFormats(formatList.build());
          mLKitNextMetrics.setSizes(sizeList.build());
          int format = inputImage.getFormat();
          int rotationDegrees = formatConverter.getRotationDegrees(inputImage);
          ImageInfoBuilder imageInfo = new ImageInfoBuilder();
          // Format -1 maps to BITMAP and 16 to NV16. The YV12, NV21 and YUV_420_888 constants map
          // to their own values, and any other format maps to UNKNOWN_FORMAT.
          imageInfo.setFormat(
                      format == -1
                          ? zzqi.BITMAP
                          : format == 16
                              ? zzqi.NV16
                              : format == ImageFormat.YV12
                                  ? zzqi.YV12
                                  : format == ImageFormat.NV21
                                      ? zzqi.NV21
                                      : format == ImageFormat.YUV_420_888
                                          ? zzqi.YUV_420_888
                                          : zzqi.UNKNOWN_FORMAT);
          imageInfo.setRotationDegrees(rotationDegrees);
          mLKitNextMetrics.setImageInfo(imageInfo.build());
          LogEventBuilder eventBuilder = new LogEventBuilder();
          eventBuilder.setType(
                      isThick
                          ? zzra.TYPE_THICK
                          : zzra.TYPE_THIN);
          eventBuilder.setMetrics(mLKitNextMetrics.build());

          return LogEventFactory.create(eventBuilder);
        };
    // Only the provider is handed over, so the event is built when eventSender asks for it.
    eventSender.logEventLazily(eventProvider, zzrc.ON_DEVICE_BARCODE_DETECT);

    // Reports the aggregated event.
    final AggregatedStateBuilder eventStateBuilder = new AggregatedStateBuilder();
    eventStateBuilder.setErrorCode(error);
    eventStateBuilder.setColdStart(firstScan);
    eventStateBuilder.setOptions(
            BarcodeLogMapper.mapOptions(options));
    eventStateBuilder.setFormats(formatList.build());
    eventStateBuilder.setSizes(sizeList.build());
    Object aggregatedQuality = eventStateBuilder.build();

    final SessionEventCallback sessionEvent = new SessionEventCallback(this);

    // Aggregated logging is submitted as a task to the executor returned by d(), with the latency
    // and a session callback that holds this detector.
    com.google.mlkit.common.sdkinternal.a_2.d()
        .execute(
            () ->
                eventSender.logAggregated(
                    zzrc.AGGREGATED_ON_DEVICE_BARCODE_DETECTION,
                    aggregatedQuality,
                    latencyMs,
                    sessionEvent)
        );

    // The stats window ends now and starts latencyMs earlier: with now 5000 and latency 35 it
    // spans 4965 to 5000. The thick model is logged under 24302 and the thin one under 24301.
    long timestamp = System.currentTimeMillis();
    boolean isThickValue = isThick;
    logger.logStats(
        isThickValue ? 24302 : 24301,
        error.zza(),
        timestamp - latencyMs,
        timestamp);
  }
}
