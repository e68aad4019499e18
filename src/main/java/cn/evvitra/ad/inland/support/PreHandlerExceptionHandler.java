/*
 * Coroutine exception handler that, on Android API 26 and 27 only, passes each exception to the
 * thread's uncaught-exception pre-handler, found by reflection on Thread. The reflected method is
 * looked up once and cached, and the call is skipped when the method is missing, not public
 * static, or returns something other than an UncaughtExceptionHandler.
 */
package cn.evvitra.ad.inland.support;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Holds this object as a sentinel until the lookup runs, because null is a valid cached result
     * meaning no usable method.
     */
    private volatile Object _preHandler = this;

    public final Method getPreHandlerMethod() {
        Object cached = this._preHandler;
        if (cached != this) {
            return (Method)cached;
        }
        Method method = null;

        try {
            method = java.lang.Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                method = null;
            }
        } catch (Throwable e) {
            method = null;
        }

        // Concurrent first calls may each perform the lookup; they store the same outcome, and
        // volatile makes it visible to other threads.
        this._preHandler = method;
        return method;
    }

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Object handler = null;
                Method method = this.getPreHandlerMethod();
                Object result;
                if (method != null) {
                    // Invoked with a null receiver since the method was required to be static.
                    result = method.invoke((Object)null);
                } else {
                    result = null;
                }

                Object it = result;
                if (it instanceof java.lang.Thread.UncaughtExceptionHandler) {
                    handler = it;
                }

                java.lang.Thread.UncaughtExceptionHandler preHandler = (java.lang.Thread.UncaughtExceptionHandler)handler;
                if (preHandler != null) {
                    preHandler.uncaughtException(Thread.currentThread(), exception);
                }

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows reflection's checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
