/*
 * Backs a RecyclerView of short-drama episodes with one item per VideoBean, and forwards each user
 * action on an item to one OnVideoOptionListener. The adapter owns its episode list: setDataList
 * replaces all of it, addOrReplaceVideoBean merges a bean by aid, and addVideoBeanOrder inserts a
 * bean by episode index and then refreshes. Each bind resets the item to its cover state. The
 * listener decides what a play click shows. The type given at construction fixes, for every
 * holder, whether the selections entry or the detail icon is visible.
 */
package com.ralsadex.tcast.shortplay.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.media.OnVideoOptionListener;
import com.ralsadex.tcast.middleware.tcast.media.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoViewPagerAdapter extends RecyclerView.Adapter<VideoViewPagerAdapter.VideoViewHolder> {

    public final static String TAG = VideoViewPagerAdapter.class.getSimpleName();
    /**
     * Filled by copying the elements of lists passed in and never replaced by them, so later
     * changes to a caller's list do not alter this one.
     */
    private List<VideoBean> mVideoBeanList = new ArrayList<>();
    /**
     * One collected state shared by every item. It is set by addVideoBeanOrder and applied to each
     * collect icon on bind.
     */
    private boolean mIsCollect = false;
    private final Context mContext;
    private OnVideoOptionListener mVideoOptionListener;
    // 1 shows the selections entry and hides the detail icon
    private int mType;

    public VideoViewPagerAdapter(Context context, int type, OnVideoOptionListener onVideoOptionListener) {
        mType = type;
        mContext = context;
        mVideoOptionListener = onVideoOptionListener;
    }

    /**
     * Clears the list, copies in every element of dataList and redraws all items. A null dataList
     * makes addAll throw after the clear has already emptied the list.
     */
    public void setDataList(List<VideoBean> dataList) {
        Log.d(TAG, generateLogPrefix() + "setDataList");
        mVideoBeanList.clear();
        mVideoBeanList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Merges one bean by aid. If an equal bean is met first, the call ends. Otherwise the first
     * entry with the same aid is overwritten in place, or the bean is appended if none has it. No
     * change notification is sent here, so the shown items stay as they are until the adapter is
     * notified.
     */
    public void addOrReplaceVideoBean(VideoBean videoBean) {
        if (videoBean == null)
            return;
        boolean flag = false;
        for (int i = 0; i < mVideoBeanList.size(); i++) {
            VideoBean tmpVideoBean = mVideoBeanList.get(i);
            if (videoBean.equals(tmpVideoBean))
                return;
            else if (videoBean.getAid().equals(tmpVideoBean.getAid())) {
                mVideoBeanList.set(i, videoBean);
                flag = true;
                break;
            }
        }
        if (!flag)
            mVideoBeanList.add(videoBean);
    }

    /**
     * Inserts the bean before the first entry with a larger episode index, so a list already in
     * ascending order stays sorted. With indexes 1, 3, 5, a bean of index 4 lands at position 2
     * and gives 1, 3, 4, 5, while index 6 is appended. The collect flag is stored even when
     * videoBean is null, but no refresh happens then.
     */
    public void addVideoBeanOrder(VideoBean videoBean, boolean isCollect) {
        mIsCollect = isCollect;
        if (videoBean == null)
            return;
        boolean flag = false;
        for (int i = 0; i < mVideoBeanList.size(); i++) {
            VideoBean tmpVideoBean = mVideoBeanList.get(i);
            // An equal bean met before the insertion point ends the call without a refresh.
            if (videoBean.equals(tmpVideoBean))
                return;
            else if (videoBean.getIndex() < tmpVideoBean.getIndex()) {
                mVideoBeanList.add(i, videoBean);
                // The flag is set inside this log expression. Without this assignment, flag would
                // stay false and the bean would also be appended at the end.
                LogUtils.d(TAG, generateLogPrefix() + " addVideoBeanOrder videoBean.getIndex(): " + videoBean.getIndex() + ", " +
                        "tmpVideoBean.getIndex()" + tmpVideoBean.getIndex() + " flag: " + (flag = true));
                break;
            }
        }
        if (!flag) {
            mVideoBeanList.add(videoBean);
            LogUtils.d(TAG, generateLogPrefix() + " addVideoBeanOrder videoBean: " + videoBean + ", flag: " + flag);
        }
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.tcast_fragment_video_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Recycled holders get their bean overwritten here.
        holder.mVideoBean = mVideoBeanList.get(position);
        // The tag holds the position at bind time and changes only on a rebind.
        holder.itemView.setTag(position);
        int index = holder.mVideoBean.getIndex();
        // Titles longer than 15 characters are cut to their first 14 plus three dots, so a
        // 20-character title shows 14 characters and the dots. The episode index is then added to
        // the label.
        String title = (holder.mVideoBean.getTitle() != null && holder.mVideoBean.getTitle().length() > 15) ? holder.mVideoBean.getTitle().substring(0, 14) + "..." : holder.mVideoBean.getTitle();
        holder.mVideoTitle.setText(title + " 第" + index + "集");

        // The same poster is loaded twice: circle-cropped for the detail icon and uncropped for
        // the cover.
        Glide.with(holder.mDetailIv.getContext()).load(holder.mVideoBean.getPoster())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.mDetailIv);
        Glide.with(holder.itemView.getContext()).load(holder.mVideoBean.getPoster())
                .into(holder.mCoverIv);

        // Resets visibility on every bind, so a recycled holder does not keep the seek bar or
        // times shown for a previous episode.
        holder.mCoverIv.setVisibility(View.VISIBLE);
        holder.mTimeCurrent.setVisibility(View.GONE);
        holder.mTimeTotal.setVisibility(View.GONE);
        holder.mVideoSeekBar.setVisibility(View.GONE);

        Log.d(TAG, generateLogPrefix() + " on bind view holder pos = " + position + " , url = " + holder.mVideoBean.getUrl());

        holder.mCollectIv.setSelected(mIsCollect);
    }

    @Override
    public int getItemCount() {
        return mVideoBeanList == null ? 0 : mVideoBeanList.size();
    }

    /**
     * Returns null when pos is at or past the end of the list.
     */
    public VideoBean getVideoBeanByPos(int pos) {
        if (mVideoBeanList == null)
            return null;
        if (pos < mVideoBeanList.size())
            return mVideoBeanList.get(pos);
        return null;
    }

    /**
     * Maps an episode index to the first list position holding it by a linear scan that skips null
     * entries. Returns -1 when no entry has that index.
     */
    public int getPositionByIndex(int index) {
        for (int i = 0; i < mVideoBeanList.size(); i++) {
            VideoBean videoBean = mVideoBeanList.get(i);
            if (videoBean != null && videoBean.getIndex() == index)
                return i;
        }
        return -1;
    }

    /**
     * Holds one item's views and listens to their seek bar and clicks, passing each event to the
     * adapter's OnVideoOptionListener when one is set.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

        public SimpleExoPlayerView mVideoView;
        public ImageView mCoverIv;
        public ImageView mPlayIv;
        public ImageView mDetailIv;
        public ImageView mCollectIv;
        public ImageView mShareIv;
        public AppCompatTextView mVideoTitle;
        public AppCompatSeekBar mVideoSeekBar;
        public AppCompatTextView mTimeCurrent;
        public AppCompatTextView mTimeTotal;
        public RelativeLayout mPlayLayout;
        public LinearLayout mGotoSelections;
        public VideoBean mVideoBean;

        VideoViewHolder(View itemView) {
            super(itemView);
            mVideoView = itemView.findViewById(R.id.app_video_view);
            mCoverIv = itemView.findViewById(R.id.app_cover_iv);
            mPlayIv = itemView.findViewById(R.id.app_drama_play_iv);
            mDetailIv = itemView.findViewById(R.id.app_detail_iv);
            mCollectIv = itemView.findViewById(R.id.app_collect_iv);
            mShareIv = itemView.findViewById(R.id.app_share_iv);
            mVideoTitle = itemView.findViewById(R.id.app_drama_title_tv);
            mVideoSeekBar = itemView.findViewById(R.id.app_video_seek_bar);
            mTimeCurrent = itemView.findViewById(R.id.app_time_current_tv);
            mTimeTotal = itemView.findViewById(R.id.app_time_total_tv);
            mPlayLayout = itemView.findViewById(R.id.app_play_layout);
            mGotoSelections = itemView.findViewById(R.id.app_goto_selections_layout);
            mVideoSeekBar.setOnSeekBarChangeListener(this);
            mPlayLayout.setOnClickListener(this);
            mDetailIv.setOnClickListener(this);
            mCollectIv.setOnClickListener(this);
            mShareIv.setOnClickListener(this);
            mGotoSelections.setOnClickListener(this);

            // Decided once per holder from the adapter's type and not redone on bind. Type 1 swaps
            // the detail icon for the selections entry.
            mGotoSelections.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
            mDetailIv.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
        }

        /**
         * Progress changes are not forwarded; only the start and stop of a drag reach the
         * listener.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mVideoOptionListener != null)
                mVideoOptionListener.onStartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mVideoOptionListener != null)
                mVideoOptionListener.onStopTrackingTouch(seekBar);
        }

        /**
         * Dispatches by view id. Each branch does nothing when no listener is set.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.app_goto_selections_layout) {
                if (mVideoOptionListener != null)
                    mVideoOptionListener.onGotoSelections();
            } else if (v.getId() == R.id.app_detail_iv) {
                if (mVideoOptionListener != null)
                    mVideoOptionListener.onDetailClick(v);
            } else if (v.getId() == R.id.app_share_iv) {
                if (mVideoOptionListener != null)
                    mVideoOptionListener.onShareClick(v);
            } else if (v.getId() == R.id.app_collect_iv && mVideoOptionListener != null) {
                mVideoOptionListener.onCollectClick(v);
            } else if (v.getId() == R.id.app_play_layout && mVideoOptionListener != null) {
                // The play icon is passed, not the clicked layout. The seek bar and time labels
                // hidden on bind are then handed to the listener.
                mVideoOptionListener.onPlayClick(mPlayIv);
                mVideoOptionListener.onShowGone(mVideoSeekBar, mTimeCurrent, mTimeTotal);
            }
        }
    }

    /**
     * Prefixes log lines with this adapter's hash code in hex, so lines from different instances
     * can be told apart.
     */
    private String generateLogPrefix() {
        return Integer.toHexString(hashCode()) + "@";
    }
}
