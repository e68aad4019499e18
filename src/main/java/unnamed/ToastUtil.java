/*
 * Shows toasts from any thread through one shared Toast that is reused and updated, so a new
 * message replaces the current one instead of queueing behind it. Each call starts a thread that
 * posts the work to the main looper, where the toast is created or updated under toastLock and
 * then shown. Before every show, hookToastHandler wraps the toast's internal handler in a
 * SafeHandler, reaching it through fields looked up by reflection once at class load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtil {
    private static Field tnField;
    private static Field tnHandlerField;

    static {
        // A failed lookup leaves a field null; hookToastHandler then throws and catches, so toasts
        // still show, only without the wrapper.
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            tnHandlerField = tnField.getType().getDeclaredField("mHandler");
            tnHandlerField.setAccessible(true);
        } catch (Exception ignore) {
            // do nothing
        }
    }

    // Replaces the handler inside the toast's TN object with a SafeHandler wrapping it
    private static void hookToastHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) tnHandlerField.get(tn);
            // The type check stops repeated shows of the same toast from wrapping the handler more
            // than once.
            if (!(preHandler instanceof SafeHandler)) {
                tnHandlerField.set(tn, new SafeHandler(preHandler));
            }
        } catch (Exception ignore) {
            // do nothing
        }
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast currentToast = null;
    private static Object toastLock = new Object();

    public static void showToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastResId(Context context, int id) {
        showToastResIdWithDuration(context, id, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(final Context context, final String text, final int duration) {
        // The extra thread only posts to mainHandler; creating, updating and showing the toast all
        // happen on the main looper.
        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (toastLock) {
                            if (currentToast != null) {
                                currentToast.setText(text);
                                currentToast.setDuration(duration);
                            } else {
                                // The first caller's context creates the shared toast; later calls
                                // only change its text and duration.
                                currentToast = Toast.makeText(context, "", duration);
                                currentToast.setText(text);
                            }
                            hookToastHandler(currentToast);
                            currentToast.show();
                        }
                    }
                });
            }
        }).start();
    }

    public static void showToastResIdWithDuration(final Context context, final int id, final int duration) {
        new Thread(new Runnable() {
            public void run() {
                mainHandler.post(new Runnable() {
                    public void run() {
                        synchronized (toastLock) {
                            if (currentToast != null) {
                                // setText(int) resolves the string resource through the toast's
                                // own context.
                                currentToast.setText(id);
                                currentToast.setDuration(duration);
                            } else {
                                currentToast = Toast.makeText(context, "", duration);
                                currentToast.setText(id);
                            }
                            hookToastHandler(currentToast);
                            currentToast.show();
                        }
                    }
                });
            }
        }).start();
    }
}
