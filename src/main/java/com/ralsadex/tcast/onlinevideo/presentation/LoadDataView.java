package com.ralsadex.tcast.onlinevideo.presentation;

import android.content.Context;

/**
 * A screen that loads data: it shows and hides its loading and retry states and its errors.
 */
public interface LoadDataView {
    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(String message);

    Context context();
}
