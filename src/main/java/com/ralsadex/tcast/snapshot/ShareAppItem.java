/*
 * A row view that shows one share target's icon and name, inflated from a layout into this
 * LinearLayout. Clicks anywhere on the row go to the listener set through
 * setShareItemOnclickListener. That listener is read at click time, so it can be set or replaced
 * after construction, and getAppInfo returns the ShareAppInfo behind the row.
 */
package com.ralsadex.tcast.snapshot;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

public class ShareAppItem extends LinearLayout{
    private final static String TAG = "ShareAppItem";
    private ShareAppInfo appInfo;
    private ImageView share_item_icon;
    private TextView share_item_name;
    
    private Context context;
    private OnClickListener listener;

    public ShareAppItem(Context ctx, ShareAppInfo appInfo) {
        super(ctx);
        this.appInfo = appInfo;
        this.context = ctx;

        LayoutInflater.from(ctx).inflate(R.layout.tcast_share_app_item, this);

        share_item_icon = (ImageView) findViewById(R.id.share_item_icon);
        share_item_name = (TextView) findViewById(R.id.share_item_name);
        // A null info leaves the icon and text as the layout defines them and only logs a warning.
        if(null != appInfo){
            share_item_name.setText(appInfo.getAppName());
        	share_item_icon.setImageDrawable(appInfo.getIconDrawable());
        } else {
        	Log.w(TAG, "ShareAppItem appInfo = null");
        }
        
        setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				if(null != listener){
					listener.onClick(view);
				}
			}
        	
        });
    }

    public ShareAppInfo getAppInfo() {
        return appInfo;
    }
    
    public void setShareItemOnclickListener(OnClickListener itemListener){
    	this.listener = itemListener;
    }
    
}
