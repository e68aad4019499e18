/*
 * Shows the channel categories of the stream section as tabs over a swipeable pager and loads the
 * channel list off the main thread. startTaskRequstStreamData shows a loading view and requests
 * the list on a new thread. Its callbacks post messages to mhandler, which stores the first list
 * element in titleBean and refreshes the tab strip and MyStatePagerAdapter, or else shows the
 * error view. The adapter reads titleBean for its page count, titles and per-channel pages, and
 * records the current page so the filter button and the getters can act on it. Page selections are
 * reported to analytics and passed on as channel ids to the hosting activity through
 * OnStreamPageChangeListener.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.allnet.fragment.AllNetFragment;
import com.ralsadex.tcast.databean.TempChannelBean;
import com.ralsadex.tcast.onlinevideo.RefreshOLSourceImpl;
import com.ralsadex.tcast.onlinevideo.RefreshOLSourceListener;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.StreamLiveVideoFragment;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.PagerSlidingTabStrip;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StreamFragment extends Fragment implements RefreshOLSourceListener {
	
	public static final String TAG = "StreamFragment";
	
	private static final int INDEX_0 = 0;
	private static final int LENGTH_0 = 0;
	
	private PagerSlidingTabStrip mTabStrip = null;
	private CustomViewPager mViewPager = null;
	private MyStatePagerAdapter mPagerAdapter = null;
	
	private FilterButton filter_checkbox;  //筛选按钮
	
	/**
	 * Set from the hosting activity in onAttach and cleared in onDetach, so every caller checks it
	 * for null before use.
	 */
	private OnStreamPageChangeListener mListener;
	
	/**
	 * Captured in onCreate, which runs before onCreateView, so it is already set when initViews
	 * builds the pager adapter with it.
	 */
	private FragmentManager fragmentManager = null;
	
	public StreamFragment(){
		Log.d(TAG, "StreamFragment StreamFragment hashcode = " + this.hashCode());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(mListener == null){
			// The hosting activity must implement OnStreamPageChangeListener, or this cast throws
			// ClassCastException.
			mListener = (OnStreamPageChangeListener)activity;
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "StreamFragment onCreateView ");
		// Registered here and unregistered in onDestroyView, so refresh requests reach this
		// fragment only while its views exist.
		RefreshOLSourceImpl.registRefreshListener(this);
		View view = inflater.inflate(R.layout.fragment_stream, null);
		initViews(view);
		// The request must start after initViews, because it calls showLoading on mEmptyLayout,
		// which initViews looks up.
		startTaskRequstStreamData();
		return view;
	}

	@Override
	public void onDestroyView() {
		RefreshOLSourceImpl.unRegistRefreshListener(this);
		super.onDestroyView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "StreamFragment onCreate ");
		fragmentManager = getFragmentManager();
	}
	
	@Override
	public void onResume() {
		MobclickAgent.onPageStart("Page_Stream");
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd("Page_Stream");
		super.onPause();
	}


	private EmptyLayout mEmptyLayout;
	private void initViews(View view){
		mEmptyLayout = (EmptyLayout) view.findViewById(R.id.stream_fragment_empty);
		mEmptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			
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
		// Loading stays visible until mhandler receives either the channel list or an error.
		mEmptyLayout.showLoading();
		
		mTabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.tabs);
		mViewPager = (CustomViewPager)view.findViewById(R.id.stream_pager);

		// The adapter reports zero pages until titleBean is set, so no page fragment is created
		// before the channel list arrives.
		mPagerAdapter = new MyStatePagerAdapter(fragmentManager);
		mViewPager.setAdapter(mPagerAdapter);
		
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// id stays empty when the entry is null, so none of the analytics branches below
				// match.
				String id = "";
				if(titleBean.getData()[position] != null){
					reportData(titleBean.getData()[position].getChannel());
				    id = titleBean.getData()[position].getChannelId();
					if (mListener != null) {
						mListener.OnPageChange(id);
					}
				}
				
				if (id.equals("001")) {
					MobclickAgent.onEvent(getActivity(), "yingshi_move_click");
					CommonUtil.BIReport_Event(getActivity(), "yingshi_move_click");
				} else if (id.equals("002")) {
					MobclickAgent.onEvent(getActivity(), "yingshi_dianshiju_click");
					CommonUtil.BIReport_Event(getActivity(), "yingshi_dianshiju_click");
				} else if (id.equals("003")) {
					MobclickAgent.onEvent(getActivity(), "yingshi_dongman_click");
					CommonUtil.BIReport_Event(getActivity(), "yingshi_dongman_click");
				} else if (id.equals("004")) {
					MobclickAgent.onEvent(getActivity(), "yingshi_zongyi_click");
					CommonUtil.BIReport_Event(getActivity(), "yingshi_zongyi_click");
				} else if (id.equals("101")) {
					// Channels 101 and 102 are the live-video and all-network pages built in
					// getItem, and they are reported through a different call than the category
					// channels.
					CommonUtil.UmengReport(getActivity(), "yingshi_pindao_click",null);
				} else if (id.equals("102")) {
					CommonUtil.UmengReport(getActivity(), "yingshi_quanwang_click",null);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		//设置过滤按钮监听器
		filter_checkbox = (FilterButton) view.findViewById(R.id.filter_checkbox);
		filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The filter toggle acts only on the current page, and only when that page is a
				// StreamTabFragment.
				StreamTabFragment fragment = mPagerAdapter.getCurrentFragment() instanceof StreamTabFragment
						? (StreamTabFragment) mPagerAdapter.getCurrentFragment() : null;
				if(fragment!=null)
					fragment.showOrHideFilter();										
			}
		});
		// The whole filter button area is hidden when getConfig().overSea() is true.
		if(((NScreenApplication)getActivity().getApplication()).getConfig().overSea())
			((RelativeLayout)view.findViewById(R.id.filter_button_layout)).setVisibility(View.GONE);
	}

	
	public class MyStatePagerAdapter extends FragmentPagerAdapter {
		
		/**
		 * Both fields are set in setPrimaryItem, which the pager calls for the page it shows.
		 * mCurrentFragment stays null until that first call.
		 */
		private Fragment mCurrentFragment;
        private int mCurrentPosition;

		public MyStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

		
		public int getCurrentPositon(){
			return mCurrentPosition;
		}

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentFragment = (Fragment)object;
            mCurrentPosition = position;
            super.setPrimaryItem(container, position, object);
        }

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Log.i(TAG, "channel ID="+titleBean.getData()[position].getChannelId());
			Log.i(TAG, "channel="+titleBean.getData()[position].getChannel());
			
			String channleid = titleBean.getData()[position].getChannelId();
			
			// The channel id picks the page type: 101 gets the live-video page and 102 the
			// all-network page. Any other id gets a StreamTabFragment, which receives its id, name
			// and position as arguments.
			if(("101").equals(channleid)){
				fragment = new StreamLiveVideoFragment();
			}
			else if(("102").equals(channleid)){
				fragment = new AllNetFragment();
			}
			else{
				fragment = new StreamTabFragment();
				Bundle args = new Bundle();
				args.putString("ChannelId", titleBean.getData()[position].getChannelId());
				args.putString("Channel", titleBean.getData()[position].getChannel());
				args.putInt("itemIndex", position);
				fragment.setArguments(args);				
			}
			
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			titleBean.getData()[position].getChannelId();
			
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			Log.d(TAG, "destroyItem position = " + position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Log.d(TAG, "getPageTitle position = " + position);
			return titleBean.getData()[position].getChannel();
		}
		
		@Override
		public int getCount() {
			// Zero while no channel data is loaded. This keeps the pager empty and stops the other
			// adapter methods from indexing into titleBean.
			return titleBean != null && titleBean.getData() != null ? titleBean.getData().length : LENGTH_0;
		}
		
		@Override
		public long getItemId(int position) {
			// Pages are keyed by position and channel id, so a changed channel list gets new pages.
			String channelId = titleBean.getData()[position].getChannelId();
			// The position fills the high 32 bits and the channel id's hash fills the low 32 bits,
			// with a null id counting as 0. For example, position 2 with a hash of -1 gives
			// 0x00000002FFFFFFFF. The mask stops a negative hash from sign-extending over the
			// position bits. FragmentPagerAdapter builds its fragment tag from this id, so a
			// different id yields a new fragment instead of a cached one.
			return ((long) position << 32) | ((channelId != null ? channelId.hashCode() : 0) & 0xffffffffL);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes every notifyDataSetChanged remove and re-add all
			// pages, so a reloaded channel list rebuilds the whole pager.
			return POSITION_NONE;
		}
	}
	
	public void reportData(String tabName) {
		if (TextUtils.isEmpty(tabName)) {
			return;
		}
		// The label is the stream section title, a hyphen, then the tab name.
		CommonUtil.BIReport_Button_Click(getActivity().getResources().getString(R.string.title_stream) + "-" + tabName, "");
	}

	@Override
	public void onRefreshOLSource() {
		Log.i("RequestUtil","getConfigInfo Stream onRefreshSource");
		// A refresh repeats the whole load, so the pager is rebuilt from whatever list the new
		// request returns.
		startTaskRequstStreamData();
	}
	
	/**
	 * 返回主标签栏中当前选中Tab的频道ID
	 * 没有当前页时返回null
	 * @return  频道ID
	 */
	public String getPrimStreamTabId() {
		return mPagerAdapter.getCurrentFragment() != null ? 
				((StreamTabFragment) mPagerAdapter.getCurrentFragment()).getChannelId() : null;
	}
	
	public String getPrimStreamTabTitle() {
		// Before data arrives this gives an empty string. After that, the name comes from the
		// entry at the position last recorded by setPrimaryItem.
		return titleBean != null ? 
				titleBean.getData()[mPagerAdapter.getCurrentPositon()].getChannel() : "";
	}
	
	private TempChannelBean titleBean;
	
	private static final int UPDATE_LISTVIEW = 1000;
	private static final int UPDATE_ERROR = 404;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
	 * request callbacks therefore change views there and not on the request thread.
	 */
	public Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_ERROR:
				mEmptyLayout.showError();
				break;
			case UPDATE_LISTVIEW:		
				titleBean = (TempChannelBean) msg.obj;
				mEmptyLayout.hide();
				// Both the tab strip and the adapter read the titleBean assigned just above.
				mTabStrip.notifyDataSetChanged();
				mPagerAdapter.notifyDataSetChanged();
				// The limit equals the page count, so each channel's fragment stays alive once
				// created instead of being torn down when swiped away.
				mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
				//通知第一个频道已选中
				if(titleBean!=null&&titleBean.getData()!=null&&titleBean.getData().length>0&&titleBean.getData()[INDEX_0]!=null) {
					String chanleID = titleBean.getData()[INDEX_0].getChannelId();
					if (mListener != null) {
						mListener.OnPageChange(chanleID);
					}
				}
				break;
			default:
				break;
			}
		}
		
	};
	
	public void startTaskRequstStreamData(){	
		mEmptyLayout.showLoading();
		new Thread(new Runnable() {
			@Override
			public void run() {		
				// The request runs on its own new thread so the call stays off the thread that
				// started the load.
				RequestUtil.getInstance(getActivity()).getChannelInfos("2", new RequestUtil.RequestDataCB() {
					@Override
					public void onSuccessResponse(List list) {
						// A null or empty list, or a null first entry, shows the error view, whose
						// button retries.
						if(list!=null&&list.size()>0&&list.get(0)!=null)
						{
							// Only the first element is used. It is handed to the handler, which
							// assigns it on the handler thread.
							Message msg = null;
							msg = mhandler.obtainMessage();
							msg.what = UPDATE_LISTVIEW;
							msg.obj = list.get(0);
						    mhandler.sendMessage(msg);
						} else {
							mhandler.sendEmptyMessage(UPDATE_ERROR);
						}
					}
					@Override
					public void onErrorResponse() {
						// A failed request shows the error view, the same as an empty result, and
						// its button starts a new load.
						Message msg = null;
						msg = mhandler.obtainMessage();
						msg.what = UPDATE_ERROR;
						mhandler.sendMessage(msg);
					}
				});
			}
		}).start();

	}
	

	/**
	 * Implemented by the hosting activity. OnPageChange receives the channel id of the selected
	 * tab, both on page changes and for the first channel after each load.
	 */
	public interface OnStreamPageChangeListener{
		void OnPageChange(String name);
	}

}
