/*
 * Feeds a RecyclerView of home-page rows from an IChannelCollection. Each row's wrapper reports a
 * type(), onCreateViewHolder maps that type to one of five holder classes, and onBindViewHolder
 * hands the same wrapper to the holder's bindSelf, which casts it to its own wrapper class. The
 * constructor precomputes layout params so two item cards side by side fill the screen width, and
 * every item holder reuses those same param objects. Clicks and page changes from the holders go
 * to the OnUserInteractListener and ViewPager listener given at construction.
 */
package com.ralsadex.tcast.home.essence.adapters;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.essence.banner.Banner;
import com.ralsadex.tcast.home.essence.callbacks.OnUserInteractListener;
import com.ralsadex.tcast.home.essence.view.ApplistView;
import com.ralsadex.tcast.home.essence.wrappercollection.IChannelCollection;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.AppListWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ToolWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.TypedWrapper;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.CastUtils;
import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import java.util.List;

public class HomeEssenceAdapter extends RecyclerView.Adapter<HomeEssenceAdapter.MainHolder> {

    /**
     * Static so the static nested holders can reach resources and Glide; each new adapter
     * overwrites it with its own context.
     */
    private static Context mContext;
    private LayoutInflater mInflater;

    private IChannelCollection mChannelCollection;
    private OnUserInteractListener mRefreshChannelListener;
    /**
     * These pixel margins must be assigned before calcViewParams runs, because it subtracts them
     * from the screen width.
     */
    private final int leftItemLeftMargin;
    private final int rightItemRightMargin;
    private final int itemIntervalMargin;
    private LinearLayout.LayoutParams ivShotParam;//用于item 布局中 imageview的大小
    private RelativeLayout.LayoutParams leftItemViewParams;
    private RelativeLayout.LayoutParams rightItemViewParams;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;


    public HomeEssenceAdapter(Context context, @Nullable IChannelCollection collection, OnUserInteractListener callback, ViewPager.OnPageChangeListener mOnPageChangeListener) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mChannelCollection = collection;
        mRefreshChannelListener = callback;

        leftItemLeftMargin = DensityUtils.dp2px(mContext, 16f);
        rightItemRightMargin = leftItemLeftMargin;///防止头尾不对称
        itemIntervalMargin = DensityUtils.dp2px(mContext, 9f);

        ivShotParam = new LinearLayout.LayoutParams(0, 0);
        // Shot images use a 1.75 width-to-height ratio while the card containers below use 1.2, so
        // at the same width the image is shorter than its card.
        calcViewParams(ivShotParam, context, 1.75f);

        // The left card is inset by the outer margin, the right card only by half the gap between
        // cards.
        leftItemViewParams = new RelativeLayout.LayoutParams(0, 0);
        leftItemViewParams.setMarginStart(leftItemLeftMargin);

        rightItemViewParams = new RelativeLayout.LayoutParams(0, 0);
        // Integer division, so a 27 px gap gives a 13 px start margin.
        rightItemViewParams.setMarginStart(itemIntervalMargin / 2);

        calcViewParams(leftItemViewParams, context, 1.2f);
        calcViewParams(rightItemViewParams, context, 1.2f);

        this.mOnPageChangeListener = mOnPageChangeListener;

    }

    private static final String TAG = "HomeEssenceAdapter";

    /**
     * RecyclerView asks for view types only at positions below getItemCount, so with a null
     * collection (count 0) this line is not reached.
     */
    @Override
    public int getItemViewType(int position) {
        return mChannelCollection.getItem(position).type();

    }

    /**
     * Replaces the collection that getItemCount, getItemViewType and onBindViewHolder read; no
     * change notification is sent here.
     */
    public void setCollection(IChannelCollection collection) {
        mChannelCollection = collection;
    }


    @NonNull
    @Override
    public HomeEssenceAdapter.MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 8, 2, 4, 16 and 32 get holders; any other value returns null. A wrapper's
        // type() must match the case whose holder can cast it, because bindSelf casts without
        // checking.
        switch (viewType) {
            case 8: {
                return new HomeEssenceAdapter.BannerHolder(mInflater.inflate(R.layout.simple_banner, parent, false), mRefreshChannelListener,mOnPageChangeListener);
            }
            case 2: {
                return new HomeEssenceAdapter.ChannelHolder(mInflater.inflate(R.layout.fragmen_home_essence_sub, parent, false), mRefreshChannelListener);
            }
            case 4:
                return new HomeEssenceAdapter.ItemHolder(mInflater.inflate(R.layout.fragment_essence_item, parent, false), mRefreshChannelListener);
            case 16:
                return new HomeEssenceAdapter.AppListHolder(mContext, mInflater.inflate(R.layout.fragment_essence_applist_item, parent, false));

            case 32: {
                return new HomeEssenceAdapter.ToolHolder(mInflater.inflate(R.layout.fragment_essence_toollist_item, parent, false), mRefreshChannelListener);
            }

            default:
                return null;

        }
    }




    /**
     * Writes both sizes into the given params: width is half of what is left of the default
     * display's width after both outer margins and the gap, and height is that unrounded width
     * divided by the ratio. With a 1080 px width and margins of 48, 48 and 27 px, w = (1080 - 123)
     * / 2 = 478.5, giving width 478 and, for ratio 1.2, height 398 (from 398.75).
     */
    private <T extends ViewGroup.LayoutParams> void calcViewParams(T params, Context context, float widthHeightRatio) {//计算item view大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        float windowWidth = metrics.widthPixels;

        float w = (windowWidth - (leftItemLeftMargin + rightItemRightMargin + itemIntervalMargin)) / 2.0f;
        params.width = (int) w;

        params.height = (int) (w / widthHeightRatio);

    }


    @Override
    public void onBindViewHolder(@NonNull HomeEssenceAdapter.MainHolder holder, int position) {
        // The item at this position is the same wrapper whose type() chose the holder class, which
        // is what makes each holder's cast hold.
        holder.bindSelf(mChannelCollection.getItem(position));
    }

    @Override
    public int getItemCount() {
        return mChannelCollection == null ? 0 : mChannelCollection.size();
    }


    /**
     * Rebuilds the list of apps marked for one TV device every time it is bound.
     */
    private static class AppListHolder extends HomeEssenceAdapter.MainHolder {
        private Context c;
        ApplistView applistView;

        AppListHolder(Context context, @NonNull View itemView) {
            super(itemView);
            c = context;
            applistView = itemView.findViewById(R.id.app_list_view);

            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg2));
        }

        @Override
        void bindSelf(TypedWrapper wrapper) {

            AppListWrapper appListWrapper = ((AppListWrapper) wrapper);
            // Read through MarkedAppListSQLiteOpenHelper on every bind, keyed by the device MAC
            // carried in the wrapper.
            List applist = new MarkedAppListSQLiteOpenHelper(c).getMarkedAppList(appListWrapper.getTvDeviceMAC());
            LogUtils.d(TAG, "AppListHolder bindSelf(),markedlist.size= " + applist.size());
            AppManagerProxy appManagerProxy = appListWrapper.getAppManagerProxy();
            // AppListRVAdapter is an inner class of ApplistView, so it has to be created through
            // the applistView instance.
            ApplistView.AppListRVAdapter adapter = applistView.new AppListRVAdapter(applist, appListWrapper.getTvDeviceMAC(), appManagerProxy);


            applistView.setAdapter(adapter);


        }
    }


    private static class ToolHolder extends HomeEssenceAdapter.MainHolder {
        private RecyclerView recyclerView;
        private OnUserInteractListener interactListener;

        ToolHolder(View itemView, OnUserInteractListener listener) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv_toollist);
            interactListener = listener;
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.con_bg));


        }

        @Override
        void bindSelf(TypedWrapper wrapper) {

            // The adapter belongs to the wrapper; binding only attaches it, with a new horizontal
            // LinearLayoutManager on each bind.
            ToolWrapper toolsListWrapper = ((ToolWrapper) wrapper);

            recyclerView.setAdapter(toolsListWrapper.getAdapter());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));


        }
    }

    protected static class ChannelHolder extends HomeEssenceAdapter.MainHolder {

        private TextView tvChannelTitle;
        private TextView twitchTitleTxt;
        private OnUserInteractListener mOnUserInteractListener;

        ChannelHolder(View itemView, OnUserInteractListener callback) {
            super(itemView);
            tvChannelTitle = itemView.findViewById(R.id.tv_essence_channel);
            twitchTitleTxt = itemView.findViewById(R.id.tv_twitch_txt);
            mOnUserInteractListener = callback;


        }

        @Override
        void bindSelf(TypedWrapper wrapper) {
            ChannelWrapper channelDataBean = ((ChannelWrapper) wrapper);
            // Three checks run in order, and each hides twitchTitleTxt and disables tvChannelTitle
            // before any text or click listener is set: a fixed manufacturer match, a false
            // isShowTwitch, and both TV flags being false.
            if (Build.MANUFACTURER.equals("TCL")) {
                //TCL手机不显示
                LogUtils.d(TAG, "bindSelf: is TCL Phone");
                twitchTitleTxt.setVisibility(View.INVISIBLE);
                tvChannelTitle.setEnabled(false);
                return;
            }

            boolean isShowTwitch = channelDataBean.isShowTwitch();
            LogUtils.d(TAG, "bindSelf: isShowTwitch = " + isShowTwitch);
            if (!isShowTwitch) {
                twitchTitleTxt.setVisibility(View.INVISIBLE);
                tvChannelTitle.setEnabled(false);
                return;
            }
            boolean isTvShowTwitch = channelDataBean.isTVShowTwitch();
            boolean isTwitch = CastApplication.getInstance().isTVShowTwitch();
            LogUtils.d(TAG, "bindSelf: isTvShowTwitch = " + isTvShowTwitch + " isTwitch = " + isTwitch);
            // Both titles stay active when at least one TV flag is true; a false wrapper flag with
            // a true application flag still shows them.
            if (!isTvShowTwitch && !isTwitch) {
                twitchTitleTxt.setVisibility(View.INVISIBLE);
                tvChannelTitle.setEnabled(false);
                return;
            }


            tvChannelTitle.setEnabled(true);
            tvChannelTitle.setText(channelDataBean.getChannelTitle());
            tvChannelTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while the listener reports loading; otherwise the clicked title gets
                    // the focus color at 17sp and the other turns gray at 14sp before the listener
                    // is told which button was chosen.
                    if (mOnUserInteractListener.isLoading()) {
                        LogUtils.d(TAG, "onClick: isLoading");
                        return;
                    }
                    tvChannelTitle.setTextColor(mContext.getResources().getColor(R.color.text_focus));
                    twitchTitleTxt.setTextColor(mContext.getResources().getColor(R.color.gray));
                    tvChannelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    twitchTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    mOnUserInteractListener.onClickRecommendButton();
                }
            });
            twitchTitleTxt.setVisibility(View.VISIBLE);
            twitchTitleTxt.setText(channelDataBean.getWitchTitle());
            twitchTitleTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnUserInteractListener.isLoading()) {
                        LogUtils.d(TAG, "onClick: isLoading");
                        return;
                    }
                    twitchTitleTxt.setTextColor(mContext.getResources().getColor(R.color.text_focus));
                    tvChannelTitle.setTextColor(mContext.getResources().getColor(R.color.gray));
                    twitchTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    tvChannelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    mOnUserInteractListener.onClickWitchButton();
                }
            });
        }
    }


    /**
     * Not static because it reads the adapter's shared layout-param fields; the same param
     * instances are set on every item holder's views.
     */
    protected class ItemHolder extends HomeEssenceAdapter.MainHolder {

        private LinearLayout container;
        private ImageView ivEssenceShot;
        private TextView tvEssenceTitle;
        private ImageView logo;
        private OnUserInteractListener mInteractListener;


        ItemHolder(View itemView, OnUserInteractListener callback) {

            super(itemView);
            container = itemView.findViewById(R.id.itemContainer);
            ivEssenceShot = itemView.findViewById(R.id.iv_essence_shot);

            // All shot images share the one LayoutParams object sized in the constructor.
            ivEssenceShot.setLayoutParams(ivShotParam);
            tvEssenceTitle = itemView.findViewById(R.id.tv_essence_title);
            logo = itemView.findViewById(R.id.logo_img);
            mInteractListener = callback;


        }

        @Override
        void bindSelf(TypedWrapper wrapper) {

            ItemWrapper itemDataBean = ((ItemWrapper) wrapper);

            Glide.with(mContext).load(itemDataBean.getDataBean().getPictureUrl())
                    .placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal)
                    .into(ivEssenceShot);
            tvEssenceTitle.setText(itemDataBean.getDataBean().getTitle());
            LogUtils.i(TAG, "sourceid=" + itemDataBean.getDataBean().getSourceId());
            if (Ivideoresource.sourceId_arre.equals(itemDataBean.getDataBean().getSourceId())) {
                logo.setImageResource(R.drawable.arre_icon);
            } else if (Ivideoresource.SOURCEID_TWITCH.equals(itemDataBean.getDataBean().getSourceId())) {
                logo.setImageResource(R.drawable.twitch_tag);
            } else if (Ivideoresource.sourceId_youtube.equals(itemDataBean.getDataBean().getSourceId())) {
                logo.setImageResource(R.drawable.youtube_logo);
            } else {
                // Holders are recycled, so without clearing, a card with an unmatched source id
                // would keep the previous card's logo.
                logo.setImageDrawable(null);
            }

            // Positions 0 and 1 get the same params in both directions; only other position values
            // differ, taking the left params in RTL and the right params otherwise. Because the
            // params use marginStart, the outer inset follows the layout direction.
            if (CastUtils.isRtl()) {
                //阿拉伯语适配
                if (itemDataBean.getPosition() == 1) {
                    container.setLayoutParams(rightItemViewParams);
                } else {
                    container.setLayoutParams(leftItemViewParams);
                }

            } else if (itemDataBean.getPosition() == 0) {
                container.setLayoutParams(leftItemViewParams);
            } else {
                container.setLayoutParams(rightItemViewParams);
            }
            // Set again on each bind so the listener captures the wrapper now shown; clicks do
            // nothing when no listener was supplied.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mInteractListener) {
                        mInteractListener.onEssenceItemSelected(v, itemDataBean);
                    }
                }
            });


        }
    }

    protected static class BannerHolder extends HomeEssenceAdapter.MainHolder {
        private Banner mBanner;
        private OnUserInteractListener mInteractListener;

        BannerHolder(View itemView, OnUserInteractListener interactListener, ViewPager.OnPageChangeListener listener) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.banner_layout);
            mBanner.setBannerStyle(1);
            mBanner.setIndicatorGravity(7);
            mBanner.setBannerStyle(6);
            // The page-change listener from the adapter constructor is passed straight to the
            // banner.
            mBanner.setOnPageChangeListener(listener);
            mInteractListener = interactListener;

            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.con_bg));
        }

        @Override
        void bindSelf(TypedWrapper wrapper) {
            BannerWrapper bannerDataBean = ((BannerWrapper) wrapper);
            List<String> pic_urls = bannerDataBean.getPicUrls();
            //设置图片的加载和播放方式
            mBanner.setImages(pic_urls);
            // Replaced on each bind; the banner's position is lowered by one before it reaches
            // onBannerItemSelected and the BI report key, so banner position 1 is reported as
            // index 0.
            mBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    mInteractListener.onBannerItemSelected(view, position - 1, bannerDataBean);
                    BIReportUtil.BIReport_Button_Click(mContext.getResources().getString(R.string.bi_film_carousel) + (position - 1), "");
                }
            });

        }


    }


    /**
     * Base for all row holders: bindSelf receives the wrapper at the bound position, and each
     * subclass casts it to the wrapper class its view type stands for.
     */
    protected abstract static class MainHolder extends RecyclerView.ViewHolder {

        public MainHolder(View itemView) {
            super(itemView);
        }

        abstract void bindSelf(TypedWrapper wrapper);

    }

}
