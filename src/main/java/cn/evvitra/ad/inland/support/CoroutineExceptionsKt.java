/*
 * Routes an uncaught coroutine exception to the handler stored in the coroutine context under its
 * key, unwrapping a dispatch failure to its cause first; with no handler, or when looking up or
 * running the handler throws, the exception goes to the fallback handler instead.
 */
package cn.evvitra.ad.inland.support;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineExceptionsKt {
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      if (exception instanceof DispatchException) {
         exception = ((DispatchException) exception).getCause();
      }
      try {
         CoroutineErrorHandler handler = (CoroutineErrorHandler) context.get(CoroutineErrorHandler.KEY);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerError) {
         FallbackExceptionHandler.handle(context, wrapHandlerException(exception, handlerError));
         return;
      }
      // No handler in the context: fall back to the global handling.
      FallbackExceptionHandler.handle(context, exception);
   }

   /**
    * Returns the original unchanged when the handler rethrew that same object; otherwise wraps the
    * handler's exception and attaches the original as suppressed, so neither is lost.
    */
   public static final Throwable wrapHandlerException(Throwable originalException, Throwable thrownException) {
      if (originalException == thrownException) {
         return originalException;
      }
      RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
      ThrowableUtils.addSuppressed(wrapped, originalException);
      return wrapped;
   }
}
