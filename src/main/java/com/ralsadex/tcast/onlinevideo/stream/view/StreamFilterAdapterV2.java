/*
 * Feeds a RecyclerView with an optional filter header followed by a three-column grid of videos.
 * In place of the grid it can show a single full-height loading, empty or error panel. The current
 * AdapterState object decides the item count and the view type at each position. The show and hide
 * methods swap that object and call notifyDataSetChanged, so the list is rebuilt from the new
 * state. When filterStatus is true, position 0 belongs to the header and each later position is
 * one past its dataList index; onBindViewHolder passes the header the category list and every
 * other holder its adapter position.
 */
package com.ralsadex.tcast.onlinevideo.stream.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempCategoryBean;
import com.ralsadex.tcast.databean.TempRegionBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.TempYearBean;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.RetryCallback;
import com.ralsadex.tcast.middleware.tcast.progressbar.MaterialProgressDrawable;
import com.ralsadex.tcast.onlinevideo.stream.FilterBoxView;
import com.ralsadex.tcast.onlinevideo.stream.FilterRefreshListener;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionCategory;
import com.ralsadex.tcast.onlinevideo.stream.model.FilterConditionItem;

import java.util.List;

public class StreamFilterAdapterV2 extends RecyclerView.Adapter<StreamFilterAdapterV2.MainHolder> {
    private static final String TAG = "StreamFilterActivity";
    /**
     * The three grid types are the column of a video cell, so consecutive videos cycle 0, 1, 2;
     * all three build the same MyViewHolder.
     */
    public static final int TYPE_ITEM_LEFT = 0;  //左边视图
    public static final int TYPE_ITEM_MIDDLE = 1; //中间视图
    public static final int TYPE_ITEM_RIGHT = 2;  //右边视图
    /**
     * Header row holding the filter condition grid; the adapter states emit it only at position 0,
     * and only when filterStatus is true.
     */
    private static final int TYPE_FILTER = 3;
    public static final int TYPE_VIDEO_LIST_EMPTY = 4;
    public static final int TYPE_VIDEO_LIST_NET_ERROR = 5;
    public static final int TYPE_VIDEO_LIST_LOADING = 6;
    public static final int TYPE_FILTER_CONDITION_NET_ERROR = 7;
    public static final int TYPE_FILTER_CONDITION_LOADING = 8;
    /**
     * Returned by getItemViewType when no state is set; the default branch of onCreateViewHolder
     * turns it into a filter header holder.
     */
    public static final int TYPE_UNKNOWN = -1;

    private int filterLayout = R.layout.tcast_stream_filter_layout_v2;
    private int itemLayout = R.layout.tcast_gridview_item;
    private LayoutInflater mInflater;
    /**
     * The caller's list reference is kept, so its current contents are read at each count and
     * bind; NormalAdapterState treats null as no videos.
     */
    private List<TempSearchDatasBean> dataList;
    private Context mContext;
    private FilterRefreshListener refreshListener;
    private RecyclerViewItemClickListener itemClickListener;
    /**
     * Set by updateFilterConditionList and read when the header at position 0 binds, and by
     * getFloatTitle; it may stay null.
     */
    private List<FilterConditionCategory> mFilterConditionCategoryList;
    /**
     * Current display mode; every count and view-type query goes through it, and each show or hide
     * method replaces it.
     */
    private AdapterState mAdapterState;
    /**
     * Cell image size in pixels, computed once in the constructor and applied when each
     * MyViewHolder is created.
     */
    private int itemWidth;
    private int itemHeight;
    private LoadSir loadSir;
    private OnVideoListEmptyButtonClickedListener mOnVideoListEmptyButtonClickedListener;
    private OnVideoListNetErrorButtonClickedListener mOnVideoListNetErrorButtonClickedListener;
    private OnFilerConditionNetErrorButtonClickedListener mOnFilerConditionNetErrorButtonClickedListener;
    /**
     * True when the header occupies position 0; it shifts every grid position by one and adds one
     * row to each state's count.
     */
    private boolean filterStatus ;

    /**
     * Requires a non-null list, because its size is logged, and a context that is an Activity,
     * because it is cast to read the screen width. Starts in NormalAdapterState.
     */
    public StreamFilterAdapterV2(List<TempSearchDatasBean> list, TempRegionBean areaList, TempYearBean yearMap,
                                 TempCategoryBean tabList,Context context, FilterRefreshListener listener, boolean
                                         mIsdisplayFilter) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = list;
        Log.v(TAG, "list.size = " + list.size());
        this.refreshListener = listener;
        mContext = context;
        this.filterStatus = mIsdisplayFilter;

        int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        itemLayout = R.layout.tcast_gridview_item;
        // Three columns share the screen width less 39dp of margins. For example, a 1080 px screen
        // at density 3 gives (1080 - 117) / 3 = 321 px per cell, and integer division drops any
        // remainder.
        itemWidth = (w - ConvertUtils.dp2px(39)) / 3;
        // Height is derived from the width alone, so all cells share one size.
        itemHeight = CommonHelper.caculateVVideoHeight(itemWidth);
        mAdapterState = new NormalAdapterState();
        // Shared by the two network-error view types, and each registration wraps its own freshly
        // inflated view; the empty panel builds a separate LoadSir because it also needs a
        // RetryCallback.
        loadSir = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build();
    }

    /**
     * Full-height panel showing the LoadSir error layout for a failed filter-condition request;
     * its reload click goes to the filter-condition error listener.
     */
    private class FilerConditionNetErrorViewHolder extends MainHolder<Integer> {

        LoadService mLoadService;

        public FilerConditionNetErrorViewHolder(View itemView, LoadService loadService, ViewGroup parent) {
            super(itemView);
            // mParent must be set, or createMatchParentLayoutParams returns null; the RecyclerView
            // passed to onCreateViewHolder is stored here.
            super.mParent = parent;
            mLoadService = loadService;
        }

        @Override
        void bindSelf(Integer data) {
            // Recomputed on every bind, so the height matches the rows laid out above it at that
            // moment.
            RecyclerView.LayoutParams layoutParams = createMatchParentLayoutParams();
            itemView.setLayoutParams(layoutParams);
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Full-height panel for a filter result with no videos. It shows the RetryCallback, which is
     * registered only in the LoadSir built for this view type.
     */
    private class VideoListEmptyViewHolder extends MainHolder<Integer> {

        LoadService mLoadService;

        public VideoListEmptyViewHolder(View itemView, LoadService loadService, ViewGroup parent) {
            super(itemView);
            super.mParent = parent;
            mLoadService = loadService;
        }

        @Override
        void bindSelf(Integer data) {
            RecyclerView.LayoutParams layoutParams = createMatchParentLayoutParams();
            itemView.setLayoutParams(layoutParams);
            mLoadService.showCallback(RetryCallback.class);
        }
    }

    private class VideoListLoadingViewHolder extends MainHolder<Integer> {

        LoadService mLoadService;

        public VideoListLoadingViewHolder(View itemView, LoadService loadService, ViewGroup parent) {
            super(itemView);
            super.mParent = parent;
            mLoadService = loadService;
        }

        @Override
        void bindSelf(Integer data) {
            RecyclerView.LayoutParams layoutParams = createMatchParentLayoutParams();
            itemView.setLayoutParams(layoutParams);
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * Same error panel as the filter-condition one, but its reload click goes to the video-list
     * net error listener.
     */
    private class VideoListNetErrorViewHolder extends MainHolder<Integer> {

        LoadService mLoadService;

        public VideoListNetErrorViewHolder(View itemView, LoadService loadService, ViewGroup parent) {
            super(itemView);
            super.mParent = parent;
            mLoadService = loadService;
        }

        @Override
        void bindSelf(Integer data) {
            RecyclerView.LayoutParams layoutParams = createMatchParentLayoutParams();
            itemView.setLayoutParams(layoutParams);
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Each MyViewHolder copies this listener when it is created, so a later call reaches only
     * holders created after it.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder viewType = " + viewType);
        switch (viewType) {
            case TYPE_FILTER:
                return new FilterViewHolder(mInflater.inflate(filterLayout, parent, false));

            case TYPE_ITEM_LEFT:
            case TYPE_ITEM_MIDDLE:
            case TYPE_ITEM_RIGHT:
                // Columns differ only in view type; layout and holder class are identical.
                return new MyViewHolder(mInflater.inflate(itemLayout, parent, false), itemClickListener);
            case TYPE_VIDEO_LIST_LOADING:
            case TYPE_FILTER_CONDITION_LOADING: {
                View loadingView = mInflater.inflate(R.layout.tcast_layout_loading, parent, false);
                return new LoadingViewHolder(loadingView);
            }
            case TYPE_VIDEO_LIST_EMPTY: {
                // Title reads "no videos of this type found" and the button text "reset filter
                // conditions"; onReload below forwards the press.
                RetryCallback retryCallback = new RetryCallback.Builder()
                        .setTitle("没有找到此类型影片")
                        .setImg(R.drawable.tcast_ic_filter_result_empty)
                        .setButtonText("重置筛选条件").build();
                LoadService loadService = new LoadSir.Builder()
                        .addCallback(new LoadingCallback())
                        .addCallback(new EmptyCallback())
                        .addCallback(new ErrorCallback())
                        .addCallback(retryCallback)
                        .build()
                        .register(mInflater.inflate(R.layout.tcast_item_video_list_loading, parent, false), new
                                Callback.OnReloadListener() {
                                    @Override
                                    public void onReload(View v) {
                                        // The listener field is read at click time, so the one
                                        // from the latest showVideoListEmpty call is used; when it
                                        // is null, the click does nothing.
                                        if (mOnVideoListEmptyButtonClickedListener != null) {
                                            mOnVideoListEmptyButtonClickedListener.onVideoListEmptyButtonClicked();
                                        }
                                    }
                                });
                // getLoadLayout becomes the item view, so the holder's itemView is the LoadSir
                // wrapper rather than the inflated layout.
                return new VideoListEmptyViewHolder(loadService.getLoadLayout(), loadService, parent);
            }
            case TYPE_VIDEO_LIST_NET_ERROR: {
                // The shared loadSir has no RetryCallback, so this holder shows ErrorCallback.
                LoadService loadService = loadSir.register(mInflater.inflate(R.layout.tcast_item_video_list_loading, parent, false), new
                        Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        if (mOnVideoListNetErrorButtonClickedListener != null) {
                            mOnVideoListNetErrorButtonClickedListener.onVideoListNetErrorButtonClicked();
                        }
                    }
                });
                return new VideoListNetErrorViewHolder(loadService.getLoadLayout(), loadService, parent);
            }
            case TYPE_FILTER_CONDITION_NET_ERROR: {
                LoadService loadService = loadSir.register(mInflater.inflate(R.layout.tcast_item_video_list_loading, parent, false), new
                        Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        if (mOnFilerConditionNetErrorButtonClickedListener != null) {
                            mOnFilerConditionNetErrorButtonClickedListener.onFilerConditionNetErrorButtonClicked();
                        }
                    }
                });

                return new FilerConditionNetErrorViewHolder(loadService.getLoadLayout(), loadService, parent);
            }
            // Any type not listed, including TYPE_UNKNOWN, gets a filter header holder.
            default:
                return new FilterViewHolder(mInflater.inflate(filterLayout, parent, false));

        }
    }

    /**
     * The filter header is the only holder bound with the category list; all others get the
     * adapter position and derive their data from it.
     */
    @Override
    public void onBindViewHolder(@NonNull StreamFilterAdapterV2.MainHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder");
        if (filterStatus) {
            // Both checks are needed: in FilerConditionNetErrorAdapterState position 0 holds an
            // error panel, so it falls through and gets the position instead.
            if (position == 0 && holder instanceof FilterViewHolder) {
                ((FilterViewHolder) holder).bindSelf(mFilterConditionCategoryList);
            } else {
                holder.bindSelf(position);
            }
        } else {
            holder.bindSelf(position);
        }
    }

    @Override
    public int getItemCount() {
        // With 7 videos and filterStatus true, this is 8 in the normal state and 2 in any panel
        // state.
        return mAdapterState != null ? mAdapterState.getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_UNKNOWN;
        if (mAdapterState != null) {
            type = mAdapterState.getItemViewType(position);
        }
        Log.i(TAG, "getItemViewType--position=" + position + ",type=" + type);
        return type;
    }

    /**
     * Does not notify; the header shows the new list at its next bind, which any show or hide call
     * triggers through notifyDataSetChanged.
     */
    public void updateFilterConditionList(List<FilterConditionCategory> filterConditionList) {
        mFilterConditionCategoryList = filterConditionList;
    }

    /**
     * Forwarded so LoadingViewHolder can run its spinner only while on screen; the detach override
     * below stops it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull StreamFilterAdapterV2.MainHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull StreamFilterAdapterV2.MainHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }


    /**
     * Replaces the grid with the header, when shown, and one loading panel.
     */
    public void showFilterConditionLoading() {
        mAdapterState = new FilterConditioLoadingAdapterState();
        notifyDataSetChanged();
    }

    /**
     * Restores the grid; this has the same effect as hideVideoListLoading.
     */
    public void hideFilterConditionLoading() {
        mAdapterState = new NormalAdapterState();
        notifyDataSetChanged();
    }

    /**
     * Joins the names of the selected items across all categories, in list order. Items in
     * category 0 are appended bare, and those in later categories get a " | " prefix. For example,
     * Drama selected in category 0 and Comedy in category 2 give "Drama | Comedy". Returns an
     * empty string when the list is null or nothing is selected.
     */
    public String getFloatTitle() {
        StringBuilder result = new StringBuilder();
        if (mFilterConditionCategoryList != null) {
            int gategorySize = mFilterConditionCategoryList.size();
            for (int i = 0; i < gategorySize; i++) {
                FilterConditionCategory filterConditionCategory = mFilterConditionCategoryList.get(i);
                List<FilterConditionItem> list = filterConditionCategory.getList();
                if (list != null) {
                    int itemSize = list.size();
                    for (int j = 0; j < itemSize; j++) {
                        FilterConditionItem filterConditionItem = list.get(j);
                        if (filterConditionItem.isSeleted()) {
                            if (i == 0) {
                                result.append(filterConditionItem.getName());
                            } else {
                                result.append(" | ").append(filterConditionItem.getName());
                            }
                        }
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * The listener is stored before the state switch, so the panel's reset button reaches it as
     * soon as the panel appears.
     */
    public void showVideoListEmpty(OnVideoListEmptyButtonClickedListener listener) {
        mOnVideoListEmptyButtonClickedListener = listener;
        mAdapterState = new VideoListEmptyAdapterState();
        notifyDataSetChanged();
    }

    /**
     * Same layout as the filter-condition loading state, but under a separate view type.
     */
    public void showVideoListLoading() {
        mAdapterState = new VideoListLoadingAdapterState();
        notifyDataSetChanged();
    }

    public void hideVideoListLoading() {
        mAdapterState = new NormalAdapterState();
        notifyDataSetChanged();
    }

    /**
     * With filterStatus true both rows become error panels. The filter-condition error sits at 0
     * and a video-list error at 1, and that second panel's click goes to the video-list listener,
     * which this method does not set.
     */
    public void showFilerConditionNetError(OnFilerConditionNetErrorButtonClickedListener listener) {
        mOnFilerConditionNetErrorButtonClickedListener = listener;
        mAdapterState = new FilerConditionNetErrorAdapterState();
        notifyDataSetChanged();
    }

    /**
     * Stores the retry listener, then replaces the grid with one error panel under the header.
     */
    public void showVideoListNetError(OnVideoListNetErrorButtonClickedListener listener) {
        mOnVideoListNetErrorButtonClickedListener = listener;
        mAdapterState = new VideoListNetErrorAdapterState();
        notifyDataSetChanged();
    }

    /**
     * Strategy for the current display mode. getItemViewType must stay within getItemCount and
     * agree with filterStatus, because onBindViewHolder and MyViewHolder both treat position 0 as
     * the header when it is true.
     */
    private interface AdapterState {

        int getItemCount();

        int getItemViewType(int position);
    }

    class NormalAdapterState implements AdapterState {

        @Override
        public int getItemCount() {
            // One extra slot for the header, so a null list still yields the header alone, or no
            // items at all without it.
            if(filterStatus) {
                if(dataList == null) {
                    return 1;
                }else {
                    return dataList.size() + 1;
                }
            }else {
                if (dataList == null) {
                    return 0;
                } else {
                    return dataList.size();
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            int type = -1;
            if (filterStatus) { //需要显示筛选项
                if (position == 0) {
                    type = TYPE_FILTER;
                } else {
                    // The header takes position 0, so position p shows video p - 1 in column (p -
                    // 1) % 3; for example, position 4 is video 3 with type 0, the left column.
                    type = (position - 1) % 3;
                }
            } else {
                // Without the header, position p shows video p in column p % 3; for example,
                // position 5 is type 2, the right column.
                type = position % 3;
            }
            return type;
        }
    }

    /**
     * The header plus one loading panel, or the panel alone when the header is hidden.
     */
    class FilterConditioLoadingAdapterState implements AdapterState {
        @Override
        public int getItemCount() {
            int result;
            if(filterStatus){
                result = 2;
            }else {
                result = 1;
            }
            return result;
        }

        @Override
        public int getItemViewType(int position) {
            int result;
            if(filterStatus){
                if(position == 0){
                    result = TYPE_FILTER;
                }else {
                    result = TYPE_FILTER_CONDITION_LOADING;
                }
            }else {
                result = TYPE_FILTER_CONDITION_LOADING;
            }
            return result;
        }
    }

    class VideoListLoadingAdapterState implements AdapterState {
        @Override
        public int getItemCount() {
            int result;
            if(filterStatus){
                result = 2;
            }else {
                result = 1;
            }
            return result;
        }

        @Override
        public int getItemViewType(int position) {
            int result;
            if(filterStatus){
                if(position == 0){
                    result = TYPE_FILTER;
                }else {
                    result = TYPE_VIDEO_LIST_LOADING;
                }
            }else {
                result = TYPE_VIDEO_LIST_LOADING;
            }
            return result;
        }
    }

    /**
     * The header stays visible above the empty panel, so the filter conditions can still be
     * changed.
     */
    class VideoListEmptyAdapterState implements AdapterState {
        @Override
        public int getItemCount() {
            int result;
            if(filterStatus){
                result = 2;
            }else {
                result = 1;
            }
            return result;
        }

        @Override
        public int getItemViewType(int position) {
            int result;
            if(filterStatus) {
                if (position == 0) {     //筛选条件列表
                    result = TYPE_FILTER;
                } else {
                    result = TYPE_VIDEO_LIST_EMPTY;
                }
            }else {
                result = TYPE_VIDEO_LIST_EMPTY;
            }
            return result;
        }
    }

    /**
     * Unlike the other panel states, this one never returns TYPE_FILTER, because the header
     * position itself becomes an error panel.
     */
    class FilerConditionNetErrorAdapterState implements AdapterState {

        @Override
        public int getItemCount() {
            int result;
            if(filterStatus){
                result = 2;
            }else {
                result = 1;
            }
            return result;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            if(filterStatus){
                if(position == 0){
                    type = TYPE_FILTER_CONDITION_NET_ERROR;
                }else {
                    type = TYPE_VIDEO_LIST_NET_ERROR;
                }
            }else {
                type = TYPE_FILTER_CONDITION_NET_ERROR;
            }
            return type;
        }
    }

    /**
     * The header stays visible, and a single error panel replaces the grid.
     */
    class VideoListNetErrorAdapterState implements AdapterState {

        @Override
        public int getItemCount() {
            int result;
            if(filterStatus){
                result = 2;
            }else {
                result = 1;
            }
            return result;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            if(filterStatus){
                if(position == 0){
                    type = TYPE_FILTER;
                }else {
                    type = TYPE_VIDEO_LIST_NET_ERROR;
                }
            }else {
                type = TYPE_VIDEO_LIST_NET_ERROR;
            }
            return type;
        }
    }

    /**
     * Base holder. bindSelf receives the category list or the adapter position depending on the
     * subclass, and the adapter's attach and detach overrides call the two hooks. mParent is
     * private to this static class yet set through super.mParent by the inner subclasses, which
     * Java allows within one top-level class.
     */
    protected static abstract class MainHolder<T> extends RecyclerView.ViewHolder {
        private ViewGroup mParent;

        public MainHolder(View itemView) {
            super(itemView);
        }

        abstract void bindSelf(T data);

        public void onViewAttachedToWindow() {
            //Override by subclass
        }

        public void onViewDetachedFromWindow() {
            //Override by subclass
        }

        /**
         * Sizes a state view to fill the space left below the rows already laid out: the parent's
         * height minus the bottom of its last child. With no children, the whole parent height is
         * used. Returns null when mParent was never set, and only the four LoadService holders set
         * it.
         */
        protected RecyclerView.LayoutParams createMatchParentLayoutParams() {
            RecyclerView.LayoutParams layoutParams = null;
            if (mParent != null) {
                int parentHeight = mParent.getHeight();
                int count = mParent.getChildCount();
                if (count > 0) {
                    // Index of the last child. For example, a 1600 px parent whose last child ends
                    // at 600 px leaves 1000 px for the panel.
                    count--;
                    parentHeight -= mParent.getChildAt(count).getBottom();
                }
                // Existing params are resized in place to full width and the remaining height; a
                // view without params gets new ones.
                layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parentHeight);
                } else {
                    layoutParams.height = parentHeight;
                    layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                }
            }
            return layoutParams;
        }
    }

    /**
     * Header holder that builds one row per category with items and one FilterBoxView per item,
     * reusing those views on later binds.
     */
    protected class FilterViewHolder extends MainHolder<List<FilterConditionCategory>> {

        public FilterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindSelf(List<FilterConditionCategory> list) {
            fillDatas(list);
        }


        private void fillDatas(List<FilterConditionCategory> list) {
            // A null or empty list leaves the header exactly as it was.
            if (list != null && list.size() > 0) {
                updateFilterConditionGridItem(list, (ViewGroup) itemView.findViewById(R.id.filter_layout));
            }
        }

        private void createFilterConditionGrid(List<FilterConditionCategory> list) {
            ((ViewGroup) itemView).removeAllViews();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                List<FilterConditionItem> items = list.get(i).getList();
                if (items != null && items.size() > 0) {
                    View rowview = LayoutInflater.from(itemView.getContext()).inflate
                            (R.layout.tcast_row_stream_filter, (ViewGroup) itemView, false);
                    LinearLayout layout_content = rowview.findViewById(R.id.row_layout);
                    int size1 = items.size();
                    for (int j = 0; j < size1; j++) {
                        FilterConditionItem item = items.get(j);
                        String text = item.getName();
                        String id = item.getValue();
                        FilterBoxView box = new FilterBoxView(mContext, text, id);
                        setSelected(i, j, item, box);
                        layout_content.addView(box);
                    }
                    ((ViewGroup) itemView).addView(rowview, 0);
                }

            }
        }

        /**
         * Rows are tagged with their category and boxes with their item, and findViewWithTag
         * matches tags with equals. A rebind with the same objects therefore only refreshes
         * selection and click handlers rather than inflating again. Categories with null or empty
         * item lists are skipped.
         */
        private void updateFilterConditionGridItem(List<FilterConditionCategory> list, ViewGroup itemView) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                FilterConditionCategory filterConditionCategory = list.get(i);
                List<FilterConditionItem> items = filterConditionCategory.getList();
                if (items != null && items.size() > 0) {
                    // An existing row for this category is reused, and only boxes it lacks are
                    // added.
                    if (itemView.findViewWithTag(filterConditionCategory) != null) {
                        LinearLayout layout_content =
                                itemView.findViewWithTag(filterConditionCategory).findViewById(R.id.row_layout);
                        int size1 = items.size();
                        for (int j = 0; j < size1; j++) {
                            FilterConditionItem item = items.get(j);
                            String text = item.getName();
                            String id = item.getValue();
                            // Looked up by item tag inside this row only; a match is kept as it is
                            // and just reselected.
                            FilterBoxView box = layout_content.findViewWithTag(item);
                            if (box == null) {
                                box = new FilterBoxView(mContext, text, id);
                                box.setTag(item);
                                layout_content.addView(box);
                            }
                            setSelected(i, j, item, box);

                        }
                    } else {
                        // A category with no row yet gets a new row appended after the existing
                        // ones.
                        View rowview = LayoutInflater.from(itemView.getContext()).inflate
                                (R.layout.tcast_row_stream_filter, itemView, false);
                        LinearLayout layout_content = rowview.findViewById(R.id.row_layout);
                        int size1 = items.size();
                        for (int j = 0; j < size1; j++) {
                            FilterConditionItem item = items.get(j);
                            String text = item.getName();
                            String id = item.getValue();
                            FilterBoxView box = new FilterBoxView(mContext, text, id);
                            box.setTag(item);
                            setSelected(i, j, item, box);
                            layout_content.addView(box);
                        }
                        // The tag lets the next bind find this row instead of inflating a
                        // duplicate.
                        rowview.setTag(filterConditionCategory);
                        itemView.addView(rowview);
                    }
                }

            }
        }

        /**
         * Captures the category index i and item index j at bind time and passes them with the
         * item to the refresh callback. Each bind replaces the previous click listener.
         */
        private void setSelected(int i, int j, FilterConditionItem filterConditionItem, FilterBoxView box) {
            box.setFilterOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // refreshListener comes from the constructor and must be non-null by the time
                    // a box is clicked.
                    refreshListener.onFilterRefreshListener(i, j, filterConditionItem);
                }
            });
            box.setSelectedView(filterConditionItem.isSeleted());
        }
    }

    /**
     * Grid cell; its image size is fixed once from itemWidth and itemHeight when it is created,
     * because those never change after construction.
     */
    protected class MyViewHolder extends MainHolder<Integer> {
        ImageView img;
        View holder;
        TextView set_text;
        TextView text_title;
        private RecyclerViewItemClickListener itemClickListener;

        public MyViewHolder(View itemView, RecyclerViewItemClickListener listener) {
            super(itemView);
            holder = itemView.findViewById(R.id.gridview_container);
            img = (ImageView) itemView.findViewById(R.id.img);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            set_text = (TextView) itemView.findViewById(R.id.set_text);
            // The cast assumes the image and episode text sit in a FrameLayout in
            // tcast_gridview_item; the params are changed in place without a setLayoutParams call.
            FrameLayout.LayoutParams lp_img = (FrameLayout.LayoutParams) img.getLayoutParams();
            lp_img.width = itemWidth;
            lp_img.height = itemHeight;
            FrameLayout.LayoutParams lp_set_text = (FrameLayout.LayoutParams) set_text.getLayoutParams();
            lp_set_text.width = itemWidth;
            this.itemClickListener = listener;
        }

        @Override
        void bindSelf(Integer data) {
            // Adapter position of this cell; with the header shown, position 1 maps to dataList
            // index 0.
            int mPosition = data;
            if (filterStatus) {  //有筛选和筛选数据源需要跳过第一个
                mPosition--;
            }
            // Relies on NormalAdapterState, which sizes the grid from this same list.
            final TempSearchDatasBean bean = dataList.get(mPosition);
            text_title.setText(bean.title);
            // With no last-updated value the episode label is hidden, so recycled cells do not
            // keep a previous video's text.
            if (!TextUtils.isEmpty(bean.getLastUpdateSet())) {
                String updateStatus;
                // When the last-updated value equals the total count, the all-items string is
                // used; otherwise the updated-items string. Both are formatted with the
                // last-updated value.
                if (bean.getLastUpdateSet().equals(bean.getSetCount())) {
                    updateStatus = String.format(mContext.getResources().getString(R.string.tcast_all_items),bean
                            .getLastUpdateSet());
                } else {
                    updateStatus = String.format(mContext.getResources().getString(R.string.tcast_update_items),bean
                            .getLastUpdateSet());
                }
                set_text.setText(updateStatus);
                set_text.setVisibility(View.VISIBLE);
            } else {
                set_text.setVisibility(View.GONE);
            }
            // The placeholder shows until the image loads, and dontAnimate skips Glide's
            // transition, so recycled cells swap images directly.
            Glide.with(mContext).load(bean.getPictureUrl()).placeholder(R.drawable.tcast_default_image_home).dontAnimate().into(img);
            // Captured for the click handler, so the listener receives the dataList index rather
            // than the adapter position.
            final int finalMPosition = mPosition;
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, finalMPosition);
                    }
                }
            });
        }
    }

    /**
     * Spinner row for both loading view types; its drawable animates only between attach and
     * detach.
     */
    protected class LoadingViewHolder extends MainHolder {
        protected static final float MAX_PROGRESS_ANGLE = .8f;
        private MaterialProgressDrawable mProgress;
        private int[] colors = {0xFFF03D37};

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ImageView progressBar = itemView.findViewById(R.id.iv_progress);
            mProgress = new MaterialProgressDrawable(itemView.getContext(), progressBar);
            mProgress.setColorSchemeColors(colors);
            mProgress.updateSizes(0);
            mProgress.setAlpha(255);
            mProgress.setStartEndTrim(MAX_PROGRESS_ANGLE, MAX_PROGRESS_ANGLE);
            progressBar.setImageDrawable(mProgress);
        }

        /**
         * Stops the animation once the row leaves the screen; the attach override restarts it.
         */
        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
            mProgress.stop();
        }

        @Override
        public void onViewAttachedToWindow() {
            super.onViewAttachedToWindow();
            mProgress.start();
        }

        /**
         * Raw MainHolder, so bindSelf takes Object; whatever is passed is ignored.
         */
        @Override
        void bindSelf(Object data) {
            //do nothing
        }
    }

    /**
     * Receives the dataList index of the clicked cell, already adjusted for the header.
     */
    public interface RecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Set through showVideoListEmpty; like the two interfaces below, it is package-private, so
     * only code in this package can implement it.
     */
    interface OnVideoListEmptyButtonClickedListener {
        void onVideoListEmptyButtonClicked();
    }

    interface OnVideoListNetErrorButtonClickedListener {
        void onVideoListNetErrorButtonClicked();
    }

    interface OnFilerConditionNetErrorButtonClickedListener {
        void onFilerConditionNetErrorButtonClicked();
    }

    public boolean isFilterStatus() {
        return filterStatus;
    }

    /**
     * Does not notify; counts and types change at the next query, so follow this with a show or
     * hide call, or a notify, to rebuild the list.
     */
    public void setFilterStatus(boolean filterStatus) {
        this.filterStatus = filterStatus;
    }
}
