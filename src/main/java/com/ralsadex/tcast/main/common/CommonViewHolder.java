package com.ralsadex.tcast.main.common;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Base holder. onBind receives the data of its row.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T data);
}
