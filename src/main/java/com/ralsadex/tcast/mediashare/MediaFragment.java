/*
 * Shows a grid of local media categories whose entries depend on a function configuration, and
 * opens the local media screen for the tapped category. Three parallel arrays map each function id
 * to a title string and an icon. onCreateView keeps an entry only when its id appears in the
 * FunctionGroup passed through getInstance, and falls back to the first three entries when there
 * is no usable configuration. If setConfigObservable ran before the view was created, an observer
 * rebuilds the same list on configuration updates and is unregistered in onDestroyView. The grid
 * adapter shares localLists, so rebuilding it in place and notifying the adapter refreshes the
 * grid.
 */
package com.ralsadex.tcast.mediashare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MediaFragment extends Fragment implements AutoRefreshMediaData.AutoRefreshListener {
	private static final String TAG = "MediaFragment";
	private static final String FUNCTION_GROUP = "FunctionGroup";
	private MyGridViewAdapter adapter;
	private GridView gridview_local;
	/**
	 * Created in onCreate and driven by onResume and onPause; its refresh and scan callbacks only
	 * log here.
	 */
	private AutoRefreshMediaData autoRefreshHelper;
	/**
	 * Function entries from the latest non-empty configuration; getSwitchById searches this list.
	 */
	private ArrayList<Function> localConfigList = new ArrayList<>();
	/**
	 * Backing list shared with the grid adapter; it is cleared and refilled in place, never
	 * replaced, so the adapter always sees the current entries.
	 */
	private ArrayList<LocalEntry> localLists = new ArrayList<>();

	private HomeContract.View.ConfigObservable mConfigObservable;
	private HomeContract.View.ConfigObserver mConfigObserver;

	/**
	 * Index-aligned with textArgs and iconArgs: the id at index i selects title i and icon i. With
	 * ids "201" and "203" in the configuration, the grid gets entries 0 and 2.
	 */
	private String[] localArgs = new String[]{"201", "202", "203", "204"};
	private int[] textArgs = new int[]{R.string.img_cast,R.string.video_cast,R.string.music_cast,R.string.doc_cast};
	private int[] iconArgs = new int[]{R.drawable.img_icon,R.drawable.video_icon,R.drawable.music_icon,R.drawable.doc_icon};

	/**
	 * 在各个栏目中，传参数获得各种实例
	 */
	public static MediaFragment getInstance(FunctionGroup fc){
		// The group travels as a Parcelable argument so it is restored with the fragment;
		// onCreateView reads it back under FUNCTION_GROUP.
		MediaFragment fragment = new MediaFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(FUNCTION_GROUP,fc);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onDataRefresh(ArrayList<String> infoList) {
	    Log.i(TAG, "AutoRefresh onBookRefresh");
    }

	@Override
	public void onDataScan() {
	    Log.i(TAG, "onDataScan");
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		autoRefreshHelper = new AutoRefreshMediaData(getActivity(), this, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		//如果switch为true,则显示item,iconArgs-id
		//如果为false,则取消显示，不在list中添加。
		FunctionGroup fc = getArguments().getParcelable(FUNCTION_GROUP);
		if (fc != null){
			List<Function> functionList = fc.getFunctionList();
			if (functionList != null && functionList.size() > 0) {
				// Both lists are cleared first so that repeated view creation does not duplicate
				// entries.
				localConfigList.clear();
				localLists.clear();
				localConfigList.addAll(functionList);
				for (int i = 0; i < localArgs.length; i++) {
					if (getSwitchById(localArgs[i])) {
						LocalEntry bean = new LocalEntry();
						bean.textArg = textArgs[i];
						bean.iconArg = iconArgs[i];
						localLists.add(bean);
					}
				}
			} else {
				getDefaultConfig();
			}
		} else {
			getDefaultConfig();
		}

	    View view = inflater.inflate(R.layout.fragement_media1, null);
	    initViews(view);
		// The observer is registered only if setConfigObservable ran before the view was created;
		// a later call has no effect until the view is recreated.
		if (mConfigObservable != null) {
			mConfigObserver = new HomeContract.View.BaseConfigObserver() {
				@Override
				public void updateLocal(FunctionGroup fc) {
					Log.i("jdoe", "1111-updateLocal");
					if (fc != null) {
						List<Function> functionList = fc.getFunctionList();
						if (functionList != null && functionList.size() > 0) {
							localConfigList.clear();
							localLists.clear();
							localConfigList.addAll(functionList);
							for (int i = 0; i < localArgs.length; i++) {
								if (getSwitchById(localArgs[i])) {
									LocalEntry bean = new LocalEntry();
									bean.textArg = textArgs[i];
									bean.iconArg = iconArgs[i];
									localLists.add(bean);
								}
							}
							// Notifying is enough because the adapter holds the same localLists
							// instance that was just rebuilt.
							adapter.notifyDataSetChanged();
							Log.i("jdoe", "1111-localConfigLists=" + localConfigList.size());
						} else {
							getDefaultConfig();
							adapter.notifyDataSetChanged();
						}
					} else {
						getDefaultConfig();
						adapter.notifyDataSetChanged();
					}
				}
			};
			mConfigObservable.register(mConfigObserver);
		}
		return view;
	}

	/**
	 * Resets the grid to the first three array entries, leaving out the fourth; localConfigList is
	 * left unchanged.
	 */
	private void getDefaultConfig() {
		localLists.clear();
		for (int i = 0; i < 3; i++) {
			LocalEntry bean = new LocalEntry();
			bean.textArg = textArgs[i];
			bean.iconArg = iconArgs[i];
			localLists.add(bean);
		}
	}

	private void initViews(View view) {
		gridview_local = (GridView) view.findViewById(R.id.gridview_local);
		adapter = new MyGridViewAdapter(localLists);
		gridview_local.setAdapter(adapter);
		gridview_local.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positon, long arg3) {
				// Picks the analytics event by comparing the entry's title resource id with
				// textArgs, because once entries are filtered out a position no longer maps to a
				// fixed category.
				if(localLists.get(positon).textArg==textArgs[0]){
					MobclickAgent.onEvent(getActivity(), "local_pic");
					report_Button_Click(getActivity(),textArgs[0]);
				}else if(localLists.get(positon).textArg ==textArgs[1]){
					MobclickAgent.onEvent(getActivity(), "local_video");
					report_Button_Click(getActivity(),textArgs[1]);
				}else if(localLists.get(positon).textArg ==textArgs[2]){
					MobclickAgent.onEvent(getActivity(), "local_music");
					report_Button_Click(getActivity(),textArgs[2]);
				}else if(localLists.get(positon).textArg ==textArgs[3]){
					MobclickAgent.onEvent(getActivity(), "Local_doc_click");
					report_Button_Click(getActivity(),textArgs[3]);
				}
				Log.i(TAG, "onItemClick--positon="+positon);
				Intent intent = new Intent();
				intent.setClass(getActivity(), LocalMediaActivity.class);
				Bundle bundle = new Bundle();
				// The title resource id doubles as the type extra that tells LocalMediaActivity
				// which category was chosen.
				bundle.putInt("type", localLists.get(positon).textArg);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			 
		});

	}
	/**
	 * 上报点击上报
	 * @param context
	 * @param resId 资源字
	 */
	private void report_Button_Click(Context context,int resId){
		// The label is the local BI prefix, a dash, then the text of resId.
		CommonUtil.BIReport_Button_Click(MediaFragment.this.getActivity().getResources().getString(R.string.bi_local)+"-"+context.getString(resId), "");
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume");
		MobclickAgent.onPageStart("Page_Local"); 
		// The helper is resumed and paused together with page tracking, before the superclass
		// calls.
		autoRefreshHelper.onResume();
	    super.onResume();
    }

	@Override
	public void onPause() {
		Log.i(TAG, "onPause");
		MobclickAgent.onPageEnd("Page_Local");
		autoRefreshHelper.onPause();
	    super.onPause();
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the observer registered in onCreateView so the observable stops calling back
		// into this destroyed view.
		if (mConfigObservable != null && mConfigObserver != null) {
			mConfigObservable.unregister(mConfigObserver);
		}
	}

	/**
	 * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which the cast
	 * turns into 28.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	private class LocalEntry {
		private int textArg;
		private int iconArg;
	}

	private class ViewHolder{
		ImageView img;
		ImageView icon;
		TextView text_title;
	}
     
	private class MyGridViewAdapter extends BaseAdapter{
		private List<LocalEntry> dataList;
		public MyGridViewAdapter(List<LocalEntry> dataList) {
			this.dataList = dataList;
		}
		@Override
		public int getCount() {
			// A null list yields an empty grid rather than an exception.
			if(dataList == null)
				return 0;
			Log.i(TAG, "GridView getcount="+dataList.size());
			return dataList.size();
			
		}

		@Override
		public Object getItem(int positon) {
			return null;
		}

		@Override
		public long getItemId(int positon) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			Log.i(TAG, "Grid getView ="+position);
			ViewHolder viewHolder;
			// Inflates and caches child views only for new cells; recycled views reuse the holder
			// stored in their tag.
			if(view==null){
				view = LayoutInflater.from(getActivity()).inflate(R.layout.local_gridview_item, null);
				viewHolder = new ViewHolder();
				viewHolder.img = (ImageView) view.findViewById(R.id.img);
				viewHolder.text_title = (TextView) view.findViewById(R.id.text_title);
				view.setTag(viewHolder);
			}else{
			    viewHolder = (ViewHolder) view.getTag();
			}
			LocalEntry bean = dataList.get(position);
			// Title and image are set on every call because a recycled view still shows its
			// previous entry.
			viewHolder.text_title.setText(bean.textArg);
			viewHolder.img.setImageResource(bean.iconArg);
			return view;
		}
		
		
	}
	/**
	 * Linear scan that returns true at the first function whose id equals modlueId; an empty
	 * localConfigList gives false.
	 */
	public boolean getSwitchById(String modlueId) {
		boolean bool = false;
		for (Function info : localConfigList) {
			if (info.getFunctionId().equals(modlueId)) {
				bool = true;
				break;
			}
		}
		return bool;
	}

	/**
	 * Must be called before onCreateView for configuration updates to reach this fragment.
	 */
	public void setConfigObservable(HomeContract.View.ConfigObservable configObservable) {
		this.mConfigObservable = configObservable;
	}

}
