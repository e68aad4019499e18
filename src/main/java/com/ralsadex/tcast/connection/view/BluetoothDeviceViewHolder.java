/*
 * Draws one device row: the name, plus either a spinner or a status label whose text and selected
 * flag come from the device's integer state. The adapter calls onBind after setting its own click
 * handler, so the state decides the final look of a row.
 */
package com.ralsadex.tcast.connection.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.tcast.connection.model.BluetoothDeviceInfo;
import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ixralor.main.R;

/**
 * View holder for device item
 *
 */
public class BluetoothDeviceViewHolder extends CommonViewHolder<BluetoothDeviceInfo> {

    public TextView nameView;
    public TextView selectFlagView;
    public TextView ipView;
    public ProgressBar progressBar;
    /**
     * Set on each onBind to the item this row now shows.
     */
    private BluetoothDeviceInfo device;

    public BluetoothDeviceViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.device_name);
        this.ipView = (TextView) itemView.findViewById(R.id.device_ip);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        this.selectFlagView = (TextView) itemView.findViewById(R.id.select_flag_iv);
    }

    @Override
    public void onBind(BluetoothDeviceInfo item) {
        this.device = item;

        String ssid = item.getName();
        nameView.setText(ssid);


        // State 1 shows only the spinner. State 2 shows the label as selected with the success
        // text. State 0 and any other value show the unselected label with the getWfifi text and
        // hide the spinner.
        switch (item.getState()) {
            case 0:
                selectFlagView.setVisibility(View.VISIBLE);
                selectFlagView.setSelected(false);
                selectFlagView.setText(R.string.getWfifi);
                progressBar.setVisibility(View.GONE);
                selectFlagView.setSelected(false);
                break;
            // Each case sets the visibility of both the label and the spinner, because a recycled
            // row keeps whatever the previous item left.
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                selectFlagView.setVisibility(View.GONE);
                selectFlagView.setSelected(false);
                break;
            case 2:
                selectFlagView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                selectFlagView.setText(R.string.success);
                selectFlagView.setSelected(true);
                break;
            default:
                selectFlagView.setVisibility(View.VISIBLE);
                selectFlagView.setSelected(false);
                selectFlagView.setText(R.string.getWfifi);
                progressBar.setVisibility(View.GONE);
                selectFlagView.setSelected(false);
                break;
        }
    }
}
