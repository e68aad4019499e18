/*
 * Shows the episodes of a detail item's first playlist source as text rows with a badge, and
 * tracks which row is marked selected. A SparseArray keyed by position holds one Boolean per
 * episode. setData resets every entry to false, setSelectedPosition makes only the given entry
 * true and redraws the list, and bindHolder copies each entry into its row's selected state. A tap
 * reports the episode, its position and the source id to the listener and stores the position in
 * selectedPosition, without changing the SparseArray.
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

import com.ixralor.main.R;

import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.onlinevideo.presentation.OnDetailInteractListener;

/**
 * 当期剧集适配器
 * {@link PastVarietyLayout}
 */
public class SpecialVarietyAdapter extends RecyclerView.Adapter<SpecialVarietyAdapter.SpecialHolder> {
    private TempPlayListBean[] items;
    private LayoutInflater inflater;
    /**
     * Set both by setSelectedPosition and by row taps.
     */
    private int selectedPosition;
    private OnDetailInteractListener listener;
    /**
     * After setData its keys are 0 through items.length-1, so its size matches the item count.
     */
    private SparseArray<Boolean> selectedStates = new SparseArray<>();
    /** The source id of the episodes (the first playlist source). */
    private String category;

    public SpecialVarietyAdapter(TempDetailItemBean data, Context context, OnDetailInteractListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        setData(data);
    }

    /** The episodes of the first playlist source; none is selected. */
    public void setData(TempDetailItemBean data) {
        // Only source index 0 is read, so the playlist array must not be empty and its first list
        // must not be null.
        items = data.getPlaylist()[0].getList();
        category = data.getPlaylist()[0].getSrcId();
        selectedStates.clear();
        // Filling every key means get(position) in bindHolder returns a Boolean rather than null
        // before it is unboxed into setSelected.
        for (int i = 0; i < items.length; i++) {
            selectedStates.put(i, false);
        }
    }

    /** Marks the episode played on the TV; the others lose their mark. */
    public void setSelectedPosition(int position) {
        // The loop runs to the SparseArray's size, which equals the item count because setData
        // filled keys 0..n-1. For example, with 4 episodes and position 2 the entries become
        // false, false, true, false; a position outside 0..3 leaves all of them false.
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.put(i, i == position);
        }
        selectedPosition = position;
        // Rebinds every row so each one picks up its new selected state.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(SpecialHolder holder,  @SuppressLint("RecyclerView") int position) {
        bindHolder(holder, position);
    }


    @Override
    public SpecialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SpecialHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_detail_variety_special, parent, false);
        return new SpecialHolder(convertView);
    }

    public void bindHolder(SpecialHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TempPlayListBean item = items[position];
        holder.descText.setText(item.getName());
        // The row's selected state comes from the SparseArray entry for this position.
        holder.itemView.setSelected(selectedStates.get(position));
        // GONE removes the badge from the layout, unlike the INVISIBLE used by
        // DetailCommonAdapter. getStates must not return null, since equals is called on it.
        if (item.getStates().equals("1")){
            holder.badge.setVisibility(View.VISIBLE);
        }else{
            holder.badge.setVisibility(View.GONE);
        }

        holder.descText.setText(item.getName());
        // The position is captured at bind time. A tap leaves selectedStates unchanged, so the
        // highlight moves only when setSelectedPosition is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCurrentVarietySelected(item, position, category);
                selectedPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public class SpecialHolder extends RecyclerView.ViewHolder {
        TextView descText;
        TextView badge;

        View itemView;

        public SpecialHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            descText = (TextView) itemView.findViewById(R.id.tv_detail_special_variety_desc);
            badge = (TextView) itemView.findViewById(R.id.tv_detail_special_variety_badge);
                // Rows start unselected, and bindHolder then applies the stored state.
                this.itemView.setSelected(false);

        }
    }
}
