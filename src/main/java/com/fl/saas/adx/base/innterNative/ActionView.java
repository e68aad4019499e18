/*
 * Lets callers create a view for one of four ad placement types.
 */
package com.fl.saas.adx.base.innterNative;

import android.view.View;

public interface ActionView {

    View createView(Type type);

    enum Type {
        Spread,
        Interstitial,
        Template,
        Banner
    }
}
