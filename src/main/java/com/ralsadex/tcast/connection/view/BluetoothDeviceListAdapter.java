/*
 * Feeds a list of BluetoothDeviceInfo into a RecyclerView, inflating one row layout per item and
 * handing the drawing of each row to BluetoothDeviceViewHolder. Row taps go to an
 * ItemClickListener, which receives the tapped device. At the same moment the row switches to its
 * in-progress look, which lasts until the row is next bound.
 */
package com.ralsadex.tcast.connection.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.connection.model.BluetoothDeviceInfo;
import com.ixralor.main.R;

import java.util.List;

import unnamed.ItemClickListener;

/**
 * Device list adapter
 *
 */
public class BluetoothDeviceListAdapter extends RecyclerView.Adapter {
    private List<BluetoothDeviceInfo> devices;
    private ItemClickListener itemClickListener;

    /**
     * Replaces the list reference and redraws every row; passing null leaves the adapter with zero
     * items.
     */
    public void setDevices(List<BluetoothDeviceInfo> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    // listen for device selection
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public BluetoothDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BluetoothDeviceViewHolder through
        // buildViewHolder.
        bindViewHolder((BluetoothDeviceViewHolder) holder, position);
    }

    public BluetoothDeviceViewHolder buildViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_listview_items, parent, false);
        return new BluetoothDeviceViewHolder(view);
    }


    /**
     * Sets the name and click handler, then holder.onBind redraws the row from the device state.
     * Because onBind runs last, every rebind replaces whatever the click handler changed.
     */
    public void bindViewHolder(final BluetoothDeviceViewHolder holder, final int position) {
        String ssid = devices.get(position).getName();
        holder.nameView.setText(ssid);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap changes nothing, not even the row's look.
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(devices.get(position));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.selectFlagView.setVisibility(View.GONE);
                    holder.selectFlagView.setSelected(false);
                }
            }
        });

        holder.onBind(devices.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setDevices is
        // first called.
        return devices == null ? 0 : devices.size();
    }
}
