/*
 * Feeds a ListView of live-video categories, one text row per TempLiveVideoCateBean, and marks one
 * row as selected by switching its background and text colours. The caller swaps the list with
 * setData and the selection with setSelectItem, then must call notifyDataSetChanged itself, since
 * neither setter refreshes the view.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoCateBean;
import com.ixralor.main.R;

import java.util.List;

public class CatalogAdapter extends BaseAdapter {
    private List<TempLiveVideoCateBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Row index drawn highlighted; it starts at 0, so the first category is highlighted until
     * setSelectItem says otherwise.
     */
    private int mSelectItem;

    public CatalogAdapter() {
    }

    public CatalogAdapter(List<TempLiveVideoCateBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Replaces the backing list reference only; the ListView keeps showing the old rows until
     * notifyDataSetChanged is called.
     */
    public void setData(List<TempLiveVideoCateBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // Recycled rows carry their ViewHolder as a tag, so the TextView lookup happens only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.livevideo_cate_item, null);

            holder = new ViewHolder();
            holder.cateName = (TextView) convertView.findViewById(R.id.live_catalog_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TempLiveVideoCateBean posterBean = mList.get(position);

        holder.cateName.setText(posterBean.getCateName());

        // Both branches set colours because a recycled row may have been the highlighted one; e.g.
        // with mSelectItem 2, a view reused from row 2 for row 5 is reset to the normal colours
        // here.
        if (position == mSelectItem) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.device_list_line));
            holder.cateName.setTextColor((mContext.getResources().getColor(R.color.main_focus)));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.content_bg));
            holder.cateName.setTextColor((mContext.getResources().getColor(R.color.detail_desc_color)));
        }

        return convertView;
    }


    public void setSelectItem(int index) {
        this.mSelectItem = index;
    }

    public class ViewHolder {
        TextView cateName;

    }

}
