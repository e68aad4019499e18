/*
 * Shows Source entries as rows of tcast_view_source. Each row has name text and an icon that Glide
 * loads. The row at selectedPosition is marked selected on both its name and its selection icon. A
 * tap passes the row's Source to the listener. The selected position is set once in the
 * constructor, and no method here changes it.
 */
package com.ralsadex.tcast.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.onlinevideo.presentation.model.Source;

import java.util.List;

public class SourceListAdapter extends RecyclerView.Adapter<SourceListAdapter.AppViewHolder> {

    private List<Source> sourceList;

    private int selectedPosition;

    private OnItemClickListener<Source> listener;

    /**
     * selectedPosition is an index into sourceList; a value outside the list leaves every row
     * unselected.
     */
    public SourceListAdapter(List<Source> sourceList, int selectedPosition, OnItemClickListener<Source> listener) {
        this.sourceList = sourceList;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public SourceListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_source, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SourceListAdapter.AppViewHolder holder, final int position) {
        holder.onBind(sourceList.get(position), position);
    }

    /**
     * A null list yields zero rows.
     */
    @Override
    public int getItemCount() {
        if (sourceList == null) {
            return 0;
        }
        return sourceList.size();
    }


    protected class AppViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        private ImageView icon_select;
        private Source source;

        public AppViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            icon = (ImageView) v.findViewById(R.id.icon);
            icon_select = (ImageView) v.findViewById(R.id.icon_select);
            // The click handler is set once per holder and reads the source field, which onBind
            // updates, so recycled rows report their current Source.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClick(source);
                    }
                }
            });
        }

        public void onBind(Source source, int position) {
            name.setText(source.name);
            this.source = source;
            // Glide loads source.icon into the icon view, tied to that view's context.
            Glide.with(icon.getContext()).load(source.icon).into(icon);

            // Only the row at selectedPosition gets the selected state on name, and the next line
            // does the same for icon_select.
            name.setSelected(selectedPosition == position);

            icon_select.setSelected(selectedPosition == position);
        }
    }
}
