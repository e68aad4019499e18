package com.ralsadex.tcast.shortplay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode grid of the short-drama selection panel: one cell per episode, the playing one
 * selected and the locked ones marked; a tap hands the episode to the listener.
 */
public class ShortSelectionAdapter extends RecyclerView.Adapter<ShortSelectionAdapter.ViewHolder> {

    /** Told which episode cell was tapped. */
    public interface OnViewItemClickListener {
        void onViewItemClick(int viewType, View view, int position, VideoPageEntity item);
    }

    private final int mViewType;
    private int mPlayIndex;
    private List<VideoPageEntity> mList = new ArrayList<>();
    private OnViewItemClickListener mListener;

    public ShortSelectionAdapter(int viewType, int playIndex) {
        mViewType = viewType;
        mPlayIndex = playIndex;
    }

    public void setSelectionBeanList(List<VideoPageEntity> list) {
        mList = list != null ? list : new ArrayList<>();
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    public int getPlayIndex() {
        return mPlayIndex;
    }

    public void setPlayIndex(int playIndex) {
        mPlayIndex = playIndex;
    }

    /** The cell of the episode with this index, or -1 when the list does not hold it. */
    public int getPositionByIndex(int index) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getIndex() == index) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_item_shortplay_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoPageEntity item = mList.get(position);
        holder.index.setText(String.valueOf(item.getIndex()));
        holder.index.setSelected(item.getIndex() == mPlayIndex);
        holder.lock.setVisibility(item.hasPermission() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewItemClick(mViewType, v, holder.getBindingAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView index;
        final View lock;

        ViewHolder(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.tv_selection_index);
            lock = itemView.findViewById(R.id.iv_selection_lock);
        }
    }
}
