/*
 * Binds a list of strings to rows of tcast_view_resolution. It marks the row at selectedPosition
 * as selected with red text and passes the tapped string to the listener. PlayLocalActivity uses
 * it for both the speed list and the quality list. The highlighted position is fixed when the
 * adapter is built, and nothing here changes it.
 */
package com.ralsadex.tcast.detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.OnItemClickListener;

import java.util.List;

public class ResolutionListAdapter extends RecyclerView.Adapter<ResolutionListAdapter.AppViewHolder> {

    private List<String> sourceList;

    private int selectedPosition;

    /**
     * Raw listener type, so any OnItemClickListener is accepted; it receives the row's string.
     */
    private OnItemClickListener listener;

    public ResolutionListAdapter(List<String> sourceList, int selectedPosition, OnItemClickListener listener) {
        this.sourceList = sourceList;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ResolutionListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_resolution, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ResolutionListAdapter.AppViewHolder holder, final int position) {
        holder.onBind(sourceList.get(position), position);
    }

    /**
     * A null list shows no rows.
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
        private String source;

        public AppViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            // Reads the holder's source field at click time, so a recycled holder reports the
            // string from its latest bind.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClick(source);
                    }
                }
            });
        }

        public void onBind(String source, int position) {
            name.setText(source);
            this.source = source;
            // The selected row gets opaque red text (0xffff0000, sent as "#ffff0000") and the
            // others opaque white; a selectedPosition of -1 highlights none.
            name.setSelected(selectedPosition == position);
            String color = (selectedPosition == position) ? "#" + Integer.toHexString(0xffff0000) : "#" + Integer.toHexString(0xffffffff);
            name.setTextColor(Color.parseColor(color));
        }
    }
}
