package com.ralsadex.tcast.onlinevideo.presentation.presenter;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The detail page's presenter: its life, and the page's language after a configuration change.
 */
public interface ICommonDetailPresenter extends Presenter {

    void onConfigurationChanged(Context context, Configuration newConfig);
}
