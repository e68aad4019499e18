/*
 * Lists app sources with their icon and name, plus a label reading open or install depending on
 * whether the source's package is on the device. The tapped Source is passed to the listener. Each
 * holder registers its click handler once and stores the current Source in onBind for that handler
 * to read. Installation is checked again on every bind.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.onlinevideo.presentation.model.Source;
import com.ralsadex.tcast.util.PMUtil;

import java.util.List;

public class OtherAppListAdapter extends RecyclerView.Adapter<OtherAppListAdapter.AppViewHolder> {

    private List<Source> sourceList;
    private OnItemClickListener listener;
    private PMUtil pmUtil;

    public OtherAppListAdapter(List<Source> sourceList, OnItemClickListener onItemClickListener) {
        this.sourceList = sourceList;
        this.listener = onItemClickListener;
        pmUtil = new PMUtil();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        Source source = sourceList.get(position);
        holder.onBind(source);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (sourceList == null)? 0 : sourceList.size();
    }


    protected class AppViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView des;
        private ImageView icon;
        private Source source;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            des = itemView.findViewById(R.id.des);
            icon = itemView.findViewById(R.id.icon);
            // Reads the source field when clicked, so the item reported is the one last bound to
            // this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClick(source);
                    }
                }
            });
        }

        public void onBind(Source source) {
            name.setText(source.name);
            // The click handler reads this field, so it must be set on every bind.
            this.source = source;
            Glide.with(icon.getContext()).load(source.icon).into(icon);

            // Checked through AppUtils on every bind, so an install or uninstall shows only once
            // the row is bound again, for example after notifyDataSetChanged.
            boolean isInstalled = AppUtils.isAppInstalled(source.packageName);

            // Picks the tcast_open label for installed packages and tcast_install otherwise.
            if (isInstalled) {
                des.setText(R.string.tcast_open);
            } else {
                des.setText(R.string.tcast_install);
            }
        }
    }
}
