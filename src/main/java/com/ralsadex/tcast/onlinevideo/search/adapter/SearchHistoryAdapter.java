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
 * 搜索历史: the words searched before, one cell of the history grid each.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Callers fill this list directly and must call notifyDataSetChanged afterwards.
     */
    public List<String> dataList = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.search_gridview_item, parent, false));
        textView.setText(dataList.get(position));
        return textView;
    }
}
