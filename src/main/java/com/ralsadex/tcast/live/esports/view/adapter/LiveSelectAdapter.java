/*
 * Renders a two-column live listing that mixes navigation headers, live channel cards and game
 * cards, and routes taps to other screens. onCreateViewHolder maps view type 0 to NavViewHolder,
 * bound to NavigateInfo; types 1 and 2 go to ZhiboViewHolder and types 3 and 4 to GameViewHolder,
 * both bound to ChannelInfo. Card image sizes come from createItemParams, computed once from the
 * screen width and shared by every card holder. onCreateViewHolder also stores the parent's
 * Context, which the click handlers later use to start activities, so binding relies on a holder
 * having been created first.
 */
package com.ralsadex.tcast.live.esports.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tcast.live.esports.view.EsportDetailActivity;
import com.ralsadex.tcast.live.esports.view.EsportsCategoryActivity;
import com.ralsadex.tcast.main.common.CommonAdapter;
import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.LiveVideoActivity;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.NavigateInfo;
import unnamed.ChannelInfo;
import unnamed.CommonUtil;
import unnamed.DebugLogger;
import unnamed.ImageLoader2;
import unnamed.RequestOptions2;

public class LiveSelectAdapter extends CommonAdapter {
    private Context context;
    /**
     * Receives live channel taps from ZhiboViewHolder; it may be null, and those taps are then
     * ignored.
     */
    private OnItemClickListener listener;

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;
        // Stored for the click handlers below; each new holder overwrites it with the current
        // parent's context.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 1 and 2 share the live-channel card and types 3 and 4 share the game card; any
        // other type leaves holder null.
        switch (viewType) {
            case 0:
                View h = inflater.inflate(R.layout.item_live_navigate, parent, false);
                holder = new NavViewHolder(h);
                break;
            case 3:
                holder = new GameViewHolder(inflater.inflate(R.layout.item_live_game_video, parent, false), createItemParams(parent.getContext()));
                break;
            case 1:
                holder = new ZhiboViewHolder(inflater.inflate(R.layout.item_live_zhibo_video, parent, false), createItemParams(parent.getContext()));
                break;
            case 2:
                holder = new ZhiboViewHolder(inflater.inflate(R.layout.item_live_zhibo_video, parent, false), createItemParams(parent.getContext()));
                break;
            case 4:
                holder = new GameViewHolder(inflater.inflate(R.layout.item_live_game_video, parent, false), createItemParams(parent.getContext()));
                break;
        }
        return holder;
    }

    /**
     * Cached after first use; the holders read only its width and height and copy them onto their
     * image views.
     */
    private ViewGroup.LayoutParams itemParams;

    /**
     * 创建Item参数
     */
    private ViewGroup.LayoutParams createItemParams(Context context) {
        if (itemParams != null) {
            return itemParams;
        } else {
            //创建item 的 layoutParam
            int width = (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - CommonUtil.dpToPx(context, 29.98)) / 2;
            int height = calcHeight(width);
            Log.i("jdoe", "getTwoItemParams: width:" + width + ",height:" + height);
            itemParams = new FrameLayout.LayoutParams(width, height);
            return itemParams;
        }
    }

    /**
     * Derives the height from a width:height ratio that defaults to 722:354. When heightRatio is
     * set it must read like "W*H", and the split pattern escapes the asterisk inside a character
     * class. A string that does not split into exactly two parts keeps the defaults, and a
     * non-numeric part throws NumberFormatException.
     */
    private int calcHeight(int width) {
        int cheight = 354, cwidth = 722;
        if (heightRatio != null) {
            DebugLogger.getLogger().verbose("caculateHeight:" + heightRatio);
            String[] split = heightRatio.split("[*]");
            if (split.length == 2) {
                cwidth = Integer.parseInt(split[0]);
                cheight = Integer.parseInt(split[1]);
            }
        }
        // Multiplying before dividing keeps precision under integer arithmetic; a zero width in
        // the ratio would throw ArithmeticException.
        return cheight * width / cwidth;
    }

    private String heightRatio;

    /**
     * Starts CommonAdapter with a null item list; because the constructor is protected, it can be
     * called only from subclasses or this package.
     */
    protected LiveSelectAdapter() {
        super(null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * 游戏实况ViewHolder
     */
    class GameViewHolder extends CommonViewHolder {
        private ImageView coverImage;
        private TextView titleText;

        // 重写基类方法
        @Override
        public void onBind(Object data) {
            // The item must be a ChannelInfo.
            bindGame((ChannelInfo) data);
        }

        public GameViewHolder(View itemView, ViewGroup.LayoutParams params) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.live_game_video_image);
            // Changes the width and height fields of the cover image's existing layout params in
            // place.
            coverImage.getLayoutParams().width = params.width;
            coverImage.getLayoutParams().height = params.height;
            titleText = itemView.findViewById(R.id.live_game_video_title);
        }

        public void bindGame(final ChannelInfo item) {
            RequestOptions2 requestOptions = new RequestOptions2()
                    .placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal)
                    .centerCrop();
            ImageLoader2.with(coverImage.getContext())
                    .load(item.pictureUrl)
                    .apply(requestOptions)
                    .into(coverImage);

            titleText.setText(item.channelName);

            // An empty channel name hides the title view entirely, so the card takes no space for
            // it instead of showing a blank line.
            String channelName = item.channelName;
            if (!TextUtils.isEmpty(channelName)) {
                DebugLogger.getLogger().verbose("channelName:" + channelName);
                titleText.setText(channelName);
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击直播
                    String clickContent = item.vid;
                    // A game card with a vid opens EsportDetailActivity for it using the adapter's
                    // stored context; without a vid the tap only logs an error.
                    if (!TextUtils.isEmpty(clickContent)) {
                        DebugLogger.getLogger().verbose("vid !=null start to Esport");
                        EsportDetailActivity.start(context, clickContent);
                    } else {
                        DebugLogger.getLogger().error("vid ==null");
                    }
                }
            });
        }
    }


    /**
     * 直播ViewHolder
     */
    class ZhiboViewHolder extends CommonViewHolder {
        private ImageView coverImage;
        private TextView titleText;
        private TextView descText;

        // 重写基类方法
        @Override
        public void onBind(Object data) {
            // The item must be a ChannelInfo.
            bindZhibo((ChannelInfo) data);
        }

        public ZhiboViewHolder(View itemView, ViewGroup.LayoutParams params) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_video_image);
            coverImage.getLayoutParams().width = params.width;
            coverImage.getLayoutParams().height = params.height;
            titleText = itemView.findViewById(R.id.tv_video_title);
            descText = itemView.findViewById(R.id.tv_video_des);

        }

        public void bindZhibo(final ChannelInfo item) {
            RequestOptions2 requestOptions = new RequestOptions2()
                    .placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal)
                    .centerCrop();
            // Live cards load their cover from picUrl, while game cards read pictureUrl.
            ImageLoader2.with(coverImage.getContext())
                    .load(item.picUrl)
                    .apply(requestOptions)
                    .into(coverImage);

            titleText.setText(item.channelName);

            // The playing text appears only when it is non-empty; both branches set visibility so
            // recycled cards do not keep a stale description.
            String playing = item.playing;
            if (!TextUtils.isEmpty(playing)) {
                descText.setText(playing);
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setVisibility(View.GONE);
            }

            // Unlike a game card, a live-channel tap starts nothing itself and hands the whole
            // ChannelInfo to the OnItemClickListener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击直播
                    if (listener != null)
                        listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * 二级导航ViewHolder
     */
    class NavViewHolder extends CommonViewHolder {
        private TextView titleText;
        private TextView moreText;
        private LinearLayout moreContainer;

        @Override
        public void onBind(Object data) {
            bindNavigate((NavigateInfo) data);
        }

        public NavViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_live_title);
            moreText = itemView.findViewById(R.id.item_live_more);
            moreContainer = itemView.findViewById(R.id.item_live_more_container);
        }

        public void bindNavigate(NavigateInfo navigate) {
            titleText.setText(navigate.getChannelName());
            // Only "live_selection" and "game_selection" configure the more link: the first opens
            // LiveVideoActivity and the second EsportsCategoryActivity, each after logging a click
            // event and reporting the button. Other type values leave the link's text, visibility
            // and listener as the view last had them.
            if (navigate.isNeedMore()) {
                switch (navigate.getType()) {
                    case "live_selection":
                        moreText.setText("全部频道");
                        moreContainer.setVisibility(View.VISIBLE);
                        moreContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //电视直播点击
                                MobclickAgent.onEvent(context, "yingshi_pindao_click");
                                CommonUtil.reportButtonClick(context.getResources().getString(R.string.bi_stream_live), "");
                                context.startActivity(new Intent(context, LiveVideoActivity.class));
                            }
                        });
                        break;
                    case "game_selection":
                        moreText.setText("全部分类");
                        moreContainer.setVisibility(View.VISIBLE);
                        moreContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //游戏电竞点击
                                MobclickAgent.onEvent(context, "yingshi_pindao_click");
                                CommonUtil.reportButtonClick(context.getString(R.string.bi_game_video_more), "");
                                context.startActivity(new Intent(context, EsportsCategoryActivity.class));
                            }
                        });
                        break;
                }
            } else {
                // INVISIBLE rather than GONE keeps the link's space, so header rows with and
                // without a more link share the same layout.
                moreContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ChannelInfo item);
    }
}
