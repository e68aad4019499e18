/*
 * Binds each channel item to a row showing its name, an update tip and a background image that the
 * given ImageLoader loads asynchronously. Rows are recycled, with a Holder kept in the view's tag.
 */
package com.ralsadex.tcast.onlinevideo.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.databean.TempChannelItemBean;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ixralor.main.R;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
	private String TAG = "CategoryListAdapter";

	private Context context;
	/**
	 * Kept as passed, not copied, so changes the owner makes to this list show up after
	 * notifyDataSetChanged.
	 */
	private List<TempChannelItemBean> categoryLists;
	ImageLoader imageLoader;
	private LayoutInflater mLayoutInflater;

	public CategoryListAdapter(Context mContext, List<TempChannelItemBean> lists,
			ImageLoader imageLoader) {
		this.context = mContext;
		categoryLists = lists;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows instead of failing.
		return categoryLists == null ? 0 : categoryLists.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryLists == null ? null : categoryLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (mLayoutInflater == null) {
			// The inflater is made from the parent's context on the first call and reused after
			// that.
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		Holder holder;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_category, parent, false);

			// 创建一个ViewHolder对象
			holder = new Holder();

			// 缓存convertView中的控件对象
			holder.title = (TextView) convertView.findViewById(R.id.channel);
			holder.tips = (TextView) convertView.findViewById(R.id.tip);
			holder.icon = (ImageView) convertView.findViewById(R.id.background);

			// 将holder与convertView进行关联
			convertView.setTag(holder);
		} else {
			// 直接从缓存中取出holder
			holder = (Holder) convertView.getTag();
		}
		// 获得list中的一项数据
		TempChannelItemBean item = categoryLists.get(position);
		holder.title.setText(item.getChannel());
		// The tip line is the new_update string, a colon and a space, then the tip; for example,
		// tip "12" gives the label followed by ": 12".
		holder.tips.setText(context.getResources().getString(R.string.new_update)
				+ ": " + item.getTip());
		DisplayImageOptions tempImageOption = ImageLoaderUtil.streamImgOptionsHorizontalLong;

		// The recycled ImageView is passed, so the loader targets the image of the row now being
		// bound.
		imageLoader.displayImage(item.getBackground(), holder.icon, tempImageOption);

		return convertView;
	}

	final static class Holder {

		TextView title, tips;
		ImageView icon;

	}

}
