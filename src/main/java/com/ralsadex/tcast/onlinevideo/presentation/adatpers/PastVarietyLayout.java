/*
 * Lists past variety episodes from a list of search-result beans, with each row showing a title
 * and a picture loaded through Glide. The list passed to the constructor is kept by reference, and
 * getItemCount and bindHolder read it by position. Tapping a row hands the clicked view and its
 * bean to the listener's onPastVarietySelected.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralor.main.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.presentation.OnDetailInteractListener;

/**
 * 往期会更多适配器
 */
public class PastVarietyLayout extends RecyclerView.Adapter<PastVarietyLayout.VarietyHolder> {
    /**
     * Kept by reference; both the size and every row are read from it when the list binds.
     */
    private List<TempSearchDatasBean> varieties;
    private LayoutInflater inflater;
    private OnDetailInteractListener listener;

    public PastVarietyLayout(Context context, List<TempSearchDatasBean> varieties, OnDetailInteractListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.varieties = varieties;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VarietyHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public VarietyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VarietyHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View convertView = inflater.inflate(R.layout.detail_variety_item_layout, parent, false);
        return new VarietyHolder(convertView);
    }

    public void bindHolder(VarietyHolder holder, int position) {
        final TempSearchDatasBean video = varieties.get(position);
        holder.titleText.setText(video.getTitle());
        Glide.with(holder.thumbnail).load(video.getPictureUrl()).into(holder.thumbnail);
        // The listener is reset on every bind, so a recycled row reports its current bean rather
        // than the previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPastVarietySelected(v, video);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The constructor needs a non-null list, because size is called on it here.
        return varieties.size();
    }

    public class VarietyHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView thumbnail;
        /**
         * Shadows RecyclerView.ViewHolder's own itemView field with the same row view.
         */
        View itemView;
        public VarietyHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.tv_detail_variety_item);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_detail_variety_item);
            this.itemView = itemView;
        }
    }
}
