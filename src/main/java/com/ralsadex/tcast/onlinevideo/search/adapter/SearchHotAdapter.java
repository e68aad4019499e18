/*
 * Fills a ranked list of popular search terms from the public dataList, which callers fill before
 * notifying the adapter. Each row shows its rank (position plus one) and the term. getView reuses
 * a recycled row by reading its Holder back from the view tag, and only inflates and looks up the
 * two text views for a new row.
 */
package com.ralsadex.tcast.onlinevideo.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.tcast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read directly by getCount and getView; getCount treats a null list as empty.
     */
    public List<String> dataList = new ArrayList<>();

    public SearchHotAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(final int position) {
        // No row object is returned; getView takes each row's text from dataList by position.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        Holder holder;
        View itemView;
        // No recycled row is available, so one is inflated and its text views are cached in a
        // Holder tag, letting later rebinds skip findViewById.
        if (view == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.tcast_search_hot_list_item, null);
            holder = new Holder();
            holder.textIndex = itemView.findViewById(R.id.hot_index);
            holder.textName = itemView.findViewById(R.id.hot_name);
            itemView.setTag(holder);
        } else {
            itemView = view;
            holder = (Holder) itemView.getTag();
        }
        // Ranks are one-based: position 0 shows "1" and position 5 shows "6".
        int rank = position + 1;
        holder.textIndex.setText(String.valueOf(rank));
        holder.textName.setText(dataList.get(position));
        // The first three ranks each get their own badge background and every other rank a shared
        // one. A background is set on every branch because a recycled row keeps the one from its
        // last position.
        if (position == 0) {
            holder.textIndex.setBackgroundResource(R.drawable.tcast_search_hot_one_shape);
            holder.textName.setTextColor(mContext.getResources().getColor(R.color.tcast_search_hot_text_color));
        } else if (position == 1) {
            holder.textIndex.setBackgroundResource(R.drawable.tcast_search_hot_two_shape);
            holder.textName.setTextColor(mContext.getResources().getColor(R.color.tcast_search_hot_text_color));
        } else if (position == 2) {
            holder.textIndex.setBackgroundResource(R.drawable.tcast_search_hot_three_shape);
            holder.textName.setTextColor(mContext.getResources().getColor(R.color.tcast_search_hot_text_color));
        } else {
            holder.textIndex.setBackgroundResource(R.drawable.tcast_search_hot_other_shape);
            holder.textName.setTextColor(mContext.getResources().getColor(R.color.tcast_search_hot_text_color));
        }


        return itemView;
    }

    private class Holder {
        TextView textIndex;
        TextView textName;
    }
}
