/*
 * Lists discovered TV devices in a RecyclerView, followed by one fixed footer of connection tips.
 * Positions 0 to size-1 show devices and position size is the footer, so getItemViewType,
 * onBindViewHolder and getItemCount all depend on that same rule. Each device row shows a name,
 * IP, a connect state taken from getState, and a mark for IPs with one fixed prefix. Tapping a row
 * reports its bound device to the OnItemClickListener.
 */
package com.ralsadex.tcast.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现设备列表适配器
 */

public class DiscoveryDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int VIEW_TYPE_ITEM = 1;
    private final static int VIEW_TYPE_BOTTOM = 2;
    /**
     * The adapter owns this list; it is never null and is only changed by being cleared and
     * refilled.
     */
    private List<TCLDeviceInfo> mTCLDeviceInfoList = new ArrayList<>();

    private OnItemClickListener mItemClickListener;


    public DiscoveryDeviceAdapter(Context context) {


    }


    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter, and null
     * just empties it; it does not call notifyDataSetChanged itself.
     */
    public void setTCLDeviceInfoList(List<TCLDeviceInfo> deviceInfoList) {
        if (deviceInfoList != null) {
            mTCLDeviceInfoList.clear();
            mTCLDeviceInfoList.addAll(deviceInfoList);
        } else {
            mTCLDeviceInfoList.clear();
        }
    }


    /**
     * The listener is handed to each ItemViewHolder when it is created, so rows that already exist
     * keep the listener they were built with.
     */
    public void setOnViewItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 devices, positions 0 to 2 are devices and position 3 is the footer; with an empty
        // list, position 0 is the footer.
        if (position == mTCLDeviceInfoList.size()) {
            return VIEW_TYPE_BOTTOM;
        }
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_discovery_device_listview_item, parent, false);
                holder = new ItemViewHolder(view, mItemClickListener);
                // Only this branch tags the connect button with ClickData through TrackTools; the
                // default branch builds the same row without the tag.
                TrackTools.setTag(view.findViewById(R.id.layout_connect), new ClickData("连接电视按钮"));
                break;
            case VIEW_TYPE_BOTTOM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_discovery_device_listview_bottom, parent, false);
                holder = new BottomViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_discovery_device_listview_item, parent, false);
                holder = new ItemViewHolder(view, mItemClickListener);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts hold only because getItemViewType gives the footer type to exactly this
        // position and the item type to every other one.
        if (position != mTCLDeviceInfoList.size()) {
            TCLDeviceInfo tclDeviceInfo = mTCLDeviceInfoList.get(position);
            ((ItemViewHolder) holder).onBind(tclDeviceInfo);
        } else {
            ((BottomViewHolder) holder).onBind();
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty device list still shows one row with the tips.
        return mTCLDeviceInfoList.size() + 1;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TextView name;
        public TextView ip;
        public TextView connectState;
        public ProgressBar progress;
        public View ic_ap_mark;


        private TCLDeviceInfo deviceInfo;

        private OnItemClickListener itemClickListener;

        public ItemViewHolder(final View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            imageView = itemView.findViewById(R.id.connect_icon);

            name = itemView.findViewById(R.id.device_name);
            ip = itemView.findViewById(R.id.device_ip);
            progress = itemView.findViewById(R.id.progress_bar);
            connectState = itemView.findViewById(R.id.select_flag_iv);
            ic_ap_mark = itemView.findViewById(R.id.ic_ap_mark);
            // The click reports the deviceInfo field as it is at click time, which is the device
            // most recently bound to this recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemViewHolder.this.itemClickListener != null) {
                        ItemViewHolder.this.itemClickListener.onItemClick(itemView, deviceInfo);
                    }
                }
            });
        }

        public void onBind(TCLDeviceInfo tclDeviceInfo) {
            this.deviceInfo = tclDeviceInfo;
            String dev_name = deviceInfo.getName();
            // 去掉设备名的 "Phone_" 前缀
            if (!TextUtils.isEmpty(dev_name) && dev_name.startsWith("Phone_")) {
                // For example, "Phone_Living" is shown as "Living"; null or empty names are shown
                // unchanged.
                dev_name = dev_name.substring("Phone_".length());
            }
            String dev_ip = deviceInfo.getIp();
            name.setText(dev_name);
            ip.setText(dev_ip);
            // State 1 shows the progress bar and hides the state text, state 2 shows the connected
            // icon with the red disconnect label, and any other value shows the not-connected icon
            // with the grey connect label.
            switch (deviceInfo.getState()) {
                case 1:
                    progress.setVisibility(View.VISIBLE);
                    connectState.setVisibility(View.GONE);
                    connectState.setSelected(false);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.tcast_new_icon_connected);
                    connectState.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    connectState.setText("断开连接");
                    connectState.setTextColor(Color.parseColor("#E40C17"));
                    connectState.setSelected(true);
                    break;
                default:
                    imageView.setImageResource(R.drawable.tcast_new_icon_not_connected);
                    connectState.setVisibility(View.VISIBLE);
                    connectState.setSelected(false);
                    connectState.setText("连接");
                    connectState.setTextColor(Color.parseColor("#a6000000"));
                    progress.setVisibility(View.GONE);
                    connectState.setSelected(false);
                    break;
            }
            // The mark is set in both branches so a recycled row never keeps the mark from the
            // device it showed before.
            if (isApDevice(deviceInfo)){
                ic_ap_mark.setVisibility(View.VISIBLE);
            }else {
                ic_ap_mark.setVisibility(View.GONE);
            }
        }

        /**
         * Returns false for a null device or null IP; otherwise it only checks whether the IP
         * string starts with the fixed prefix.
         */
        private boolean isApDevice(TCLDeviceInfo tclDeviceInfo){
            if(tclDeviceInfo != null){
               String ip = tclDeviceInfo.getIp();
                if(ip != null){
                    if(ip.startsWith("192.168.43.")){
                        return true;
                    }
                }
            }
            return false;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, TCLDeviceInfo deviceInfo);
    }


    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        private TextView mMoreDeviceTips;

        public BottomViewHolder(View view) {
            super(view);
            mMoreDeviceTips = view.findViewById(R.id.more_device_tips);
        }

        public void onBind() {
            SpannableString spannableString = new SpannableString("请确保手机和电视在同一个 Wi-Fi\n尝试启动电视端多屏互动或断电重启电视");
            // The offsets are character indices into the text above, with the end excluded: 9 to
            // 18 covers "同一个 Wi-Fi" and stops before the newline, and 21 to 26 covers "启动电视端", so
            // any edit to the text means recounting them.
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 21, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A6000000")), 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A6000000")), 21, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMoreDeviceTips.setText(spannableString);
        }
    }


}
