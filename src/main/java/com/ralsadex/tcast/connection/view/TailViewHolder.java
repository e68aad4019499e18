/*
 * Holds the extra last row of the device list. It binds no data, and a click on the row calls the
 * adapter's OnTailClickListener if one was passed in at creation.
 */
package com.ralsadex.tcast.connection.view;

import android.view.View;
import android.widget.TextView;

import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ixralor.main.R;

public class TailViewHolder extends CommonViewHolder {

    public TextView nameView;
    private DeviceListAdapter.OnTailClickListener listener;

    public TailViewHolder(View itemView, DeviceListAdapter.OnTailClickListener listener) {
        super(itemView);
        this.listener = listener;
        nameView = (TextView) itemView.findViewById(R.id.device_name);
        itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TailViewHolder.this.listener != null) {
                            TailViewHolder.this.listener.onTailClick();
                        }
                    }
                }
        );
    }

    public void bindTail(Void data) {

    }

    @Override
    public void onBind(Object data) {
        // The adapter always passes null here. Casting null to Void succeeds, but any non-null
        // object would throw ClassCastException.
        bindTail((Void) data);
    }
}
