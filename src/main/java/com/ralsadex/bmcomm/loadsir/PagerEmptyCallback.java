/*
 * Reuses the error page layout and reload wiring from PagerErrorCallback, then turns it into an
 * empty-state page by swapping the first text and hiding the second text and the error image.
 */
package com.ralsadex.bmcomm.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.libaarwrapper.R;

public class PagerEmptyCallback extends PagerErrorCallback {

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        ((TextView) view.findViewById(R.id.tv1)).setText(R.string.base_empty);
        ((TextView) view.findViewById(R.id.tv2)).setVisibility(View.GONE);
        // The hidden tv2 still carries the reload click listener set by the superclass.
        view.findViewById(R.id.img_error).setVisibility(View.GONE);
    }
}
