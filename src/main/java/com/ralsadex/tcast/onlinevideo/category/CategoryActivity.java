/*
 * Shows the online video categories as a list. A worker thread asks RequestUtil for channel data
 * on creation, and again whenever the refresh listener fires or the user taps a button on the
 * empty view. It copies the returned items into the list shared with CategoryListAdapter and posts
 * a code to mhandler. mhandler then either hides the loading view and refreshes the list, or shows
 * the error view. Tapping a row reports the click and opens StreamFilterActivity for that channel.
 */
package com.ralsadex.tcast.onlinevideo.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.databean.TempChannelBean;
import com.ralsadex.tcast.databean.TempChannelItemBean;
import com.ralsadex.tcast.onlinevideo.RefreshOLSourceImpl;
import com.ralsadex.tcast.onlinevideo.RefreshOLSourceListener;
import com.ralsadex.tcast.onlinevideo.stream.StreamFilterActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在线视频分类
 */
public class CategoryActivity extends BaseActivity implements
		RefreshOLSourceListener {
	private static final String TAG = "CategoryActivity";
	private static final int INDEX_0 = 0;
	private static final int LENGTH_0 = 0;
	/**
	 * The same list instance is handed to the adapter in initView, so refills here appear after
	 * notifyDataSetChanged without rebinding the adapter.
	 */
	private ArrayList<TempChannelItemBean> categoryLists = new ArrayList<TempChannelItemBean>();
	private CategoryListAdapter adapter;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private EmptyLayout mEmptyLayout;
	/**
	 * Set by the last successful response; rows only appear after it is set, and row clicks read
	 * the channel id and name from its data array by position.
	 */
	private TempChannelBean titleBean;
	private TitleItem titleItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.onlinevideo_category);
		this.needFloatRemote = true;
		// Registered here and unregistered in onDestroy, so onRefreshOLSource reloads the list
		// only while the activity is alive.
		RefreshOLSourceImpl.registRefreshListener(this);
		titleItem = (TitleItem) findViewById(com.ralsadex.common.R.id.title);
		titleItem.setTitle(getString(R.string.category));
		titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CategoryActivity.this.finish();
			}
		});
		initView();
		// initView must run first, because startTaskRequstStreamData calls showLoading on
		// mEmptyLayout, which initView assigns.
		startTaskRequstStreamData();
	}

	private void initView() {
		mEmptyLayout = ((EmptyLayout) findViewById(R.id.stream_fragment_empty));
		mEmptyLayout
				.setErrorButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startTaskRequstStreamData();
					}
				});
		mEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTaskRequstStreamData();
			}
		});
		mEmptyLayout.showLoading();
		ListView listView = (ListView) this.findViewById(R.id.listView);
		adapter = new CategoryListAdapter(CategoryActivity.this, categoryLists,
				imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Stays empty if the tapped entry is null, in which case the analytics event
				// carries an empty name.
				String channelName = "";
				if (titleBean.getData()[position] != null) {
					reportData(titleBean.getData()[position].getChannel());
					titleBean.getData()[position].getChannelId();
					channelName = titleBean.getData()[position].getChannel();
				}
				Log.i("CategoryActivity", "channelName=" + channelName);
                HashMap<String, String> activity_map = new HashMap<String, String>();
                activity_map.put("name", channelName);
                MobclickAgent.onEvent(CategoryActivity.this,"Movies_every_classify_click",activity_map);
				Intent intent = new Intent();
				intent.setClass(CategoryActivity.this,
						StreamFilterActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("channelId",
						titleBean.getData()[position].getChannelId());
				mBundle.putString("channelTitle", titleBean.getData()[position].getChannel());
                // Uses the same prefix-dash-channel form that reportData sends, so both records
                // name the category the same way.
                mBundle.putString("from", CategoryActivity.this.getResources().getString(R.string.bi_stream_classfy) + "-" +
                    titleBean.getData()[position].getChannel());
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefreshOLSource() {
		Log.i("RequestUtil", "getConfigInfo Stream onRefreshSource");
		startTaskRequstStreamData();
	}

	// 请求数据
	public void startTaskRequstStreamData() {
		// Loading is shown before the request starts; the response handling below touches no views
		// and posts a code to mhandler instead.
		mEmptyLayout.showLoading();
		new Thread(new Runnable() {
			@Override
			public void run() {
				RequestUtil.getInstance(CategoryActivity.this).getChannelInfos("2",
						new RequestUtil.RequestDataCB() {

					@Override
					public void onSuccessResponse(List dataList) {
						// With an empty list or a null first element, the error view is shown so
						// the user can retry.
						if (dataList != null && dataList.size() > 0
								&& dataList.get(0) != null) {
							titleBean = (TempChannelBean) dataList.get(0);
							categoryLists.clear();
							// Copies every element of the data array in order, null entries
							// included, so adapter positions match indexes into
							// titleBean.getData().
							for (int i = 0; i < titleBean.getData().length; i++) {
								TempChannelItemBean data = (titleBean.getData())[i];
								categoryLists.add(data);
							}
							Message msg = mhandler.obtainMessage();
							// 1000 means the list is ready; 404 covers both an empty or null
							// response and a request error, and it leads to the error view with
							// its retry button.
							msg.what = 1000;
							mhandler.sendMessage(msg);
						} else {
							Message msg = mhandler.obtainMessage();
							msg.what = 404;
							mhandler.sendMessage(msg);
						}
					}

					@Override
					public void onErrorResponse() {
						Message msg = mhandler.obtainMessage();
						msg.what = 404;
						mhandler.sendMessage(msg);
					}
				});
			}
		}).start();
	}

	/**
	 * Built with the no-argument constructor on the thread that creates the activity, so
	 * handleMessage runs there and may touch views; codes other than 1000 and 404 are ignored.
	 */
	public Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			int arg = msg.what;
			switch (arg) {
			case 1000:
				mEmptyLayout.hide();
				adapter.notifyDataSetChanged();
				break;
			case 404:
				mEmptyLayout.showError();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onDestroy() {
		RefreshOLSourceImpl.unRegistRefreshListener(this);
		super.onDestroy();
	}

	/**
	 * 报表
	 */
	public void reportData(String channel) {
		// An empty or null channel name sends no report.
		if (!TextUtils.isEmpty(channel)) {
            CommonUtil.BIReport_Button_Click(CategoryActivity.this.getResources()
                .getString(R.string.bi_stream_classfy) + "-" + channel, "");
		}
	}

}
