/*
 * Same error page as PagerErrorCallback, including its reload behaviour, with only the first text
 * replaced by the network error string.
 */
package com.ralsadex.bmcomm.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.libaarwrapper.R;

public class PagerHttpErrorCallback extends PagerErrorCallback {

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        ((TextView) view.findViewById(R.id.tv1)).setText(R.string.base_http_error1);
    }
}
