/*
 * An adapter for a ranked list of search terms that binds each string in dataList to a row with a
 * rank number and a name. Rows are inflated once and reused through a Holder kept in the view tag.
 * The first three ranks each get their own index background colour, and every later rank shares
 * one index colour and a different text colour.
 */
package com.ralsadex.tcast.onlinevideo.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends BaseAdapter
{

	private Context mContext;
	/**
	 * Public and filled by the caller; getCount and getView read it directly, so callers must call
	 * notifyDataSetChanged after changing it.
	 */
	public List<String> dataList = new ArrayList<String>();
	public SearchHotAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public int getCount()
	{
		return dataList == null ? 0 : dataList.size();
	}

	public Object getItem(int i)
	{
		return null;
	}

	public long getItemId(int i)
	{
		return 0;
	}

	public View getView(final int position, View contentView, ViewGroup viewGroup)
	{
		Holder holder;
		// A null view means nothing can be recycled, so the row is inflated and its two TextViews
		// cached in a Holder; otherwise the cached Holder is read back from the tag.
		if (contentView == null)
		{
			contentView = LayoutInflater.from(mContext).inflate(R.layout.search_hot_list_item, null);
			holder = new Holder();
			holder.textIndex = (TextView) contentView.findViewById(R.id.hot_index);
			holder.textName = (TextView) contentView.findViewById(R.id.hot_name);
			contentView.setTag(holder);
		}
		else
		{
			holder = (Holder) contentView.getTag();
		}
		// Ranks shown are 1-based: position 0 displays "1".
		holder.textIndex.setText(String.valueOf(position + 1));
		holder.textName.setText(dataList.get(position));
		// Every branch sets both colours, so a recycled row never keeps the colours of the
		// position it showed before. Example: a row reused from position 0 for position 5 takes
		// the top_10 and detail_desc colours.
		if(position == 0)
		{
			holder.textIndex.setBackgroundColor(mContext.getResources().getColor(R.color.search_hot_top_1));
			holder.textName.setTextColor(mContext.getResources().getColor(R.color.search_hot_text_color));
		}else if(position ==1)
		{
			holder.textIndex.setBackgroundColor(mContext.getResources().getColor(R.color.search_hot_top_2));
			holder.textName.setTextColor(mContext.getResources().getColor(R.color.search_hot_text_color));
		}else if(position ==2)
		{
			holder.textIndex.setBackgroundColor(mContext.getResources().getColor(R.color.search_hot_top_3));
			holder.textName.setTextColor(mContext.getResources().getColor(R.color.search_hot_text_color));
		}else
		{
			holder.textIndex.setBackgroundColor(mContext.getResources().getColor(R.color.search_hot_top_10));
			holder.textName.setTextColor(mContext.getResources().getColor(R.color.detail_desc_color));
		}


		return contentView;
	}

	private class Holder
	{
		TextView textIndex;
		TextView textName;
	}
}
