/*
 * Shows pictures grouped by date: each outer row shows a group's date text above a nested
 * RecyclerView whose PicRecyclerViewAdapter holds that group's single MyMultiItemEntity. A tap in
 * a nested list is traced back to its group through the date. navToDetail then turns the group and
 * child position into one index across all groups and opens the picture detail route through
 * ARouter. mList is shared by binding, counting and that lookup.
 */
package com.ralsadex.tcast.onlinedisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.MyTimePicEntity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PicWithTimeRecyclerViewAdapter extends RecyclerView.Adapter<PicWithTimeRecyclerViewAdapter.ViewHolder> {
    public static final int ITEM_TYPE = 100;
    private List<MyTimePicEntity> mList;
    private Context mContext;

    public PicWithTimeRecyclerViewAdapter(Context context, List<MyTimePicEntity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Swaps only the reference and notifies nothing, so the caller requests the redraw.
     */
    public void setList(List<MyTimePicEntity> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_b_pic_time_group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mList == null || mList.isEmpty()) return;
        MyTimePicEntity data = mList.get(position);
        if (data == null) return;
        holder.timeTextView.setText(data.getFileTime());
        // The layout manager, adapter and listener are made once per holder. A recycled holder
        // only gets its data swapped, so adapters and listeners do not pile up.
        if (holder.mRvAdapter == null) {
            holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    // Gives each inner item full width instead of LinearLayoutManager's
                    // wrap-content width.
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });
            holder.mRvAdapter = new PicRecyclerViewAdapter(Collections.singletonList(data.getMyMultiItemEntity()));
            holder.itemRecyclerView.setAdapter(holder.mRvAdapter);
            holder.mRvAdapter.setFileInfoClickListener(new PicRecyclerViewAdapter.OnFileInfoClickListener() {
                @Override
                public void onClick(List<FileInfo> fileList, int childPosition) {
                    if (fileList == null || fileList.size() == 0) {
                        return;
                    }
                    // The listener stays with the holder across positions, so the group is found
                    // from the data rather than captured at bind time. The first file's
                    // server_mtime, in seconds and multiplied by 1000 for Date, is formatted like
                    // the group labels and matched against mList as it stands at tap time. The
                    // last match wins, and with no match the group stays 0.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String key = formatter.format(new Date(fileList.get(0).getServer_mtime() * 1000L));
                    int groupPosition = 0;
                    for (int i = 0 ; i < mList.size(); i ++) {
                        if (mList.get(i).getFileTime().equals(key)) {
                            groupPosition = i;
                        }
                    }
                    navToDetail(groupPosition, childPosition);  // 跳转到详情
                }
            });
        } else {
            holder.mRvAdapter.setNewInstance(Collections.singletonList(data.getMyMultiItemEntity()));
            holder.mRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Adds the sizes of every earlier group's list to childPosition. With groups of 3 and 5
     * pictures, groupPosition 2 and childPosition 1 give 3 + 5 + 1 = 9.
     */
    public  void navToDetail(int groupPosition, int childPosition) {
        int itemCount = 0;
        for (int i = 0; i < groupPosition; i++) {   // 计算当前组 之前全部的item数
            itemCount += mList.get(i).getMyMultiItemEntity().getList().size();
        }
        // 跳转至图片详情
        ARouter.getInstance()
                .build("/tcast/onlinedisk/view/PictureDetailActivity")
                .withInt("currentPosition", itemCount + childPosition)       // 选中的图片位置
                .navigation();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTextView;
        RecyclerView itemRecyclerView;

        /**
         * Null until the holder's first bind, which is how onBindViewHolder chooses between setup
         * and reuse.
         */
        private PicRecyclerViewAdapter mRvAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            timeTextView = itemView.findViewById(R.id.item_b_pic_time);
            itemRecyclerView = itemView.findViewById(R.id.item_b_pic_recyclerview);
        }
    }

}
