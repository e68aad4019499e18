/*
 * The error page reused as an empty-state page: it keeps the parent's layout, image and retry
 * action, and swaps the headline for the "empty" text.
 */
package com.ralsadex.bmbase.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.libaarwrapper.R;

public class EmptyCallback extends ErrorCallback {

    @Override
    public void onAttach(Context context, View view) {
        // The parent sets the error text first, and the line below then overwrites it.
        super.onAttach(context, view);
        ((TextView) view.findViewById(R.id.tv1)).setText(R.string.base_empty);
    }

}
