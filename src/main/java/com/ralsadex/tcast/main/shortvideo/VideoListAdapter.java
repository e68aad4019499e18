/*
 * Displays a list of video cards and tracks which row, if any, hosts the inline player. A click on
 * a card's thumbnail records that row in mPlayPosition, shows its video container and hands it to
 * the IItemClick callback. A scroll listener on the RecyclerView then measures that row's
 * container against the list top and the screen bottom; once it is fully off screen, it stops the
 * shared ListPlayer and rebinds the row. Rebinding through onBind empties and hides the container,
 * which is how a row returns to its thumbnail state.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.player.ListPlayer;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.BaseViewHolder> {
    /**
     * Gap kept on each side of a card, in dp; getParams subtracts it twice from the screen width.
     */
    public static final float MARGEIN_OUTSIDE = 12;//dp

    /**
     * Adapter position of the row whose container holds the player, or -1 when no row does.
     */
    protected int mPlayPosition = -1;
    protected List<CommonBean> dataList;
    protected IItemClick itemClick;

    private RecyclerView mRecycler;

    /**
     * The RecyclerView must be passed in because init registers a layout listener and a scroll
     * listener on it and later looks up holders through it.
     */
    public VideoListAdapter(List<CommonBean> dataList, IItemClick itemClick, RecyclerView recyclerView) {
        this.dataList = dataList;
        this.itemClick = itemClick;
        this.mRecycler = recyclerView;
        init();
    }

    private int mScreenH;
    private int mVerticalRecyclerStart;

    private void init() {
        WindowManager wm = (WindowManager) mRecycler.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Full screen height in pixels; getItemVisibleRectHeight treats it as the bottom edge of
        // the visible area.
        mScreenH = wm.getDefaultDisplay().getHeight();

        ViewTreeObserver vto = mRecycler.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remember that these values can change after scrolls or use-interaction in general.
                int loc[] = new int[2];
                mRecycler.getLocationOnScreen(loc);
                // Screen Y of the list's top edge; getItemVisibleRectHeight treats it as the upper
                // edge of the visible area.
                mVerticalRecyclerStart = loc[1];
                // 避免重复走这里的回调，移除监听
                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // 获得当前正在播放的位置，然后判断该条目是否还在显示，如果不在就释放
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 不在显示区域就释放
                int itemVisibleHeight = getItemVisibleRectHeight(mPlayPosition);
                if (mPlayPosition >= 0 && itemVisibleHeight <= 0 && dy != 0) {
                    ListPlayer.get().stop();
                    // The position is copied because mPlayPosition is reset to -1 before the
                    // posted task runs.
                    final int position = mPlayPosition;
                    // The notify is posted rather than called here, because RecyclerView does not
                    // accept adapter change notifications while it is still dispatching a scroll.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position);
                            if (itemClick != null) itemClick.onPlayPositionLeaveAndStopPlay(position);
                        }
                    });
                    mPlayPosition = -1;
                }
            }
        });
    }

    private LinearLayout.LayoutParams params;
    /**
     * Computed once and cached. For example, on a 1080 px wide screen where 12 dp is 36 px, w =
     * 1080 - 72 = 1008 and h = 1008 * 9 / 16 = 567, a 16:9 card.
     */
    protected LinearLayout.LayoutParams getParams(Context context){//这里是给item外层缩小宽度用的
        if (params == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int w = wm.getDefaultDisplay().getWidth();
            w = w - ConvertUtils.dp2px(MARGEIN_OUTSIDE * 2);
            int h = (w * 9) / 16;
            // The same LayoutParams instance is set on the root view of every holder.
            params = new LinearLayout.LayoutParams(w, h);
        }
        return params;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new VideoViewHolder(inflater.inflate(R.layout.tcast_view_video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The click listeners read position and data when the click happens, not when they are
     * registered, so after a rebind they act on the holder's current row.
     */
    protected class VideoViewHolder extends BaseViewHolder {
        private ImageView shotImgView;
        private View watchVideoView;
        private View castView;
        private TextView dianzanTV;
        private ImageView dianzanIV;
        private View dianzanView;
        private TextView durationTV;
        private TextView textView;
        private FrameLayout videoContainer;
        private int position;
        private CommonBean data;

        public VideoViewHolder(View itemView) {
            super(itemView);
            shotImgView = itemView.findViewById(R.id.adapter_video_list_image);
            shotImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置位置
                    mPlayPosition = position;
                    // The container stays visible until the next onBind of this holder hides it
                    // again.
                    videoContainer.setVisibility(View.VISIBLE);
                    if (itemClick != null) itemClick.itemClick(videoContainer, data, position);
                }
            });

            watchVideoView = itemView.findViewById(R.id.layout_real_video);
            watchVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) itemClick.watchVideo(data, position);
                }
            });

            castView = itemView.findViewById(R.id.layout_cast);
            castView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) itemClick.cast(data, position);
                }
            });

            dianzanTV = itemView.findViewById(R.id.tv_dianzan);
            dianzanIV = itemView.findViewById(R.id.iv_dianzan);
            dianzanView = itemView.findViewById(R.id.layout_dianzan);
            dianzanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the view is changed here, from the stored rate and count, before the
                    // callback runs; upCount itself is not modified, so the number shown is the
                    // stored count plus or minus one.
                    if (data.isRate()) {
                        dianzanIV.setSelected(false);
                        setUpCount(data.upCount - 1);
                    } else {
                        dianzanIV.setSelected(true);
                        setUpCount(data.upCount + 1);
                    }
                    if (itemClick != null) itemClick.dianzan(data, position);
                }
            });

            durationTV = itemView.findViewById(R.id.adapter_video_list_duration);
            textView = itemView.findViewById(R.id.adapter_video_list_title);
            videoContainer = itemView.findViewById(R.id.adapter_video_list_container);

            View rootView = itemView.findViewById(R.id.layout_video_root);
            rootView.setLayoutParams(getParams(rootView.getContext()));
        }

        private void setUpCount(int upCount) {
            // Counts up to 9999 are shown as digits, with negatives clamped to 0. From 10000 to
            // 99999 the text is "1W+", for example 12345, and anything larger shows "10W+".
            if (upCount <= 9999) {
                if (upCount < 0) {
                    upCount = 0;
                }
                dianzanTV.setText(upCount + "");
            } else if (upCount <= 99999) {
                dianzanTV.setText("1W+");
            } else {
                dianzanTV.setText("10W+");
            }
        }

        @Override
        public void onBind(CommonBean bean, int viewPosition) {
            this.data = bean;
            this.position = viewPosition;
            Glide.with(shotImgView.getContext())
                    .load(bean.pictureUrl)
                    .into(shotImgView);
            textView.setText(bean.title);
            durationTV.setText(bean.duration);

            // A recycled holder may still hold the player view from another row, so the container
            // is emptied and hidden on every bind.
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
            // The watch button appears only for beans that carry positiveInfo.
            if (bean.positiveInfo == null) {
                watchVideoView.setVisibility(View.GONE);
            } else {
                watchVideoView.setVisibility(View.VISIBLE);
            }

            setUpCount(bean.upCount);
            dianzanIV.setSelected(bean.isRate());
        }
    }


    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(CommonBean bean, int position);
    }

    /**
     * 获取条目可见矩形高度
     */
    public int getItemVisibleRectHeight(int position) {
        VideoViewHolder item = getItemHolder(position);

        if (item == null)
            return 0;

        // Returns 0 when the row has no bound holder, for example when it has been scrolled away
        // and recycled.
        int[] loc = new int[2];
        item.videoContainer.getLocationOnScreen(loc);

        int height = item.videoContainer.getHeight();
        // If the container's top is at or above the list top, the part above is subtracted. For
        // example, with height 567, list top 200 and container top 0, the result is 567 - 200 =
        // 367; with a container top of -400 it is -33, which counts as hidden.
        if (loc[1] <= mVerticalRecyclerStart) {
            height += loc[1] - mVerticalRecyclerStart;
        } else if ((loc[1] + height) >= mScreenH) {
            height = mScreenH - loc[1];
        }

        return height;
    }

    private VideoViewHolder getItemHolder(int position) {
        VideoViewHolder vh = null;
        // Returns null if the position is not laid out or the holder is of another type.
        RecyclerView.ViewHolder holder = mRecycler.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof VideoViewHolder) {
            vh = (VideoViewHolder) holder;
        }
        return vh;
    }

    /**隐藏上一次播放的Item
     */
    public void hideLastPlayedItem(){
        // Out-of-range positions, including -1, are ignored. Otherwise the row is rebound, which
        // clears and hides its container.
        if(mPlayPosition<0 || mPlayPosition>=dataList.size())return;
        notifyItemChanged(mPlayPosition);
        mPlayPosition = -1;
    }

    /**
     * Callbacks from card views to the owner, each given the bound bean and its adapter position;
     * the fragment in this document implements all of them.
     */
    public interface IItemClick {
        public void itemClick(ViewGroup videoContainer, CommonBean bean, int position);
        public void watchVideo(CommonBean bean, int position);
        public void cast(CommonBean bean, int position);
        public void dianzan(CommonBean bean, int position);
        void onPlayPositionLeaveAndStopPlay(int position);
    }


}
