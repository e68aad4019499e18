/*
 * Supplies the loading UI for CustomLoading: each call reuses or creates a LoadingView and applies
 * the holder's status and message to it.
 */
package com.ralsadex.tcast.middleware.ui.adapter;

import android.view.View;

import com.ralsadex.ff.componment.frame.common.ui.loading.CustomLoading;
import com.ralsadex.tcast.middleware.ui.view.LoadingView;

public class LoadingAdapter implements CustomLoading.Adapter {
    @Override
    public View getView(CustomLoading.Holder holder, View convertView, int status) {
        // Only a LoadingView is recycled; any other convertView is dropped and a new view is
        // built.
        LoadingView view = convertView != null && convertView instanceof LoadingView ? (LoadingView) convertView : null;
        if (view == null) {
            view = new LoadingView(holder.getContext());
        }

        String message = (String) holder.getData();
        view.setStatus(status, message);
        return view;
    }
}
