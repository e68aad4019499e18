/*
 * A grid of video search results that opens the matching screen when an item is tapped and loads
 * more pages when scrolled to the end. getInstance stores the keyword and the first result list in
 * the fragment arguments. onCreateView copies that list into dataResourceLists, which feeds the
 * RecyclerView adapter. freshUI replaces the list from outside, and loadData appends a further
 * page fetched on a background thread through RequestUtil with the stored keyword. Taps are sent
 * to a web view, a column screen or a detail screen depending on the item, then reported through
 * CommonUtil.
 */
package com.ralsadex.tcast.onlinevideo.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.allnet.model.HostInfo;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.stream.MyRecyclerViewAdapter;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class StreamResultFragment extends Fragment {

    private static final String TAG = "StreamResultFragment";
    private GridLayoutManager gridLayoutManager;
    private View mFailContainer;
    private ProgressBar mProgressBar;

    private static final int DEFAULT_PAGE_SIZE = 10;
    private String mCategoryId;
    private String mRecommend;
    /**
     * The page number sent to the server; it starts at 1 and each scroll to the end adds one
     * before loadData runs.
     */
    private int mPageNum = 1;
    private Context mContext;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * While false, reaching the end of the grid keeps requesting the next page.
     */
    private boolean isComplete = false;
    private ImageLoader imageLoader;

    /**
     * The list the adapter shows; every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<TempSearchDatasBean> dataResourceLists = new ArrayList<TempSearchDatasBean>();

    /**
     * The keyword and list travel in the arguments Bundle under "editText" and
     * "dataResourceLists"; the keyword is read back later for paging requests and click reports.
     */
    public static Fragment getInstance(String editText, ArrayList<TempSearchDatasBean> mDataResourceLists) {
        Fragment fragment = new StreamResultFragment();
        Bundle args = new Bundle();
        args.putString("editText", editText);
        args.putSerializable("dataResourceLists", mDataResourceLists);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs onCreateView to have run, since it uses mFailContainer and mAdapter. A null or empty
     * list clears the grid and shows the failure view; otherwise the list replaces the old
     * contents and the failure view is hidden.
     */
    public void freshUI(ArrayList<TempSearchDatasBean> mDataResourceLists) {
        dataResourceLists.clear();
        if (mDataResourceLists == null || mDataResourceLists.size() <= 0) {
            mFailContainer.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
        }
        dataResourceLists.addAll(mDataResourceLists);
        mAdapter.notifyDataSetChanged();
        mFailContainer.setVisibility(View.GONE);
        Log.i(TAG, "getSourceDataInfo--onSuccessResponse-tmp.size()=" + dataResourceLists.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate:");
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are copied only while mAdapter is null, that is on the first view
        // creation; when the view is rebuilt, the list keeps its current contents rather than
        // gaining a second copy.
        if (getArguments() != null && mAdapter == null) {
            dataResourceLists.addAll((ArrayList<TempSearchDatasBean>) getArguments().getSerializable("dataResourceLists"));
        }
        View view = inflater.inflate(R.layout.fragment_stream_list, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_loadingChannel);
        mFailContainer = view.findViewById(R.id.fail_layout);
        // An empty starting list shows the failure layout straight away.
        if (dataResourceLists.size() == 0) {
            mFailContainer.setVisibility(View.VISIBLE);
        }

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.stream_list);
        mAdapter = new MyRecyclerViewAdapter(dataResourceLists, imageLoader, mContext);
        recyclerView.setAdapter(mAdapter);
        // The configuration picks the grid width: 2 columns when isOtherHorizontal is true, 3
        // otherwise.
        boolean horizontal =
                ((NScreenApplication) mContext.getApplicationContext()).getConfig().isOtherHorizontal();
        if (horizontal) {
            gridLayoutManager = new GridLayoutManager(mContext, 2);
        } else {
            gridLayoutManager = new GridLayoutManager(mContext, 3);
        }
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The end counts as reached when the list is idle and the last item is
                        // visible. Example: with 10 items, last visible position 9 >= 9. The page
                        // number then advances and that page is loaded, unless isComplete.
                        if (gridLayoutManager.getItemCount() > 0 && gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount() - 1) {
                            if (!isComplete) {
                                mPageNum++;
                                loadData();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mAdapter.setOnItemClickListener(new MyRecyclerViewAdapter.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The tapped position indexes dataResourceLists directly, so the list must match
                // what the adapter shows.
                final TempSearchDatasBean data = dataResourceLists.get(postion);

                Log.i(TAG, "position=" + postion + ";data=" + dataResourceLists.get(postion).title
                        + ";search_edit=" + getArguments().getString("editText"));
                Log.i(TAG, "data.getHasPart() = " + data.getHasPart() + ",data.getLink() = " + data.getLink());
                // Crawler items open HostWebViewActivity with a HostInfo built from the item's vid
                // and title and empty remaining fields; the others go to the column or detail
                // screen.
                if (data.getCrawler()) {
                    HostInfo info = new HostInfo(dataResourceLists.get(postion).getVid(),
                            dataResourceLists.get(postion).getTitle(), "", "");
                    Intent webIntent = new Intent(view.getContext(), HostWebViewActivity.class);
                    webIntent.putExtra("host_address_key", info);
                    view.getContext().startActivity(webIntent);
                    Log.i(TAG, "title=" + info.getTitle() + ";url=" + info.getUrl());
                } else if ("004".equals(dataResourceLists.get(postion).getChannelId())) {
                    startColumnActivity(dataResourceLists.get(postion));
                } else {
                    startDetailActivity(dataResourceLists.get(postion));
                }
                // Both reports run after any of the three branches, recording the keyword,
                // position and title, then the channel, title and vid.
                new CommonUtil().BIReport_Search(mContext, getArguments().getString("editText"), postion,
                        dataResourceLists.get(postion).title);
                new CommonUtil().BIReport_movieClick(mContext,"Page_Search",data.getChannelId(),data.title,dataResourceLists.get(postion).vid);
            }
        });
    Log.i(TAG, "loadData:");
        return view;
    }

    /**
     * Starts the detail screen by action string with channel, source, picture and vid extras,
     * tagging both parentPage and category with the bi_search string.
     */
    private void startDetailActivity(TempSearchDatasBean video) {
        Intent intent = new Intent("com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity");
        intent.putExtra("channelId", video.channelId);
        intent.putExtra("sourceId", video.sourceId);
        intent.putExtra("pictureUrl", video.getPictureUrl());
        intent.putExtra("vid", video.vid);
        intent.putExtra("parentPage", mContext.getResources().getString(R.string.bi_search));
        intent.putExtra("category", mContext.getResources().getString(R.string.bi_search));
        startActivity(intent);
    }

    /**
     * Uses the same action as startDetailActivity but sends the title instead of the picture URL.
     */
    private void startColumnActivity(TempSearchDatasBean video) {
        Intent intent = new Intent("com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity");
        intent.putExtra("channelId", video.channelId);
        intent.putExtra("sourceId", video.sourceId);
        intent.putExtra("vid", video.vid);
        intent.putExtra("title", video.title);
        intent.putExtra("parentPage", mContext.getResources().getString(R.string.bi_search));
        intent.putExtra("category", mContext.getResources().getString(R.string.bi_search));
        startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below Android M only onAttach(Activity) is called by the framework, so this keeps
        // mContext set on those releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    /**
     * Fetches page mPageNum for the stored keyword and appends it to the list. The progress bar
     * and failure view change only when mPageNum is 0.
     */
    private void loadData() {
        Log.i(TAG, "loadData mPageNum:" + mPageNum);
        if (mPageNum == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mFailContainer.setVisibility(View.GONE);
        // The request is started from a new thread so that onScrollStateChanged, which calls this
        // on the main thread, does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String licenseId = ((NScreenApplication) mContext.getApplicationContext())
                        .getConfig().getLicenseId();
                // Only the keyword, page number and licence id from the app config are passed; the
                // five null arguments leave those request fields unset.
                RequestUtil.getInstance(mContext).getSourceDataInfo(getArguments().getString("editText"), null, null, null, null, null, mPageNum, licenseId, new RequestUtil.RequestDataCB() {
                    @Override
                    public void onSuccessResponse(List list) {
                        Log.i(TAG, "getSourceDataInfo--onSuccessResponse");
                        mProgressBar.setVisibility(View.GONE);

                        List<TempSearchDatasBean> tmp = list;
                        // A non-empty page is appended after the existing items, so earlier pages
                        // stay in place; an empty page adds nothing.
                        if (tmp != null && tmp.size() > 0) {
                            dataResourceLists.addAll(tmp);
                            mAdapter.notifyDataSetChanged();
                            Log.i(TAG, "getSourceDataInfo--onSuccessResponse-tmp.size()=" + tmp.size());
                        } else {
                            if (mPageNum == 0) {
                                mFailContainer.setVisibility(View.VISIBLE);

                            }
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        mProgressBar.setVisibility(View.GONE);
                        if (mPageNum == 0) {
                            mFailContainer.setVisibility(View.VISIBLE);

                        }
                        LogHelper.w(TAG, "onErrorResponse");
                    }
                });
            }
        }).start();
    }
}
