/*
 * Shows a paged, two-column grid of video cards for one channel, whose name and id come from the
 * launching intent. onCreate builds the views and calls reload, which starts again from page 1.
 * loadPage asks AppCategoryRequest for a page, and its callback passes the result to showItems or
 * handles the error itself. Scrolling to the last item raises pageIndex and sets loadingMore.
 * showItems reads that flag to choose between appending and replacing, so the scroll listener,
 * reload and both callbacks share these two fields. The nested adapter reads the activity's items
 * list directly and sizes each cell from the screen width.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralsadex.tcast.onlinevideo.VideoDetailActivity;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AppCategoryRequest;
import unnamed.CardItem;
import unnamed.ContentSources;
import com.ralsadex.tcast.util.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ImageLoaderFactory;

public class CategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private EmptyLayout emptyLayout;
    private CategoryAdapter adapter;
    /**
     * The adapter keeps no copy of its own; getItemCount and onBindViewHolder read this list
     * directly.
     */
    private List<CardItem> items = new ArrayList<>();

    private String channelName;
    private String channelId;
    /**
     * 1-based number of the last page requested; raised before each load-more request and lowered
     * again when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Set when a scroll starts a next-page request and cleared by its callback; it blocks
     * duplicate requests and tells showItems to append rather than replace.
     */
    private boolean loadingMore;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ActivityHelper.configureActivity(this);

        // A null channel name leaves the title unset; channelId is passed to the request as it is.
        channelName = getIntent().getStringExtra("Channel");
        channelId = getIntent().getStringExtra("ChannelId");

        initViews();
        reload();
    }

    private void initViews() {
        TitleItem tabTitle = findViewById(R.id.titleLayer);
        emptyLayout = findViewById(R.id.category_empty_layout);
        recyclerView = findViewById(R.id.contentRV);
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        // SpacingDecoration adds only a top offset, so the horizontal spacing between the two
        // columns comes from the adapter's left margins.
        NoErrorGridLayoutManager layoutManager = new NoErrorGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the last item is visible
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (!loadingMore) {
                        loadingMore = true;
                        // Pre-increment keeps the stored index equal to the page being requested,
                        // which lets onError step it back by one.
                        loadPage(++pageIndex);
                    }
                }
            }
        });

        swipeRefresh = findViewById(R.id.swipeLayout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.red_bg));

        if (channelName != null) {
            tabTitle.setTitle(channelName);
        }

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        emptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        tabTitle.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Clears the list and shows the loading state; the swipe spinner is stopped at once, so the
     * loading view alone shows progress.
     */
    private void reload() {
        items.clear();
        pageIndex = 1;
        emptyLayout.showLoading();
        swipeRefresh.setRefreshing(false);
        loadPage(pageIndex);
    }

    /**
     * Only channelId, the sort key "year" and the page are sent, with every other filter null. The
     * page is captured only for logging; where results go depends on loadingMore, not on page.
     */
    final private void loadPage(final int page) {
        Log.d("CategoryActivity", "fetchData index = " + page);
        AppCategoryRequest request = AppCategoryRequest.getInstance(this);
        request.request(null, channelId, null, null, null, "year", page, null,
                new AppCategoryRequest.VideoListCallback() {

                    @Override
                    public void onSuccess(List videoList) {
                        Log.d("CategoryActivity", "onSuccessResponse index = " + page);
                        // The raw list is handed on unchecked as a list of CardItem.
                        showItems(videoList);
                    }

                    @Override
                    public void onError() {
                        Log.d("CategoryActivity", "onErrorResponse index = " + page);
                        // Clearing the flag lets the next scroll to the bottom send a new request,
                        // and stepping the index back makes that request ask for the same page again.
                        if (loadingMore) {
                            loadingMore = false;
                            pageIndex--;
                        }
                        // With nothing loaded, the empty view and its retry button appear;
                        // otherwise the cards already shown stay.
                        if (items.isEmpty()) {
                            emptyLayout.showEmpty();
                        } else {
                            emptyLayout.showContent();
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field, so this.items is the backing list. A null or empty page
     * changes no data and only picks the empty or content view.
     */
    private void showItems(List<CardItem> items) {
        if (items != null && items.size() > 0) {
            if (loadingMore) {
                loadingMore = false;
                int oldSize = this.items.size();
                this.items.addAll(items);
                // Example: with 20 items held and a page of 10, this notifies an insert of 10
                // items starting at position 20.
                adapter.notifyItemRangeInserted(oldSize, items.size());
            } else {
                // Not a load-more, so this is a first page after reload and it replaces the whole
                // list.
                this.items.clear();
                this.items.addAll(items);
                adapter.notifyDataSetChanged();
            }
            emptyLayout.showContent();
        } else {
            if (this.items.isEmpty()) {
                emptyLayout.showEmpty();
            } else {
                emptyLayout.showContent();
            }
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Puts 9 dp above every item, the first row included, and nothing on the sides or bottom.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int topOffset;

        public SpacingDecoration(Context context) {
            this.topOffset = DensityUtils.dp2px(context, 9f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, topOffset, 0, 0);
        }
    }

    /**
     * Every layout params object is built once here and shared by every bound view, so its sizes
     * follow the screen width at construction.
     */
    class CategoryAdapter extends RecyclerView.Adapter {
        private final ImageLoader2 imageLoader = ImageLoaderFactory.create();
        private Context context;
        private LinearLayout.LayoutParams itemLayoutParams;
        private RelativeLayout.LayoutParams evenItemParams;
        private RelativeLayout.LayoutParams oddItemParams;
        private final int startMargin, endMargin, gapSize;

        public CategoryAdapter(Context context) {
            this.context = context;
            startMargin = DensityUtils.dp2px(this.context, 16f);
            endMargin = startMargin;
            gapSize = DensityUtils.dp2px(this.context, 9f);

            // Image size: height = width / 1.75.
            itemLayoutParams = new LinearLayout.LayoutParams(0, 0);
            applyItemSize(itemLayoutParams, context, 1.75f);

            // This object holds the 16 dp outer margin and is applied at even positions (0, 2, …),
            // the left column; evenItemParams, with half the gap, goes to the right column.
            oddItemParams = new RelativeLayout.LayoutParams(0, 0);
            oddItemParams.leftMargin = startMargin;
            evenItemParams = new RelativeLayout.LayoutParams(0, 0);
            evenItemParams.leftMargin = gapSize / 2;

            // Both card containers use a width-to-height ratio of 1.2, so they are taller than the
            // image inside them.
            applyItemSize(oddItemParams, context, 1.2f);
            applyItemSize(evenItemParams, context, 1.2f);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rootView = inflater.inflate(R.layout.fragment_essence_item, parent, false);
            return new ItemViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position read here is the one the click listener captures.
            final int index = itemHolder.getAdapterPosition();
            imageLoader.load(itemHolder.shotImage, items.get(index).getPictureUrl());
            itemHolder.titleView.setText(items.get(index).getTitle());
            itemHolder.shotImage.setLayoutParams(itemLayoutParams);

            // Any source id other than this one gets the youtube_logo drawable.
            if (ContentSources.ARRE_SOURCE_ID.equals(items.get(index).getSourceId())) {
                itemHolder.logoImage.setImageResource(R.drawable.arre_icon);
            } else {
                itemHolder.logoImage.setImageResource(R.drawable.youtube_logo);
            }

            // Parity picks the column in the two-span grid: even positions on the left, odd ones
            // on the right.
            if (index % 2 == 0) {
                itemHolder.itemContainer.setLayoutParams(oddItemParams);
            } else {
                itemHolder.itemContainer.setLayoutParams(evenItemParams);
            }

            itemHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item at the index captured when this view was bound.
                    VideoDetailActivity.open(CategoryActivity.this, items.get(index));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Cell width = (screen width − both margins − gap) / 2. Example: a 1080 px screen with 48
         * px margins and a 27 px gap gives 478.5, so width is 478; height is 273 at ratio 1.75 and
         * 398 at ratio 1.2.
         */
        private <T extends ViewGroup.LayoutParams> void applyItemSize(T layoutParams, Context context, float ratio) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            float width = (outMetrics.widthPixels - (startMargin + endMargin + gapSize)) / 2f;
            layoutParams.width = (int) width;
            layoutParams.height = (int) (width / ratio);
        }
    }

    /**
     * Looks up the four views of fragment_essence_item once, so binding does not repeat the
     * lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemContainer;
        private ImageView shotImage;
        private TextView titleView;
        private ImageView logoImage;

        public ItemViewHolder(View rootView) {
            super(rootView);
            itemContainer = rootView.findViewById(R.id.itemContainer);
            shotImage = rootView.findViewById(R.id.iv_essence_shot);
            titleView = rootView.findViewById(R.id.tv_essence_title);
            logoImage = rootView.findViewById(R.id.logo_img);
        }
    }
}
