/*
 * RecyclerView adapter for a list of strings in which the row at one index is highlighted. Each
 * row shows a display text converted from its string, and a click hands the raw string to the
 * listener. The highlighted index is set only in the constructor, so the highlight does not follow
 * clicks.
 */
package com.ralsadex.tcast.remotecontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.remotecontrol.util.CovertUtil;

import java.util.List;

public class VodCommonAdapter extends RecyclerView.Adapter<VodCommonAdapter.AppViewHolder> {
    private List<String> sourceList = null;
    private OnItemClickListener listener = null;
    /**
     * Index of the highlighted row; a value outside the list, such as -1, highlights no row.
     */
    private int selectedPosition = 0;

    public VodCommonAdapter(List<String> sourceList, int selectedPosition, OnItemClickListener listener) {
        this.sourceList = sourceList;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_vod_common, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder appViewHolder, int i) {
        appViewHolder.onBind(sourceList.get(i), i);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a crash.
        return null == sourceList ? 0 : sourceList.size();
    }

    protected class AppViewHolder extends RecyclerView.ViewHolder {
        private TextView name = null;
        /**
         * Rewritten on every bind because holders are recycled; the click handler reads it at
         * click time, so it reports the row currently shown.
         */
        private String source = null;
        private ImageView icon_select = null;

        public AppViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            icon_select = (ImageView) view.findViewById(R.id.icon_select);
            // One listener per holder, created once, instead of a new one on each bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener){
                        listener.OnItemClick(source);
                    }
                }
            });
        }

        public void onBind(String source, int postion) {
            this.source = source;
            // The converted text is only for display; the listener still receives the unconverted
            // source.
            name.setText(CovertUtil.getCovertString(source));
            // Both the text and the icon get the same selected state, so they change together for
            // the highlighted row.
            name.setSelected(selectedPosition == postion);
            icon_select.setSelected(selectedPosition == postion);
        }
    }
}
