/*
 * Static helper that casts an untyped error to TclError and hands it to an unbind callback's
 * onError.
 */
package com.ralsadex.libaccount.callback;

import com.ralsadex.libaccount.bean.TclError;

public final class TclResult$UnBindThirdCallback$_CC {
    public static void $default$onError(TclResult.UnBindThirdCallback callback, Object error) {
        callback.onError((TclError) error);
    }
}
