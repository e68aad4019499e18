/*
 * Creates a JobWorkItem that carries the given Intent by calling the platform constructor
 * directly.
 */
package cn.evvitra.ad.inland.support;

import android.app.job.JobWorkItem;
import android.content.Intent;

public abstract class JobWorkItems {
  public static JobWorkItem createWorkItem(Intent intent) {
    return new JobWorkItem(intent);
  }
}
