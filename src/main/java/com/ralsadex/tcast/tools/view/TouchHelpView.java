/*
 * Builds a help panel: inflates a fixed layout into this LinearLayout, sets its title from the
 * given string resource and has Glide load the given image resource into the layout's ImageView.
 */
package com.ralsadex.tcast.tools.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.R;

public class TouchHelpView extends LinearLayout {

    public TouchHelpView(Context context, int resTitle, int resId) {

            super(context);
            LayoutInflater varFactory = LayoutInflater.from(context);
            // attachToRoot is false and addView follows, so the inflated root is added once as a
            // child and the findViewById calls below can find its views.
            View varHelpView = varFactory.inflate(R.layout.tcast_layout_miracast_help, this, false);
            this.addView(varHelpView);
            TextView titleTip =  (TextView) this.findViewById(R.id.title_tip);
            titleTip.setText(resTitle);
            ImageView img =  (ImageView)this.findViewById (R.id.img);
            Glide.with(context).load(resId).into(img);
    }
}
