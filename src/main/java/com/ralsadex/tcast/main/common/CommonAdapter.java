/*
 * Base RecyclerView adapter over a list of Data rows. Each row's type field is its view type, and
 * its data field is handed to the holder's onBind. Subclasses only have to create a holder for
 * each type.
 */
package com.ralsadex.tcast.main.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.main.adapter.Data;

import java.util.List;

public abstract class CommonAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    @Override
    public abstract CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    protected List<Data> dataList;

    public CommonAdapter(List<Data> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }


    /**
     * Binding is skipped when the list is null or empty or the row has no data, so the holder
     * keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        if (dataList == null || dataList.isEmpty() || dataList.get(position).data == null) {
            return;
        }
        holder.onBind(dataList.get(position).data);
    }


    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }
}
