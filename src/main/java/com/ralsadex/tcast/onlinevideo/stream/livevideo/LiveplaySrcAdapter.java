package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLivePlayBean;

import java.util.List;

/**
 * The play sources of one live channel in the source picker: one row per source, showing its tag.
 */
public class LiveplaySrcAdapter extends BaseAdapter {
    private final List<TempLivePlayBean> list;
    private final LayoutInflater inflater;

    public LiveplaySrcAdapter(Context context, List<TempLivePlayBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(list.get(position).getTag());
        return row;
    }
}
