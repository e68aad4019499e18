/*
 * Shows the videos of one column, chosen by the channel id, source id and vid passed as intent
 * extras, in a grid of two or three columns, and opens the detail screen when an item is tapped.
 * onCreate reads the extras, wires the views and a main-thread Handler, then starts a single
 * fetch. A background thread calls RequestUtil, appends the results to the list the adapter reads,
 * and posts SEARCH_DATA_ADD or 404. The fail layout's button reruns startSearch. Page time is
 * reported to analytics from onResume to onPause.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoColumnActivity extends BaseActivity {
	
	/**
	 * Action name, and below it the extra keys that the launching intent fills and onCreate reads.
	 */
	public static final String ACTION = "com.ralsadex.globalnscreen.onlinevideo.stream.videocolumn";
	public static final String CHANNELID = "channelId";
	public static final String SOURCEID = "sourceId";
	public static final String VID = "vid";
	public static final String TITLE = "title";
	private TitleItem column_title;
	private RecyclerView gridview;
	private LinearLayout column_fail_layout;
	private ProgressBar column_progress;
	private Button column_fail_button;
	private MyRecyclerViewAdapter adapter;
	private List<TempSearchDatasBean> dataResourceLists = new ArrayList<TempSearchDatasBean>();
	private Handler handler;
	private final int SEARCH_DATA_ADD    	   = 0x00;
	private GridLayoutManager gridLayoutManager;
	private String title;
	private String channelId;
	private String sourceId;
	private String vid;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_column);
		// getStringExtra returns null for a missing key, so any absent extra leaves its field null
		// rather than throwing.
		try{
			Intent intent = getIntent();
			title = intent.getStringExtra(VideoColumnActivity.TITLE);
			channelId = intent.getStringExtra(VideoColumnActivity.CHANNELID);
			sourceId = intent.getStringExtra(VideoColumnActivity.SOURCEID);
			vid = intent.getStringExtra(VideoColumnActivity.VID);
		}catch(Exception e){
			e.printStackTrace();
		}
		column_title = (TitleItem) findViewById(R.id.column_title);
		column_title.setTitle(title);
		column_title.setOnBackBtnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		
		column_fail_layout = (LinearLayout) findViewById(R.id.column_fail_layout);
		column_progress = (ProgressBar) findViewById(R.id.column_progress);
		column_fail_button = (Button) findViewById(R.id.column_fail_button);
		column_fail_button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startSearch();
			}
			
		});
		gridview = (RecyclerView) findViewById(R.id.column_list);
		ImageLoader imageLoader = ImageLoader.getInstance();
		adapter = new MyRecyclerViewAdapter(dataResourceLists, imageLoader, this);
		gridview.setAdapter(adapter);
		// Two columns when the config asks for horizontal items, three otherwise.
		boolean horizontal = ((NScreenApplication)getApplication()).getConfig().isOtherHorizontal();
		if(horizontal){
			gridLayoutManager = new GridLayoutManager(this, 2);
		}else{
			gridLayoutManager = new GridLayoutManager(this, 3);
		}
		gridview.setLayoutManager(gridLayoutManager);
		adapter.setOnItemClickListener(new MyRecyclerViewAdapter.RecyclerViewItemClickListener() {
			public void onItemClick(View view, int postion) {
				startDetailActivity(dataResourceLists.get(postion));
            }
        });
		
		// Created before startSearch, because the fetch callback posts to it.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				// Hides the spinner and shows the fail layout, whose button retries.
				case 404:
					column_progress.setVisibility(View.GONE);
					column_fail_layout.setVisibility(View.VISIBLE);
					break;
				case SEARCH_DATA_ADD:
					column_progress.setVisibility(View.GONE);
					// The list was already filled by the callback, so only the notify is needed
					// here.
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
	    };
	    
	    startSearch();
	    
	    this.needFloatRemote = true;
	}
	
	@Override
	protected void onResume() {
		// Page start is reported before super.onResume and paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("VideoColumnActivity"); // BI report
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("VideoColumnActivity");
		super.onPause();
	}
	
	private void startSearch(){
		column_fail_layout.setVisibility(View.GONE);
		// fetchData only appends, so clearing first keeps a retry from duplicating items.
		dataResourceLists.clear();
		adapter.notifyDataSetChanged();
		fetchData();
	}
	
	private void fetchData() {
		column_progress.setVisibility(View.VISIBLE);
			new Thread(new Runnable(){
		         @Override
		         public void run() {
		        		RequestUtil.getInstance(VideoColumnActivity.this).getColumnDataInfo(channelId, sourceId, vid, new RequestUtil.RequestDataCB(){
		        			@Override
		        			public void onSuccessResponse(List obj) {
								List<TempSearchDatasBean> tmp = obj;
								// A null or empty result is shown like an error, with the fail
								// layout and its retry button.
								if(tmp != null && tmp.size() > 0){
									dataResourceLists.addAll(tmp);
									handler.sendEmptyMessage(SEARCH_DATA_ADD);
								}else{
									handler.sendEmptyMessage(404);
								}
		        			}

                            @Override
                            public void onErrorResponse() {
								// No page number is sent, because this screen loads a single
								// result set.
								Message msg = handler.obtainMessage();
								msg.what = 404;
								handler.sendMessage(msg);
                            }
		        		});
		         }
		      
		     }).start();
	
	}

	private void startDetailActivity(TempSearchDatasBean video){
		// Explicit intent to the detail activity, with only the four ids below as extras.
		Intent intent = new Intent(getApplicationContext(), CommonDetailActivity.class);
		intent.putExtra("channelId", video.channelId);
		intent.putExtra("sourceId", video.sourceId);
		intent.putExtra("vid", video.vid);
        intent.putExtra("pictureUrl", video.pictureUrl);
		startActivity(intent);
	}
}
