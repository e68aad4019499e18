/*
 * Shows category strings in a RecyclerView, inflating each row from one layout and marking as
 * selected the row whose index equals the position given at construction. A tap on a row passes
 * that row's string to the click listener. No method here changes the selected position after
 * construction.
 */
package com.ralsadex.tcast.onlinedisk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.OnItemClickListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.AppViewHolder>  {

    private List<String> sourceList;

    private OnItemClickListener listener;

    /**
     * Each bound position is compared with this index. A value outside 0..size-1, such as -1,
     * leaves every row unselected.
     */
    private int selectedPosition;
    public CategoryAdapter(List<String> categoryList, int selectPos, OnItemClickListener listener){
        this.sourceList = categoryList;
        this.listener = listener;
        this.selectedPosition = selectPos;
    }


    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tcast_view_category_source, parent, false);
        return new AppViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.onBind(sourceList.get(position), position);
    }


    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return sourceList == null ? 0 : sourceList.size();
    }


    protected class AppViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon_select;

        /**
         * This is set on every bind, so the click listener, created once per holder, reports the
         * string the holder currently shows after recycling.
         */
        private String source;
        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.c_name);
            icon_select = itemView.findViewById(R.id.c_icon_select);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.OnItemClick(source);
                    }
                }
            });
        }

        public void onBind(String s, int pos) {
            source = s;

            name.setText(source);
            name.setSelected(selectedPosition == pos);
            icon_select.setSelected(selectedPosition == pos);
        }
    }
}
