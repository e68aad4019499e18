/*
 * Builds the view holders for a mixed media feed from each Data item's integer view type: banners,
 * channel headers and footers, portrait and landscape video cards, game cards, ad slots, tab and
 * tool rows, and entrance tiles. onCreateViewHolder maps a type to a holder. For video and game
 * cards it also passes in a LayoutParams sized once from the screen width and cached on the
 * adapter, so every holder of that size shares one object. Video-style holders bind through
 * showCover, which shows a static picture, an animated GIF or a muted looping video preview taken
 * from the first cover entry. Each holder that binds a video cover registers a OneLifeListener,
 * and setCurrentFragmentStatus(IS_PAUSE) makes all of them stop playback and show the cover image
 * again. Click handlers send a position report and then route on the item's type field.
 */
package com.ralsadex.tcast.main.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ad.CSJAdData;
import com.ralsadex.tcast.ad.GDTAdData;
import com.ralsadex.tcast.allnet.activity.BrowserActivity;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.common.BannerViewHolderV2;
import com.ralsadex.tcast.main.common.BannerViewHolderV2New;
import com.ralsadex.tcast.main.common.CommonAdapter;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ralsadex.tcast.main.common.HImgViewHolder;
import com.ralsadex.tcast.main.common.HSlideViewHolder;
import com.ralsadex.tcast.main.common.IconTextViewHolder;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.main.common.TabSlideViewHolder;
import com.ralsadex.tcast.main.common.ToolsEntranceViewHolder;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAd;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.onlinevideo.stream.AllVideoActivity;
import com.ralsadex.tcast.onlinevideo.stream.view.StreamFilterActivityV2;
import com.ralsadex.tcast.user.UserCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonMediaAdapter extends CommonAdapter {
    /**
     * Used as dp values in the width formulas below, converted to pixels with ConvertUtils.dp2px.
     */
    public static final float MARGEIN_INSIDE = 8.0f;
    public static final float MARGEIN_OUTSIDE = 16.0f;
    /**
     * Status codes for setCurrentFragmentStatus; the holders' listeners act only on IS_PAUSE, so
     * IS_RESUME reaches them but changes nothing.
     */
    public static final int IS_PAUSE = 2;
    public static final int IS_RESUME = 1;
    /**
     * Read only when creating the tabs row, where it is handed to TabSlideViewHolder.
     */
    private boolean fromRemoteCast;
    /**
     * Per-adapter size caches, each built on first use and then reused for every holder of that
     * kind; since the same object is set on many views, changing one instance changes all cards of
     * that size.
     */
    private ViewGroup.LayoutParams mHItemParams;
    private ViewGroup.LayoutParams mHLParams;
    private ViewGroup.LayoutParams mHSParams;
    private ViewGroup.LayoutParams mVItemParams;
    private ViewGroup.LayoutParams mVSParams;
    private ViewGroup.LayoutParams mAdParams;
    private ViewGroup.LayoutParams mGuidLineParams;
    /**
     * Screen width in pixels, -1 until initScreenWidth runs; the getters re-read it only while it
     * is <= 0.
     */
    private int screenWidth = -1;

    public boolean isFromRemoteCast() {
        return fromRemoteCast;
    }

    public void setFromRemoteCast(boolean fromRemoteCast) {
        this.fromRemoteCast = fromRemoteCast;
    }

    public interface OneLifeListener {
        void onLifeStatus(int currentStatus);
    }


    /**
     * Fans the status out to every registered listener; passing IS_PAUSE stops all running
     * previews.
     */
    public void setCurrentFragmentStatus(int status) {
        notifyLifeChange(status);
    }

    /**
     * Gets one entry per video-style holder that has bound a video cover; removeAllLifeListener
     * sets it to null, after which add, remove and notify all do nothing.
     */
    private List<OneLifeListener> mListener = new ArrayList<>();

    public void addLifeListener(OneLifeListener oneLifeListener) {
        // The contains check keeps a holder from being added again each time it rebinds a video
        // cover, since its listener is a single field instance.
        if (mListener != null && !mListener.contains(oneLifeListener)) {
            mListener.add(oneLifeListener);
        }
    }

    public void removeLifeListener(OneLifeListener oneLifeListener) {
        if (mListener == null) return;
        // Matches by identity, not equals; breaking right after remove stops the for-each loop
        // before it touches the modified list, which would throw ConcurrentModificationException.
        for (OneLifeListener lifeListener : mListener) {
            if (lifeListener == oneLifeListener) {
                mListener.remove(lifeListener);
                break;
            }
        }
    }

    /**
     * Acts as a final teardown: after the list is dropped, later addLifeListener calls are ignored
     * because mListener is null.
     */
    public void removeAllLifeListener() {
        if (mListener != null) {
            Iterator<OneLifeListener> iterator = mListener.iterator();
            while (iterator.hasNext()) {
                OneLifeListener listener = iterator.next();
                if (listener != null) {
                    iterator.remove();
                }
            }
            mListener = null;
        }
    }

    /**
     * Null entries are skipped. A listener must not add or remove listeners from inside
     * onLifeStatus, because that would change the list during this for-each loop.
     */
    private void notifyLifeChange(int status) {
        if (mListener != null) {
            for (OneLifeListener lifeListener : mListener) {
                if (lifeListener != null) lifeListener.onLifeStatus(status);
            }
        }
    }

    /**
     * View-type codes; onCreateViewHolder turns each into a holder, and any code it does not list
     * falls through to an empty holder.
     */
    public static final int TYPE_BANNER = 0x00;
    public static final int VIEW_TYPE_CHANNEL = 0x01;
    public static final int VIEW_TYPE_BOTTOM = 0x02;
    public static final int VIEW_TYPE_GUID_LINE = 0x03;
    public static final int VIEW_TYPE_TOPIC = 0x04;
    public static final int VIEW_TYPE_SLIDE = 0x05;
    public static final int VIEW_TYPE_VIDEO_PORTRAIT = 0x0a;
    public static final int VIEW_TYPE_VIDEO_PORTRAIT_SMALL = 0x0b;
    public static final int VIEW_TYPE_H5_GAME = 0x1e;
    public static final int VIEW_TYPE_VIDEO_LANDSCAPE = 0x14;
    public static final int VIEW_TYPE_VIDEO_LANDSCAPE_LARGE = 0x15;
    public static final int VIEW_TYPE_VIDEO_LANDSCAPE_SMALL = 0x16;
    public static final int VIEW_TYPE_LANDSCAPE_GAME = 0x17;
    public static final int VIEW_TYPE_LANDSCAPE_GAME_LARGE = 0x18;
    public static final int TYPE_BANNER_NEW = 0x10;

    /**
     * The three ad codes inflate the same tcast_item_ad layout and bind a GDTAdData, while
     * VIEW_TYPE_AD_CSJ uses its own layout and binds a CSJAdData.
     */
    public static final int VIEW_TYPE_AD = 0x28;
    public static final int VIEW_TYPE_AD_SMALL = 0x2a;
    public static final int VIEW_TYPE_AD_BIG = 0x2b;
    public static final int VIEW_TYPE_BOTTOM_REPLACE = 0x2c;
    public static final int VIEW_TYPE_AD_CSJ = 0x2d;
    public static final int VIEW_TYPE_TABS = 0x2e;

    /**
     * Both entrance codes create the same TemplateFunctionEntranceViewHolder.
     */
    public static final int VIEW_TYPE_TEMPLATE_FUNCTION_ENTRANCE = 0x0e;
    public static final int VIEW_TYPE_TEMPLATE_FUNCTION_ENTRANCE_IMMERSION = 0x0f;

    public static final int VIEW_TYPE_TOOLS_ENTRANCE = 0x2f;
    /**
     * Called with the channel when the replace button of a BottomReplaceViewHolder is tapped; when
     * null, that tap only sends the position report.
     */
    private OnItemClickListener replaceClickListener;

    public CommonMediaAdapter(List<Data> list) {
        super(list);
    }

    public void setReplaceClickListener(OnItemClickListener listener) {
        this.replaceClickListener = listener;
    }

    /**
     * Most types return their holder at once. The four HVideoViewHolder cases break out of the
     * switch and return through holder, each pairing a cached size with a margin dimension that is
     * taken off the text width. Unknown types get an EmptyViewHolder that binds nothing, so a bad
     * type shows a blank row instead of failing.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        HVideoViewHolder holder = null;
        Resources resources = parent.getContext().getResources();
        switch (viewType) {
            case TYPE_BANNER:
                return BannerViewHolderV2.createBannerViewHolder(parent);
            case VIEW_TYPE_BOTTOM:
                return new BottomViewHolder(inflater.inflate(R.layout.tcast_view_bottom, parent, false));
            case VIEW_TYPE_GUID_LINE:
                // The guide-line card uses the full-width size from getGuidLineRelative: the same
                // formula as the large landscape card, but its own cache.
                return new GuidLineViewHolder(inflater.inflate(R.layout.tcast_item_guide_line, parent, false), getGuidLineRelative(parent.getContext()));
            case VIEW_TYPE_CHANNEL:
                return new ChannelViewHolder(inflater.inflate(R.layout.tcast_view_movies_channel, parent, false));
            case VIEW_TYPE_TOPIC:
                return HImgViewHolder.createViewHolder(parent);
            case VIEW_TYPE_SLIDE:
                return HSlideViewHolder.createViewHolder(parent);
            case TYPE_BANNER_NEW:
                return BannerViewHolderV2New.createBannerViewHolder(parent);
            case VIEW_TYPE_VIDEO_PORTRAIT:
                holder = new HVideoViewHolder(inflater.inflate(R.layout.tcast_item_movies_channel_video_vertical, parent, false),
                        getVItemParams(parent.getContext()),
                        resources.getDimensionPixelSize(R.dimen.tcast_common_text_img_margin_v));
                break;
            case VIEW_TYPE_VIDEO_PORTRAIT_SMALL:
                holder = new HVideoViewHolder(inflater.inflate(R.layout.tcast_item_movies_channel_video_vertical, parent, false),
                        getVSParams(parent.getContext()),
                        resources.getDimensionPixelSize(R.dimen.tcast_common_text_img_margin_vs));
                break;
            case VIEW_TYPE_VIDEO_LANDSCAPE:
                holder = new HVideoViewHolder(inflater.inflate(R.layout.tcast_item_movies_channel_video, parent, false),
                        getHItemParams(parent.getContext()),
                        resources.getDimensionPixelSize(R.dimen.tcast_common_text_img_margin_h));
                break;
            case VIEW_TYPE_LANDSCAPE_GAME:
                // Game cards reuse the half-width or full-width landscape sizes but take no text
                // margin.
                return new GameVideoViewHolder(inflater.inflate(R.layout.tcast_item_video_game, parent, false), getHItemParams(parent.getContext()));
            case VIEW_TYPE_VIDEO_LANDSCAPE_LARGE:
                holder = new HVideoViewHolder(inflater.inflate(R.layout.tcast_item_movies_channel_video, parent, false),
                        getHLParams(parent.getContext()),
                        resources.getDimensionPixelSize(R.dimen.tcast_common_text_img_margin_hl));
                break;
            case VIEW_TYPE_VIDEO_LANDSCAPE_SMALL:
                holder = new HVideoViewHolder(inflater.inflate(R.layout.tcast_item_movies_channel_video, parent, false),
                        getHSParams(parent.getContext()),
                        resources.getDimensionPixelSize(R.dimen.tcast_common_text_img_margin_hs));
                break;
            case VIEW_TYPE_LANDSCAPE_GAME_LARGE:
                return new GameVideoViewHolder(inflater.inflate(R.layout.tcast_item_video_game, parent, false), getHLParams(parent.getContext()));
            case VIEW_TYPE_AD:
                return new AdViewHolder(inflater.inflate(R.layout.tcast_item_ad, parent, false));
            case VIEW_TYPE_AD_BIG:
                return new AdViewHolder(inflater.inflate(R.layout.tcast_item_ad, parent, false));
            case VIEW_TYPE_AD_SMALL:
                return new AdViewHolder(inflater.inflate(R.layout.tcast_item_ad, parent, false));
            case VIEW_TYPE_BOTTOM_REPLACE:
                return new BottomReplaceViewHolder(inflater.inflate(R.layout.tcast_view_bottom_replace, parent, false));
            case VIEW_TYPE_AD_CSJ:
                return new ADCsjVideoViewHolder(inflater.inflate(R.layout.tcast_item_ad_csj_video, parent, false));
            case VIEW_TYPE_TABS:
                return TabSlideViewHolder.createViewHolder(parent, this.isFromRemoteCast());
            case VIEW_TYPE_TOOLS_ENTRANCE:
                return ToolsEntranceViewHolder.createViewHolder(parent);

            case VIEW_TYPE_H5_GAME:
                return IconTextViewHolder.createViewHolder(parent);

            case VIEW_TYPE_TEMPLATE_FUNCTION_ENTRANCE:
            case VIEW_TYPE_TEMPLATE_FUNCTION_ENTRANCE_IMMERSION:
                return new TemplateFunctionEntranceViewHolder(inflater.inflate(R.layout.tcast_item_template_function_entrance, parent, false));

            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.tcast_item_movies_empty, parent, false));
        }
        return holder;
    }

    /**
     * Fixed at 154 dp wide whatever the screen, so the context argument goes unused; the height
     * comes from CommonHelper.caculateHVideoHeight for that width.
     */
    private ViewGroup.LayoutParams getHSParams(Context context) {
        if (mHSParams != null) return mHSParams;
        int width = ConvertUtils.dp2px(154);
        int height = CommonHelper.caculateHVideoHeight(width);
        mHSParams = new FrameLayout.LayoutParams(width, height);
        return mHSParams;
    }

    /**
     * Two cards per row: 2.5 × 16 = 40 dp of padding is taken off the screen width and the rest is
     * halved. At 1080 px wide, with 40 dp converting to 120 px, width = (1080 − 120) / 2 = 480 px.
     */
    private ViewGroup.LayoutParams getHItemParams(Context context) {
        if (mHItemParams != null) return mHItemParams;
        if (screenWidth <= 0) {
            initScreenWidth(context);
        }
        int padding = ConvertUtils.dp2px(MARGEIN_OUTSIDE * 2.5f);
        int width = (screenWidth - padding) / 2;
        int height = CommonHelper.caculateHVideoHeight(width);
        mHItemParams = new FrameLayout.LayoutParams(width, height);
        return mHItemParams;
    }

    /**
     * Three cards per row: padding is 16×2 + 8×2 − 1 = 47 dp, and integer division drops the
     * remainder. At 1080 px, with 47 dp converting to 141 px, width = (1080 − 141) / 3 = 313 px.
     */
    private ViewGroup.LayoutParams getVItemParams(Context context) {
        if (mVItemParams != null) return mVItemParams;
        if (screenWidth <= 0) {
            initScreenWidth(context);
        }
        int padding = ConvertUtils.dp2px(MARGEIN_OUTSIDE * 2 + MARGEIN_INSIDE * 2 - 1);
        int width = (screenWidth - padding) / 3;
        int height = CommonHelper.caculateVVideoHeight(width);
        mVItemParams = new FrameLayout.LayoutParams(width, height);
        return mVItemParams;
    }

    /**
     * Fixed at 100 dp wide whatever the screen; the height comes from caculateVVideoHeight.
     */
    private ViewGroup.LayoutParams getVSParams(Context context) {
        if (mVSParams != null) return mVSParams;
        int width = ConvertUtils.dp2px(100);
        int height = CommonHelper.caculateVVideoHeight(width);
        mVSParams = new FrameLayout.LayoutParams(width, height);
        return mVSParams;
    }

    /**
     * One card spanning the row minus 8 × 4 = 32 dp; at 1080 px, with 32 dp as 96 px, the card is
     * 984 px wide.
     */
    private ViewGroup.LayoutParams getHLParams(Context context) {
        if (mHLParams != null) return mHLParams;
        if (screenWidth <= 0) {
            initScreenWidth(context);
        }
        int padding = ConvertUtils.dp2px(8 * 4);
        int width = screenWidth - padding;
        int height = CommonHelper.caculateHVideoHeight(width);
        mHLParams = new FrameLayout.LayoutParams(width, height);
        return mHLParams;
    }

    /**
     * Same arithmetic as getHLParams but kept in its own field, so the guide-line card and the
     * large landscape card do not share one LayoutParams object.
     */
    private ViewGroup.LayoutParams getGuidLineRelative(Context context) {
        if (mGuidLineParams != null) return mGuidLineParams;
        if (screenWidth <= 0) {
            initScreenWidth(context);
        }
        int padding = ConvertUtils.dp2px(8 * 4);
        int width = screenWidth - padding;
        int height = CommonHelper.caculateHVideoHeight(width);
        mGuidLineParams = new FrameLayout.LayoutParams(width, height);
        return mGuidLineParams;
    }

    /**
     * Takes the default display's width in pixels at first use; nothing in this class resets the
     * caches, so later size changes such as rotation are not picked up.
     */
    private void initScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }


    /**
     * Swaps the ad view into the container on every bind. The view from getAdView() is detached
     * from any previous parent before it is added here.
     */
    private static class ADCsjVideoViewHolder extends CommonViewHolder<CSJAdData> {

        /**
         * Emptied and refilled on each bind, so it holds at most the current ad view.
         */
        private ViewGroup container_csj_ad;

        public ADCsjVideoViewHolder(View itemView) {
            super(itemView);
            container_csj_ad = itemView.findViewById(R.id.container_csj_ad);
        }

        /**
         * getAdView must return a view; a null one would throw at getParent.
         */
        @Override
        public void onBind(CSJAdData data) {
            View adView = data.getAdView();
            // Clearing first also covers the case where adView already sits in this container:
            // after removeAllViews its parent is null and the detach step is skipped. Without the
            // detach, addView would throw, because a view can have only one parent.
            container_csj_ad.removeAllViews();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container_csj_ad.addView(adView);
        }
    }

    /**
     * Used for unknown view types; binding does nothing and the row shows the inflated empty
     * layout.
     */
    class EmptyViewHolder extends CommonViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Object data) {
        }
    }


    /**
     * Icon-and-title tile bound from a CommonBean; a tap sends two analytics reports and then
     * hands the bean to CommonHelper.jump.
     */
    private static class TemplateFunctionEntranceViewHolder extends CommonViewHolder<CommonBean> {
        private ImageView image_ic;
        private TextView tv_title;


        public TemplateFunctionEntranceViewHolder(View itemView) {
            super(itemView);
            image_ic = itemView.findViewById(R.id.image_ic);
            tv_title = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onBind(final CommonBean data) {
            String title = data.title;
            String ic = data.pictureUrl;
            tv_title.setText(title);
            GlideApp.with(image_ic.getContext())
                    .load(ic)
                    .into(image_ic);
            // A new click listener is set on every bind so that it captures the bean bound at that
            // moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.BIReport_Position_Click(data.getBIPostion() + "|" + data.title);
                    // The template report carries the login state as "Yes" or "No", plus the
                    // user's huanid, or an empty string when no user info is loaded.
                    String suning = UserCenter.get().isLogin() ? "Yes" : "No";//用户是否登录
                    String huanid = UserCenter.get().getUserInfo() != null ? UserCenter.get().getUserInfo().huanid : "";
                    int type = data.type;
                    String name = data.title;
                    String contentId = null;
                    // contentId depends on type: 4 sends packageName, 2 sends url, 9 sends param,
                    // and any other type sends null. For example, a type-2 tile reports its url.
                    if (4 == type) {
                        contentId = data.packageName;
                    } else if (2 == type) {
                        contentId = data.url;
                    } else if (9 == type) {
                        contentId = data.param;
                    }
                    CommonUtil.BI_Report_Template_Function_Entrance_Click(huanid, suning, name, type + "", contentId);


                    Context context = itemView.getContext();
                    int datatype = data.type;
                    // For type 16 the url is overwritten before jumping, with channel=01 here and
                    // channel=03 in the card holders. The write goes into the bound bean, so the
                    // rewritten url stays on that item afterwards.
                    if (16 == datatype) {
                        data.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=01";
                    }
                    CommonHelper.jump(data, context);
                }
            });
        }
    }


    /**
     * Full-width guide card: a cover picture, GIF or video preview behind a title bar, plus an
     * optional subtitle.
     */
    class GuidLineViewHolder extends CommonViewHolder<CommonBean> {
        private ImageView iv_bg_image;
        private MyVideoView video_net;
        private TextView tv_video_title;
        private WeakReference<MyVideoView> video_net_ref;
        private TextView tv_video_des;
        private View titleLayout;
        /**
         * On pause the cover image is made visible before playback stops; all other statuses are
         * ignored.
         */
        private OneLifeListener oneLifeListener = new OneLifeListener() {

            @Override
            public void onLifeStatus(int currentStatus) {
                if (currentStatus == IS_PAUSE) {
                    iv_bg_image.setVisibility(View.VISIBLE);
                    stopVideo(video_net);
                }
            }
        };

        public GuidLineViewHolder(View itemView, ViewGroup.LayoutParams params) {
            super(itemView);
            iv_bg_image = itemView.findViewById(R.id.iv_bg_image);
            // The view is read from the weak reference once, right after lookup, and kept in
            // video_net, so the holder holds it strongly; it can still be null if findViewById
            // finds nothing, which is why the constructor checks it.
            video_net_ref = new WeakReference<MyVideoView>(itemView.findViewById(R.id.video_net));
            video_net = video_net_ref.get();
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_des = itemView.findViewById(R.id.tv_video_des);
            titleLayout = itemView.findViewById(R.id.layout_title);

            ((FrameLayout.LayoutParams) titleLayout.getLayoutParams()).width = params.width;
            // The title bar above was set to the card width, and its params must be FrameLayout
            // params or the cast throws. The picture and the video then share the one cached
            // LayoutParams so they cover the same area.
            iv_bg_image.setLayoutParams(params);
            if (video_net != null)
                video_net.setLayoutParams(params);
        }

        @Override
        public void onBind(CommonBean data) {
            final CommonBean video = data;
            // Exceptions from showCover, such as a cover with a null type, are caught and logged
            // here so that the text and the click handler still bind.
            try {
                showCover(data, iv_bg_image, video_net, R.drawable.tcast_default_image_horizontal, oneLifeListener);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

            tv_video_title.setText(data.title);
            String subTitle = data.sTitle;
            Log.i("CommonMediaAdapter", "stitle = " + subTitle);
            // The subtitle view is set to GONE when sTitle is null or empty.
            if (!TextUtils.isEmpty(subTitle)) {
                tv_video_des.setText(subTitle);
                tv_video_des.setVisibility(View.VISIBLE);
            } else {
                tv_video_des.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the position, without the title that the other cards append.
                    CommonUtil.BIReport_Position_Click(video.getBIPostion());

                    int datatype = video.type;
                    if (16 == datatype) {
                        video.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=03";
                    }
                    CommonHelper.jump(video, v.getContext());
                }
            });
        }
    }

    /**
     * Works on the first cover entry only, with type comparisons ignoring case. A "gif" type loads
     * the animation into the image view and hides the video. A "video" type first shows the static
     * picture, then reveals the video view, registers the holder's pause listener and starts a
     * muted looping preview. Any other type, a null first entry, or a null or empty cover array
     * falls back to showImage.
     */
    private void showCover(
            CommonBean video,
            final ImageView iv_video_image,
            final MyVideoView video_net,
            int defaultPic,
            OneLifeListener oneLifeListener
    ) {
        boolean validProp = false;
        if (video.cover != null && video.cover.length > 0) {
            final CoverBean cover = video.cover[0];
            if (cover != null) {
                validProp = true;
                final String finalUrl = cover.getUrl();
                // getType() is called without a null check; a null type throws here and is caught
                // by the caller's try block.
                if (cover.getType().equalsIgnoreCase("gif")) {
                    iv_video_image.setVisibility(View.VISIBLE);
                    if (video_net.isPlaying()) {
                        video_net.stopPlayback();
                    }
                    video_net.setVisibility(View.GONE);
                    GlideApp.with(iv_video_image.getContext()).asGif().load(finalUrl).placeholder(defaultPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_video_image);
                } else if (cover.getType().equalsIgnoreCase("video")) {
                    // The picture goes up first and stays visible until the first video frame
                    // renders. showImage also hides video_net, which is why it is made visible
                    // again on the next line.
                    showImage(video, iv_video_image, video_net, defaultPic);
                    video_net.setVisibility(View.VISIBLE);
                    // addLifeListener ignores repeats, so rebinding does not stack listeners for
                    // one holder.
                    addLifeListener(oneLifeListener);
                    video_net.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The cover is hidden only on MEDIA_INFO_VIDEO_RENDERING_START, so the
                            // picture stays up until real frames are drawn; the background is also
                            // cleared at that point.
                            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                @Override
                                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                        video_net.setBackgroundColor(Color.TRANSPARENT);
                                        iv_video_image.setVisibility(View.GONE);
                                    }
                                    return true;
                                }
                            });
                            // Playback starts muted and looping; failures from the player are
                            // logged, and the cover image stays visible.
                            try {
                                mp.start();
                                mp.setVolume(0f, 0f);
                                mp.setLooping(true);
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage());
                            }
                        }
                    });

                    // On completion the same URL is loaded and started again.
                    video_net.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                video_net.setVideoPath(finalUrl);
                                video_net.start();
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage());
                            }
                        }
                    });

                    // On error the player is stopped and released, and the finally block restores
                    // the static picture whatever happened; returning true reports the error as
                    // handled.
                    video_net.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                            try {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage());
                            } finally {
                                showImage(video, iv_video_image, video_net, defaultPic);
                            }
                            return true;
                        }
                    });
                    // Any preview already playing in this recycled view is stopped before the new
                    // URL is set. Playback starts only on Android 8.0 (API 26) and later; on older
                    // versions no path is set, nothing plays, and the picture from showImage stays
                    // visible.
                    try {
                        if (video_net.isPlaying()) {
                            video_net.stopPlayback();
                        }
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            video_net.setVideoPath(finalUrl);
                            video_net.start();
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                } else validProp = false;
            } else validProp = false;
        } else validProp = false;
        // validProp stays true only in the gif and video branches.
        if (!validProp) {
            showImage(video, iv_video_image, video_net, defaultPic);
        }
    }

	/**
	 * Static fallback: shows the image view, stops and hides any preview, and loads pictureUrl
	 * with the default drawable as both placeholder and error image; dontAnimate skips the
	 * transition. Errors are only logged.
	 */
	private void showImage(CommonBean video, ImageView iv_video_image, MyVideoView video_net, int defaultImage) {
		try {
			iv_video_image.setVisibility(View.VISIBLE);
			if (video_net.isPlaying()) {
				video_net.stopPlayback();
			}
			video_net.setVisibility(View.GONE);
			RequestOptions options = new RequestOptions().placeholder(defaultImage).error(defaultImage).dontAnimate();
			final String picUrl = video.pictureUrl;
			GlideApp.with(iv_video_image.getContext())
					.load(picUrl).apply(options).into(iv_video_image);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
	}


    /**
     * Landscape game card: same cover handling as the video cards, with an episode or issue label
     * in place of a subtitle.
     */
    class GameVideoViewHolder extends CommonViewHolder<CommonBean> {
        private ImageView iv_video_image;
        private MyVideoView video_net;
        private TextView tv_video_title;
        private WeakReference<MyVideoView> video_net_ref;
        private TextView set_text;

        private OneLifeListener oneLifeListener = new OneLifeListener() {
            @Override
            public void onLifeStatus(int currentStatus) {
                if (currentStatus == IS_PAUSE) {
                    iv_video_image.setVisibility(View.VISIBLE);
                    stopVideo(video_net);
                }
            }
        };

        public GameVideoViewHolder(View itemView, ViewGroup.LayoutParams params) {
            super(itemView);
            iv_video_image = itemView.findViewById(R.id.iv_video_image);
            video_net_ref = new WeakReference<MyVideoView>(itemView.findViewById(R.id.video_net));
            video_net = video_net_ref.get();
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            iv_video_image.setLayoutParams(params);
            // The label is stretched to the card width; the cast on the next line requires
            // FrameLayout params.
            set_text = itemView.findViewById(R.id.set_text);
            ((FrameLayout.LayoutParams) set_text.getLayoutParams()).width = params.width;
            if (video_net != null) {
                video_net.setLayoutParams(params);
            }
        }

        @Override
        public void onBind(CommonBean data) {
            final CommonBean video = data;
            try {
                showCover(data, iv_video_image, video_net, R.drawable.tcast_default_image_horizontal, oneLifeListener);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

            tv_video_title.setText(data.title);
            // Episode label: if lastUpdateSet equals setCount it reads "<n>集全" (all n episodes),
            // otherwise "更新至<n>集" (updated to episode n). Without lastUpdateSet it falls back to
            // publishTime + "期", and with neither the label is hidden. For example, lastUpdateSet
            // "12" with setCount "12" gives "12集全", and with setCount "24" gives "更新至12集".
            if (!TextUtils.isEmpty(data.lastUpdateSet)) {
                if (data.lastUpdateSet.equals(data.setCount)) {
                    set_text.setText(data.lastUpdateSet + "集全");
                } else {
                    set_text.setText("更新至" + data.lastUpdateSet + "集");
                }
                set_text.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.publishTime)) {
                set_text.setText(data.publishTime + "期");
                set_text.setVisibility(View.VISIBLE);
            } else {
                set_text.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.BIReport_Position_Click(video.getBIPostion() + "|" + video.title);
                    Context context = v.getContext();
                    int datatype = video.type;
                    if (16 == datatype) {
                        video.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=03";
                    }
                    CommonHelper.jump(video, context);
                }
            });
        }
    }

    /**
     * Video card used for four sizes; onCreateViewHolder supplies the size and the text margin.
     */
    class HVideoViewHolder extends CommonViewHolder<CommonBean> {
        private ImageView iv_video_image;
        private MyVideoView video_net;
        private TextView tv_video_title;
        private WeakReference<MyVideoView> video_net_ref;
        private TextView tv_video_des;
        private TextView set_text;

        private OneLifeListener oneLifeListener = new OneLifeListener() {

            @Override
            public void onLifeStatus(int currentStatus) {
                if (currentStatus == IS_PAUSE) {
                    iv_video_image.setVisibility(View.VISIBLE);
                    stopVideo(video_net);
                }
            }
        };

        public HVideoViewHolder(View itemView, ViewGroup.LayoutParams params, int padding) {
            super(itemView);
            iv_video_image = itemView.findViewById(R.id.iv_video_image);
            video_net_ref = new WeakReference<MyVideoView>(itemView.findViewById(R.id.video_net));
            video_net = video_net_ref.get();
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            // Title and subtitle are capped at the card width minus the margin, so long text stays
            // inside the card.
            tv_video_title.setMaxWidth(params.width - padding);
            tv_video_des = itemView.findViewById(R.id.tv_video_des);
            tv_video_des.setMaxWidth(params.width - padding);

            iv_video_image.setLayoutParams(params);
            if (video_net != null) {
                video_net.setLayoutParams(params);
            }

            set_text = itemView.findViewById(R.id.set_text);
            ((FrameLayout.LayoutParams) set_text.getLayoutParams()).width = params.width;
        }

        @Override
        public void onBind(CommonBean data) {
            final CommonBean video = data;
            try {
                // Uses tcast_default_image_home as placeholder, unlike the guide and game cards.
                showCover(data, iv_video_image, video_net, R.drawable.tcast_default_image_home, oneLifeListener);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

            tv_video_title.setText(data.title);
            String subTitle = data.sTitle;
            if (!TextUtils.isEmpty(subTitle)) {
                tv_video_des.setText(subTitle);
                tv_video_des.setVisibility(View.VISIBLE);
            } else {
                tv_video_des.setVisibility(View.GONE);
            }

            // Same label rules as GameVideoViewHolder.
            if (!TextUtils.isEmpty(data.lastUpdateSet)) {
                if (data.lastUpdateSet.equals(data.setCount)) {
                    set_text.setText(data.lastUpdateSet + "集全");
                } else {
                    set_text.setText("更新至" + data.lastUpdateSet + "集");
                }
                set_text.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.publishTime)) {
                set_text.setText(data.publishTime + "期");
                set_text.setVisibility(View.VISIBLE);
            } else {
                set_text.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.BIReport_Position_Click(video.getBIPostion() + "|" + video.title);
                    Context context = v.getContext();
                    int datatype = video.type;
                    if (16 == datatype) {
                        video.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=03";
                    }
                    CommonHelper.jump(video, context);
                }
            });
        }
    }


    /**
     * Section header: the channel title plus an optional "more" link routed by the channel's type.
     */
    class ChannelViewHolder extends CommonViewHolder<CommonChannel> {
        private TextView layout_more;
        private RelativeLayout channel_layout;
        private TextView tv_channel_name;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            tv_channel_name = itemView.findViewById(R.id.tv_channel_name);
            layout_more = itemView.findViewById(R.id.layout_more);
            channel_layout = itemView.findViewById(R.id.tv_channel_layout);
        }

        @Override
        public void onBind(final CommonChannel data) {
            final CommonChannel channelData = data;
            // Styles 23 and 24 hide the title row entirely.
            if (data.style == 24 || data.style == 23) {
                channel_layout.setVisibility(View.GONE);
            } else {
                channel_layout.setVisibility(View.VISIBLE);
                tv_channel_name.setText(channelData.title);
            }

            // INVISIBLE rather than GONE keeps the link's space, so headers without it keep the
            // same layout.
            if (channelData.hasRT()) {
                layout_more.setText(channelData.rt);
                layout_more.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CommonUtil.BIReport_Position_Click(channelData.getBIPostion());
                        Context mContext = v.getContext();
                        // Routing: 2 opens the url in BrowserActivity. 7 opens
                        // StreamFilterActivityV2 with channelId = param, channelTitle = title and
                        // a "name" extra made of the stream-more string, a dash and the title. 8
                        // and 9 open AllVideoActivity with title and param. 0, 1, 3, 5, 6, 10 and
                        // unlisted types do nothing after the report.
                        switch (channelData.type) {
                            case 0:
                            case 1:
                                break;
                            case 2:
                                BrowserActivity.openBrowser(mContext, channelData.url);
                                break;
                            case 5:
                            case 6:
                                break;
                            case 7:
                                String eventId = mContext.getString(R.string.tcast_bi_stream_more) + "-" + channelData.title;
                                Intent intent = new Intent();
                                intent.setClass(mContext, StreamFilterActivityV2.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("channelId", channelData.param);
                                bundle.putString("channelTitle", channelData.title);
                                intent.putExtra("name", eventId);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                                break;
                            case 8:
                                AllVideoActivity.startActivity(mContext, channelData.title, channelData.param);
                                break;
                            case 9:
                                AllVideoActivity.startActivity(mContext, channelData.title, channelData.param);
                                break;
                            case 10:
                                break;
                            case 3:
                                break;
                        }
                    }
                });
                layout_more.setVisibility(View.VISIBLE);
            } else {
                layout_more.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Footer link: its text comes from the channel's bottom field, and a tap uses the same type
     * routing as ChannelViewHolder.
     */
    class BottomViewHolder extends CommonViewHolder<CommonChannel> {
        private TextView layout_more;
        private CommonChannel channelData;

        public BottomViewHolder(View itemView) {
            super(itemView);
            layout_more = itemView.findViewById(R.id.layout_more);

            // Set once here and reads channelData at tap time, so it relies on onBind having
            // stored a channel first.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonUtil.BIReport_Position_Click(channelData.getBIPostion());
                    Context mContext = v.getContext();
                    switch (channelData.type) {
                        case 0:
                        case 1:
                            break;
                        case 2:
                            BrowserActivity.openBrowser(mContext, channelData.url);
                            break;
                        case 5:
                        case 6:
                            break;
                        case 7:
                            String eventId = mContext.getString(R.string.tcast_bi_stream_more) + "-" + channelData.title;
                            Intent intent = new Intent();
                            intent.setClass(mContext, StreamFilterActivityV2.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("channelId", channelData.param);
                            bundle.putString("channelTitle", channelData.title);
                            intent.putExtra("name", eventId);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            break;
                        case 8:
                            AllVideoActivity.startActivity(mContext, channelData.title, channelData.param);
                            break;
                        case 9:
                            AllVideoActivity.startActivity(mContext, channelData.title, channelData.param);
                            break;
                        case 10:
                            break;
                        case 3:
                            break;
                    }
                }
            });
        }

        @Override
        public void onBind(CommonChannel data) {
            layout_more.setText(data.bottom);
            channelData = data;
        }
    }

    /**
     * Footer with two buttons: "more", routed by type like the other channel rows, and "replace",
     * forwarded to replaceClickListener.
     */
    class BottomReplaceViewHolder extends CommonViewHolder<ReplacableChannel> {
        private View layout_more;
        private View layout_replace;
        private ReplacableChannel channelData;

        public BottomReplaceViewHolder(final View itemView) {
            super(itemView);
            layout_more = itemView.findViewById(R.id.layout_more);

            layout_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The more button reports index size + 1 and replace reports size + 2,
                    // appended after the channel's position string and followed by a label; with a
                    // size of 6 they report 7 and 8.
                    CommonUtil.BIReport_Position_Click(channelData.getBIPostion() + (channelData.size + 1) + "|" + itemView.getContext().getString(R.string.tcast_more_select_video));
                    Context mContext = v.getContext();
                    switch (channelData.type) {
                        case 0:
                        case 1:
                            break;
                        case 2:
                            BrowserActivity.openBrowser(mContext, channelData.url);
                            break;
                        case 5:
                        case 6:
                            break;
                        case 7:
                            String eventId = mContext.getString(R.string.tcast_bi_stream_more) + "-" + channelData.title;
                            Intent intent = new Intent();
                            intent.setClass(mContext, StreamFilterActivityV2.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("channelId", channelData.param);
                            bundle.putString("channelTitle", channelData.title);
                            intent.putExtra("name", eventId);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            break;
                        case 8:
                            AllVideoActivity.startActivity(mContext, channelData.title, channelData.param);
                            break;
                        case 9:
                            AllVideoActivity.startActivity(mContext, channelData.title, channelData.param);
                            break;
                        case 10:
                            break;
                        case 3:
                            break;
                    }
                }
            });

            layout_replace = itemView.findViewById(R.id.layout_replace);
            layout_replace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonUtil.BIReport_Position_Click(channelData.getBIPostion() + (channelData.size + 2) + "|" + itemView.getContext().getString(R.string.tcast_replace));
                    if (replaceClickListener != null) {
                        replaceClickListener.OnItemClick(channelData);
                    }
                }
            });
        }

        @Override
        public void onBind(ReplacableChannel data) {
            this.channelData = data;
        }
    }

    /**
     * Binds a GDTAdData whose TCastAd supplies the view; render is called only when that view is
     * newly placed in the container.
     */
    class AdViewHolder extends CommonViewHolder<GDTAdData> {
        private FrameLayout container;

        public AdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
        }

        @Override
        public void onBind(GDTAdData data) {
            // Items without an ad view leave the container as it was.
            if (!data.hasView()) return;
            TCastAd ad = data.getAd();
            View adView = ad.getAdView();
            // Rebinding the same ad into the holder that already shows it returns early and skips
            // the re-render.
            if (container.getChildCount() > 0) {
                if (container.getChildAt(0) == adView) return;
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // A view can have only one parent, so the ad view is taken out of any other container
            // before addView, which would otherwise throw.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            ad.render();
        }

    }

    //------------------------ 停止播放视频 ----------------------------------
    private void stopVideo(MyVideoView video_net) {
        // Stop helper used by the pause listeners; a null view is ignored, and errors from
        // stopPlayback are logged at debug level and swallowed.
        if (video_net != null) {
            try {
                video_net.stopPlayback();
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
    }

}
