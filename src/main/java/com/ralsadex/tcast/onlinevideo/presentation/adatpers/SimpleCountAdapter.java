/*
 * Lists the episodes of the first playlist in a TempDetailItemBean as a RecyclerView of TextViews,
 * one row per entry showing its index. Selection state lives in a SparseArray keyed 0 to count-1,
 * and setSelectedPosition moves the highlight, refreshing only rows whose state changed. A click
 * passes the position, entry and source id to the OnDetailInteractListener without changing the
 * selection, so showing the choice depends on a later setSelectedPosition call. setData swaps in a
 * new bean and resets every row to unselected.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.onlinevideo.presentation.OnDetailInteractListener;
import com.ixralor.main.R;

public class SimpleCountAdapter extends
        RecyclerView.Adapter<SimpleCountAdapter.CounterHolder> {


    private TempPlayListBean[] mData;//数据
    private String mSourceId;//视频源的ID
    private int mLastPos = -1;
    @SuppressLint("UseSparseArrays")
    private SparseArray<Boolean> mCheckedMap = new SparseArray<>();
    private LayoutInflater mInflater;
    private int count;//视频源剧集的总个数
    private OnDetailInteractListener mListener;


    public SimpleCountAdapter(TempDetailItemBean data, Context applicationContext,
                              OnDetailInteractListener listener) {
        // Only playlist [0] is used, and its length fixes the row count.
        TempPlayListBean[] list = data.getPlaylist()[0].getList();
        this.mData = list;
        this.mSourceId = data.getPlaylist()[0].getSrcId();
        this.count = list.length;
        this.mInflater = LayoutInflater.from(applicationContext);
        this.mListener = listener;
        initializeTag(count);
    }

    private void initializeTag(int count) {
        for (int i = 0; i < count; i++) {
            mCheckedMap.put(i, false);
        }

    }

    /**
     * Walks every row: with row 2 selected, setSelectedPosition(5) clears 2 and sets 5, notifying
     * only those two rows; a position outside 0 to count-1 just clears the current selection.
     */
    public void setSelectedPosition(int position) {
        int size = mCheckedMap.size();
        for (int i = 0; i < size; i++) {
            if (i != position
                    && mCheckedMap.valueAt(i)) {
                mCheckedMap.setValueAt(i, false);
                notifyItemChanged(i);
            } else if (i == position
                    && !mCheckedMap.valueAt(i)) {
                mCheckedMap.setValueAt(i, true);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public CounterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = mInflater.inflate(R.layout.item_detail_common_count,
                parent, false);
        return new CounterHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(CounterHolder holder, final int position) {

        /*剧集的显示方式*/
        TextView tv = holder.mTextView;
        // Guards against data shorter than the row count by leaving the row as it is.
        if (mData == null || mData.length <= position) {
            return;
        } // 容错处理
        final TempPlayListBean tempPlayListBean = mData[position];
        tv.setText(tempPlayListBean.getIndex());
        // The state is read from the map on every bind, so a recycled holder never keeps the
        // previous row's highlight.
        tv.setSelected(isSelected(position));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将剧集点击交给监听器处理
                mListener.onDramaSelected(position, tempPlayListBean, mSourceId);
                mLastPos = position;
            }
        });

    }

    private boolean isSelected(int position) {
        return mCheckedMap.get(position);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Replaces the data and rebuilds the selection map with every row unselected; no notify call
     * is made here.
     */
    public void setData(TempDetailItemBean data) {
        this.mData = data.getPlaylist()[0].getList();
        this.mSourceId = data.getPlaylist()[0].getSrcId();
        count = mData.length;
        clearTag();
        initializeTag(count);
    }

    private void clearTag() {
        /*清除剧集的选中状态*/
        mCheckedMap.clear();
    }

    public static class CounterHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;

        CounterHolder(View itemView) {
            super(itemView);
            // The root of item_detail_common_count must be a TextView or this cast throws.
            mTextView = (TextView) itemView;
            mTextView.setSelected(false);
        }
    }
}
