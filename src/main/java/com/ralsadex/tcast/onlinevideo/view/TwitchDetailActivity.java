/*
 * Shows a detail page for one video passed in the intent, with its picture, title and a list of
 * recommended videos. The current video lives in OnLineViewModel.dataBean, which the code reads
 * through the class, so it is shared static state that onCreate and itemClick overwrite.
 * fetchRecommendedData loads details for that video; the result arrives through LiveData observers
 * that fill the title and list or show the error layout. Tapping the picture opens the video link
 * when the Twitch app package is installed, otherwise the detail URL. Tapping a recommendation
 * makes it the current video and refetches, so the page reloads in place.
 */
package com.ralsadex.tcast.onlinevideo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.ActivitySwitchDetailBinding;
import com.ralsadex.tcast.databinding.VideoDetailActivityRvItemBinding;
import com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel;
import com.ralsadex.tcast.settings.entity.Detail;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.settings.entity.VideoDetailBean;
import com.ralsadex.libmediaplayer.utils.VideoUtils;
import com.ralsadex.tcast.util.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class TwitchDetailActivity extends BaseActivity {
    public static final String DATA = "RECOMMENDED_DATA";
    private static final String TAG = "TwitchDetailActivity";
    private ActivitySwitchDetailBinding mActivitySwitchDetailBinding;
    private OnLineViewModel mVideoDetailViewModel;
    private List<VideoDataBean> recommends = new ArrayList<>();
    private MyAdapter myAdapter;

    public static void startActivity(Context context, VideoDataBean videoDataBean) {
        // Without both a vid and a source id the screen is not opened and the caller gets no
        // signal.
        if(videoDataBean.getVid() == null || videoDataBean.getSourceId() == null){
            return;
        }
        Intent intent = new Intent(context, TwitchDetailActivity.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable extra under DATA, which onCreate reads back.
        bundle.putSerializable(DATA, videoDataBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and display of this window on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Bundle bundle = getIntent().getExtras();
        // Opening the activity without extras ends it before any view is built.
        if (bundle == null) {
            finish();
            return;
        }
        final VideoDataBean videoDataBean = (VideoDataBean) bundle.getSerializable(DATA);
        mActivitySwitchDetailBinding = ActivitySwitchDetailBinding.inflate(getLayoutInflater());
        setContentView(mActivitySwitchDetailBinding.getRoot());
        mVideoDetailViewModel = new OnLineViewModel(this);
        // The bean must be set before initView, which reads it to load the logo picture.
        mVideoDetailViewModel.dataBean.set(videoDataBean);
        mActivitySwitchDetailBinding.setVideoDetailViewModel(mVideoDetailViewModel);
        initView();
        // A successful fetch fills the page and hides the empty layout, which covers the list
        // until then or after an earlier error.
        mVideoDetailViewModel.isFetchRecommendUpdateUI().observe(this, new Observer<VideoDetailBean>() {
            @Override
            public void onChanged(VideoDetailBean videoDetailBean) {
                getDetailBeanUpdateUI(videoDetailBean);
                mActivitySwitchDetailBinding.emptyLayout.hide();
            }
        });
        // Any error signal shows the error state; the buttons set in initView retry the same
        // fetch.
        mVideoDetailViewModel.isFetchRecommendErrorUpdateUI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mActivitySwitchDetailBinding.emptyLayout.showError();

            }
        });
        // The first fetch runs only after the observers and adapter exist, so its result can be
        // shown.
        mVideoDetailViewModel.fetchRecommendedData();
    }

    private void initView() {
        mActivitySwitchDetailBinding.logoImg.setVisibility(View.VISIBLE);
        Glide.with(this).load(OnLineViewModel.dataBean.get().getPictureUrl())
                .placeholder(R.drawable.default_image_online).error(R.drawable.default_image_online)
                .into(mActivitySwitchDetailBinding.logoImg);
        mActivitySwitchDetailBinding.videoViewContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With the app installed the link is sent as a data-only intent with no action;
                // otherwise the detail URL is opened with ACTION_VIEW. A null link or URL makes
                // the tap do nothing.
                if (mVideoDetailViewModel.isPackageInstalled("tv.twitch.android.app", TwitchDetailActivity.this)) {
                    if (OnLineViewModel.dataBean.get().getLink() != null) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(OnLineViewModel.dataBean.get().getLink()));
                        startActivity(intent);
                    }
                } else {
                    if (OnLineViewModel.dataBean.get().getDetailUrl() != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(OnLineViewModel.dataBean.get().getDetailUrl()));
                        startActivity(intent);
                    }
                }
            }
        });
        // Both the error and empty buttons retry the fetch for whatever video is current at that
        // moment.
        mActivitySwitchDetailBinding.emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoDetailViewModel.fetchRecommendedData();
            }
        });
        mActivitySwitchDetailBinding.emptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoDetailViewModel.fetchRecommendedData();
            }
        });
        mActivitySwitchDetailBinding.recommendRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is given a fixed size, telling the RecyclerView that item changes do not resize
        // it.
        mActivitySwitchDetailBinding.recommendRV.setHasFixedSize(true);
        mActivitySwitchDetailBinding.recommendRV.addItemDecoration(new MyItemDecoration(this));
        myAdapter = new MyAdapter();
        mActivitySwitchDetailBinding.recommendRV.setAdapter(myAdapter);
    }


    /*获取详情数据*/
    private void getDetailBeanUpdateUI(VideoDetailBean detailBean) {
        // The detail is stored on the view model as well as shown, so checkFavorStatus below sees
        // the new video.
        Detail detail = detailBean.getDetail();
        mVideoDetailViewModel.detailBean.set(detail);
        mActivitySwitchDetailBinding.videoTitle.setText(detail.getTitle());
        // Clearing and then adding replaces the whole list, so results from an earlier video never
        // stay behind; notifyDataSetChanged then redraws every row.
        recommends.clear();
        recommends.addAll(detailBean.getRecommended());
        myAdapter.notifyDataSetChanged();
        // Jumps back to the top, since the list now belongs to a different video.
        mActivitySwitchDetailBinding.recommendRV.scrollToPosition(0);
        mVideoDetailViewModel.checkFavorStatus();
    }

    @Override
    protected void onDestroy() {
        // Only calls the superclass; the shared dataBean keeps the last video after the screen
        // closes.
        super.onDestroy();
    }


    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VideoDetailActivityRvItemBinding videoDetailActivityRvItemBinding = VideoDetailActivityRvItemBinding.inflate(LayoutInflater.from(TwitchDetailActivity.this), parent, false);
            return new MyViewHolder(videoDetailActivityRvItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Rows index straight into recommends, whose size getItemCount reports, so the two
            // stay consistent while the list is only changed with a notify call.
            final VideoDataBean dataBean = TwitchDetailActivity.this.recommends.get(position);
            holder.binding.recommendItemTime.setText(dataBean.getPublishTime());
            holder.binding.recommendItemTitle.setText(dataBean.getTitle());
            Glide.with(TwitchDetailActivity.this).load(dataBean.getPictureUrl()).placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal).into(holder.binding.recommendItemImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the bean captured when the row was bound, not the position at
                    // click time.
                    itemClick(dataBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return recommends.size();
        }
    }

    /**
     * Makes the tapped recommendation the current video, swaps the logo at once without a
     * placeholder, and refetches; title and list change only when the response arrives.
     */
    private void itemClick(VideoDataBean dataBean) {
        OnLineViewModel.dataBean.set(dataBean);
        Glide.with(this).load(OnLineViewModel.dataBean.get().getPictureUrl()).into(mActivitySwitchDetailBinding.logoImg);
        mVideoDetailViewModel.fetchRecommendedData();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private VideoDetailActivityRvItemBinding binding;

        MyViewHolder(VideoDetailActivityRvItemBinding videoDetailActivityRvItemBinding) {
            super(videoDetailActivityRvItemBinding.getRoot());
            binding = videoDetailActivityRvItemBinding;
        }
    }

    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        private int itemVerticalMargin;

        MyItemDecoration(Context context) {
            super();
            // VideoUtils.dp2px turns 8 into the margin, which is then used for every item.
            this.itemVerticalMargin = VideoUtils.dp2px(context, 8);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The margin is applied above and below each item with no side insets, so two
            // neighbouring rows are separated by twice its value.
            outRect.set(0, itemVerticalMargin, 0, itemVerticalMargin);
        }
    }
}
