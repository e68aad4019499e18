/*
 * Lists local APK files with icon, name, size and an install status view, and forwards taps on
 * that status view to a listener. The adapter keeps its own list, filled by copying through
 * setLocalAppItemList, and binding stamps each item with its current position. A full bind reloads
 * the icon and text. A bind with any payload only refreshes status and progress, so progress
 * updates avoid reloading icons.
 */
package com.ralsadex.tcast.appinstall.localapk.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.localapk.bean.LocalAppItem;
import com.ralsadex.tcast.appinstall.localapk.custom.InstallStatusView;
import com.ralsadex.tcast.appinstall.localapk.util.ApkUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalApkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the items; the caller's list is never held, only its contents
     * copied in.
     */
    private List<LocalAppItem> mLocalAppItemList = new ArrayList<>();

    private OnItemClickListener mItemClickListener;

    private int mType;

    public LocalApkAdapter(int type) {
        mType = type;
    }

    public void setOnViewItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the contents but does not notify the RecyclerView, so the caller must trigger a
     * refresh afterwards. A null argument makes addAll throw NullPointerException.
     */
    public void setLocalAppItemList(List<LocalAppItem> appItemList) {
        if (mLocalAppItemList != null) {
            mLocalAppItemList.clear();
            mLocalAppItemList.addAll(appItemList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tcast_item_local_apk_list, parent, false);
            // All rows share one layout and one holder type. Each holder gets the listener set at
            // creation time, so set the listener before the list is first laid out.
            return new ItemViewHolder(mType, itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list are skipped, leaving the holder as it was.
        if (position < mLocalAppItemList.size()) {
            LocalAppItem item = mLocalAppItemList.get(position);
            // Stores the row index on the item, so a listener that gets only the item can still
            // find its row.
            item.setPosition(position);
            ((ItemViewHolder) holder).onBind(item);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,@NonNull List<Object> payloads) {
        // The payload contents are ignored, and any non-empty payload takes the partial path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        }else {
            if (position < mLocalAppItemList.size()) {
                LocalAppItem item = mLocalAppItemList.get(position);
                item.setPosition(position);
                ((ItemViewHolder) holder).onBindLocal(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mLocalAppItemList.size();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LocalAppItem mLocalAppItem;
        private OnItemClickListener mItemClickListener;

        private int mType;

        private ImageView mItemIcon;
        private TextView mItemName;
        private TextView mItemDes;

        InstallStatusView mStatusView;

        public ItemViewHolder(int type, View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.mType = type;
            this.mItemClickListener = onItemClickListener;
            mItemIcon = itemView.findViewById(R.id.local_apk_item_icon);
            mItemName = itemView.findViewById(R.id.local_apk_item_name);
            mItemDes = itemView.findViewById(R.id.local_apk_item_des);
            mStatusView = itemView.findViewById(R.id.local_apk_layout_option);
            // The listener is checked at click time. Position is always passed as 0, so the row
            // index must come from the item's stored position. mLocalAppItem is null if the view
            // is tapped before the first bind.
            mStatusView.setOnClickListener(v -> {
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(0,itemView,mLocalAppItem);
                }
            });
        }

        public void onBind(LocalAppItem item) {
            mLocalAppItem = item;
            if (mLocalAppItem != null) {
                // The icon is read from the APK file at its stored path on each full bind. The
                // bundled APK icon covers loading, a null drawable and failures, and the result is
                // center-cropped with 12dp rounded corners.
                Drawable drawable = ApkUtils.getApkIcon(itemView.getContext(), mLocalAppItem.getLocalAppInfo().getAppPath());
                Glide.with(mItemIcon.getContext())
                        .load(drawable)
                        .apply(RequestOptions.bitmapTransform(new CenterCrop())
                        .placeholder(R.drawable.tcast_local_apk_icon)
                        .fallback(R.drawable.tcast_local_apk_icon)
                        .error(R.drawable.tcast_local_apk_icon))
                        .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(12f))))
                        .into(mItemIcon);
                mItemName.setText(mLocalAppItem.getLocalAppInfo().getAppName());
                mItemDes.setText(mLocalAppItem.getLocalAppInfo().getAppSize());

                // Status is set before progress, and the partial bind keeps the same order.
                mStatusView.setAppStatus(mLocalAppItem.getStatus());
                mStatusView.setProgress(mLocalAppItem.getProgress());

            }
        }

        public void onBindLocal(LocalAppItem item) {
            mLocalAppItem = item;
            if (mLocalAppItem != null) {
                mStatusView.setAppStatus(mLocalAppItem.getStatus());
                mStatusView.setProgress(mLocalAppItem.getProgress());

            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View view, LocalAppItem localAppItem);
    }
}
