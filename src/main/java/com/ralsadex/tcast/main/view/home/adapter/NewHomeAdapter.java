/*
 * Feeds a home RecyclerView with three kinds of rows: an optional banner carousel, a title row,
 * and one row per Function. Row positions come from two lists. If the banner list is non-empty it
 * takes position 0, the title follows, and the data rows come after. The adapter keeps the banner
 * holder so the host can start and stop its auto-scroll through startPlay and stopPlay. That
 * holder pages every 3 seconds, moving back and forth across the pages, and reports each shown
 * banner. All clicks go to a single OnItemClickListener set by the host.
 */
package com.ralsadex.tcast.main.view.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import java.util.ArrayList;
import java.util.List;

public class NewHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "NewHomeAdapter";
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_BANNER = 0; // 轮播图的块
    public static final int TYPE_TITLE = 1; // title
    public static final int TYPE_DATA = 2; // 数据的块

    private List<CommonBean> bannerList = new ArrayList<>();
    private List<Function> dataList = new ArrayList<>();

    /**
     * The last banner holder created, kept so startPlay and stopPlay can reach it; it stays null
     * until a banner row is created.
     */
    private BannerViewHolder bannerViewHolder;

    public void startPlay() {
        if (bannerViewHolder != null) {
            bannerViewHolder.onPageVisibilityChanged(true);
            // The home-tab show event is reported only when a banner holder exists.
            CommonUtil.biReportShowOperation(StringUtils.getString(R.string.tcast_tab_home));
        }
    }

    public void stopPlay() {
        if (bannerViewHolder != null) {
            bannerViewHolder.onPageVisibilityChanged(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BannerViewHolder) {
            // Reports a show event each time the banner row attaches, for example when it scrolls
            // back into view.
            CommonUtil.biReportShowOperation(StringUtils.getString(R.string.tcast_tab_home));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the banner's timer and marks it detached, so it stops posting while no row is
        // bound.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).onViewRecycled();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBannerData(List<CommonBean> list) {
        // The list is stored by reference, and null becomes an empty list so the isEmpty checks
        // are safe. A full refresh is used because adding or removing the banner shifts every
        // later position. Passing the same list instance again does not rebuild the pages, because
        // bind compares lists by identity.
        this.bannerList = list == null ?
                new ArrayList<>() :
                list;
        // 更新所有item
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setListData(List<Function> list) {
        this.dataList = list == null ?
                new ArrayList<>() :
                list;
        // 更新所有item
        notifyDataSetChanged();
    }

    /**
     * Banner clicks call this listener without a null check, so set it before the banner can be
     * tapped; item clicks do check for null.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With a banner, position 0 is the banner, 1 the title and 2 onward the data; without one,
        // 0 is the title and 1 onward the data.
        boolean hasBanner = !bannerList.isEmpty();
        if (hasBanner && position == 0) {
            return TYPE_BANNER;
        }
        if (position == (hasBanner ? 1 : 0)) {
            return TYPE_TITLE;
        }
        return TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        // The banner adds 1, and non-empty data adds 1 for the title plus its size; 3 banners and
        // 5 functions give 1+1+5=7. With empty data no title row is counted, even when a banner
        // exists.
        int count = 0;
        if (!bannerList.isEmpty()) {
            count++;
        }
        if (!dataList.isEmpty()) {
            count++;
            count += dataList.size();
        }
        LogUtils.i(TAG, "getItemCount final: " + count);
        return count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.i(TAG, "onCreateViewHolder. ");
        if (viewType == TYPE_BANNER) {
            View bannerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tcast_home_banner_item, parent, false);
            LogUtils.i(TAG, "onCreateViewHolder  BannerViewHolder.");
            // The field is overwritten on each creation, so it refers to the newest banner holder.
            bannerViewHolder = new BannerViewHolder(bannerView);
            return bannerViewHolder;
        } else if (viewType == TYPE_TITLE) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tcast_home_item_title_layout, parent, false);
            LogUtils.i(TAG, "onCreateViewHolder  TitleViewHolder.");
            return new TitleViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tcast_home_item_item, parent, false);
            LogUtils.i(TAG, "onCreateViewHolder  DataViewHolder.");
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.i(TAG, "onBindViewHolder. ");
        boolean hasBanner = !bannerList.isEmpty();
        // The wrapper forwards only banner clicks to mListener; its onItemClick does nothing.
        if (getItemViewType(position) == TYPE_BANNER) {
            ((BannerViewHolder) holder).bind(bannerList, new OnItemClickListener() {
                @Override
                public void onBannerClick(CommonBean bannerUrl) {
                    mListener.onBannerClick(bannerUrl);
                }

                @Override
                public void onItemClick(Function functionId) {

                }
            });
        } else if (getItemViewType(position) == TYPE_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.text.setText("常用工具");
        } else if (getItemViewType(position) == TYPE_DATA) {
            // Subtracts the banner slot, if any, and the title row: with a banner, position 2
            // gives index 0; without one, position 1 gives index 0.
            int dataIndex = position - (hasBanner ? 1 : 0) - 1;
            Function function = dataList.get(dataIndex);
            // The entry whose id is "999" is drawn as a fixed "更多" cell with a local drawable,
            // ignoring its own name and icon.
            if (!"999".equals(function.getFunctionId())) {
                if (function.getFunctionName() != null && function.getIcon() != null) {
                    ((ItemViewHolder) holder).bind(function.getFunctionName(), function.getIcon());
                } else {
                    // When the name or icon is missing, the text is cleared and any Glide load is
                    // cancelled, so a recycled row does not keep showing the previous item's
                    // image.
                    ItemViewHolder empty = ((ItemViewHolder) holder);
                    empty.tvRightText.setText(null);
                    Glide.with(empty.ivLeftIcon).clear(empty.ivLeftIcon);
                    empty.ivLeftIcon.setImageDrawable(null);
                }
            } else {
                ItemViewHolder more = ((ItemViewHolder) holder);
                more.tvRightText.setText("更多");
                // Clearing Glide first stops a pending load from an earlier binding from
                // overwriting the local drawable.
                Glide.with(more.ivLeftIcon).clear(more.ivLeftIcon);
                more.ivLeftIcon.setImageResource(R.drawable.tcast_home_item_more);
            }
            // The click captures this binding's Function; a NO_POSITION check skips clicks on rows
            // that are being removed.
            holder.itemView.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && mListener != null) {
                    mListener.onItemClick(function);
                }
            });
        }

    }

    // ------------------------- ViewHolder -------------------------

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Banner row holder: a ViewPager2 of banner pages, a row of dot indicators, and a
         * main-thread timer that pages every 3 seconds.
         */
        ViewPager2 viewPager;
        Context context;
        LinearLayout indicatorContainer;
        /**
         * The list last bound; bind compares it by identity to decide whether to rebuild the
         * pages, and the timer uses it for reporting.
         */
        private List<CommonBean> beanList = new ArrayList<>();
        /**
         * Gates startAutoPlay; bind sets it to true and recycling sets it to false.
         */
        private boolean isAttached = false; // 标记是否绑定
        /**
         * Direction of the back-and-forth paging; it flips at either end.
         */
        private boolean isForward = true; // 标记是正向滑动还是反向滑动
        /**
         * ViewPager2 keeps every callback registered on it, so this flag makes the page callbacks
         * register only once per holder.
         */
        private boolean callbacksRegistered = false;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            viewPager = itemView.findViewById(R.id.viewPager);
            indicatorContainer = itemView.findViewById(R.id.indicatorContainer);

        }

        /**
         * The runnable reposts itself on this handler, which keeps the paging going until
         * stopAutoPlay removes it.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                int count = viewPager.getAdapter().getItemCount();
                // With one page or none it returns without reposting, so auto-play stays stopped
                // until startAutoPlay is called again.
                if (count <= 1) {
                    return;
                }

                int currentItem = viewPager.getCurrentItem();

                // With 3 pages the sequence is 0→1→2, then the direction flips at 2 to go →1→0,
                // and flips again at 0 to go →1. Because count is at least 2, the step back from
                // the last page never goes below 0.
                if (isForward) {
                    // 正向滑动
                    if (currentItem < count - 1) {
                        // 还没到最后一页，继续滑动到下一页
                        int nextItem = currentItem + 1;
                        viewPager.setCurrentItem(nextItem, true);
                    } else {
                        // 到达最后一页，开始反向滑动
                        isForward = false;
                        int prevItem = currentItem - 1;
                        viewPager.setCurrentItem(prevItem, true);
                    }
                } else {
                    // 反向滑动
                    if (currentItem > 0) {
                        // 还没到第一页，继续滑动到上一页
                        int prevItem = currentItem - 1;
                        viewPager.setCurrentItem(prevItem, true);
                    } else {
                        // 到达第一页，开始正向滑动
                        isForward = true;
                        int nextItem = currentItem + 1;
                        viewPager.setCurrentItem(nextItem, true);
                    }
                }

                // currentItem was read before the scroll, so the report names the page that was on
                // screen for the last 3 seconds. The timer then reposts itself after 3 seconds.
                if (beanList.size() > currentItem) {
                    CommonBean bean = beanList.get(currentItem);
                    CommonUtil.biReportShowBanner("首页", bean.id, bean.url);
                }

                // 3秒后再次执行
                handler.postDelayed(this, 3000);
            }
        };

        public void bind(List<CommonBean> urls, OnItemClickListener listener) {
            LogUtils.i(TAG, "bind banner. ");
            // An empty or null list returns before touching the pager or the timer, so any earlier
            // pages stay.
            if (urls == null || urls.isEmpty()) {
                return;
            }
            // Identity comparison: the same list instance with changed contents does not rebuild
            // the pages or indicators.
            boolean listChanged = urls != beanList;
            beanList = urls;
            // Pages and indicators are created on the first bind and whenever a different list
            // is bound; beanList is used for reporting.
            if (viewPager.getAdapter() == null || listChanged) {
                // The click lambda captures the listener from this bind call; later binds reuse
                // the old adapter unless the list changes.
                BannerPagerAdapter adapter = new BannerPagerAdapter(
                        urls,
                        bannerUrl -> listener.onBannerClick(bannerUrl));
                viewPager.setAdapter(adapter);
                // 启用触摸滑动
                viewPager.setUserInputEnabled(true);
                // 设置从第一页开始，不平滑滚动
                viewPager.setCurrentItem(0, false);
                // 重置后默认为正向滑动
                isForward = true;
                initIndicators(urls.size());
            }
            // isAttached must be set before startAutoPlay, which otherwise returns without
            // posting.
            isAttached = true;
            startAutoPlay();
            // The callbacks read beanList when they fire, so they follow later binds without being
            // registered again.
            if (!callbacksRegistered) {
                callbacksRegistered = true;
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // A user drag pauses auto-play; returning to idle restarts the full
                        // 3-second delay.
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            stopAutoPlay();
                        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            startAutoPlay();
                        }
                    }
                });
                // The modulo keeps the selected index within the dot range; for example, with 3
                // items, position 5 selects dot 2.
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // 更新指示器
                        updateIndicators(beanList.size(), position % beanList.size());
                    }
                });
            }
        }

        private void updateIndicators(int size, int position) {
            // Highlights the child whose index equals position and resets every other child, so
            // exactly one dot is selected when position is in range.
            for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
                indicator.setImageResource(
                        i == position ?
                                R.drawable.tcast_banner_dot_selected :
                                R.drawable.tcast_banner_dot_unselected
                );
            }
        }

        private void initIndicators(int count) {
            // Old dots are removed first so the dot count matches the new list, and dot 0 starts
            // selected to match setCurrentItem(0).
            indicatorContainer.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView indicator = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // The margins are raw pixels, not dp, so the dot spacing varies with screen
                // density.
                lp.setMargins(8, 0, 8, 0);
                indicator.setLayoutParams(lp);
                indicator.setImageResource(
                        i == 0 ?
                                R.drawable.tcast_banner_dot_selected :
                                R.drawable.tcast_banner_dot_unselected);
                indicatorContainer.addView(indicator);
            }
        }

        public void startAutoPlay() {
            if (!isAttached) {
                return;
            }
            // Removing before posting means repeated calls leave at most one pending run.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        }

        public void stopAutoPlay() {
            handler.removeCallbacks(runnable);
        }

        public void onViewRecycled() {
            stopAutoPlay();
            // After recycling, startAutoPlay and visibility changes do nothing until the next
            // bind.
            isAttached = false;
        }

        public void onPageVisibilityChanged(boolean isVisible) {
            // Becoming visible starts auto-play only if the holder is bound; any other case stops
            // it.
            if (isVisible && isAttached) {
                startAutoPlay();
            } else {
                stopAutoPlay();
            }
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_item_title);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivLeftIcon;
        public final TextView tvRightText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLeftIcon = itemView.findViewById(R.id.iv_left_icon);
            tvRightText = itemView.findViewById(R.id.tv_right_text);
        }

        /**
         * iconName is handed to Glide as a string model, so a URL or path string works; the text
         * is set straight away while the image loads asynchronously.
         */
        public void bind(String name, String iconName) {
            tvRightText.setText(name);
            // Basic load with Glide
            Glide.with(ivLeftIcon)
                    .load(iconName)
                    .into(ivLeftIcon);
        }
    }

    /**
     * Host callbacks: banner clicks come from the carousel pages and item clicks come from the
     * data rows.
     */
    public interface OnItemClickListener {
        void onBannerClick(CommonBean bannerUrl);

        void onItemClick(Function functionId);
    }
}
