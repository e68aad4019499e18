/*
 * Shows one online video: a YouTube player for the selected item, its title, and a vertical list
 * of recommended videos. The selected video lives in the static OnLineViewModel.dataBean, which
 * the view model reads when it fetches details. A fetch result arrives through LiveData, replaces
 * the recommendation list and triggers a recheck of the favourite status. Tapping a recommendation
 * makes it the selection, cues it in the player and fetches its own recommendations, so the same
 * screen is reused rather than a new one opened. The player is set up asynchronously and is only
 * stored once initialization succeeds.
 */
package com.ralsadex.tcast.onlinevideo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.ActivityVideoDetail2Binding;
import com.ralsadex.tcast.databinding.VideoDetailActivityRvItemBinding;
import com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel;
import com.ralsadex.tcast.settings.entity.Detail;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.settings.entity.VideoDetailBean;
import com.ralsadex.libmediaplayer.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final String TAG = "VideoDetailActivity";
    /**
     * Key under which the selected video is passed in the launch intent and also saved in the
     * instance state.
     */
    public static final String DATA = "RECOMMENDED_DATA";
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private ActivityVideoDetail2Binding mActivityVideoDetail2Binding;
    private OnLineViewModel mVideoDetailViewModel;
    private YouTubePlayerFragment youTubePlayerFragment;
    /**
     * Null until onInitializationSuccess delivers the player, and null again after onDestroy
     * releases it; every use in this class checks for null first.
     */
    private YouTubePlayer youTubePlayer;
    private MyAdapter myAdapter;
    /**
     * The adapter reads this list directly; it is cleared and refilled in place, so the adapter
     * must be notified after each change.
     */
    private List<VideoDataBean> recommends = new ArrayList<>();

    /**
     * Request code for the recovery dialog; onActivityResult matches it to retry player
     * initialization.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 7931;


    /**
     * Opens the detail screen for a video and silently does nothing when the video lacks a vid or
     * a source id, since both are needed to fetch its details. FLAG_ACTIVITY_NEW_TASK lets callers
     * pass a non-activity context.
     */
    public static void startActivity(Context context, VideoDataBean dataBean) {
        if (dataBean.getVid() == null || dataBean.getSourceId() == null) {
            return;
        }
        Intent intent = new Intent(context, VideoDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(DATA, dataBean);
        intent.putExtras(args);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras there is no video to show, so the screen closes at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        VideoDataBean videoDataBean = (VideoDataBean) bundle.getSerializable(DATA);
        // A saved state wins over the intent because tapping recommendations changes the
        // selection; after a rotation this restores the last tapped video rather than the one the
        // screen was opened with.
        if (savedInstanceState != null && savedInstanceState.getSerializable(DATA) != null) {
            videoDataBean = (VideoDataBean) savedInstanceState.getSerializable(DATA);
        }
        mActivityVideoDetail2Binding = ActivityVideoDetail2Binding.inflate(getLayoutInflater());
        setContentView(mActivityVideoDetail2Binding.getRoot());

        mVideoDetailViewModel = new OnLineViewModel(this);
        // Must be set before initView and the fetch below, since the player's first cue and
        // fetchRecommendedData both read this static field.
        OnLineViewModel.dataBean.set(videoDataBean);
        mActivityVideoDetail2Binding.setVideoDetailViewModel(mVideoDetailViewModel);
        initView();

        // Observers are registered before the first fetch because the view model creates its
        // LiveData lazily in these getters, and its fetch callbacks set values on those fields
        // directly.
        mVideoDetailViewModel.isFetchRecommendUpdateUI().observe(this, videoDetailBean -> {
            getDetailBeanUpdateUI(videoDetailBean);
            mActivityVideoDetail2Binding.emptyLayout.hide();
        });
        mVideoDetailViewModel.isFetchRecommendErrorUpdateUI().observe(this, aBoolean ->
                mActivityVideoDetail2Binding.emptyLayout.showError());
        mVideoDetailViewModel.fetchRecommendedData();
    }

    private void initView() {
        // Initialization is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure.
        youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
        youTubePlayerFragment.initialize(DEVELOPER_KEY, this);

        // Both retry buttons simply repeat the fetch for the current selection.
        mActivityVideoDetail2Binding.emptyLayout.setErrorButtonClickListener(v ->  mVideoDetailViewModel.fetchRecommendedData());
        mActivityVideoDetail2Binding.emptyLayout.setEmptyButtonClickListener(v -> mVideoDetailViewModel.fetchRecommendedData());
        mActivityVideoDetail2Binding.recommendRV.setLayoutManager(
                new LinearLayoutManager(VideoDetailActivity.this,
                        RecyclerView.VERTICAL, false));
        mActivityVideoDetail2Binding.recommendRV.setHasFixedSize(true);
        mActivityVideoDetail2Binding.recommendRV.addItemDecoration(new MyItemDecoration(this));
        myAdapter = new MyAdapter();
        mActivityVideoDetail2Binding.recommendRV.setAdapter(myAdapter);
    }

    /**
     * Handles a successful fetch: publishes the detail for the favourite toggle, shows its title,
     * replaces the recommendation list and scrolls back to the top so a newly tapped video starts
     * at its first recommendation. Favourite state is rechecked last because the selection may
     * have changed since the previous fetch.
     */
    private void getDetailBeanUpdateUI(VideoDetailBean videoDetailBean) {
        Detail detail = videoDetailBean.getDetail();
        OnLineViewModel.detailBean.set(detail);

        mActivityVideoDetail2Binding.videoTitle.setText(detail.getTitle());
        recommends.clear();
        recommends.addAll(videoDetailBean.getRecommended());
        myAdapter.notifyDataSetChanged();
        mActivityVideoDetail2Binding.recommendRV.scrollToPosition(0);
        mVideoDetailViewModel.checkFavorStatus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current selection, which may differ from the launch intent after
        // recommendations were tapped.
        outState.putSerializable(DATA, OnLineViewModel.dataBean.get());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player held since initialization; clearing the field makes later null
        // checks skip it.
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private VideoDetailActivityRvItemBinding binding;

        MyViewHolder(VideoDetailActivityRvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VideoDetailActivityRvItemBinding binding = VideoDetailActivityRvItemBinding.inflate(
                    LayoutInflater.from(VideoDetailActivity.this), parent, false);
            return new MyViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            VideoDataBean videoDataBean = recommends.get(position);
            holder.binding.recommendItemTime.setText(videoDataBean.getPublishTime());
            holder.binding.recommendItemTitle.setText(videoDataBean.getTitle());
            // Text is bound first; the image request and click listener are skipped once the
            // activity is finishing or destroyed, since Glide rejects loads for a destroyed
            // activity.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            Glide.with(VideoDetailActivity.this)
                    .load(videoDataBean.getPictureUrl())
                    .placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal)
                    .into(holder.binding.recommendItemImage);
            // The listener captures this row's bean, so a recycled holder gets a fresh listener on
            // each bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(videoDataBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return recommends.size();
        }
    }


    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        private int itemVerticalMargin = 0;

        MyItemDecoration(Context context) {
            // Applied to both the top and the bottom of each row, so adjacent rows end up 16dp
            // apart and the list edges get 8dp.
            itemVerticalMargin = VideoUtils.dp2px(context, 8f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, itemVerticalMargin, 0, itemVerticalMargin);
        }
    }

    /**
     * Switches the screen to a recommended video without leaving it. The selection is updated
     * first so that fetchRecommendedData requests the new video and any reply still pending for
     * the old one is discarded by the view model. cueVideo loads the video without starting
     * playback; if the player is not ready yet, onInitializationSuccess cues the selection later
     * unless the player restored its own state.
     */
    private void itemClick(VideoDataBean videoDataBean) {
        OnLineViewModel.dataBean.set(videoDataBean);
        // An IllegalStateException from the player is only printed, so the fetch below still runs.
        try {
            if (youTubePlayer != null) {
                youTubePlayer.cueVideo(videoDataBean.getVid());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mVideoDetailViewModel.fetchRecommendedData();
    }

    /**
     * Stores the player and hides its fullscreen button; the cue below picks up whatever is
     * selected now, which may already be a tapped recommendation rather than the launched video.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        if (youTubePlayer == null) return;
        this.youTubePlayer = youTubePlayer;
        youTubePlayer.setShowFullscreenButton(false);
        LogUtils.d(TAG, "onInitializationSuccess " + OnLineViewModel.dataBean.get().getVid());
        if (!wasRestored) {
            // Not restored from a previous state: cue the currently selected video
            try {
                if (this.youTubePlayer != null) {
                    this.youTubePlayer.cueVideo(OnLineViewModel.dataBean.get().getVid());
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Recoverable errors show the platform dialog with the request code, after which
        // onActivityResult retries; any other error only shows a toast with the result text.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, String.format(getString(R.string.youtube_error_player), youTubeInitializationResult.toString()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the same fragment that initView looks up, used to re-initialize after the recovery
     * dialog.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the recovery request retries initialization, whatever the result code.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
        }
        LogUtils.i(TAG, "requestCode=" + requestCode);
    }

}
