/*
 * Feeds a RecyclerView with one row per TCLDeviceInfo plus one extra row at the end. getItemCount
 * adds one to the list size, and getItemViewType marks that last position as type 1.
 * onCreateViewHolder builds a TailViewHolder for type 1 and a DeviceViewHolder otherwise.
 * onBindViewHolder passes the holder either its device or null. Each holder keeps the listener the
 * adapter held when the holder was created, so the click listeners should be set before rows are
 * first built.
 */
package com.ralsadex.tcast.connection.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ixralor.main.R;

import java.util.List;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import unnamed.ItemClickListener;

public class DeviceListAdapter extends RecyclerView.Adapter {

    private List<TCLDeviceInfo> devices = null;
    private ItemClickListener itemClickListener;
    private OnTailClickListener tailClickListener;

    public DeviceListAdapter(List<TCLDeviceInfo> devices) {
        this.devices = devices;
    }

    public void setDevices(List<TCLDeviceInfo> devices) {
        this.devices = devices;
        // Replaces the list and redraws every row. Passing null leaves the adapter with no rows at
        // all, not even the tail.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener=listener;
    }
    /**
     * The listener fields are read here, once per holder. Setting a listener later does not reach
     * holders that already exist.
     */
    public CommonViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if(1 == viewType){
            return new TailViewHolder(layoutInflater.inflate(R.layout.device_listview_tail, parent, false), tailClickListener);
        }else {
            return new DeviceViewHolder(layoutInflater.inflate(R.layout.device_listview_items, parent, false), itemClickListener);
        }
    }

    public void bindItem(CommonViewHolder holder, int position){

        if(1 == getItemViewType(position)){
            // The tail row has no device behind it, so it is bound with null.
            holder.onBind(null);
        }else {
            holder.onBind(devices.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 1. For example, with 3 devices the count is 4, so
        // position 3 is the tail and positions 0 to 2 index straight into devices.
        if(getItemCount() == position+1){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. An empty but non-null list gives exactly one row, the tail.
        return devices == null ? 0 : devices.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((CommonViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setOnTailClickListener(OnTailClickListener listener){
        tailClickListener = listener;
    }

    public interface OnTailClickListener{
        void onTailClick();
    }
}
