/*
 * Client for the ClientTelemetry API. Static fields bind the API name to its client builder and
 * key, and getTelemetryTask wraps telemetry data in a remote log call that is passed to the
 * inherited f.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client for the ClientTelemetry API.
 */
public final class TelemetryClient extends com.google.android.gms.common.api.b_2 implements TelemetryTaskApi {

  public static final com.google.android.gms.common.api.a_2.g CLIENT_KEY = new com.google.android.gms.common.api.a_2.g();

  public static final com.google.android.gms.common.api.a_2.a_3 CLIENT_BUILDER = new TelemetryClientBuilder();

  public static final com.google.android.gms.common.api.a_2 API =
          new com.google.android.gms.common.api.a_2(
                  "ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

  public TelemetryClient(Context context, TelemetryOptions settings) {
    // Every instance uses the shared API object, so all clients share the same key and builder.
    super(context, API, settings, com.google.android.gms.common.api.b_2.a_2.c);
  }

  @Override
  public final PendingTask getTelemetryTask(TelemetryData data) {
    ApiCall.Builder builder = ApiCall.builder();
    builder.setFeatures(TelemetryFeatures.ALL);
    // The call declares all telemetry features, and missing features are not resolved
    // automatically for it.
    builder.setAutoResolveMissingFeatures(false);
    builder.setRemoteCall(new TelemetryLogCall(data));
    return f(builder.build());
  }
}
