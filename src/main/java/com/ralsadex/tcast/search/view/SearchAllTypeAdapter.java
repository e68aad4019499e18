/*
 * Shows search results as a vertical list of sources, each row holding a horizontal list of
 * videos, and loads more videos into a row when it is scrolled to its end. setData replaces the
 * rows and stores the keyword that later page requests reuse. onBindViewHolder builds or reuses
 * each row's inner adapter and attaches a scroll listener that calls fetchData with the next page
 * for that row's source. Both page counters and the isLoadingMore flag live in the outer adapter
 * and are shared by every row, so only one page request can be pending across the whole list.
 */
package com.ralsadex.tcast.search.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.SearchAllTypeItemResourceBinding;
import com.ralsadex.tcast.event.MainActivityEvent;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.CastUtils;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAllTypeAdapter extends RecyclerView.Adapter<SearchAllTypeAdapter.ViewHolder> {
    private static final String TAG = "SearchAllTypeAdapter";
    private Context mContext;
    private List<SearchResourceBean> mList = new ArrayList<>();
    /**
     * Last page number requested per source. The scroll listener pre-increments them, so page 1 is
     * taken as already shown and the first load asks for page 2; initCurrentPage puts both back to
     * 1.
     */
    private int currentYoutubePage = 1;
    private int currentTwitchPage = 1;
    /**
     * Set when a row's end is reached and cleared only in the request callbacks, so further
     * end-of-row scrolls in any row are ignored until the pending request answers.
     */
    private boolean isLoadingMore;
    private String keyword = "";
    public SearchAllTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list leaves the adapter empty. The page counters are not reset here; callers starting
     * a new search call initCurrentPage separately.
     */
    public void setData(List<SearchResourceBean> list, String txt) {
        LogUtils.d(TAG, "setData: " + "list = " + list + " txt = " + txt);
        keyword = txt;
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void initCurrentPage(){
        currentYoutubePage = 1;
        currentTwitchPage = 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_all_type_item_resource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogUtils.d(TAG, "onBindViewHolder: " + "position = " + position);
        SearchResourceBean bean = mList.get(position);
        if (bean == null) return;
        holder.getBinding().searchTypeTxt.setText(bean.getSource());
        // The holder keeps its own copy of the row's videos, cleared first because a recycled
        // holder still carries the previous row's items.
        holder.searchVideoDataBeanList.clear();
        holder.searchVideoDataBeanList.addAll(bean.getList());
        // The inner adapter, layout manager and decoration are created once per holder; adding the
        // decoration on every bind would stack the spacing again on each rebind.
        if (holder.mRvAdapter == null){
            holder.mRvAdapter = new OneTypeItemAdapter(mContext);
            holder.linearLayoutManager=new LinearLayoutManager(mContext);
            holder.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.getBinding().searchTypeRecyclerview.addItemDecoration(new HorizontalItemDecoration(10,mContext));
            holder.getBinding().searchTypeRecyclerview.setLayoutManager(holder.linearLayoutManager);
        }
        holder.mRvAdapter.setInitData(holder.searchVideoDataBeanList);
        holder.getBinding().searchTypeRecyclerview.setAdapter(holder.mRvAdapter);
        // Without this, a recycled holder would keep the old listener, which captured the previous
        // bean and would request pages for the wrong source.
        holder.getBinding().searchTypeRecyclerview.clearOnScrollListeners();
        holder.getBinding().searchTypeRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPos = holder.linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = holder.mRvAdapter.getItemCount();
                LogUtils.d(TAG, "onScrollStateChanged: " + "lastVisibleItemPos =" + lastVisibleItemPos + " itemCount = " + itemCount + " isLoadingMore =" + isLoadingMore);
                // Fires on any scroll state change once the last item is visible, e.g. 20 items
                // with last visible index 19 gives 19 + 1 == 20.
                if (lastVisibleItemPos + 1 == itemCount && !isLoadingMore) {
                    isLoadingMore = true;
                    // Reached the end of the row: notify the main activity and load the next page
                    EventBus.getDefault().post(MainActivityEvent.getInstance(5));

                    String sourceId = bean.getSourceId();
                    LogUtils.d(TAG, "onScrollStateChanged: " + "sourceId = " + sourceId + " keyword = " +keyword);
                    // Only these two sources send a request; the pre-increment means the counter
                    // already holds the page being requested.
                    if (Ivideoresource.SOURCEID_TWITCH.equals(sourceId)){
                        fetchData(holder,++currentTwitchPage,sourceId,keyword);
                    }else if (Ivideoresource.sourceId_youtube.equals(sourceId)){
                        fetchData(holder,++currentYoutubePage,sourceId,keyword);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends BaseViewHolder<SearchAllTypeItemResourceBinding> {
        private OneTypeItemAdapter mRvAdapter;
        private LinearLayoutManager linearLayoutManager;
        private List<VideoDataBean> searchVideoDataBeanList = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void fetchData(ViewHolder holder, int page, String sourceId, String keyword) {
        LogUtils.d(TAG, "fetchData: ");
        RequestUtil.getInstance(mContext).fetchResourceMoreData(sourceId, page, keyword, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                // mContext must be a SearchAllResourceActivity or this cast fails. A response
                // arriving after the activity is closing is dropped without touching
                // isLoadingMore.
                if (((SearchAllResourceActivity) mContext).isDestroyed() || ((SearchAllResourceActivity) mContext).isFinishing()) {
                    return;
                }
                EventBus.getDefault().post(MainActivityEvent.getInstance(6));

                // Cleared before the null and empty checks, so an empty page still lets the next
                // scroll try again.
                isLoadingMore = false;
                if (list == null) {
                    return;
                }
                if (list.size() == 0){
                    return;
                }
                LogUtils.d(TAG, "onSuccessResponse: " + "list size = " + list.size());
                holder.mRvAdapter.setData(list);
            }

            @Override
            public void onErrorResponse() {
                if (((SearchAllResourceActivity) mContext).isDestroyed() || ((SearchAllResourceActivity) mContext).isFinishing()) {
                    return;
                }
                EventBus.getDefault().post(MainActivityEvent.getInstance(6));

                LogUtils.d(TAG, "fetchData onErrorResponse: ");
                isLoadingMore = false;
                // Rolls back only if the counter still equals the failed page. Example: page 3
                // fails while the counter is 3, so it returns to 2 and the next scroll asks for 3
                // again.
                if (Ivideoresource.SOURCEID_TWITCH.equals(sourceId) && currentTwitchPage == page) {
                    currentTwitchPage--;
                } else if (Ivideoresource.sourceId_youtube.equals(sourceId) && currentYoutubePage == page) {
                    currentYoutubePage--;
                }
                holder.mRvAdapter.setData(null);
            }
        });
    }

    /**
     * Gives items a full space at the row's outer edges and half a space between neighbours, so
     * adjacent items are one full space apart. With space 10 dp at density 2 (20 px), the first
     * item gets 20 px outside and 10 px inside, and middle items get 10 px on each side. In
     * right-to-left layouts the first item sits on the right, so the sides are mirrored.
     */
    public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public HorizontalItemDecoration(final int space, final Context context) {
            this.space = dip2px(space, context);
        }

        @Override
        public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
            int position =parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            LogUtils.d(TAG, "getItemOffsets: " + "position = " + position);
            if (CastUtils.isRtl()) {
                // A row with a single item matches position 0 first, so it gets the full space
                // only on its leading side.
                if (position == 0) {
                    outRect.left = space / 2;
                    outRect.right = this.space;
                } else if (position == itemCount - 1) {
                    outRect.left = this.space;
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                }
            } else {
                if (position == 0) {
                    outRect.left = this.space;
                    outRect.right = space / 2;
                } else if (position == itemCount - 1) {
                    outRect.left = space / 2;
                    outRect.right = this.space;
                } else {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                }
            }
        }

        /**
         * Adds 0.5 before truncating to round to the nearest pixel, e.g. 10 dp at density 2.625
         * gives 26.25 + 0.5 = 26.75, which becomes 26.
         */
        public int dip2px(float dpValue, Context context) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }
}
