/*
 * API interface mapping a TelemetryData object to a PendingTask.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.common.internal.TelemetryData;

public interface TelemetryTaskApi extends com.google.android.gms.common.api.c_2 {
    PendingTask getTelemetryTask(TelemetryData telemetryData);

}
