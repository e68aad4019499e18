/*
 * Shows the user's devices in a RecyclerView, with an extra trailing "add" cell only when the user
 * is an admin. setData replaces the list and admin flag, setEdit toggles edit mode, and
 * notifyItemDelete removes one row. Each bind subscribes throttled click handlers that report the
 * row's position, or the add action, to the listener set through setOnItemClickListener. In edit
 * mode, rows show a delete button and ignore taps on the row itself. Every state change triggers a
 * rebind so rows re-read mIsEdit and their current index.
 */
package com.ralsadex.tcast.remotecast.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.remotecast.model.bean.DeviceBean;
import com.ralsadex.tcast.view.BuglyLogImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我的设备适配器
 */
public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds copies of the entries passed to setData rather than the caller's list, so later
     * changes to that list do not reach the adapter.
     */
    private List<DeviceBean> mData = new ArrayList<>();
    /**
     * Only set by setData; it decides whether getItemCount includes the trailing add cell.
     */
    private boolean mIsAdmin;
    //是否是编辑模式
    private boolean mIsEdit = false;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnItemClickListener mListener;

    /**
     * The add cell always sits at index mData.size(), after the last device.
     */
    private static final int VIEW_TYPE_COMMON = 1;
    private static final int VIEW_TYPE_END = 2;

    public DeviceAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == VIEW_TYPE_COMMON
                ? new CommonViewHolder(inflater.inflate(R.layout.tcast_item_device, parent, false))
                : new EndViewHolder(inflater.inflate(R.layout.tcast_item_device_end_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The index one past the last device can only be bound when the add cell is counted, which
        // happens only for admins.
        if (position == mData.size()) {
            ((EndViewHolder) holder).onBind();
        } else {
            ((CommonViewHolder) holder).onBind(mData.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return mIsAdmin ? 1 : 0;
        } else {
            // Example: with 3 devices an admin gets 4 items, the last being the add cell, and a
            // non-admin gets 3.
            int size = mData.size();
            // 最后一个item是添加设备
            return mIsAdmin ? ++size : size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This decides by position alone; for a non-admin the count stops before mData.size(), so
        // that index is never requested.
        if (position == mData.size()) {
            return VIEW_TYPE_END;
        }
        return VIEW_TYPE_COMMON;
    }

    public void setData(List<DeviceBean> data, boolean isAdmin) {
        // A null list is ignored, and the previous devices and admin flag are kept unchanged.
        if (data == null) {
            return;
        }
        mIsAdmin = isAdmin;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    /**
     * Refreshes everything so each bound row re-reads mIsEdit for delete visibility and row
     * clicks.
     */
    public void setEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        BuglyLogImageView icon;
        TextView name;
        TextView status;
        BuglyLogImageView delete;

        public CommonViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.device_icon);
            name = itemView.findViewById(R.id.device_name);
            status = itemView.findViewById(R.id.device_status);
            delete = itemView.findViewById(R.id.device_delete);
        }

        public void onBind(DeviceBean bean, int position) {
            // The label comes from the row index, not the device. Position 0 shows the base string
            // alone, and position 2 shows the base string followed by "2". Labels therefore shift
            // when a row above is removed.
            name.setText(itemView.getResources().getString(R.string.tcast_remote_cast_device_tv)
                    + (position == 0 ? "" : position));
            //1-在线
            if (TextUtils.equals(bean.getStatus(), "1")) {
                status.setText(R.string.tcast_remote_cast_status_online);
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.tcast_remote_cast_online);
                // Bounds must be set, because setCompoundDrawablesRelative draws with the
                // drawable's existing bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                status.setCompoundDrawablesRelative(null, null, drawable, null);
            } else {
                status.setText(R.string.tcast_remote_cast_status_offline);
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.tcast_remote_cast_offline);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                status.setCompoundDrawablesRelative(null, null, drawable, null);
            }
            delete.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);

            // Only the first tap in each 500 ms window passes. The position is captured at bind
            // time, so rows must be rebound after a deletion to report their new index.
            RxView.clicks(delete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (mListener != null) {
                    mListener.onRemoveClick(position);
                }
            });
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                // Row taps are dropped in edit mode, so tapping a row while deleting does not open
                // the device.
                if (mListener != null && !mIsEdit) {
                    mListener.onDeviceClick(position);
                }
            });
        }
    }

    class EndViewHolder extends RecyclerView.ViewHolder {

        public EndViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind() {
            // Uses a longer 1000 ms throttle, so a double tap on the add cell fires only once.
            RxView.clicks(itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (mListener != null) {
                    mListener.onAddClick();
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onAddClick();

        void onDeviceClick(int position);

        void onRemoveClick(int position);
    }

    public void notifyItemDelete(int index) {
        // An index at or past the end is ignored.
        if (index >= mData.size()) {
            return;
        }
        mData.remove(index);
        notifyItemRemoved(index);
        // Rebinds the rows after the removed one so their labels and captured positions move down.
        // Example: with 4 devices, deleting index 1 leaves 3, and indices 1 and 2 are rebound.
        notifyItemRangeChanged(index, mData.size() - index);
    }
}
