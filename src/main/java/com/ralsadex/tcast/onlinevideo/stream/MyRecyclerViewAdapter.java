/*
 * Shows a list of search result beans as image tiles, each with a title, an episode-count label
 * and a crawler marker. The constructor reads an aspect ratio from the application, picks a
 * portrait layout with three columns or a landscape layout with two, and sizes every tile from the
 * screen width. onCreateViewHolder applies that size to each new holder and gives it the listener
 * set at that moment. Holders made earlier keep their old listener, so setOnItemClickListener
 * should come before the list first lays out.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ixralor.main.R;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
	private final static String TAG = "MyRecyclerViewAdapter";
	private List<TempSearchDatasBean> dataList;
	private Context mContext;
	private ImageLoader imageLoader;
	/**
	 * The 3:4 default stays in use when the application gives no ratio or one that does not split
	 * into two parts; it counts as portrait because Y exceeds X.
	 */
	private int resolutionX = 3;
	private int resolutionY = 4;
	private RecyclerViewItemClickListener itemClickListener;
	private DisplayImageOptions imgOptions = ImageLoaderUtil.streamImgOptions;
	private int itemLayout = R.layout.gridview_item;
	private int itemWidth;
	private int itemHeight;

	public interface RecyclerViewItemClickListener {
		void onItemClick(View v, int position);
	}

	public MyRecyclerViewAdapter(List<TempSearchDatasBean> list, ImageLoader loader, Context context) {
		this.dataList = list;
		this.imageLoader = loader;
		this.mContext = context;
		// resolution is given as "X*Y"
		String resolution = ((NScreenApplication)mContext.getApplicationContext()).getOtherResolution();
		if (resolution != null) {
			// The split is on a literal asterisk; a part that is not an integer makes parseInt
			// throw.
			String[] resolutions = resolution.split("[*]");
			if (resolutions.length == 2) {
				resolutionX = Integer.parseInt(resolutions[0]);
				resolutionY = Integer.parseInt(resolutions[1]);
			}
		}
		Log.v(TAG, "MyRecyclerViewAdapter resolutionX = " + resolutionX + ", resolutionY = " + resolutionY);
		// The context must be an Activity for this cast, and the width is in pixels.
		int mWidth = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
		if (resolutionY > resolutionX) {
			imgOptions = ImageLoaderUtil.streamImgOptions;
			itemLayout = R.layout.gridview_item;
			// Three columns leave four 8dp gaps: on a 1080px screen where dip2px gives 24, the
			// width is (1080 - 96) / 3 = 328.
			itemWidth = (mWidth - CommonUtil.dip2px(mContext, 8.0) * 4) / 3;
		} else {
			imgOptions = ImageLoaderUtil.streamImgOptionsHorizontal;
			itemLayout = R.layout.gridview_item_horizontal;
			// Two columns leave three gaps: (1080 - 72) / 2 = 504.
			itemWidth = (mWidth - CommonUtil.dip2px(mContext, 8.0) * 3) / 2;
		}
		// Multiplying before dividing keeps the ratio: 328 * 4 / 3 = 437, and with a 16*9 ratio
		// 504 * 9 / 16 = 283.
		itemHeight = (itemWidth * resolutionY / resolutionX);
	}

	public void setOnItemClickListener(RecyclerViewItemClickListener li) {
		itemClickListener = li;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(itemLayout, parent,
				false);
		MyViewHolder holder = new MyViewHolder(v);
		// Both layouts must place the image and set text inside a RelativeLayout for these casts
		// to work. The params are changed in place before the view is attached.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
		params.width = itemWidth;
		params.height = itemHeight;
		RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.set_text.getLayoutParams();
		textParams.width = itemWidth;
		holder.setOnItemClickListener(itemClickListener);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		String text = null;
		TempSearchDatasBean temp = dataList.get(position);
		holder.text_title.setText(temp.title);
		// The label shows only for a non-empty last update set. It uses the "all" string when that
		// value equals the set count and the "update" string otherwise.
		if (temp.getLastUpdateSet() != null && !"".equals(temp.getLastUpdateSet())) {
			if (temp.getLastUpdateSet().equals(temp.getSetCount())) {
				text = mContext.getResources().getString(R.string.all_items);
			} else {
				text = mContext.getResources().getString(R.string.update_items);
			}
			text = String.format(text, temp.getLastUpdateSet());
			holder.set_text.setText(text);
			holder.set_text.setVisibility(View.VISIBLE);
		} else {
			holder.set_text.setVisibility(View.GONE);
		}
		if (temp.getCrawler()) {
			holder.crawler_text.setVisibility(View.VISIBLE);
		} else {
			holder.crawler_text.setVisibility(View.GONE);
		}
		imageLoader.displayImage(temp.getPictureUrl(), holder.img, imgOptions);	
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return dataList == null ? 0 : dataList.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		ImageView img;
		TextView text_title;
		TextView set_text;
		TextView crawler_text;
		private RecyclerViewItemClickListener itemClickListener;
		public MyViewHolder(final View view) {
			super(view);
			img = (ImageView) view.findViewById(R.id.img);
			text_title = (TextView) view.findViewById(R.id.text_title);
			set_text = (TextView) view.findViewById(R.id.set_text);
			crawler_text = (TextView) view.findViewById(R.id.crawler);
			view.setOnClickListener(this);
		}
		public void setOnItemClickListener(RecyclerViewItemClickListener li) {
			itemClickListener = li;
		}
		@Override
		public void onClick(View v) {
			if (itemClickListener != null) {
				// The position can be RecyclerView.NO_POSITION while a removal is still pending,
				// and it is passed on unchanged.
				itemClickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}
}
