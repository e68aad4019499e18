/*
 * Drives the viewing history screen as an expandable list. Each group is a date string shown
 * through MyDateUtils.modifyMyTime, and its single child is a grid of that date's history items,
 * sized by the app's reported resolution ratio. Tapping a grid item either plays a multi-part item
 * straight on the TV and saves it back to history, or opens a web page or detail page through
 * startAct. Edit state is shared through HomeHistoryActivity's static editMode and deleteList.
 * Changes reach the owner's Handler as code 1001 on long-press and code 1002 on checkbox change.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.middleware.tcast.utils.Const;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.allnet.model.HostInfo;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HisListAdapter extends BaseExpandableListAdapter {
	private static String TAG = "HisListAdapter";
	Context mContext;

	LinearLayout linearLayout = null;
	 LayoutInflater inflater;
	private List<String> group;
	private List<List<HisDateItemBean>> child;
	private Handler mHandler;
	private MyGridViewAdapter adapter;
	ImageLoader imageLoader;
	ArrayList<HashMap<String, Object>> ls;
    private boolean isOverSea=false;
    /**
     * Width and height parts of the item aspect ratio; the 3 by 4 default is portrait and is kept
     * when the app gives no resolution or a value that does not split into exactly two parts.
     */
    private int resolutionX=3,resolutionY=4;

    public HisListAdapter(Handler handler,
			 Context context, List<String> group,
			List<List<HisDateItemBean>> child, ImageLoader imageLoader) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
		this.group = group;
		this.child = child;
		this.mHandler = handler;
		this.imageLoader = imageLoader;
        isOverSea = ((NScreenApplication) mContext.getApplicationContext())
                .getConfig().overSea();
        String resolution = ((NScreenApplication) mContext.getApplicationContext())
                .getOtherResolution();
        if (resolution != null) {
            // The pattern [*] matches a literal asterisk, so "16*9" yields 16 and 9, making
            // resolutionX greater than resolutionY, which selects the two-column layout; a
            // non-numeric part makes parseInt throw NumberFormatException out of the constructor.
            String[] resolutions = resolution.split("[*]");
            if (resolutions.length == 2) {
                resolutionX = Integer.parseInt(resolutions[0]);
                resolutionY = Integer.parseInt(resolutions[1]);
                Log.i("dev7","resolutionX ="+resolutionX+";Y="+resolutionY);
            }

        }
	}

	/**
	 * 唯一标识头部的位置
	 */
	private int expandIndex = -1;
	private int collapsIndex = -1;

	private boolean isExpand = false;

	public int getViewTypeCount() {
		return 2;
	}

	private final int VIEW_TYPE = 2;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
				convertView = inflater.inflate(R.layout.onlinevideo_his_list_child_data_item2, null);
			holder = new ChildViewHolder();
			holder.gridview = (MyGridView) convertView
					.findViewById(R.id.gridview);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// A fresh grid adapter is built on each bind, so cell sizes are recomputed from the
		// current display width and the grid shows this group's list even in a recycled view.
		List<HisDateItemBean> mHisDateItemBean = child.get(groupPosition);
		adapter = new MyGridViewAdapter(mHisDateItemBean);
		// Uses the same comparison as MyGridViewAdapter's width formula, so 2 columns pair with
		// the three-gap width and 3 columns with the four-gap width.
		if(resolutionX>resolutionY){
			holder.gridview.setNumColumns(2);
		}else {
			holder.gridview.setNumColumns(3);
		}
		holder.gridview.setAdapter(adapter);
		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		return convertView;
	}
	

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has one child: the whole day's items live in the single grid.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.onlinevideo_his_list_group_date_item, null);
			holder = new GroupViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.mGroupName);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		
		// The group string is formatted through MyDateUtils.modifyMyTime rather than shown raw.
		String MyDate = MyDateUtils.modifyMyTime(mContext, this.group.get(groupPosition)); 
		holder.date.setText(MyDate);
		return convertView;
	}

	/**
	 * boolean hasStableIds ==>
	 * 表示分组和子项的Id是否唯一,true为是唯一。因为id时long类型，因此我们可以使用stringId.hashCode()让它返回一个唯一的long。
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 组展开的时候调用
	 */
	@Override
	public void onGroupExpanded(int groupPosition) {
		expandIndex = groupPosition;
		isExpand = true;
	}

	/**
	 * 分组合拢时调用
	 */
	@Override
	public void onGroupCollapsed(int groupPosition) {
		collapsIndex = groupPosition;
		isExpand = false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replaces the references only; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(List<String> group, List<List<HisDateItemBean>> child) {
		this.group = group;
		this.child = child;
	}

	private class ViewHolder {
		ImageView img;
		TextView text_title;
		ImageView icon;
		CheckBox select;
	}

	public class ChildViewHolder {
		MyGridView gridview;
	}

	public class GroupViewHolder {
		TextView date;
	}

	private class MyGridViewAdapter extends BaseAdapter {
		private List<HisDateItemBean> dataList;
		private RelativeLayout imgLayout;
		/**
		 * Cell width and height in pixels, computed once when the adapter is built.
		 */
		int wh, hh;
		private ViewGroup.LayoutParams param;

		public MyGridViewAdapter(List<HisDateItemBean> list) {
			dataList = list;
			wh = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
			if(resolutionY<resolutionX){
				// Subtracts the 10dp gaps, one more than the column count: on a 1080-pixel display
				// at density 3, Dp2Px(10) is 30, so two columns give (1080-90)/2 = 495 and three
				// give (1080-120)/3 = 320.
				wh=(wh- Dp2Px(mContext, 10)*3)/2;
			}else {
				wh=(wh- Dp2Px(mContext, 10)*4)/3;
			}
            // Keeps the ratio with integer division: 495*9/16 = 278 for 16*9, and 320*4/3 = 426
            // for the 3 by 4 default.
            hh=wh*resolutionY/resolutionX;
			param= new ViewGroup.LayoutParams(wh,hh);
		}

		@Override
		public int getCount() {
			int result = 0;
			if (dataList == null) {
				result = 0;
			} else {
				Log.i(TAG, "GridView getcount="+dataList.size());
				result = dataList.size();
			}
			return result;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.i(TAG, "Grid getView ="+position);
			ViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.mygridview_item, null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				
				holder.icon = (ImageView) convertView.findViewById(com.ralsadex.common.R.id.icon);
				
				holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
				imgLayout = (RelativeLayout) convertView.findViewById(R.id.img_layout);
				holder.select = (CheckBox) convertView.findViewById(R.id.select);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Writes the computed cell size into the layout params held by imgLayout, the
			// container found on the last inflation.
			param=imgLayout.getLayoutParams();
			param.height=hh;
			param.width=wh;
			final HisDateItemBean data = dataList.get(position);

			holder.text_title.setText(data.getItemname());
			
			DisplayImageOptions tempImageOption = ImageLoaderUtil.mPosterDisplayOption;
            // Cells wider than tall, which happens when resolutionX is greater than resolutionY,
            // use the horizontal image options; the rest keep the poster options.
            if (wh > hh) {
                tempImageOption = ImageLoaderUtil.streamImgOptionsHorizontal;
			}
            // All-net items load their picture into the small icon and show a fixed badge in the
            // main image; other items load into the main image and hide the icon.
            if (Const.DB_str.TYPE_ALL_NET.equals(data.getType())) {
                imageLoader.displayImage(data.getPic(), holder.icon, tempImageOption);
                holder.img.setImageDrawable(mContext.getResources().getDrawable(
                    R.drawable.allnet_icon));
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                imageLoader.displayImage(data.getPic(), holder.img, tempImageOption);
                holder.icon.setVisibility(View.GONE);
            }

			// The static flag is read on every bind, so toggling edit mode takes effect only when
			// the grid is redrawn.
			if (HomeHistoryActivity.editMode) {
				holder.select.setVisibility(View.VISIBLE);
			} else {
				holder.select.setVisibility(View.GONE);
			}

			holder.img.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Log.i(TAG, "holder.img onLongClick!");
			        // Vibrates for 100 ms, then hands this item's vid to the owner as code 1001;
			        // returning false leaves the event unconsumed, so the click listener below
			        // also runs on release.
			        Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);  
			        vibrator.vibrate(100);
			        Message msg = mHandler.obtainMessage();
					msg.what = 1001;
					msg.obj = dataList.get(position).getVid();
					mHandler.sendMessage(msg);
					return false;
				}
			});

			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i(TAG, "holder.img onclicked!");
					if (!HomeHistoryActivity.editMode) {
						Log.i(TAG, "0000000000");
						// Items with hasPart "1" skip the detail page: a single-entry play list
						// with index "1" is sent straight to the TV player.
						if(data.getHasPart()!=null&&data.getHasPart().equals("1")){
							TempPlayListBean playData=new TempPlayListBean();
							playData.setIndex("1");
							playData.setName(data.getItemname());
							playData.setLink(data.getLink());
							boolean result=false;
							result = CommonDetailActivity.playOnTV(playData, mContext,
                                CommonDetailActivity.getScrPlayerInfo(mContext));
							// Only a successful play adds a history entry; it copies the item,
							// takes the current source id as its origin and fixes index and
							// hasPart to "1".
							if(result){
								HisDateItemBean itemBean = new HisDateItemBean();
                                String sourceId = ((NScreenApplication) mContext
                                    .getApplicationContext()).getSourceId();
								itemBean.setFrom(sourceId);
								itemBean.setType("");
								itemBean.setPic(data.getPic());
								itemBean.setVid(data.getVid());
								itemBean.setItemname(data.getItemname());
								itemBean.setPosition(data.getPosition());
                                itemBean.setIndex("1");
                                itemBean.setHasPart("1");
								itemBean.setLink(data.getLink());
								if(data!=null&&data.getVid()!=null){
									itemBean.setType(data.getVid());
								}
								CommonDetailActivity.saveHisData(itemBean, mContext.getApplicationContext());
							}
							Log.i(TAG, "111111111111");
						} else {
							Log.i(TAG, "22222222222");
							startAct(data, data.getPosition());
							
						}
					} else {
						// In edit mode a tap toggles the box, which fires the checked-change
						// listener below.
						holder.select.setChecked(!holder.select.isChecked());
					}
				}
			});

			CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton comButton,
						boolean isChecked) {
					// deleteList uses the vid as both key and value, so selecting the same vid
					// twice keeps one entry; each change sends 1002 so the owner can update.
					if (isChecked) {
						HomeHistoryActivity.deleteList.put(dataList.get(position)
								.getVid(), dataList.get(position).getVid());
					} else {
						HomeHistoryActivity.deleteList.remove(dataList.get(position)
								.getVid());
					}
					mHandler.sendEmptyMessage(1002);
				}
			};
			// The listener is attached before the state is restored below, so on a recycled row
			// whose box flips it fires again, re-applies the entry the map already holds and sends
			// 1002.
			holder.select.setOnCheckedChangeListener(checkListener);

			// The checked state comes from deleteList, not from the recycled view, so selections
			// survive scrolling.
			String vid = HomeHistoryActivity.deleteList.get(dataList.get(position)
					.getVid());
			if (vid == null) {
				holder.select.setChecked(false);
			} else {
				holder.select.setChecked(true);
			}
			return convertView;
		}
	}

	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
		// (int)15.5 = 15.
		return (int) (dp * scale + 0.5f);
	}

	// 启动视频播放界面
	private void startAct(final HisDateItemBean data, String channelId) {
		Log.i(TAG, "data.getType()="+data.getType()+";url="+data.getUrl());
		// All-net items open HostWebViewActivity with a HostInfo built from the item; other items
		// start the detail page by action string and send a BI movie-click report with the same
		// channel id, name and vid.
		if (Const.DB_str.TYPE_ALL_NET.equals(data.getType())) {
			Log.i(TAG, "33333333333");
			HostInfo mHostInfo=new HostInfo();
			mHostInfo.setUrl(data.getUrl());
			mHostInfo.setName(data.getItemname());
			mHostInfo.setRule(data.getRule());
			mHostInfo.setIconUrl(data.getPic());
			Intent intent = new Intent(mContext, HostWebViewActivity.class);
			intent.putExtra("host_address_key", mHostInfo);
			mContext.startActivity(intent);
		} else {
			Intent intent = new Intent(
					"com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity");
			intent.putExtra("channelId", channelId);
			intent.putExtra("sourceId", data.getFrom());
			intent.putExtra("pictureUrl", data.getPic());
			intent.putExtra("vid", data.getVid());
			intent.putExtra("parentPage", "Page_Home_HisList");
			intent.putExtra("category", mContext.getResources()
					.getString(R.string.bi_home_history));
			mContext.startActivity(intent);
			CommonUtil commonUtil = new CommonUtil();
			commonUtil.BIReport_movieClick(mContext, "Page_Home_HisList",
					channelId, data.getItemname(),
					data.getVid());
		}
	}

}
