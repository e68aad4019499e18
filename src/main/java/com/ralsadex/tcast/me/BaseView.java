/*
 * Base view contract whose only member supplies an Android Context.
 */
package com.ralsadex.tcast.me;

import android.content.Context;

public interface BaseView {
    /**
     * 上下文
     * @return
     */
    Context getContext();
}
