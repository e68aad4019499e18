/*
 * Handles message code 1 by checking service availability against the application context and
 * posting an error notification when the returned status is resolvable; any other code is logged
 * as a warning and ignored.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class AvailabilityHandler extends BaseHandler {
  public final ServicesAvailability availability;
  public final Context appContext;

  public AvailabilityHandler(ServicesAvailability availability, Context context) {
    // Binds to the constructing thread's looper, or to the main looper when that thread has none.
    super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
    this.availability = availability;
    this.appContext = context.getApplicationContext();
  }

  @Override
  public final void handleMessage(Message message) {
    int what = message.what;
    if (what != 1) {
      Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
      return;
    }
    ServicesAvailability currentAvailability = this.availability;
    int status = currentAvailability.checkAvailability(appContext);
    if (currentAvailability.isResolvableError(status)) {
      this.availability.showErrorNotification(appContext, status);
    }
  }
}
