/*
 * Shows a list of suggestion strings, one TextView row each. A tap on a row passes that row's text
 * to the registered listener. bindData swaps in a new list and listener, then redraws every row.
 */
package com.ralsadex.bmsearch.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class SearchAssociateAdapter extends RecyclerView.Adapter<SearchAssociateAdapter.AssociativeViewHolder> {

    private List<String> associativeStrs;
    /**
     * Set only through bindData, not by the constructor.
     */
    private OnItemClickListener onItemClickListener;

    public SearchAssociateAdapter(List<String> associativeStrs) {
        this.associativeStrs = associativeStrs;
    }

    @NonNull
    @Override
    public AssociativeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_associate_item, viewGroup, false);

        return new AssociativeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AssociativeViewHolder associativeViewHolder, int position) {
        associativeViewHolder.bindData(associativeStrs.get(position), onItemClickListener);
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so the list must be non-null when the
        // RecyclerView asks for it.
        return associativeStrs.size();
    }

    public void bindData(List<String> associativeStrs, OnItemClickListener onItemClickListener) {
        this.associativeStrs = associativeStrs;
        this.onItemClickListener = onItemClickListener;
        // A full refresh is used because the whole list, not single items, may have been replaced.
        notifyDataSetChanged();
    }

    static class AssociativeViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public AssociativeViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_associative);
        }

        public void bindData(String title, OnItemClickListener onItemClickListener) {
            tv.setText(title);
            // The handler is reset on each bind, so a recycled row always reports the title it
            // currently shows.
            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, title));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String title);
    }
}
