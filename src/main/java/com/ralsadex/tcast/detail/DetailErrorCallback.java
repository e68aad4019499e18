/*
 * Error page for LoadSir whose refresh button calls the reload listener registered through
 * setCallback.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.tcast.R;

public class DetailErrorCallback extends Callback {

    private OnReloadListener listener;

    @Override
    protected int onCreateView() {
        return R.layout.tcast_layout_detail_error;
    }

    @Override
    public Callback setCallback(Context context, OnReloadListener listener) {
        // Keeps the listener so the button's click handler set up in onViewCreate can call it.
        this.listener = listener;
        return super.setCallback(context, listener);
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        Button btn = view.findViewById(R.id.btn_refresh);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true consumes LoadSir's tap on the whole page, so only the refresh button
        // starts a reload.
        return true;
    }
}
