/*
 * An error page variant for network errors: it keeps the parent's retry and positioning, and swaps
 * in an HTTP-specific headline and image.
 */
package com.ralsadex.bmbase.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.libaarwrapper.R;

public class HttpErrorCallback extends ErrorCallback {
    /**
     * Same layout as the parent, so the view ids used below and in super.onAttach exist.
     */
    @Override
    protected int onCreateView() {
        return R.layout.base_error_layout;
    }

    @Override
    public void onAttach(Context context, View view) {
        // Replaces the headline and image that super.onAttach set. The retry text keeps the
        // parent's label and click action.
        super.onAttach(context, view);
        ((TextView) view.findViewById(R.id.tv1)).setText(R.string.base_http_error1);
        ((ImageView) view.findViewById(R.id.img_error)).setBackgroundResource(R.drawable.base_http_error);
    }
}
