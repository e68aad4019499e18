/*
 * An error page variant with a fixed headline and the retry text hidden, for failures where
 * retrying is not offered.
 */
package com.ralsadex.bmbase.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.libaarwrapper.R;

public class ErrorTextCallback extends ErrorCallback {
    @Override
    public void onAttach(Context context, View view) {
        // Runs the parent setup first, including the retry listener, then overwrites the headline
        // and hides the retry view, so it cannot be tapped.
        super.onAttach(context, view);
        ((TextView) view.findViewById(R.id.tv1)).setText("获取失败，暂时无法支持");
        ((TextView) view.findViewById(R.id.tv2)).setVisibility(View.GONE);
    }

}
