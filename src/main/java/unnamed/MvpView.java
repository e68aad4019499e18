/*
 * Base view type; presenters reach an Android context through getContext.
 */
package unnamed;

import android.content.Context;

/**
 * 基础MvpView
 * 获取当前Context
 */
public interface MvpView {
    Context getContext();

}
