/*
 * Shows a LoadSir error page on which only the refresh button, not a tap anywhere on the page,
 * calls the reload listener.
 */
package com.ralsadex.tcast.middleware.tcast.pagelayout;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.tcast.middleware.R;

public class ErrorCallback extends Callback {


    private OnReloadListener listener;

    @Override
    protected int onCreateView() {
        return R.layout.tcast_layout_error;
    }


    @Override
    public Callback setCallback(Context context, OnReloadListener listener) {
        // The listener is kept so the button's click handler can reach it; if none was set, clicks
        // do nothing.
        this.listener = listener;
        return super.setCallback(context, listener);

    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        Button button = view.findViewById(R.id.btn_refresh);
        button.setOnClickListener(new View.OnClickListener() {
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
        // Returning true stops a tap elsewhere on the page from triggering a reload.
        return true;
    }



}
