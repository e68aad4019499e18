/*
 * Inflates a video layout that holds a flush button, logs each click on it and forwards the click
 * to a listener set through setMyOnclickListener. Without a listener, only the log line runs.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralsadex.tcast.R;

public class ShotVideoView extends LinearLayout {
    private OnClickListener listener;
    public ShotVideoView(Context context, final int index) {
        super(context);
        inflate(context, R.layout.tcast_shot_video_layout, this);
        Button flushButton = (Button) findViewById(R.id.flush_button);
        flushButton.setOnClickListener(new OnClickListener() {
           
            @Override
            public void onClick(View v) {
               
                Log.i("shenzy", "ShotVideoView onClick index "  );
                // The listener is looked up at click time and receives the button view, so it may
                // be attached after construction or cleared by passing null.
                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
    }
   
    public void setMyOnclickListener(OnClickListener listener)
    {
        this.listener = listener;
    }
}
