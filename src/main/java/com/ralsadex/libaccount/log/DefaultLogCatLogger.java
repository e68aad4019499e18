/*
 * Forwards each ILogger level to the matching android.util.Log method, choosing the overload by
 * whether a message, a throwable or both were given.
 */
package com.ralsadex.libaccount.log;

import android.util.Log;

public class DefaultLogCatLogger implements ILogger {

    @Override
    public void d(String tag, String paramString, Throwable throwable) {
        // A message counts only when it is non-null and non-empty; with no message the throwable
        // is logged under an empty message, even when the throwable is null as well.
        if(paramString != null && paramString.length() > 0 && throwable != null)
            Log.d(tag, paramString, throwable);
        else if(paramString != null && paramString.length() > 0)
            Log.d(tag, paramString);
        else
            Log.d(tag, "", throwable);
    }

    @Override
    public void i(String tag, String paramString, Throwable throwable) {
        if(paramString != null && paramString.length() > 0 && throwable != null)
            Log.i(tag, paramString, throwable);
        else if(paramString != null && paramString.length() > 0)
            Log.i(tag, paramString);
        else
            Log.i(tag, "", throwable);
    }

    @Override
    public void w(String tag, String paramString, Throwable throwable) {
        // Unlike the other levels, the no-message case here uses the Log.w overload that takes
        // only the tag and the throwable.
        if(paramString != null && paramString.length() > 0 && throwable != null)
            Log.w(tag, paramString, throwable);
        else if(paramString != null && paramString.length() > 0)
            Log.w(tag, paramString);
        else
            Log.w(tag, throwable);
    }

    @Override
    public void e(String tag, String paramString, Throwable throwable) {
        if(paramString != null && paramString.length() > 0 && throwable != null)
            Log.e(tag, paramString, throwable);
        else if(paramString != null && paramString.length() > 0)
            Log.e(tag, paramString);
        else
            Log.e(tag, "", throwable);
    }
}
