/*
 * Shows a paged grid of search results for one channel, loading pages on background threads into a
 * shared list that the adapter reads. onCreateView reads the channel id, channel name and item
 * index from the arguments, builds the pull-to-refresh grid and fetches page 1. A pull-down
 * refresh restarts from page 1, and stopping at the bottom of the grid requests the next page.
 * Each fetch callback changes dataResourceLists and posts a message code to the Handler made in
 * onCreate, which refreshes the adapter, ends the refresh and hides the waiting layout. A tap
 * either casts the item straight to a TV and records it in history, or opens a detail screen,
 * depending on the app's overseas setting.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempCategoryBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempRegionBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.TempYearBean;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.WrapRecyclerView;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class StreamTabFragment extends Fragment {
    private static final String TAG = "StreamTabFragment";
    
	/**
	 * Argument keys read in onCreateView; getArguments() is used there without a null check, so
	 * the creator must set a Bundle with these keys before the view is built.
	 */
	public static final String ITEM_INDEX = "itemIndex";
	public static final String CHANNEL_ID = "ChannelId";
	public static final String CHANNEL    = "Channel";
	private String channelId;
	private String channel;
	private Context mContext;
	private Handler handler;
	private int itemIndex;
	private WrapRecyclerView recyclerView;
	/**
	 * Filled by the fetch callbacks and read by the adapter, which holds this same list instance,
	 * so it is cleared and appended to in place and never replaced.
	 */
	private List<TempSearchDatasBean> dataResourceLists = new ArrayList<TempSearchDatasBean>();
	private MyRecyclerViewAdapter adapter;
	private String mKeyword;
	/**
	 * Current page number: 1 after startSearch or a refresh, raised by one on each bottom-of-list
	 * fetch, and lowered again when that page's request fails.
	 */
	private int index = 0;
	private TempRegionBean regions;
	private TempYearBean   years;
	private TempCategoryBean cates;
	private ImageLoader imageLoader;
	private CustomViewPager viewPager;
	/**
	 * Stops bottom-of-list fetches once a page comes back empty.
	 */
	private boolean isComplete = false;
	private PullToRefreshLayout mPrlContainer;
	private GridLayoutManager gridLayoutManager;
	private LinearLayout stream_waiting_layout;
	/**
	 * Message codes for the handler; request failures use the literal 404 instead.
	 */
	private final int SEARCH_DATA_ADD    	   = 0x00;
	private final int SEARCH_DATA_END     	   = 0x01;
	private final int REGION_DATA_UPDATE      = 0x02;
	private final int YEAR_DATA_UPDATE        = 0x03;
	private final int CATE_DATA_UPDATE        = 0x04;
	private final int ORDERBY_UPDATE          = 0x05;
	
	
	public void setChannelId(String channelId){
		this.channelId = channelId;
	}
	
	public String getChannelId(){
		return channelId;
	}
	
	public void setViewPager(CustomViewPager viewPager){
		this.viewPager = viewPager;
	}
	
	public void setItemIndex(int itemIndex){
		this.itemIndex = itemIndex;
	}
	
	
	public StreamTabFragment(){
		super();
		Log.d(TAG, "StreamTabFragment hashCode = " + this.hashCode());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Arguments override whatever the setters stored earlier.
		channelId = this.getArguments().getString(CHANNEL_ID);
		channel = this.getArguments().getString(CHANNEL);
		itemIndex = this.getArguments().getInt(ITEM_INDEX);
		Log.d(TAG, "onCreateView channelId = " +channelId + ", itemIndex = "+itemIndex + 
				", hashCode = " +this.hashCode());
		
        View view = inflater.inflate(R.layout.fragment_stream_tab, null);
        // Application context used later for toasts and click reporting.
        mContext = getActivity().getApplicationContext();
		initView(view);
        // Must follow initView, because startSearch notifies the adapter that initView creates.
        startSearch();
		return view;
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	private void initView(View view){
		mPrlContainer = (PullToRefreshLayout) view.findViewById(R.id.prl_container);
		// Loading more comes from the scroll listener below, not from pulling up.
		mPrlContainer.setPullUpEnable(false);
		mPrlContainer.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefresh) {
				// A refresh resets paging to page 1; the old items stay on screen until page 1
				// returns data, because the callback clears the list only on a non-empty page.
				isComplete = false;
				index = 0x01;
				fetchData(index);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullUpLayout) {
			}
		});
		stream_waiting_layout = (LinearLayout) view.findViewById(com.ixralor.main.R.id.fail_layout);
		stream_waiting_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Log.v(TAG, "stream_waiting_layout onClick");
			}
		});
		// The grid is the pullable child of the refresh container.
		recyclerView = (WrapRecyclerView) mPrlContainer.getPullableView();
		// imageLoader is already set, since onCreate runs before onCreateView.
		adapter = new MyRecyclerViewAdapter(dataResourceLists, imageLoader, getActivity());
		// Read once when the view is built; the click listener keeps this value.
		final boolean oversea = ((NScreenApplication) getActivity().getApplication()).getConfig().overSea();
		adapter.setOnItemClickListener(new MyRecyclerViewAdapter.RecyclerViewItemClickListener() {
			public void onItemClick(View view, int postion) {
				TempSearchDatasBean data = dataResourceLists.get(postion);
				Log.i("shenzy", "data.getHasPart() = " + data.getHasPart()+",data.getLink() = " + data.getLink());
				if (oversea) {
					TempPlayListBean playData = new TempPlayListBean();
					playData.setName(data.getTitle());
					playData.setLink(data.getLink());
					boolean result;
					// A non-empty source id selects that source's player info; otherwise the
					// default screen player info is used.
					if (data.getSourceId() != null && !data.getSourceId().equals("")) {
						result = CommonDetailActivity.playOnTV(playData,getActivity(), SourceConfigUtil.getPlayinfo(getActivity(), data.getSourceId()));
					} else {
						result = CommonDetailActivity.playOnTV(playData,getActivity(), CommonDetailActivity.getScrPlayerInfo(getActivity()));
					}
					// History is written only when playOnTV reports success.
					if (result){
						HisDateItemBean mHisDateItemBean = new HisDateItemBean();
						mHisDateItemBean.setFrom(data.getSourceId()); //source
						mHisDateItemBean.setType("");
						mHisDateItemBean.setPic(data.getPictureUrl());
						mHisDateItemBean.setVid(data.getVid());
						mHisDateItemBean.setItemname(data.getTitle());
						// The history position holds the channel id, and index and hasPart are
						// fixed at "1".
						mHisDateItemBean.setPosition(channelId); //channellist id
						mHisDateItemBean.setIndex("1");
						mHisDateItemBean.setHasPart("1");
						mHisDateItemBean.setLink(data.getLink());

						// When present, the player type replaces the source id in "from" and the
						// vid becomes the type; otherwise "from" stays the source id and the type
						// stays "".
						if (data != null) {
							if (data.getPlayerType() != null)
								mHisDateItemBean.setFrom(data.getPlayerType());
							if (data.getVid() != null) {
								mHisDateItemBean.setType(data.getVid());
							}
						}
						CommonDetailActivity.saveHisData(mHisDateItemBean,getActivity().getApplicationContext());
					}
				} else {
					startDetailActivity(data);
				}
            }
        });
		// Two columns when the config asks for horizontal items, three otherwise.
		boolean horizontal = ((NScreenApplication)getActivity().getApplication()).getConfig().isOtherHorizontal();
		if(horizontal){
			gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		}else{
			gridLayoutManager = new GridLayoutManager(getActivity(), 3);
		}		
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE:
						// 滚动到底部
						if (gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount() - 1) {
							// With 20 items, an idle stop with position 19 visible meets 19 >= 19,
							// so index goes from 1 to 2 and page 2 is fetched, unless an earlier
							// empty page set isComplete.
							if(!isComplete){
								index++;
								fetchData(index);
							}

						}
						break;
					case RecyclerView.SCROLL_STATE_DRAGGING:
						// Any drag hides the filter.
						hiddenFilter();
						break;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

			}
		});



	}


	@SuppressLint("NewApi") private void resetFilter() {
	}


	private void initFilterView(View view) {
	}

	private void clearRegionSelect(){
	}
	
	private void clearCateSelect(){
	}
	
	
	private void clearYearSelect(){
	}
	
	private void showRegionSelectView(String value){
	}
	
	private void showCateSelectView(String value){
	}
	
	private void showYearSelectView(String value){
	}

	public void showOrHideFilter() {
	}
	
	private void showFilter() {
	}

	private void hiddenFilter() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
	    // Made in onCreate on the main thread, so handleMessage runs on the main looper, where
	    // views and the adapter may be touched.
	    handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case 404:
					// The failed page number comes in arg1. If a bottom fetch moved index to 3 and
					// page 3 fails, index goes back to 2, so the next bottom scroll asks for page
					// 3 again. If index has moved on since, it is left as is.
					if(index == msg.arg1){
						index--;
					}
					// Success paths pass 0 here; failure passes 1.
					mPrlContainer.refreshFinish(1);
					cancelWaiting();
					// The toast appears only when items are already shown.
					showDataFetchErrorTip();
					break;
				case SEARCH_DATA_ADD:
					cancelWaiting();
					adapter.notifyDataSetChanged();
					// Guard kept before ending the refresh on the success paths.
					if(mPrlContainer != null){
						mPrlContainer.refreshFinish(0);
					}
					break;
				case SEARCH_DATA_END:
					// After an empty page, scrolling to the bottom stops fetching until
					// startSearch or a pull-down refresh resets the flag.
					isComplete = true;
					cancelWaiting();
					if(mPrlContainer != null){
						mPrlContainer.refreshFinish(0);
					}
					Log.i("shenzy","handleMessage dataResourceLists.size = "+ dataResourceLists.size());
					Log.i("shenzy","handleMessage dataResourceLists.isEmpty = "+ dataResourceLists.isEmpty());
					if(dataResourceLists.isEmpty()){
					}
					break;
				case REGION_DATA_UPDATE:
					addRegionFilterView();
					break;
				case CATE_DATA_UPDATE:
					addCateFilterView();
					break;
				case YEAR_DATA_UPDATE:
					addYearFilterView();
					break;
				default:
					break;
				}
			}
	    };
	}
	
	private void showDataFetchErrorTip(){
		// With an empty list no toast is shown; the waiting layout is hidden as well.
		if(dataResourceLists.size() > 0){
			ToastUtil.showMessage(mContext, R.string.failed_obtain_data);
		}
	}
	
	
	private void showWaiting(){
		// The fail_layout view serves as the waiting indicator, shown for every fetch and hidden
		// by every handler outcome except the filter updates.
		stream_waiting_layout.setVisibility(View.VISIBLE);
	}
	
	private void cancelWaiting(){
		stream_waiting_layout.setVisibility(View.GONE);
	}
	
	private void addOrderFilterView(){
		
	}
	
	private void addCateFilterView(){
	}
	
	private void addYearFilterView(){
	}
	
	private void addRegionFilterView(){
	}
	
	private void startDetailActivity(TempSearchDatasBean video){
		// Implicit intent by action string, so the detail activity must declare a matching intent
		// filter.
		Intent intent = new Intent("com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity");
		// Category text is the stream title string, a hyphen and the channel name.
		intent.putExtra("category", getActivity().getResources().getString(R.string.title_stream)+"-"+channel);
		intent.putExtra("channelId", video.channelId);
		intent.putExtra("sourceId", video.sourceId);
		intent.putExtra("vid", video.vid);
		intent.putExtra("pictureUrl", video.pictureUrl);
		intent.putExtra("parentPage", "Page_Stream");
		startActivity(intent);
		new CommonUtil();
		// Reports the click under the "Page_Stream" page name.
		CommonUtil.BIReport_movieClick(mContext, "Page_Stream", video.channelId, video.title, video.vid);
	}
	
	private void startSearch() {
		// Clearing and notifying first empties the grid at once, before the new page arrives.
		dataResourceLists.clear();
		adapter.notifyDataSetChanged();
		isComplete = false;
		index = 0x01;
		fetchData(index);
	}

	/**
	 * The page number is captured as a final parameter that shadows the field, so each callback
	 * and its 404 message keep the page they asked for even if the field changes meanwhile.
	 */
	private void fetchData(final int index) {
		Log.d(TAG, "fetchData index = "+index); 
		showWaiting();
			new Thread(new Runnable(){
		         @Override
		         public void run() {
		        		// Sends the keyword, channel id, the "year" sort value and the page
		        		// number; the other filters are passed as null.
		        		RequestUtil.getInstance(getActivity()).getSourceDataInfo(mKeyword, channelId, null, 
		        				null, null, "year", index, null, new RequestUtil.RequestDataCB(){

		        			@Override
		        			public void onSuccessResponse(List obj) {
		        				List<TempSearchDatasBean> tmp = obj;
								if (tmp != null && tmp.size() > 0) {
									// Page 1 replaces the list, and later pages append to it.
									if (index == 1) {
										dataResourceLists.clear();
									}

									dataResourceLists.addAll(tmp);
									handler.sendEmptyMessage(SEARCH_DATA_ADD);
								} else {
									// A null or empty page marks the end of paging.
									handler.sendEmptyMessage(SEARCH_DATA_END);
								}
		        			}

		        			@Override
		        			public void onErrorResponse() {
		        				Message msg = handler.obtainMessage();
		        				msg.what = 404;
		        				msg.arg1 = index;
                                handler.sendMessage(msg);
                            }}
		        		);
		         }
		      
		     }).start();
	
	}
	
	/**
	 * Starts three independent threads for the region, category and year filters. Each keeps only
	 * the first element of a non-empty result and posts its own update code; failures and empty
	 * results are only logged.
	 */
	private void fetchFilter(){
		new Thread(new Runnable(){
	         @Override
	         public void run() {
	        		RequestUtil.getInstance(getActivity()).getRegionInfos(channelId, new RequestUtil.RequestDataCB(){
	        			@Override
	        			public void onSuccessResponse(List obj) {
	        				List<TempRegionBean> tmp = obj;
							if (tmp != null && tmp.size() > 0) {
								regions = tmp.get(0);
								handler.sendEmptyMessage(REGION_DATA_UPDATE);
							} else {
								Log.v(TAG, "onSuccessResponse fetch Region Filter fail");
							}
	        			}
	        			@Override
	        			public void onErrorResponse() {
	        				Log.v(TAG, "onErrorResponse fetch Region Filter fail");
                        }
	        		});
	         }
	     }).start();
		new Thread(new Runnable(){
	         @Override
	         public void run() {
	        		RequestUtil.getInstance(getActivity()).getCategoryInfos(channelId, new RequestUtil.RequestDataCB(){
	        			@Override
	        			public void onSuccessResponse(List obj) {
	        				List<TempCategoryBean> tmp = obj;
							if (tmp != null && tmp.size() > 0) {
								cates = tmp.get(0);
								handler.sendEmptyMessage(CATE_DATA_UPDATE);
							} else {
								Log.v(TAG, "onSuccessResponse fetch Category Filter fail");
							}
	        			}
	        			@Override
	        			public void onErrorResponse() {
	        				Log.v(TAG, "onErrorResponse fetch Category Filter fail");
                        }
	        		});
	         }
	     }).start();
		
		new Thread(new Runnable(){
	         @Override
	         public void run() {
	        		RequestUtil.getInstance(getActivity()).getYearInfos(channelId, new RequestUtil.RequestDataCB(){
	        			@Override
	        			public void onSuccessResponse(List obj) {
	        				List<TempYearBean> tmp = obj;
							if (tmp != null && tmp.size() > 0) {
								years = tmp.get(0);
								handler.sendEmptyMessage(YEAR_DATA_UPDATE);
							} else {
								Log.v(TAG, "onSuccessResponse fetch Year Filter fail");
							}
	        			}
	        			@Override
	        			public void onErrorResponse() {
	        				Log.v(TAG, "onErrorResponse fetch Year Filter fail");
                        }
	        		});
	         }
	     }).start();
	}

}
