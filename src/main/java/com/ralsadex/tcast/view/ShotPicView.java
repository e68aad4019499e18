/*
 * Inflates a layout that holds a flush button and forwards that button's clicks to a listener
 * supplied later through setMyOnclickListener. Until a listener is set, clicks are silently
 * dropped.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralsadex.tcast.R;

public class ShotPicView extends LinearLayout {
    private OnClickListener listener;
    public ShotPicView(Context context, final int id) {
        super(context);
        inflate(context, R.layout.tcast_shot_picture_layout, this);
        Button flushButton = (Button) findViewById(R.id.flush_button);
        flushButton.setOnClickListener(new OnClickListener() {
           
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so the listener can be set or replaced
                // at any time after construction. The clicked button, not this layout, is what
                // gets passed on.
                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
       
    }
   
    public void setMyOnclickListener(OnClickListener listener){
        this.listener =listener;
    }
   
}
