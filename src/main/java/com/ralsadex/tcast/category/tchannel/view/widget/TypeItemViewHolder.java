package com.ralsadex.tcast.category.tchannel.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralor.main.R;

/**
 * One resource of a TV channel column (item_tchannel_type_resource): its box, picture and title.
 */
public class TypeItemViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView resourceImg;
    public TextView resourceTitle;

    public TypeItemViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.type_res_layout);
        resourceImg = itemView.findViewById(R.id.type_res_img);
        resourceTitle = itemView.findViewById(R.id.type_res_title);
    }
}
