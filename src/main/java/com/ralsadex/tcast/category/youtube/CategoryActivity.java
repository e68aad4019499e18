/*
 * Shows a two-column grid of videos for one channel, whose name and id come from the launching
 * intent, and loads more pages as the user scrolls. currentPage and isLoadingMore track paging
 * together. Reaching the last item advances the page and sets the flag. A success appends to the
 * list or replaces it, depending on the flag, and an empty result or a failure clears the flag and
 * steps the page back so the same page is retried. Pull-to-refresh and the retry buttons restart
 * from page 1.
 */
package com.ralsadex.tcast.category.youtube;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.ActivityCategoryBinding;
import com.ralsadex.tcast.databinding.FragmentEssenceItemBinding;
import com.ralsadex.tcast.onlinevideo.stream.NoErrorGridLayoutManager;
import com.ralsadex.tcast.onlinevideo.view.TwitchDetailActivity;
import com.ralsadex.tcast.onlinevideo.view.VideoDetailActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String CHANNEL = "Channel";
    public static final String CHANNEL_ID = "ChannelId";

    private CategoryViewModel mCategoryViewModel;

    private String channel;
    private String channelId;
    private List<VideoDataBean> dataResourceLists = new ArrayList<>();

    private ActivityCategoryBinding activityCategoryBinding;

    private MyRVAdapter myRVAdapter;
    private int currentPage = 1;
    /**
     * True while a load-more request is outstanding; it stops further scroll events from sending
     * the same request again and tells dataArrived to append instead of replace.
     */
    private boolean isLoadingMore;

    private static final String TAG = "CategoryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCategoryBinding = ActivityCategoryBinding.inflate(getLayoutInflater());
        setContentView(activityCategoryBinding.getRoot());
        // Factory.create builds a fresh instance on every call, so this ViewModel is not kept
        // across activity recreation, and each onCreate starts a new fetch.
        mCategoryViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(CastApplication.getInstance().getApplication())
                .create(CategoryViewModel.class);
        StatusBarUtil.StatusBarLightMode(this);

        channel = getIntent().getStringExtra(CHANNEL);
        channelId = getIntent().getStringExtra(CHANNEL_ID);
        initView();

        // The fetch starts before the observers below are attached; LiveData hands its latest
        // value to an observer once the owner becomes active, so an early result is still
        // delivered.
        startSearch();

        mCategoryViewModel.isFetchDataSuccessUpdateUI().observe(this, new Observer<List<VideoDataBean>>() {
            @Override
            public void onChanged(List<VideoDataBean> mList) {
                dataArrived(mList);
            }
        });

        mCategoryViewModel.isFetchDataFailUpdateUI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFail) {
                // A failed load-more rolls the page back so the next scroll requests it again; the
                // error view is shown on every failure.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    currentPage--;
                }
                activityCategoryBinding.categoryEmptyLayout.showError();
            }
        });

    }

    private void initView() {
        activityCategoryBinding.contentRV.addItemDecoration(new MyItemDecoration(this));
        final NoErrorGridLayoutManager gridLayoutManager = new NoErrorGridLayoutManager(this, 2);
        activityCategoryBinding.contentRV.setLayoutManager(gridLayoutManager);
        myRVAdapter = new MyRVAdapter(this);
        activityCategoryBinding.contentRV.setAdapter(myRVAdapter);

        activityCategoryBinding.contentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll-state change. With 20 items and last visible position
                // 19, 19 + 1 == 20, so the next page is requested. On an empty grid the position
                // is NO_POSITION (-1), and -1 + 1 == 0 also matches.
                if (gridLayoutManager.findLastVisibleItemPosition() + 1 == myRVAdapter.getItemCount()
                        && !isLoadingMore) {
                    isLoadingMore = true;
                    // The flag is set first and the page is advanced before it is passed, so later
                    // state changes send no request until a response arrives.
                    mCategoryViewModel.fetchData(++currentPage, channelId);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        activityCategoryBinding.swipeLayout.setOnRefreshListener(this);
        activityCategoryBinding.swipeLayout.setColorSchemeColors(getResources().getColor(R.color.red_bg));
        if (channel != null) {
            activityCategoryBinding.titleLayer.setTitle(channel);
        }
        activityCategoryBinding.categoryEmptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });
        activityCategoryBinding.categoryEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });
        activityCategoryBinding.titleLayer.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The swipe spinner is stopped at once, which leaves the loading view as the only progress
     * indicator; with isLoadingMore false, the next result replaces the list.
     */
    private void startSearch() {
        currentPage = 1;
        isLoadingMore = false;
        activityCategoryBinding.categoryEmptyLayout.showLoading();
        activityCategoryBinding.swipeLayout.setRefreshing(false);
        mCategoryViewModel.fetchData(currentPage, channelId);
    }

    private void dataArrived(List<VideoDataBean> mList) {
        if (mList != null && mList.size() > 0) {
            if (isLoadingMore) {
                isLoadingMore = false;
                // The old size is the first inserted position: with 20 items and 10 new ones,
                // positions 20 to 29 are inserted without rebinding the rest.
                int oldLastPosition = dataResourceLists.size();
                dataResourceLists.addAll(mList);
                myRVAdapter.notifyItemRangeInserted(oldLastPosition, mList.size());
            } else {
                dataResourceLists.clear();
                dataResourceLists.addAll(mList);
                myRVAdapter.notifyDataSetChanged();
            }
            activityCategoryBinding.categoryEmptyLayout.hide();
        } else {
            if (isLoadingMore) {
                isLoadingMore = false;
                // An empty page ends load-more and steps the page back, so scrolling to the end
                // again retries that page.
                currentPage--;
            }
            // An empty grid is treated as an error; otherwise the items already loaded stay
            // visible.
            if (dataResourceLists.isEmpty()) {
                activityCategoryBinding.categoryEmptyLayout.showError();
            } else {
                activityCategoryBinding.categoryEmptyLayout.hide();
            }

        }
    }

    @Override
    public void onRefresh() {
        startSearch();
    }

    /**
     * Cell sizes are computed once from the screen width in the constructor, and the same
     * LayoutParams objects are set on every bound view, so they must not be changed for a single
     * item.
     */
    class MyRVAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private final int leftItemLeftMargin;
        private final int rightItemRightMargin;
        private final int itemIntervalMargin;

        private Context mContext;

        private LinearLayout.LayoutParams ivShotParam;
        private RelativeLayout.LayoutParams leftItemViewParams;
        private RelativeLayout.LayoutParams rightItemViewParams;

        public MyRVAdapter(Context context) {
            mContext = context;
            // The two edge margins and the column gap all feed calcViewParams, so they must be set
            // before it runs.
            leftItemLeftMargin = DensityUtils.dp2px(context, 16);
            rightItemRightMargin = leftItemLeftMargin;

            itemIntervalMargin = DensityUtils.dp2px(mContext, 9);

            ivShotParam = new LinearLayout.LayoutParams(0, 0);
            calcViewParams(ivShotParam, context, 7.0f / 4);

            leftItemViewParams = new RelativeLayout.LayoutParams(0, 0);
            leftItemViewParams.setMarginStart(leftItemLeftMargin);

            rightItemViewParams = new RelativeLayout.LayoutParams(0, 0);
            rightItemViewParams.setMarginStart(itemIntervalMargin / 2);

            calcViewParams(leftItemViewParams, context, 6.0f / 5); // define image size
            calcViewParams(rightItemViewParams, context, 6.0f / 5);

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final FragmentEssenceItemBinding binding = FragmentEssenceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new MyViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The click listener below captures this position, so a tap opens the item that sat at
            // that position when the view was bound.
            final int pos = holder.getAdapterPosition();
            // Glide.with rejects a destroyed activity, so binding stops while the activity is
            // going away.
            if (CategoryActivity.this.isDestroyed() || CategoryActivity.this.isFinishing()) {
                return;
            }
            Glide.with(CategoryActivity.this).load(dataResourceLists.get(pos).getPictureUrl()).
                    error(R.drawable.default_image_horizontal)
                    .placeholder(R.drawable.default_image_horizontal).into(holder.binding.ivEssenceShot);

            holder.binding.tvEssenceTitle.setText(dataResourceLists.get(pos).getTitle());

            holder.binding.ivEssenceShot.setLayoutParams(ivShotParam);
            // The arre and Twitch ids get their own badges; any other id, including null, gets the
            // YouTube logo.
            if (Ivideoresource.sourceId_arre.equals(dataResourceLists.get(pos).getSourceId())) {
                holder.binding.logoImg.setImageResource(R.drawable.arre_icon);
            } else if (Ivideoresource.SOURCEID_TWITCH.equals(dataResourceLists.get(pos).getSourceId())) {
                holder.binding.logoImg.setImageResource(R.drawable.twitch_tag);
            } else {
                holder.binding.logoImg.setImageResource(R.drawable.youtube_logo);
            }
            if (pos % 2 == 0) { // left column item
                holder.binding.itemContainer.setLayoutParams(leftItemViewParams);
            } else {
                holder.binding.itemContainer.setLayoutParams(rightItemViewParams);
            }

            holder.binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Ivideoresource.SOURCEID_TWITCH.equals(dataResourceLists.get(pos).sourceId)) {
                        TwitchDetailActivity.startActivity(CategoryActivity.this, dataResourceLists.get(pos));
                    } else {
                        VideoDetailActivity.startActivity(CategoryActivity.this, dataResourceLists.get(pos));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataResourceLists.size();
        }

        /**
         * @param ratio 宽除以高的比例
         */
        private <T extends ViewGroup.LayoutParams> void calcViewParams(T vp, Context context, float ratio) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            // At 1080px wide with margins of 48, 48 and 27px, (1080 - 123) / 2 = 478.5, giving
            // width 478; ratio 6/5 gives height 398, and ratio 7/4 gives 273.
            float params = (displayMetrics.widthPixels - (leftItemLeftMargin + rightItemRightMargin + itemIntervalMargin)) / 2.0f; // 屏幕宽度50%
            vp.width = (int) params;
            vp.height = (int) (params / ratio);
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private FragmentEssenceItemBinding binding;

        public MyViewHolder(FragmentEssenceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Adds a 9dp gap above every cell, the first row included; horizontal spacing comes from the
     * item margins, so the side offsets stay 0.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {

        private int itemTop;

        public MyItemDecoration(Context context) {
            itemTop = DensityUtils.dp2px(context, 9);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, itemTop, 0, 0);
        }
    }
}
