/*
 * Runs a movies home page as a grid of banner, function entries and recommendation rows inside a
 * pull-to-refresh container, with an overlay for loading and network errors. onCreate reads the
 * function menu and config from the arguments and creates a MoviesPresenter. onCreateView uses the
 * config's "W*H" resolution string to set the grid column count and cover size, wires clicks and
 * refreshes to the presenter, and calls onInit to start loading. The presenter answers through the
 * View methods below, which fill the adapter, end the refresh, show errors or start other
 * activities. A config observable set before onCreateView can push new function menus; its
 * observer is registered in onCreateView and unregistered in onDestroyView.
 */
package com.ralsadex.tcast.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralsadex.tcast.allnet.activity.AllNetActivity;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.home.contract.MoviesContractContract;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.home.model.Recommend;
import com.ralsadex.tcast.home.model.Video;
import com.ralsadex.tcast.home.presenter.MoviesPresenter;
import com.ralsadex.tcast.onlinevideo.category.CategoryActivity;
import com.ralsadex.tcast.onlinevideo.home.HomeFavoriteActivity;
import com.ralsadex.tcast.onlinevideo.home.HomeHistoryActivity;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget.PullToRefreshLayout;
import com.ralsadex.tcast.onlinevideo.stream.StreamFilterActivity;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.LiveVideoActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MoviesFragment extends Fragment implements MoviesContractContract.View {

    private static final String TAG = "MoviesFragment";

    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * key.
     */
    private static final String MENU_FUNCTION_GROUP = "menuFunctionGroup";
    private static final String CONFIG = "CONFIG";

    private EmptyLayout empty_view_movies;
    private MoviesAdapter mMoviesAdapter;
    private PullToRefreshLayout mPrlContainer;

    private MoviesContractContract.Presenter mPresenter;

    private List<Function> mFunctionList;
    private MoviesAdapter.OnFunctionClickListener mOnFunctionClickListener;
    private TempConfigItemBean mTempConfigItemBean;

    private HomeContract.View.ConfigObservable mConfigObservable;
    private HomeContract.View.ConfigObserver mConfigObserver;
    private OnRefreshButtonClickListener mOnRefreshButtonClickListener;
    private OnScrollListener mOnScrollListener;
    /**
     * Pixel threshold for reporting scroll direction, set in onCreateView to one fifth of the
     * system touch slop.
     */
    private int mTouchSlop;
    private RecyclerView recyclerView;

    /**
     * The listener is read on every scroll event, so it can be set or replaced at any time; while
     * it is null, direction events are dropped.
     */
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.mOnScrollListener = scrollListener;
    }

    /**
     * Stores the group and config as parcelable arguments, so they are restored when the system
     * re-creates the fragment.
     */
    public static MoviesFragment newInstance(TempConfigItemBean tempConfigItemBean, FunctionGroup functionGroup) {
        MoviesFragment fragment = new MoviesFragment();
        Bundle args = new Bundle();
        args.putParcelable(MENU_FUNCTION_GROUP, functionGroup);
        args.putParcelable(CONFIG, tempConfigItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance; they are read here without a null
        // check.
        Bundle arguments = getArguments();
        FunctionGroup functionGroup = arguments.getParcelable(MENU_FUNCTION_GROUP);
        if (functionGroup != null && functionGroup.getFunctionList() != null && functionGroup
                .getFunctionList().size() > 0) {
            mFunctionList = functionGroup.getFunctionList();
        } else {
            mFunctionList = new ArrayList<Function>();
            Function function_history = new Function();
            function_history.setFunctionId("001");
            function_history.setFunctionName(getString(R.string.home_history));
            mFunctionList.add(function_history);
            Function function_collect = new Function();
            function_collect.setFunctionId("002");
            function_collect.setFunctionName(getString(R.string.home_favorite));
            mFunctionList.add(function_collect);
            Function function_classify = new Function();
            function_classify.setFunctionId("005");
            function_classify.setFunctionName(getString(R.string.category));
            mFunctionList.add(function_classify);
        }
        mTempConfigItemBean = arguments.getParcelable(CONFIG);
        // A default bean lets onCreateView call getSelectionResolution without a null check.
        if (mTempConfigItemBean == null) {
            mTempConfigItemBean = new TempConfigItemBean();
        }
        // The presenter exists before any view does; onInit runs only later, from onCreateView,
        // and onRelease runs in onDestroy.
        mPresenter = new MoviesPresenter(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewConfiguration vc = ViewConfiguration.get(container.getContext());
        // Integer division: for example, a scaled slop of 24 gives 4, so a scroll of 5 pixels or
        // more is reported.
        mTouchSlop = vc.getScaledTouchSlop() / 5;
        View v = inflater.inflate(R.layout.fragment_movies, null);

        View simpleBanner = inflater.inflate(R.layout.simple_banner, null);
        simpleBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        simpleBanner.setBackgroundColor(Color.GREEN);

        View simpleBanner2 = inflater.inflate(R.layout.simple_banner, null);
        simpleBanner2.setBackgroundColor(Color.BLUE);


        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // The 10 pixels here must equal the offset passed to getItemIvParams. Cover widths plus
        // gaps then fill the row: with three columns the gaps are 10+5, 5+5, 5+10 = 40 = 4×10.
        RecyclerView.ItemDecoration dec = getItemOffsetDecoration(10);
        recyclerView.addItemDecoration(dec);

        // The column count and the cover size come from the same resolution string, so a landscape
        // setting gives two wide columns and anything else gives three.
        int spanCount = getSpanCount(mTempConfigItemBean);
        ViewGroup.LayoutParams imgParams = this.getItemIvParams(this.getContext(), mTempConfigItemBean.getSelectionResolution(), 10);
        mMoviesAdapter = new MoviesAdapter(spanCount, imgParams);
        GridLayoutManager layoutManager = getLayoutManager(spanCount);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mMoviesAdapter);

        // Kept in a field so that the config observer can pass the same listener again when the
        // menu changes.
        mOnFunctionClickListener = new MoviesAdapter.OnFunctionClickListener() {
            @Override
            public void onFunctionClick(Function function) {
                mPresenter.onFunctionClick(function);
            }
        };

        if (mFunctionList != null) {
            mMoviesAdapter.updateFunctionList(mFunctionList, mOnFunctionClickListener);
        }
        // A dy above the slop reports a scroll up, and a dy below the negative slop reports a
        // scroll down. Smaller movements report nothing, which filters out jitter.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > mTouchSlop) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScrollUp();
                    }
                } else if (dy < -mTouchSlop) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScrollDown();
                    }
                }
            }
        });
        mPrlContainer = (PullToRefreshLayout) v.findViewById(R.id.prl_container);
        // Only pull-down refresh is used; onLoadMore below only logs.
        mPrlContainer.setPullUpEnable(false);
        mPrlContainer.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh reruns the presenter's initial load. The refresh indicator stops when
                // updateRecommendList or showRecommendListError calls refreshFinish.
                mPresenter.onInit();
                if (mOnRefreshButtonClickListener != null) {
                    mOnRefreshButtonClickListener.onRefreshButtonClick();
                }
                Log.i(TAG, "onRefresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Log.i(TAG, "onLoadMore");
            }
        });
        empty_view_movies = (EmptyLayout) v.findViewById(R.id.empty_view_movies);
        empty_view_movies.setErrorMessage(getString(R.string.net_warning));
        empty_view_movies.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error button both retries through the presenter and notifies the outside
                // listener, the same pair of actions a pull-down refresh triggers.
                mPresenter.onNetErrorButtonClick();
                if (mOnRefreshButtonClickListener!=null) {
                    mOnRefreshButtonClickListener.onRefreshButtonClick();
                }
            }
        });
        // The initial load runs each time the view is created, including after the view is
        // re-created from the back stack.
        mPresenter.onInit();
        // The observer is registered only if setConfigObservable was called before this point; a
        // later call has no effect until the view is created again.
        if (mConfigObservable != null) {
            mConfigObserver = new HomeContract.View.BaseConfigObserver() {
                @Override
                public void updateVideoMenu(FunctionGroup functionGroup) {
                    if (functionGroup != null) {
                        List<Function> functionList = functionGroup.getFunctionList();
                        // Only a non-empty list replaces the menu, so an update with a null or
                        // empty list keeps the current entries.
                        if (functionGroup != null && functionGroup.getFunctionList() != null && functionGroup.getFunctionList().size() > 0) {
                            mFunctionList = functionList;
                            mMoviesAdapter.updateFunctionList(mFunctionList, mOnFunctionClickListener);
                        }
                    }
                }
            };
            mConfigObservable.register(mConfigObserver);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the observer added in onCreateView, so a destroyed view is not updated by
        // later config pushes.
        if (mConfigObservable != null && mConfigObserver != null) {
            mConfigObservable.unregister(mConfigObserver);
        }
    }

    @NonNull
    private RecyclerView.ItemDecoration getItemOffsetDecoration(final int offset) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Horizontal offsets depend on the adapter view type. Types 4, 5 and 6 get the
                // split gaps, and all other types get no side offset.
                int itemPosition = parent.getChildAdapterPosition(view);
                MoviesAdapter adapter = (MoviesAdapter) parent.getAdapter();
                int itemViewType = adapter.getItemViewType(itemPosition);
                int itemOffset = offset;
                // view types 4, 5, 6: first, last and middle cover of a row
                if (4 == itemViewType) {
                    outRect.left = itemOffset;
                    outRect.right = itemOffset / 2;
                } else if (5 == itemViewType) {
                    outRect.left = itemOffset / 2;
                    outRect.right = itemOffset;
                } else if (6 == itemViewType) {
                    outRect.left = itemOffset / 2;
                    outRect.right = itemOffset / 2;
                }
            }
        };
    }

    @NonNull
    private GridLayoutManager getLayoutManager(int spanCount) {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // Cover types 4 to 6 take one span each, and every other type fills the whole row. For
        // example, with a span count of 3 three covers sit side by side under a full-width banner.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int res;
                int spanCount = layoutManager.getSpanCount();
                int itemViewType = mMoviesAdapter.getItemViewType(position);
                if (1 == itemViewType) {
                    res = spanCount;
                } else if (2 == itemViewType) {
                    res = spanCount;
                } else if (3 == itemViewType) {
                    res = spanCount;
                } else if (4 == itemViewType
                        || 6 == itemViewType
                        || 5 == itemViewType) {
                    res = 1;
                } else {
                    res = spanCount;
                }
                return res;
            }
        });
        return layoutManager;
    }

    /**
     * Splits "W*H" with the character class [*], because a bare * is a regex metacharacter. "16*9"
     * gives 16 > 9 and two columns, while "3*4", null or a string without exactly two parts gives
     * three columns. Non-numeric parts throw NumberFormatException.
     */
    private int getSpanCount(TempConfigItemBean tempConfigItemBean) {
        int resX=0;
        int resY=0;
        if (tempConfigItemBean != null) {
            String resolution = tempConfigItemBean.getSelectionResolution();
            if (resolution != null) {
                String[] resArray = resolution.split("[*]");
                if (resArray.length == 2) {
                    resX = Integer.parseInt(resArray[0]);
                    resY = Integer.parseInt(resArray[1]);
                    Log.d(TAG,"resolutionX="+resX+";resolutionY="+resY);
                }
            }
        }
        int spanCount = resX > resY ? 2 : 3;

        return spanCount;
    }

    /**
     * Returns cover width and height from the display width, the column count and the aspect
     * ratio. Both the column rule and the gap offset match getSpanCount and the item decoration.
     */
    private ViewGroup.LayoutParams getItemIvParams(Context context, String strResolution, int offset){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // This is the full display width in pixels, not the RecyclerView's measured width.
        int width = wm.getDefaultDisplay().getWidth();
        //默认列数为3
        int columnNum = 3;
        // A null or malformed string falls back to a 3:4 portrait ratio with three columns.
        int resolutionX = 3;
        int resolutionY = 4;
        if(strResolution != null){
            String[] resArray = strResolution.split("[*]");
            if(resArray.length == 2){
                resolutionX = Integer.parseInt(resArray[0]);
                resolutionY = Integer.parseInt(resArray[1]);
            }
        }
        if(resolutionY < resolutionX){
            columnNum = 2;
            // For example, on a 1080-pixel display with "16*9": (1080 − 30) / 2 = 525 wide and 525
            // × 9 / 16 = 295 high, using integer arithmetic.
            width = (width - offset * 3)/columnNum;
        }else {
            // For example, on a 1080-pixel display with "3*4": (1080 − 40) / 3 = 346 wide and 346
            // × 4 / 3 = 461 high.
            width = (width - offset *4)/columnNum;
        }
        int height = width*resolutionY/resolutionX;
        Log.i(TAG, "getItemIvParams: width:"+width+",height:"+height);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        return  params;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the presenter once the view hierarchy from onCreateView is attached.
        mPresenter.onViewCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onRelease();
    }


    @Override
    public void updateBanner(List<Video> videoList) {
        // A banner click passes the video to the presenter. The page listener is passed along so
        // that dragging the banner can switch pull-to-refresh off.
        mMoviesAdapter.updateBanner(videoList, new MoviesAdapter.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(View view, int position, Video video) {
                mPresenter.onBannerItemCLick(video);
            }
        }, mOnPageChangeListener);
    }

    /**
     * Created with the fragment, before onCreateView, so mPrlContainer can still be null here; the
     * callback checks for that.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mPrlContainer != null) {
                // Pull-to-refresh is off while the user drags the banner, so a horizontal swipe is
                // not read as a pull-down. It is turned back on once the pager settles or goes idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mPrlContainer.setPullDownEnable(false);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
                    mPrlContainer.setPullDownEnable(true);
                }
            }
        }
    };

    @Override
    public void navigateToFunction(Function function) {
        // Function ids are strings, and an id matching no branch does nothing. Each branch logs an
        // analytics event, reports a BI button click and starts its activity with the application
        // context.
        String functionId = function.getFunctionId();
        if ("001".equals(functionId)) {
            MobclickAgent.onEvent(getActivity(), "history_click_sum");
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_stream_his), "");
            startActivity(new Intent(getActivity().getApplicationContext(), HomeHistoryActivity.class));
        } else if ("002".equals(functionId)) {
            MobclickAgent.onEvent(getActivity(), "Movies_favorite_click");
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_stream_col), "");
            startActivity(new Intent(getActivity().getApplicationContext(), HomeFavoriteActivity.class));
        } else if ("003".equals(functionId)) {//直播
            MobclickAgent.onEvent(getActivity(), "yingshi_pindao_click");
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_stream_live), "");
            startActivity(new Intent(getActivity().getApplicationContext(), LiveVideoActivity.class));
        } else if ("004".equals(functionId)) {// 全网搜
            MobclickAgent.onEvent(getActivity(), "yingshi_quanwang_click");
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_stream_allnet), "");
            startActivity(new Intent(getActivity().getApplicationContext(), AllNetActivity.class));
        } else if ("005".equals(functionId)) {// 分类入口
            MobclickAgent.onEvent(getActivity(), "Movies_classify_click");
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_stream_classfy), "");
            startActivity(new Intent(getActivity().getApplicationContext(), CategoryActivity.class));
        }
    }

    @Override
    public void navigateToVideoList(MoviesAdapter.ChannelViewHolder.ChannelData moviesData) {
        // Builds the "from" tag as the bi_stream_more string, a hyphen and the channel name.
        String from = getActivity().getResources().getString(R.string.bi_stream_more) + "-" + moviesData.getChannelName();
        Log.i(TAG, "from=" + from);
        Intent intent = new Intent();
        intent.setClass(getActivity(), StreamFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("channelId", moviesData.getChannelId());
        bundle.putString("channelTitle", moviesData.getChannelName());
        intent.putExtra("from", from);
        // putExtras merges the bundle into the intent's extras, so channelId, channelTitle and
        // from can all be read from the same intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void navigateToVideoDetail(final Video video, String videoDataFrom) {
        String biStream = getActivity().getResources().getString(R.string.bi_stream);
        // Builds the source tag from bi_stream and the caller's videoDataFrom, joined by a hyphen,
        // and passes it to the detail screen as "from".
        String from = biStream + "-" + videoDataFrom;
        Log.i(TAG, "from=" + from);
        final FragmentActivity activity = getActivity();
        // The intent is only sent while the fragment is attached to an activity.
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("channelId", video.getChannelId());
            intent.putExtra("sourceId", video.getSourceId());
            intent.putExtra("vid", video.getVid());
            intent.putExtra("from", from);
            intent.setClass(activity.getApplicationContext(), CommonDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void updateRecommendList(List<Recommend> recommendList) {
        // Both click listeners forward to the presenter. The "more" click and the video click lead
        // back to navigateToVideoList and navigateToVideoDetail.
        mMoviesAdapter.updateRecommendList(recommendList, new MoviesAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(MoviesAdapter.ChannelViewHolder.ChannelData moviesData) {
                mPresenter.onMoreClick(moviesData);
            }
        }, new MoviesAdapter.OnVideoListItemClickListener() {
            @Override
            public void onVideoListItemClick(MoviesAdapter.VideoViewHolder.VideoData data) {
                mPresenter.onVideoItemClick(data);
            }
        });
        // 0: refresh succeeded
        mPrlContainer.refreshFinish(0);
    }

    @Override
    public void showRecommendListError() {
        // 1: refresh failed
        mPrlContainer.refreshFinish(1);
        // After the failed refresh is marked, the adapter shows a retry entry whose button asks
        // the presenter to reload only the recommendation list.
        mMoviesAdapter.updateRecommendListOnError(new MoviesAdapter.OnRecommendListRefreshButtonClickListener() {
            @Override
            public void onRecommendListRefreshButtonClick() {
                mPresenter.onRecommendListRefreshButtonClick();
            }
        });
    }

    @Override
    public void showBannerError() {
        // An empty list with no click listener clears the banner; the page listener is still
        // passed as in updateBanner.
        List<Video> videoList = new ArrayList<>();
        mMoviesAdapter.updateBanner(videoList, null, mOnPageChangeListener);
    }

    @Override
    public void showNetError() {
        // The check skips the toast and error overlay when the fragment is not attached, since the
        // toast needs an activity.
        if (getActivity() != null) {
            ToastUtil.showMessage(getActivity(), getString(R.string.app_manager_tips_data_none));
            empty_view_movies.showError();
        }
    }

    @Override
    public void showLoading() {
        // Loading and error states share the one EmptyLayout; hideLoading hides it in either
        // state.
        empty_view_movies.showLoading();
    }

    @Override
    public void hideLoading() {
        empty_view_movies.hide();
    }

    /**
     * Must be called before onCreateView for the observer to be registered.
     */
    public void setConfigObservable(HomeContract.View.ConfigObservable configObservable) {
        this.mConfigObservable = configObservable;
    }

    /**
     * The listener is called on every pull-down refresh and on every press of the network-error
     * button.
     */
    public void setOnRequestConfigRefreshListener(OnRefreshButtonClickListener onRefreshButtonClickListener) {
        this.mOnRefreshButtonClickListener = onRefreshButtonClickListener;
    }

    /**
     * Lets the host react when this page asks for a reload, for example to fetch the config again.
     */
    public interface OnRefreshButtonClickListener {
        void onRefreshButtonClick();
    }
    /**
     * Reports scroll direction to the host; calls come only after movement beyond mTouchSlop.
     */
    public interface OnScrollListener {
        void onScrollUp();

        void onScrollDown();
    }
}
