/*
 * Shows one device row with its name, its IP, a status area driven by the device state and a mark
 * for hotspot addresses. Each bind stores the device in a field. The row's click handler reads
 * that field when the click happens, so a recycled view reports the device it currently shows.
 */
package com.ralsadex.tcast.connection.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ixralor.main.R;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import unnamed.ItemClickListener;

public class DeviceViewHolder extends CommonViewHolder {

    public TextView nameView;
    public TextView ipView;
    public ProgressBar progressBar;
    public TextView statusView;
    public View apMarkView;
    private ItemClickListener listener;
    /**
     * Last device bound to this holder. It stays null until the first bind, and a click before
     * then passes null to the listener.
     */
    private TCLDeviceInfo device;


    public DeviceViewHolder(View itemView, ItemClickListener listener) {

        super(itemView);
        this.listener = listener;
        nameView = (TextView) itemView.findViewById(R.id.device_name);
        ipView = (TextView) itemView.findViewById(R.id.device_ip);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        statusView = (TextView) itemView.findViewById(R.id.select_flag_iv);
        apMarkView = itemView.findViewById(R.id.ic_ap_mark);
        // The click reads the device field at click time, not at construction, which keeps it
        // right after the row is rebound.
        itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceViewHolder.this.listener != null) {
                            DeviceViewHolder.this.listener.OnItemClick(device);
                        }
                    }
                }
        );
    }

    public void bindDevice(TCLDeviceInfo device) {

        this.device = device;
        String name = device.getName();
        // Strips a leading "Phone_". For example, "Phone_Pixel" is shown as "Pixel", and a name
        // that is exactly "Phone_" becomes empty.
        if (!TextUtils.isEmpty(name) && name.startsWith("Phone_")) {
            name = name.substring("Phone_".length());
        }
        String ip = device.getIp();
        nameView.setText(name);
        ipView.setText(ip);
        int state = device.getState();
        // State 0 and any unknown state show the connect label unselected. State 1 hides the label
        // and shows the progress bar. State 2 shows the disconnect label selected. Every branch
        // sets both views, so a reused row keeps nothing from its previous device.
        switch (state) {
            case 0:
                statusView.setVisibility(View.VISIBLE);
                statusView.setSelected(false);
                statusView.setText(R.string.connect);
                progressBar.setVisibility(View.GONE);
                statusView.setSelected(false);
                break;
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                statusView.setSelected(false);
                break;
            case 2:
                statusView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                statusView.setText(R.string.disconnnect);
                statusView.setSelected(true);
                break;
            default:
                statusView.setVisibility(View.VISIBLE);
                statusView.setSelected(false);
                statusView.setText(R.string.connect);
                progressBar.setVisibility(View.GONE);
                statusView.setSelected(false);
                break;
        }
        // Both branches set the mark's visibility so a recycled row never keeps a stale mark.
        if (isApDevice(device)) {
            apMarkView.setVisibility(View.VISIBLE);
        } else {
            apMarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBind(Object data) {
        // The data must be a TCLDeviceInfo. The adapter sends null only to the tail holder,
        // never here.
        bindDevice((TCLDeviceInfo) data);
    }

    private boolean isApDevice(TCLDeviceInfo device) {
        String ip;
        return device != null && (ip = device.getIp()) != null && ip.startsWith("192.168.43.");
    }
}
