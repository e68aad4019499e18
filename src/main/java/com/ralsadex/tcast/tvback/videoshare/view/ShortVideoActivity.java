/*
 * Shows a short video fetched through a presenter, plays it on a loop in a 16:9 view with a seek
 * bar, and offers re-record, share and save actions. The activity is the presenter's view:
 * onCreate builds the widgets, then creates the presenter and calls onInit. After that the
 * presenter drives the screen through startPlay, onPrepare, onError, showProgressUpdate,
 * updateSeekBar and showShareView. updateLoading switches between a recording state and a playback
 * state. Share opens a bottom dialog of apps, and tapping one sends the current video URI to that
 * app with ACTION_SEND.
 */
package com.ralsadex.tcast.tvback.videoshare.view;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.TCastConfiguration;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.snapshot.ShareAppInfo;
import com.ralsadex.tcast.tvback.videoshare.contract.ShortVideoContract;
import com.ralsadex.tcast.tvback.videoshare.presenter.ShortVideoPresenter;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.ImageUtils;
import com.ralsadex.tcast.util.MyLogger;
import com.ralsadex.tcast.util.ToastUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.ralsadex.tcast.view.LetterSpacingTextView;
import com.ralsadex.tcast.view.RoundedImageView;
import com.ralsadex.tcast.view.TVBackOpItem;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ixralor.main.R;

import java.util.List;

/**
 * Implements the contract's view callbacks and handles taps on the share, save and re-record
 * controls itself.
 */
public class ShortVideoActivity extends BaseActivity implements ShortVideoContract.IShortVideoView, View.OnClickListener {

    private ShortVideoPresenter mShortVideoPresenter;
    private TVBackOpItem mOpShare, mOpSave;
    private AlertDialog mShareDialog;
    private View mShareView;
    private ProgressBar mRecordProgress;
    private TextView mRecordLoading;
    private ImageView mReRecord, mVideoCover;
    private LetterSpacingTextView mShortRecordTxt;
    /**
     * Latest app list and URI passed to showShareView; the share click handler reads these fields
     * at tap time.
     */
    private List<ShareAppInfo> mShareAppInfoList;
    private Uri mShareUri;
    private VideoView mVideoView;
    /**
     * Set by startPlay; the completion listener reloads playback from this path and does nothing
     * while it is empty.
     */
    private String mVideoPath;
    private SeekBar mSeekBar;
    private TextView mCurrentTime, mTotalTime;
    private Context mContext;
    private RelativeLayout mProgressLy;
    /**
     * Cleared on the first re-record tap so the cover background is swapped only once.
     */
    private boolean isFirstRecord = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device connection the connect screen is opened; finish() only schedules
        // closing, so the rest of onCreate still runs.
        if (!TCLDeviceManager.getInstance().isConnected()){
            ConnectActivity.startConnectActivity(this);
            finish();
        }
        mContext = this;
        setContentView(R.layout.activity_short_video);
        initView();
        // Created after initView because its callbacks update the views found there.
        mShortVideoPresenter = new ShortVideoPresenter(this);
        mShortVideoPresenter.onInit();
    }

    private void initView() {
        TitleItem title = (TitleItem) findViewById(R.id.short_video_title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOpShare = (TVBackOpItem) findViewById(R.id.short_video_share);
        mOpSave = (TVBackOpItem) findViewById(R.id.short_video_save);
        mRecordProgress = (ProgressBar) findViewById(R.id.short_video_progress);
        mRecordLoading = (TextView) findViewById(R.id.short_video_loading);
        mReRecord = (ImageView) findViewById(R.id.short_video_reshot);
        mVideoCover = (ImageView) findViewById(R.id.short_screen_cover);
        mShortRecordTxt = (LetterSpacingTextView) findViewById(R.id.short_record);
        mCurrentTime = (TextView) findViewById(R.id.current_time);
        mTotalTime = (TextView) findViewById(R.id.total_time);
        mProgressLy = (RelativeLayout) findViewById(R.id.progress_ly);
        mOpShare.setOnClickListener(this);
        mOpSave.setOnClickListener(this);
        mReRecord.setOnClickListener(this);
        // Starting state: the cover is shown, while the spinner, loading text and time row stay
        // hidden until a recording or playback begins.
        mReRecord.setSelected(false);
        mRecordProgress.setVisibility(View.GONE);
        mRecordLoading.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);
        mProgressLy.setVisibility(View.GONE);
        mVideoView = findViewById(R.id.short_screen_surfaceview);
        // Once the player is prepared, the seek bar is refreshed through the presenter and
        // playback starts with looping on.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                MyLogger.yLog().i("video prepare");
                mShortVideoPresenter.updateSeekBar();
                mp.start();
                mp.setLooping(true);
            }
        });
        // Reloads the stored path and starts again; skipped when no path has been set yet.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MyLogger.yLog().i("video complete");
                if (!TextUtils.isEmpty(mVideoPath)){
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                }
            }
        });
        mSeekBar = (SeekBar) findViewById(R.id.skbProgress);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // A seek is applied only when the thumb is released and only while playing. Progress
            // is in milliseconds because updateSeekBar sets the bar's maximum to the duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVideoView != null && mVideoView.isPlaying()){
                    mVideoView.seekTo(seekBar.getProgress());
                }
            }
        });
        // Both the video view and the cover get the same 16:9 size so the cover sits exactly over
        // the video; with integer math a width of 1080 gives 1080 * 9 / 16 = 607.
        int width = TCastConfiguration.getInstance().getScreenWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        params.width = width;
        params.height = width * 9 / 16;
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mVideoCover.getLayoutParams();
        param.width = width;
        param.height = width * 9 / 16;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released first, then the video player is stopped.
        mShortVideoPresenter.onRelease();
        mVideoView.stopPlayback();
    }

    @Override
    public Context getContext() {
        // The presenter receives the application context, not this activity.
        return getApplicationContext();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showMessage(getApplication(), message);
    }

    /**
     * Stores the path for the completion listener, switches to the playback state and changes the
     * record label to the retry text. setVideoPath starts preparation, and onPrepared then starts
     * playback.
     */
    @Override
    public void startPlay(String absolutelyFilePath) {
        MyLogger.yLog().i("absolutelyFilePath: " + absolutelyFilePath);
        this.mVideoPath = absolutelyFilePath;
        updateLoading(false);
        mShortRecordTxt.setText(mContext.getString(R.string.short_video_retry));
        mVideoView.setVideoPath(mVideoPath);
    }

    @Override
    public void showShareView(final List<ShareAppInfo> shareAppsList, final Uri videoUri) {
        // One dialog is created and then reused. show() runs before the window content is
        // replaced, since an AlertDialog installs its own layout when first shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        mShareAppInfoList = shareAppsList;
        mShareUri = videoUri;
        if (mShareDialog == null) {
            mShareDialog = builder.create();
        }
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }
        // The content view and adapter are built only on the first call and reused after that. The
        // click handler reads the mShareAppInfoList and mShareUri fields, so it shares the latest
        // URI, and later calls hand the latest list to the adapter.
        if (mShareView == null) {
            mShareView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tvback_share, null);
            final Window window = mShareDialog.getWindow();
            window.setContentView(mShareView);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // With bottom gravity, y lifts the dialog 8dp above the screen's bottom edge.
            lp.y = CommonUtil.dip2px(mContext, 8);
            window.setAttributes(lp);
            final RecyclerView shareRecyclerView = mShareView.findViewById(R.id.share_recycler_view);
            shareRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            shareRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL));
            ShareAdapter shareAdapter = new ShareAdapter(shareAppsList);
            shareAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void itemClick(View itemView) {
                    // getChildAdapterPosition returns a negative value when the view no longer
                    // maps to an adapter item, so the list is read only for positions of zero or
                    // more.
                    int position = shareRecyclerView.getChildAdapterPosition(itemView);
                    if (position >= 0) {
                        ShareAppInfo shareAppInfo = mShareAppInfoList.get(position);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setComponent(new ComponentName(shareAppInfo.getPackageName(), shareAppInfo.getLauncherClassName()));
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        intent.putExtra(Intent.EXTRA_STREAM, mShareUri);
                        startActivity(intent);
                        mShareDialog.dismiss();
                    } else {
                        MyLogger.yLog().i("RecyclerView position < 0");
                    }
                }
            });
            shareRecyclerView.setAdapter(shareAdapter);
        } else {
            // On later calls the existing adapter gets the new list and is told to rebind every
            // row.
            RecyclerView shareRecyclerView = mShareView.findViewById(R.id.share_recycler_view);
            ShareAdapter shareAdapter = (ShareAdapter) shareRecyclerView.getAdapter();
            shareAdapter.mShareAppsList = shareAppsList;
            shareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateSeekBar() {
        // Runs only while playing. The maximum is reset to the duration on each call so that
        // progress and seekTo share millisecond units. For example, 15000 of 60000 places the
        // thumb at a quarter.
        if (mVideoView != null && mVideoView.isPlaying()){
            int position = mVideoView.getCurrentPosition(); //得到当前播放位置
            int duration = mVideoView.getDuration(); //得到播放视频的总长度
            if (mSeekBar != null){
                mSeekBar.setMax(duration);
                mSeekBar.setProgress(position);
            }
            if (mCurrentTime != null){
                // Both labels are formatted from milliseconds by TCastLocalMedia.
                mCurrentTime.setText(TCastLocalMedia.millisecondToTimeString(position));
            }
            if (mTotalTime != null){
                mTotalTime.setText(TCastLocalMedia.millisecondToTimeString(duration));
            }
        }
    }

    @Override
    public void onPrepare() {
        MyLogger.yLog().i("onPrepare");
        showDefaultImg();
    }

    /**
     * Used for both the preparing and the error state: share and save are disabled and the
     * placeholder image covers the video area.
     */
    private void showDefaultImg(){
        mOpShare.setOpEnabled(false);
        mOpSave.setOpEnabled(false);
        mVideoCover.setBackgroundResource(R.drawable.default_image_horizontal_long);
        mVideoCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        showDefaultImg();
    }

    @Override
    public void showProgressUpdate(long haveDownloaded, long totalSize) {
        // The percent uses long integer math and multiplies before dividing, so 3,500,000 of
        // 10,000,000 gives 35. totalSize is expected to be above zero.
        mRecordLoading.setText(String.format(mContext.getString(R.string.tvback_shotpic_loading), 100 * haveDownloaded / totalSize) + "%");
    }

    /**
     * When true, the spinner, loading text and cover are shown, the time row is hidden, share and
     * save are disabled and the re-record icon is selected; when false, each of these is reversed.
     */
    private void updateLoading(boolean isLoading){
        mRecordProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mRecordLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mVideoCover.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mProgressLy.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
        mOpShare.setOpEnabled(!isLoading);
        mOpSave.setOpEnabled(!isLoading);
        mReRecord.setSelected(isLoading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.short_video_reshot:
                // The spinner's visibility serves as the busy flag, so taps made while a recording
                // is in progress are ignored.
                if (mRecordProgress.getVisibility() != View.VISIBLE){
                    updateLoading(true);
                    mRecordLoading.setText(R.string.tvback_recording);
                    if (isFirstRecord){
                        isFirstRecord = false;
                        // The first recording replaces the placeholder image with a plain colour
                        // background behind the loading text.
                        mVideoCover.setBackgroundResource(R.color.tvback_short_video_seekbar_bg);
                    }
                    mShortVideoPresenter.reSnapShot();
                }
                break;
            case R.id.short_video_share:
                mShortVideoPresenter.share();
                break;
            case R.id.short_video_save:
                mShortVideoPresenter.save();
                // Save stays disabled after one tap until updateLoading(false) enables it again
                // when the next video starts.
                mOpSave.setOpEnabled(false);
                break;
        }
    }


    /**
     * Inner class, so it inflates rows with the activity's mContext; showShareView swaps in new
     * lists by writing mShareAppsList directly.
     */
    public class ShareAdapter extends RecyclerView.Adapter {

        private List<ShareAppInfo> mShareAppsList;
        private OnItemClickListener mItemClickListener;

        public ShareAdapter(List<ShareAppInfo> shareAppsList) {
            this.mShareAppsList = shareAppsList;
            // Calls size() on the list, so the constructor needs a non-null list.
            MyLogger.yLog().i(mShareAppsList.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tvback_share, null);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // With a null or empty list the holder is left unbound; getItemCount reports zero in
            // that case, so no rows are requested.
            if (mShareAppsList == null || mShareAppsList.size() == 0) {
                return;
            }
            ShareAppInfo shareAppInfo = mShareAppsList.get(position);
            // The app icon is converted to a bitmap and drawn rounded, with the first size given
            // in dp.
            viewHolder.mItemImg.setImage(ImageUtils.drawableToBitmap(shareAppInfo.getIconDrawable()), CommonUtil.dip2px(mContext, 13), 15);
            viewHolder.mItemText.setText(shareAppInfo.getAppName());
            // The click listener is attached on each bind, so one set after rows are bound reaches
            // them only when they are bound again.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClick(v);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            return mShareAppsList != null && mShareAppsList.size() > 0 ? mShareAppsList.size() : 0;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        /**
         * Holds the icon and label views found once per row so binding does not search the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public RoundedImageView mItemImg;
            public TextView mItemText;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.mItemImg = (RoundedImageView) itemView.findViewById(R.id.item_pic);
                this.mItemText = (TextView) itemView.findViewById(R.id.item_text);
            }
        }
    }

    /**
     * Gets the tapped row's view; the receiver maps it back to a list position through the
     * RecyclerView.
     */
    public interface OnItemClickListener {
        void itemClick(View itemView);
    }
}
