/*
 * Builds the home movie screen as one RecyclerView list of typed rows: an optional banner
 * carousel, an optional row of function shortcuts, then for each recommended channel a header row
 * followed by its video cells. Each row is a MoviesData subclass whose stored view type picks the
 * ViewHolder made in onCreateViewHolder and the data passed to its onBind. The update methods edit
 * or rebuild the shared mMoviesDataList, store click listeners in adapter fields, and then call
 * notifyDataSetChanged. A holder keeps the listener that was in the field when the holder was
 * created. updateRecommendList and updateRecommendListOnError keep only the banner and function
 * rows from the old list, then append either channel sections or a single error row.
 */
package com.ralsadex.tcast.home.view;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.Recommend;
import com.ralsadex.tcast.home.model.Video;
import com.ralsadex.tcast.util.BannerDefaultImageLoader;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MoviesViewHolder> {

    private static final String TAG = MoviesAdapter.class.getSimpleName();
    /**
     * Channel id whose header hides the "more" link because needMore is set to false. Any other
     * id, including null, shows the link.
     */
    public static final String CHANNEL_ID_HOT = "000";

    /**
     * Row view types returned by getItemViewType. The three video types inflate the same layout
     * and holder. updateRecommendList picks one of them from the cell's column under mSpanCount.
     */
    public static final int VIEW_TYPE_BANNER = 1; //banner
    public static final int VIEW_TYPE_FUNCTION_LIST = 2; //功能
    public static final int VIEW_TYPE_CHANNEL = 3; //频道信息
    public static final int VIEW_TYPE_VIDEO_LEFT = 4; //视频,占左侧
    public static final int VIEW_TYPE_VIDEO_RIGHT = 5; //视频,占右侧
    public static final int VIEW_TYPE_VIDEO_CENTER = 6; //视频,占中间
    public static final int VIEW_TYPE_RECOMMEND_ERROR = 7;  //推荐视频出现问题

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Null until an update method runs, and getItemCount reports 0 while it is null. The two
     * recommend updates swap in a new list object instead of editing this one.
     */
    private List<MoviesData> mMoviesDataList;   //数据源

    /**
     * One LayoutParams instance applied to every video thumbnail, so all video cells share one
     * image size.
     */
    private ViewGroup.LayoutParams mItemIvParams;

    /**
     * Set by the update methods and passed to holders only when they are created.
     */
    private OnBannerItemClickListener mOnBannerItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private OnFunctionClickListener mOnFunctionClickListener;
    private OnMoreClickListener mOnMoreClickListener;
    private OnVideoListItemClickListener mOnVideoListItemClickListener;
    private OnRecommendListRefreshButtonClickListener mOnRecommendListRefreshButtonClickListener;

    /**
     * Column count used to mark each video as left, center or right. It must be non-zero because
     * updateRecommendList computes j % mSpanCount.
     */
    private int mSpanCount;

    public MoviesAdapter(int spanCount, ViewGroup.LayoutParams itemIvParams) {
        mSpanCount = spanCount;
        mItemIvParams = itemIvParams;
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null, and is returned as null, for any view type not handled below.
        MoviesViewHolder moviesViewHolder = null;
        Context context = parent.getContext();
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
        View view;
        if (VIEW_TYPE_BANNER == viewType) {
            view = mLayoutInflater.inflate(R.layout.view_movies_banner, parent, false);
            moviesViewHolder = new BannerViewHolder(view, mOnBannerItemClickListener, mOnPageChangeListener);
        } else if (VIEW_TYPE_FUNCTION_LIST == viewType) {
            view = mLayoutInflater.inflate(R.layout.view_movies_function_list, parent, false);
            moviesViewHolder = new FunctionListViewHolder(view, mOnFunctionClickListener);
        } else if (VIEW_TYPE_CHANNEL == viewType) {
            view = mLayoutInflater.inflate(R.layout.view_movies_channel, parent, false);
            moviesViewHolder = new ChannelViewHolder(view, mOnMoreClickListener);
        } else if (VIEW_TYPE_VIDEO_LEFT == viewType || VIEW_TYPE_VIDEO_RIGHT == viewType || VIEW_TYPE_VIDEO_CENTER == viewType) {
            view = mLayoutInflater.inflate(R.layout.item_movies_channel_video, parent, false);
            moviesViewHolder = new VideoViewHolder(view, mItemIvParams, mOnVideoListItemClickListener);
        } else if (VIEW_TYPE_RECOMMEND_ERROR == viewType) {
            view = mLayoutInflater.inflate(R.layout.item_recommend_error, parent, false);
            // Sizes the error row to the list's current height minus the banner and function
            // dimensions. Both are subtracted whether or not those rows are present. For example,
            // a 1600 px list with a 400 px banner and a 200 px function row gives a 1000 px error
            // row.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = parent.getHeight();
            height = (int) (height - context.getResources().getDimension(R.dimen.height_movies_banner) - context.getResources().getDimension(R.dimen.height_movies_function_list));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            view.setLayoutParams(layoutParams);
            moviesViewHolder = new RecommendListErrorHolder(view, mOnRecommendListRefreshButtonClickListener);
        }
        return moviesViewHolder;
    }

    @Override
    public void onBindViewHolder(MoviesViewHolder holder, int position) {
        // Hands the row's data object to the holder its view type selected. The holder is used as
        // a raw type, so each subclass receives its own data class. The data object's class must
        // match its view type.
        holder.onBind(mMoviesDataList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type stored on the data object, so the row order and layout come entirely from
        // what the update methods put in mMoviesDataList.
        MoviesData moviesData = mMoviesDataList.get(position);
        return moviesData.getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are bound before the first update.
        return mMoviesDataList == null ? 0 : mMoviesDataList.size();
    }

    /**
     * 更新数据源的banner列表数据
     */
    public void updateBanner(List<Video> videoList, OnBannerItemClickListener onBannerItemClickListener, ViewPager.OnPageChangeListener onPageChangeListener) {
        // The listeners are stored before the refresh, so a banner holder created by this refresh
        // receives them.
        this.mOnBannerItemClickListener = onBannerItemClickListener;
        this.mOnPageChangeListener = onPageChangeListener;
        if (mMoviesDataList == null) {
            mMoviesDataList = new ArrayList<>();
        }
        BannerViewHolder.BannerData bannerData = new BannerViewHolder.BannerData();
        bannerData.setViewType(VIEW_TYPE_BANNER);
        // Shallow copy, so later changes to the caller's list do not change what the banner binds.
        // A null videoList throws at the size call below.
        List<Video> bannerList = new ArrayList<>();
        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            Video video = videoList.get(i);
            bannerList.add(video);
        }
        bannerData.setVideoList(bannerList);

        // Replaces an existing banner at index 0 instead of adding a second one. Otherwise the
        // banner is inserted at the top, ahead of any function or channel rows.
        if (mMoviesDataList.size() > 0 && VIEW_TYPE_BANNER == mMoviesDataList.get(0).getViewType()) {
            mMoviesDataList.set(0, bannerData);
        } else {
            mMoviesDataList.add(0, bannerData);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新数据源的功能列表数据
     */
    public void updateFunctionList(List<Function> functionList, OnFunctionClickListener onFunctionClickListener) {
        // The function list can be set before any banner or recommendations, so the list may need
        // creating here.
        if (mMoviesDataList == null) {
            mMoviesDataList = new ArrayList<>();
        }
        FunctionListViewHolder.FunctionData functionData = new FunctionListViewHolder.FunctionData();
        functionData.setViewType(VIEW_TYPE_FUNCTION_LIST);
        // Stores the caller's list by reference, so later changes to it show up on the next bind.
        functionData.setFunctionList(functionList);
        // The function list sits at index 0 when there is no banner and at index 1 after a banner.
        // If neither slot holds one, it is inserted right after the banner, or at index 0 when
        // there is no banner.
        if (mMoviesDataList.size() > 0 && VIEW_TYPE_FUNCTION_LIST == mMoviesDataList.get(0).getViewType()) {
            mMoviesDataList.set(0, functionData);
        } else if (mMoviesDataList.size() > 1 && VIEW_TYPE_FUNCTION_LIST == mMoviesDataList.get(1).getViewType()) {
            mMoviesDataList.set(1, functionData);
        } else if (mMoviesDataList.size() > 0 && VIEW_TYPE_BANNER == mMoviesDataList.get(0).getViewType()) {
            mMoviesDataList.add(1, functionData);
        } else {
            mMoviesDataList.add(0, functionData);
        }
        // Stored after the list edit but before notifyDataSetChanged, so a holder created by this
        // refresh still gets the listener.
        this.mOnFunctionClickListener = onFunctionClickListener;
        notifyDataSetChanged();
    }

    /**
     * 更新数据源的推荐数据
     */
    public void updateRecommendList(List<Recommend> recommendList, OnMoreClickListener onMoreClickListener, OnVideoListItemClickListener onVideoListItemClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
        this.mOnVideoListItemClickListener = onVideoListItemClickListener;

        // Starts a fresh list that keeps only banner and function rows, in their current order.
        // Every old channel, video and error row is dropped, so repeated calls never duplicate
        // sections.
        List<MoviesData> tempList = new ArrayList<>();
        if (mMoviesDataList != null) {
            int moviesDataSize = mMoviesDataList.size();
            for (int i = 0; i < moviesDataSize; i++) {
                MoviesData moviesData = mMoviesDataList.get(i);
                int viewType = moviesData.getViewType();
                if (VIEW_TYPE_BANNER == viewType) {
                    tempList.add(moviesData);
                } else if (VIEW_TYPE_FUNCTION_LIST == viewType) {
                    tempList.add(moviesData);
                }
            }
        }
        // recommendList must be non-null. Its order sets the order of the channel sections.
        int recommendListSize = recommendList.size();
        for (int i = 0; i < recommendListSize; i++) {
            Recommend recommend = recommendList.get(i);
            List<Video> videoList = recommend.getVideoList();
            // A channel with a null or empty video list gets no header row either.
            if (videoList == null || videoList.size() <= 0) {
                continue;
            }
            int videoListSize = videoList.size();

            ChannelViewHolder.ChannelData channelData = new ChannelViewHolder.ChannelData();
            channelData.setViewType(VIEW_TYPE_CHANNEL);
            channelData.setChannelName(recommend.getChannel());
            channelData.setChannelId(recommend.getChannelId());

            // equals is called on the constant, so a null channel id counts as not hot and shows
            // the more link.
            if (CHANNEL_ID_HOT.equals(recommend.getChannelId())) {
                channelData.setNeedMore(false);
            } else {
                channelData.setNeedMore(true);
            }
            tempList.add(channelData);
            for (int j = 0; j < videoListSize; j++) {
                Video video = videoList.get(j);
                VideoViewHolder.VideoData videoData = new VideoViewHolder.VideoData();
                // Each cell takes its channel id from the video itself but its channel name from
                // the enclosing recommendation.
                videoData.setChannelId(video.getChannelId());
                videoData.setChannel(recommend.getChannel());

                // The column comes from the index within this channel and restarts at 0 for each
                // channel. With mSpanCount 3, indexes 0, 1, 2, 3 give LEFT, CENTER, RIGHT, LEFT.
                // With 2 there is no CENTER. With 1 every cell is LEFT, because the first test
                // wins.
                if (j % mSpanCount == 0) {
                    videoData.setViewType(VIEW_TYPE_VIDEO_LEFT);
                } else if (mSpanCount - 1 == j % mSpanCount) {
                    videoData.setViewType(VIEW_TYPE_VIDEO_RIGHT);
                } else {
                    videoData.setViewType(VIEW_TYPE_VIDEO_CENTER);
                }

                videoData.setVideo(video);

                tempList.add(videoData);
            }
        }

        // The new list replaces the old one before the refresh, so the adapter no longer refers to
        // the previous list.
        this.mMoviesDataList = tempList;

        notifyDataSetChanged();
    }

    /**
     * Replaces all recommendation rows with one error row while keeping the banner and function
     * rows. The refresh listener is stored first so the error holder created by the refresh can
     * use it.
     */
    public void updateRecommendListOnError(OnRecommendListRefreshButtonClickListener onRecommendListRefreshButtonClickListener) {
        this.mOnRecommendListRefreshButtonClickListener = onRecommendListRefreshButtonClickListener;
        // The data object sets its own view type in its constructor, so no setViewType call is
        // needed here.
        RecommendListErrorHolder.RecommendListErrorData recommendErrorDate = new RecommendListErrorHolder.RecommendListErrorData();

        List<MoviesData> tempList = new ArrayList<>();
        if (mMoviesDataList != null) {
            int moviesDataSize = mMoviesDataList.size();
            for (int i = 0; i < moviesDataSize; i++) {
                MoviesData moviesData = mMoviesDataList.get(i);
                int viewType = moviesData.getViewType();
                if (VIEW_TYPE_BANNER == viewType) {
                    tempList.add(moviesData);
                } else if (VIEW_TYPE_FUNCTION_LIST == viewType) {
                    tempList.add(moviesData);
                }
            }
        }
        // Exactly one error row is appended, after the kept banner and function rows.
        tempList.add(recommendErrorDate);
        this.mMoviesDataList = tempList;
        notifyDataSetChanged();
    }

    /**
     * Base holder, typed by the data class it binds. The adapter uses it raw, so the cast to T
     * happens when onBind is called.
     */
    public static abstract class MoviesViewHolder<T> extends RecyclerView.ViewHolder {
        public MoviesViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(T t);
    }

    /**
     * Base row data. viewType is 0 until set, and 0 matches none of the types handled in
     * onCreateViewHolder.
     */
    public static class MoviesData {
        private int viewType;

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    /**
     * Holder for the carousel row. It is configured once at creation and given new image URLs on
     * each bind.
     */
    public static class BannerViewHolder extends MoviesViewHolder<BannerViewHolder.BannerData> {

        private Banner banner;

        private OnBannerItemClickListener mOnBannerItemClickListener;
        private ViewPager.OnPageChangeListener mOnPageChangeListener;

        /**
         * Used for the circle indicator and for the analytics event sent on each click.
         */
        private Context context;


        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.bannerView);
            this.context = itemView.getContext();
        }

        /**
         * Applies the indicator, centered gravity, loop time and image adapter once. A recycled
         * banner holder therefore is not set up again on bind.
         */
        public BannerViewHolder(View view, OnBannerItemClickListener onBannerItemClickListener, ViewPager.OnPageChangeListener onPageChangeListener) {
            this(view);
            this.mOnBannerItemClickListener = onBannerItemClickListener;
            this.mOnPageChangeListener = onPageChangeListener;
            //设置banner样式
            banner.setIndicator(new CircleIndicator(context));
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            //设置轮播时间
            banner.setLoopTime(5000);
            //设置图片加载器
            banner.setAdapter(new BannerDefaultImageLoader());
            // A page listener is attached only if one was given when the holder was created. Each
            // callback forwards its arguments unchanged to the stored ViewPager listener, adapting
            // the banner library's own listener interface.
            if (mOnPageChangeListener != null) {
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float offset, int offsetPixels) {
                        mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mOnPageChangeListener.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        mOnPageChangeListener.onPageScrollStateChanged(state);
                    }
                });
            }
        }

        @Override
        public void onBind(BannerData bannerData) {
            // Final so the click callback can fetch the tapped video using the same position index
            // as its image.
            final List<Video> videoList = bannerData.getVideoList();
            List<String> imageList = new ArrayList<>();
            int size = videoList.size();
            for (int i = 0; i < size; i++) {
                Video video = videoList.get(i);
                // The banner receives only picture URLs. Index i in imageList matches video i in
                // videoList.
                imageList.add(video.getPictureUrl());
            }

            //设置点击事件
            banner.setOnBannerListener(new OnBannerListener<String>() {
                @Override
                public void OnBannerClick(String data, int position) {
                    // Passes a null view, the tapped index and the matching video.
                    // mOnBannerItemClickListener must have been set when this holder was created,
                    // because it is called without a check.
                    mOnBannerItemClickListener.onBannerItemClick(null, position, videoList.get(position));
                    Log.i(TAG, "banner--click");
                    // Reports an analytics event for every banner tap, after the listener has run.
                    MobclickAgent.onEvent(context, "Movies_banner_click");
                }
            });
            //banner设置方法全部调用完毕时最后调用
            banner.setDatas(imageList);
        }

        /**
         * Banner row data holding the videos in the order the carousel shows them.
         */
        public static class BannerData extends MoviesData {

            private List<Video> videoList;

            public void setVideoList(List<Video> videoList) {
                this.videoList = videoList;
            }

            public List<Video> getVideoList() {
                return videoList;
            }
        }
    }

    /**
     * Holder for the shortcut row. Each bind rebuilds one equal-weight item per Function inside a
     * LinearLayout.
     */
    public static class FunctionListViewHolder extends MoviesViewHolder<FunctionListViewHolder.FunctionData> {

        /**
         * Function ids that select an item's icon selector, text color and label. An item with any
         * other id keeps the default icon and text from its layout.
         */
        public static final String ID_FUNCTION_HISTORY = "001";
        public static final String ID_FUNCTION_FAVORITE = "002";
        public static final String ID_FUNCTION_LIVE = "003";
        public static final String ID_FUNCTION_WHOLE_NET = "004";
        public static final String ID_FUNCTION_CHANNEL = "005";

        private LinearLayout layout_function_list;
        private LayoutInflater mLayoutInflater;
        private OnFunctionClickListener mOnFunctionClickListener;
        private Context mContext;

        public FunctionListViewHolder(View itemView) {
            super(itemView);
            this.mContext = itemView.getContext();
            layout_function_list = (LinearLayout) itemView.findViewById(R.id.layout_function_list);
            mLayoutInflater = LayoutInflater.from(itemView.getContext());
        }

        public FunctionListViewHolder(View view, OnFunctionClickListener onFunctionClickListener) {
            this(view);
            this.mOnFunctionClickListener = onFunctionClickListener;
        }


        @Override
        public void onBind(FunctionData functionData) {
            // Clears the items from an earlier bind so a rebind does not append duplicates.
            layout_function_list.removeAllViews();
            List<Function> functionList = functionData.getFunctionList();
            for (int i = 0; i < functionList.size(); i++) {
                final Function function = functionList.get(i);
                // Inflated against the row only to obtain LinearLayout params. It is not attached
                // here, because it is added with weighted params below.
                View functionView = mLayoutInflater.inflate(R.layout.view_movies_function_item, layout_function_list, false);

                ImageView imageView = (ImageView) functionView.findViewById(R.id.iv_function_ic);
                TextView textView = (TextView) functionView.findViewById(R.id.tv_function_name);

                // The id checks are separate ifs, but the five ids are distinct, so at most one
                // branch runs for an item.
                if (ID_FUNCTION_HISTORY.equals(function.getFunctionId())) {
                    imageView.setBackgroundResource(R.drawable.selector_function_history);
                    ColorStateList colorStateList = ContextCompat.getColorStateList(mContext, R.color.selector_text_color_function_history);
                    textView.setTextColor(colorStateList);
                    textView.setText(mContext.getString(R.string.home_history));
                }
                if (ID_FUNCTION_FAVORITE.equals(function.getFunctionId())) {
                    imageView.setBackgroundResource(R.drawable.selector_function_favorite);
                    ColorStateList colorStateList = ContextCompat.getColorStateList(mContext, R.color.selector_text_color_function_favorite);
                    textView.setTextColor(colorStateList);
                    textView.setText(mContext.getString(R.string.home_favorite));
                }
                if (ID_FUNCTION_LIVE.equals(function.getFunctionId())) {
                    imageView.setBackgroundResource(R.drawable.selector_function_live);
                    ColorStateList colorStateList = ContextCompat.getColorStateList(mContext, R.color.selector_text_color_function_live);
                    textView.setTextColor(colorStateList);
                    textView.setText(mContext.getString(R.string.title_live_video));
                }
                if (ID_FUNCTION_WHOLE_NET.equals(function.getFunctionId())) {
                    imageView.setBackgroundResource(R.drawable.selector_function_whole_net);
                    ColorStateList colorStateList = ContextCompat.getColorStateList(mContext, R.color.selector_text_color_function_whole_net);
                    textView.setTextColor(colorStateList);
                    textView.setText(mContext.getString(R.string.all_net));
                }
                if (ID_FUNCTION_CHANNEL.equals(function.getFunctionId())) {
                    imageView.setBackgroundResource(R.drawable.selector_function_channel);
                    ColorStateList colorStateList = ContextCompat.getColorStateList(mContext, R.color.selector_text_color_function_channel);
                    textView.setTextColor(colorStateList);
                    textView.setText(mContext.getString(R.string.category));
                }

                // The click passes the Function object itself, and the listener is checked for
                // null because the holder may be created before one is set.
                functionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnFunctionClickListener != null) {
                            mOnFunctionClickListener.onFunctionClick(function);
                        }
                    }
                });

                // Inflating with a LinearLayout parent normally yields LinearLayout params. The
                // fallback uses width 0 so that weight alone sets the size. Weight 1 on every item
                // splits the row evenly, so five functions each take a fifth.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) functionView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.weight = 1;
                layout_function_list.addView(functionView, layoutParams);
            }
        }

        public static class FunctionData extends MoviesData {

            private List<Function> functionList;

            public List<Function> getFunctionList() {
                return functionList;
            }

            public void setFunctionList(List<Function> functionList) {
                this.functionList = functionList;
            }
        }
    }

    /**
     * Holder for a channel header row showing the channel name and an optional more link.
     */
    public static class ChannelViewHolder extends MoviesViewHolder<ChannelViewHolder.ChannelData> {

        private TextView tv_channel_name;
        private View layout_more;

        private OnMoreClickListener mOnMoreClickListener;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
            layout_more = itemView.findViewById(R.id.layout_more);
        }

        public ChannelViewHolder(View view, OnMoreClickListener onMoreClickListener) {
            this(view);
            this.mOnMoreClickListener = onMoreClickListener;
        }


        @Override
        public void onBind(final ChannelData channelData) {
            tv_channel_name.setText(channelData.getChannelName());
            // The click handler is attached only when needMore is true. Otherwise the link is
            // INVISIBLE, which keeps its space, so headers line up the same either way.
            if (channelData.isNeedMore()) {
                layout_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMoreClickListener != null) {
                            // Passes the bound ChannelData, so the listener receives the channel's
                            // name and id.
                            mOnMoreClickListener.onMoreClick(channelData);
                        }
                    }
                });
                layout_more.setVisibility(View.VISIBLE);
            } else {
                layout_more.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Header data built in updateRecommendList from one recommendation. needMore is false only
         * for the hot channel id.
         */
        public static class ChannelData extends MoviesData {
            private String channelName;
            private String channelId;
            private boolean needMore;

            public boolean isNeedMore() {
                return needMore;
            }

            public void setNeedMore(boolean needMore) {
                this.needMore = needMore;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelName() {
                return channelName;
            }
        }
    }

    public static class VideoViewHolder extends MoviesViewHolder<VideoViewHolder.VideoData> {

        /**
         * Data for one video cell: the video plus the channel name and id set in
         * updateRecommendList. It is also what the video click listener receives.
         */
        public static class VideoData extends MoviesData {
            private Video video;
            private String channel;
            private String channelId;

            public void setVideo(Video video) {
                this.video = video;
            }

            public Video getVideo() {
                return video;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }
        }

        private OnVideoListItemClickListener mOnVideoListItemClickListener;

        private ImageView iv_video_image;
        private TextView tv_video_title;
        private TextView tv_video_des;

        private ViewGroup.LayoutParams mItemIvParams;
        /**
         * Shared display options from ImageLoaderUtil, read once when the holder is created.
         */
        private DisplayImageOptions options = ImageLoaderUtil.streamImgOptionsHorizontal;

        public static final int OFFSET = 10;


        public VideoViewHolder(View itemView, ViewGroup.LayoutParams itemIvParams, OnVideoListItemClickListener onVideoListItemClickListener) {
            super(itemView);
            this.mItemIvParams = itemIvParams;
            this.mOnVideoListItemClickListener = onVideoListItemClickListener;
            iv_video_image = (ImageView) itemView.findViewById(R.id.iv_video_image);
            tv_video_title = (TextView) itemView.findViewById(R.id.tv_video_title);
            tv_video_des = (TextView) itemView.findViewById(R.id.tv_video_des);
            // Applies the adapter's shared LayoutParams instance once, so every thumbnail has the
            // same size no matter how the layout sizes it.
            iv_video_image.setLayoutParams(this.mItemIvParams);
        }

        @Override
        public void onBind(final VideoData videoData) {
            Video video = videoData.getVideo();
            if (video != null) {
                // Loads the picture into the thumbnail using the image loader's singleton and the
                // shared options.
                ImageLoader.getInstance().displayImage(video.getPictureUrl(), iv_video_image, options);
                tv_video_title.setText(video.getTitle());
                String des = video.getDesc();
                // A null or empty description hides the line with GONE, so the cell leaves no
                // blank gap.
                if (!TextUtils.isEmpty(des)) {
                    tv_video_des.setText(des);
                    tv_video_des.setVisibility(View.VISIBLE);
                } else {
                    tv_video_des.setVisibility(View.GONE);
                }
                // The click handler is replaced on each bind, so a recycled cell reports its
                // current VideoData.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnVideoListItemClickListener != null) {
                            mOnVideoListItemClickListener.onVideoListItemClick(videoData);
                        }
                    }
                });
            } else {
                // With no video, passes an empty URL with no display options, sets a placeholder
                // title and hides the description.
                ImageLoader.getInstance().displayImage("", iv_video_image);
                tv_video_title.setText("占位");
                tv_video_des.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holder for the error row. Its refresh handler is attached once at creation and uses the
     * listener given then.
     */
    private static class RecommendListErrorHolder extends MoviesViewHolder<RecommendListErrorHolder.RecommendListErrorData> {

        private View bt_refresh;

        private OnRecommendListRefreshButtonClickListener mOnRecommendListRefreshButtonClickListener;

        public RecommendListErrorHolder(View itemView, OnRecommendListRefreshButtonClickListener onRecommendListRefreshButtonClickListener) {
            super(itemView);
            this.mOnRecommendListRefreshButtonClickListener = onRecommendListRefreshButtonClickListener;
            bt_refresh = itemView.findViewById(R.id.bt_refresh);
            bt_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRecommendListRefreshButtonClickListener != null) {
                        mOnRecommendListRefreshButtonClickListener.onRecommendListRefreshButtonClick();
                    }
                }
            });
        }

        @Override
        public void onBind(RecommendListErrorData moviesData) {
            // Binding only tags the root view with the row's view type. The content never changes.
            itemView.setTag(moviesData.getViewType());
        }

        public static class RecommendListErrorData extends MoviesData {
            /**
             * Sets the view type itself, so every instance is an error row.
             */
            public RecommendListErrorData() {
                setViewType(VIEW_TYPE_RECOMMEND_ERROR);
            }
        }
    }

    /**
     * Called on a banner tap with a null view, the tapped index and the video at that index.
     */
    public interface OnBannerItemClickListener {
        public void onBannerItemClick(View view, int position, Video video);
    }

    /**
     * Called with the tapped Function, the same object that was in the list given to
     * updateFunctionList.
     */
    public interface OnFunctionClickListener {
        public void onFunctionClick(Function function);
    }

    /**
     * Called with the tapped cell's data, including its channel name and id.
     */
    public interface OnVideoListItemClickListener {
        public void onVideoListItemClick(VideoViewHolder.VideoData videoData);
    }

    /**
     * Called from the error row's refresh button. It carries no data.
     */
    public interface OnRecommendListRefreshButtonClickListener {
        public void onRecommendListRefreshButtonClick();
    }

    /**
     * Called from a channel header's more link, which is active only for channels whose needMore
     * is true.
     */
    public interface OnMoreClickListener {
        public void onMoreClick(ChannelViewHolder.ChannelData channelData);
    }


}
