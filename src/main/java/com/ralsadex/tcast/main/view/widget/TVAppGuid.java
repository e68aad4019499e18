/*
 * Builds a tip view from an inflated layout, sizes its top band to cover the status bar, toolbar,
 * one list row and the list's top padding, and passes OK button clicks on to the listener given at
 * construction.
 */
package com.ralsadex.tcast.main.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixralor.main.R;

public class TVAppGuid extends LinearLayout{
    private View.OnClickListener clickListener;

    public TVAppGuid(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.clickListener = onClickListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(R.layout.layout_app_uninstall_tip_mengceng, this, false));
        View top =  findViewById(R.id.top_bg);
        int statusBarHeight= 0;
        // Looks up the platform status bar height by name; if it isn't found, the id is 0 and the
        // height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0){
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Values are in pixels, so 24 + 56 + 72 + 8 gives 160.0, which is truncated to an int
        // below.
        float height = statusBarHeight+getResources().getDimension(R.dimen.main_tool_bar_height)+
                getResources().getDimension(R.dimen.app_list_item_height)+getResources().getDimension(R.dimen.tv_app_list_pad_top);
        top.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)height));

        Button button = (Button) findViewById(R.id.btn_ok);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, the button does nothing.
                if(clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });
    }
}
