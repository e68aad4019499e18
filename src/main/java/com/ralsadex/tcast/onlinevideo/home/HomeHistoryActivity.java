/*
 * Shows the viewing history as an expandable list with one group per formatted date, newest key
 * first, and lets the user delete records in bulk. Each reload goes from getData, which reads the
 * history table and groups rows by date, to an MSG_UPDATE message, whose handler binds the adapter
 * and keeps every group expanded. Edit mode, the select-all box, long-press selection and the
 * delete button all meet in mHandler and the static deleteList. The adapter gets mHandler, so
 * other code can post messages 1001, 1002 and 3003 to it.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeHistoryActivity extends BaseActivity{

	private static final String TAG = "VideoHistoryActivity";

	/**
	 * Group titles, kept parallel to dateItems: index i of both lists describes the same group,
	 * and getData rebuilds the two together.
	 */
	private List<String> datelist = new ArrayList<String>();
	private List<List<HisDateItemBean>> dateItems = new ArrayList<List<HisDateItemBean>>();
	private ExpandableListView mHisConList;
	private LinearLayout nodataLayout;
	private TextView openEdit;
	private RelativeLayout del_container;
	private TextView delete;
	private boolean isOverSea = false;
	private CheckBox allCheck;

	ImageLoader imageLoader = ImageLoader.getInstance();
	private static final int MSG_UPDATE = 32;
	private static final int SHOW_DEL = 1000;
	/**
	 * Static, so the flag outlives any one instance; onCreate and onDestroy reset it so a new
	 * screen never starts in edit mode.
	 */
	public static boolean editMode = false;
	/**
	 * Selected records keyed by vid, with the vid also as the value, so the map acts as a set and
	 * selecting the same record twice keeps one entry.
	 */
	public static Map<String, String> deleteList = new HashMap<String, String>();
	private HisListAdapter mHisListAdapter;
	/**
	 * Groups rows under formatted date strings in reverse lexical order, so datelist comes out
	 * sorted the same way after each load.
	 */
	private Map<String, List<HisDateItemBean>> dataItem = new TreeMap<String, List<HisDateItemBean>>(
			new Comparator<String>() {
				@Override
				public int compare(String date1, String date2) {
					// 降序排序
					return date2.compareTo(date1);
				}
			});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlinevideo_his_activity_main);
		needFloatRemote = true;
		deleteList.clear();
		editMode = false;
		isOverSea = ((NScreenApplication) getApplicationContext()).getConfig().overSea();
		initView();
	}

	private void initView() {
		Log.v(TAG, "initView");
		nodataLayout = (LinearLayout) findViewById(R.id.nodata);
		nodataLayout.setVisibility(View.GONE);
		mHisConList = (ExpandableListView) findViewById(R.id.hisCon);
		mHisConList.setVisibility(View.GONE);
		mHisConList.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));

		mHisListAdapter = new HisListAdapter(mHandler, this, datelist,
				dateItems, imageLoader);
		if (mHisConList != null && mHisListAdapter != null) {
			int groupCount = mHisConList.getCount();
			for (int i = 0; i < groupCount; i++) {
				mHisConList.expandGroup(i);
			}
			mHisConList
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
						@Override
						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {
							return true;
						}
					});
		}
		openEdit = (TextView) findViewById(R.id.open_edit);
		// Entering or leaving edit mode always drops the current selection; SHOW_DEL then toggles
		// the delete bar and relabels this button.
		openEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editMode = !editMode;
				deleteList.clear();
				mHandler.sendEmptyMessage(SHOW_DEL);
				mHisListAdapter.notifyDataSetChanged();
			}
		});
		del_container = (RelativeLayout) findViewById(R.id.del_container);
		del_container.setVisibility(View.GONE);
		delete = (TextView) findViewById(R.id.delect_record);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes each selected vid from the history table. The following SHOW_DEL hides
				// the bar, because it is visible while the user can press this button, and
				// updateUi reloads the list from the database.
				for (String vid : deleteList.keySet()) {
					OnlineVideoSQLiteUtil.deleteDBTable(HomeHistoryActivity.this,
							"HistoryTableName", vid);
				}
				mHandler.sendEmptyMessage(SHOW_DEL);
				editMode = false;
				updateUi();
			}
		});
		allCheck = (CheckBox) findViewById(R.id.check_all);
		allCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean isChecked) {
						// Checking the box selects every vid in every group, and unchecking it
						// clears the selection. Calling setChecked(false) from code also reaches
						// this branch when the box was checked.
						if (isChecked) {
							for (int i = 0; i < dateItems.size(); i++) {
								List<HisDateItemBean> items = dateItems.get(i);
								for (int j = 0; j < items.size(); j++) {
									deleteList.put(items.get(j).getVid(), items
											.get(j).getVid());
								}
							}
						} else {
							deleteList.clear();
						}
						mHisListAdapter.notifyDataSetChanged();
					}
				});

		ImageView back = (ImageView) findViewById(R.id.imageview_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Created with the default constructor during construction, so it handles messages on the
	 * thread that builds the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 3003: video changed, reload
			if (msg.what == 3003) {
				updateUi();
			} else if (msg.what == MSG_UPDATE) {
				// An empty date list means the query returned nothing, so the empty-data view
				// replaces the list and the edit button is hidden.
				if (datelist == null || datelist.size() == 0) {
					Log.v(TAG,
							"mHandler--- MSG_UPDATE---  datelist == null || datelist.size()==0");
					setNodataVisible();
				} else {
					Log.v(TAG, "mHandler--- MSG_UPDATE--- ");
					if (dateItems != null && dateItems.size() > 0) {
						mHisListAdapter.setData(datelist, dateItems);
						// Setting the adapter again each time rebinds the freshly rebuilt lists to
						// the view.
						mHisConList.setAdapter(mHisListAdapter);
						mHisListAdapter.notifyDataSetChanged();
						nodataLayout.setVisibility(View.GONE);
						mHisConList.setVisibility(View.VISIBLE);
						openEdit.setVisibility(View.VISIBLE);
					}
					// 历史记录，下拉后不能折叠
					if (mHisConList != null && mHisListAdapter != null) {
						// Group clicks are consumed by returning true, so the groups expanded here
						// can never be collapsed by tapping a header.
						int groupCount = mHisConList.getCount();
						for (int i = 0; i < groupCount; i++) {
							mHisConList.expandGroup(i);
						}
						// body部分的点击事件，全部取消
						mHisConList
								.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
									@Override
									public boolean onGroupClick(
											ExpandableListView parent, View v,
											int groupPosition, long id) {
										return true;
									}
								});
					}

				}
			} else if (msg.what == SHOW_DEL) {
				if (editMode) {
					openEdit.setText(getResources().getString(R.string.cancel));
					openEdit.setTextColor(getResources().getColor(
							R.color.red_text));
				} else {
					openEdit.setText(getResources().getString(R.string.edit));
					openEdit.setTextColor(getResources().getColor(
							R.color.blue_text));
				}
				// SHOW_DEL toggles the bar: a hidden bar is shown, a visible one is hidden.
				if (del_container != null) {
					if (del_container.getVisibility() != View.VISIBLE) {

						del_container.setVisibility(View.VISIBLE);

						// Unchecking select-all first may clear deleteList through its listener,
						// so the button state below is read afterwards; it is grey and unclickable
						// when nothing is selected.
						allCheck.setChecked(false);
						if (deleteList != null && deleteList.size() > 0) {
							delete.setTextColor(getResources().getColor(
									R.color.red_text));
							delete.setCompoundDrawables(getCheckDelIcon(), null,
									null, null);
							delete.setClickable(true);
						} else {
							delete.setTextColor(getResources().getColor(
									R.color.gray_text));
							delete.setCompoundDrawables(getUnCheckDelIcon(),
									null, null, null);
							delete.setClickable(false);
						}
					} else {
						del_container.setVisibility(View.GONE);
					}
				}
			} else if (msg.what == 1001) {
				// long-press delete of a single record
				String vid = (String) msg.obj;
				editMode = true;
				allCheck.setChecked(false);
				deleteList.clear();
				deleteList.put(vid, vid);
				// If the bar is hidden, SHOW_DEL shows it and also colours the button. If it is
				// already visible, 1002 only refreshes the button, because SHOW_DEL would hide the
				// bar.
				mHandler.sendEmptyMessage(del_container.getVisibility() != View.VISIBLE ? SHOW_DEL : 1002);
				mHisListAdapter.notifyDataSetChanged();
			} else if (msg.what == 1002) {
				// selection changed, refresh the delete button
				if (deleteList.size() > 0) {
					delete.setTextColor(getResources().getColor(
							R.color.red_text));
					delete.setCompoundDrawables(getCheckDelIcon(), null, null,
							null);
					delete.setClickable(true);
				} else {
					delete.setTextColor(getResources().getColor(
							R.color.gray_text));
					delete.setCompoundDrawables(getUnCheckDelIcon(), null,
							null, null);
					delete.setClickable(false);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 获取checkbox勾选中的图片
	 */
	private Drawable getCheckDelIcon() {
		Drawable img = getResources().getDrawable(R.drawable.check_del_icon);
		// setCompoundDrawables draws a drawable only within its own bounds, so bounds are set to
		// the minimum size before it is returned.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		return img;
	}

	/**
	 * 获取checkbox未勾选的图片
	 */
	private Drawable getUnCheckDelIcon() {
		Drawable img = getResources().getDrawable(R.drawable.uncheck_del_icon);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		return img;
	}

	private void getData() {
		// The map is cleared first so records already deleted do not survive into the rebuilt
		// lists.
		dataItem.clear();
		List<HisDateItemBean> mHisDate;
		List<String> detaildata = OnlineVideoSQLiteUtil
				.queryDBTableALLVideoDate(getApplicationContext(),
						"HistoryTableName");
		if (detaildata == null || detaildata.size() == 0) {
			Log.v(TAG,
					"--- getData---  datelist == null || datelist.size()==0");
			datelist.clear();
		} else {
			int size = detaildata.size();
			Log.v(TAG, "--- getData--- datelist.size()= " + size);
			for (int i = 0; i < size; i++) {
				Log.i(TAG, "detaildata." + i + "=" + detaildata.get(i));
				mHisDate = OnlineVideoSQLiteUtil.queryDBTableALLDateByData(
						getApplicationContext(),
						"HistoryTableName", detaildata.get(i));
				if (mHisDate != null) {
					Log.v(TAG, "--- getData--- mHisDate.size()= "
							+ mHisDate.size());
					for (int i1 = 0; i1 < mHisDate.size(); i1++) {
						Log.v(TAG, "--- getData--- i1= " + i1 + " : "
								+ mHisDate.get(i1).getItemname());
					}
					// Several raw dates can format to the same key; their rows are appended into
					// one group instead of replacing each other.
					String date = MyDateUtils.formatDateTime(detaildata.get(i));
					List<HisDateItemBean> temp = dataItem.get(date);
					if (null == temp) {
						temp = new ArrayList<HisDateItemBean>();
					}
					temp.addAll(mHisDate);
					dataItem.put(date, temp);
					Log.i(TAG, "date=" + date);
				}
			}
			// The lists are cleared only after the queries finish, and they are refilled in the
			// map's key order. That keeps index i of datelist matched to index i of dateItems.
			datelist.clear();
			dateItems.clear();
			for (String date : dataItem.keySet()) {
				Log.i(TAG, "date3=" + date);
				datelist.add(date);
				dateItems.add(dataItem.get(date));
			}
		}
		// The UI is updated through the handler and not directly, so the MSG_UPDATE branch decides
		// between the list and the empty view.
		mHandler.sendEmptyMessage(MSG_UPDATE);
	}

	private void setNodataVisible() {
		mHisConList.setVisibility(View.GONE);
		nodataLayout.setVisibility(View.VISIBLE);
		openEdit.setVisibility(View.INVISIBLE);
	}

	/**
	 * Does nothing until initView has created the adapter, because MSG_UPDATE dereferences it.
	 */
	public void updateUi() {
		Log.v(TAG, "updateUi ");
		if (mHisListAdapter != null) {
			getData();
		}
	}

	@Override
	public void onResume() {
		// Page statistics start here and end in onPause, so each visible period is counted once.
		MobclickAgent.onPageStart("HomeHistoryActivity"); // 统计页面
		super.onResume();
		// Reloading on every resume shows history written while the screen was in the background.
		getData();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("HomeHistoryActivity");
		super.onPause();

	}

	@Override
	public void onDestroy() {
		Log.v(TAG, "onDestroy");
		super.onDestroy();
		System.gc();
		// Clears the static flag so it does not carry over to the next instance.
		editMode = false;
	}
}
