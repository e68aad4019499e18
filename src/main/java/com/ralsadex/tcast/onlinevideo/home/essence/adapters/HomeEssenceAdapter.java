/*
 * Renders the home page from one flat IChannelCollection in which every entry is a typed wrapper,
 * so channel headers, recommendation cards and the banner each take their own row. The wrapper's
 * type() code chooses the holder class in onCreateViewHolder. onBindViewHolder then hands the
 * wrapper at the same position to that holder's bindSelf, which casts it to the matching wrapper
 * class. Clicks on headers, cards and banner images go to the shared OnUserInteractListener, and
 * banner page changes go to the given ViewPager listener. The card image size is computed once in
 * the constructor, and every card gets the same layout params object.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.adapters;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.home.essence.banner.Banner;
import com.ralsadex.tcast.onlinevideo.home.essence.callbacks.OnUserInteractListener;
import com.ralsadex.tcast.onlinevideo.home.essence.imageutils.ImagePlayer;
import com.ralsadex.tcast.onlinevideo.home.essence.imageutils.ImagePlayers;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.IChannelCollection;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ChannelWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.TypedWrapper;
import com.ixralor.main.R;

import java.util.List;

public class HomeEssenceAdapter extends RecyclerView.Adapter<HomeEssenceAdapter.MainHolder> {
    private static final String TAG = "HomeEssenceAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private IChannelCollection mChannelCollection;
    private OnUserInteractListener mRefreshChannelListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Card image size shared by every ItemHolder, computed once when the adapter is built.
     */
    private ViewGroup.LayoutParams ivShotParam;

    public HomeEssenceAdapter(Context context, IChannelCollection channelCollection, OnUserInteractListener refreshChannelListener, ViewPager.OnPageChangeListener onPageChangeListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mChannelCollection = channelCollection;
        mRefreshChannelListener = refreshChannelListener;
        ivShotParam = getItemIvParams(context);
        mOnPageChangeListener = onPageChangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each wrapper reports its own type code: 2 for a channel header, 4 for a card and 8 for
        // the banner, matching the cases in onCreateViewHolder.
        return mChannelCollection.getItem(position).type();
    }

    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MainHolder holder;
        switch (viewType) {
            case 2:
                holder = new ChannelHolder(mInflater.inflate(R.layout.fragmen_home_essence_sub, parent, false), mRefreshChannelListener);
                break;
            case 4:
                holder = new ItemHolder(mInflater.inflate(R.layout.fragment_essence_item, parent, false), mRefreshChannelListener, ivShotParam);
                break;
            case 8:
                holder = new BannerHolder(mInflater.inflate(R.layout.simple_banner, parent, false), mRefreshChannelListener, mOnPageChangeListener);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Reads the "X*Y" selection resolution, defaulting to 3*4. When X > Y it fits 2 cards across
     * with 3 gaps of 10dp, otherwise 3 cards with 4 gaps, and it sets the height from the ratio.
     * Example: a 720 px screen at density 2 has 20 px gaps, so 3*4 gives (720-80)/3 = 213 wide and
     * 213*4/3 = 284 high.
     */
    private ViewGroup.LayoutParams getItemIvParams(Context givenContext) {
        WindowManager windowManager = (WindowManager) givenContext.getSystemService(Context.WINDOW_SERVICE);
        int iWidth;
        int iHeight;
        //初始化recyclerview的适配情况,获取分辨率情况,默认为3*4
        String resolution = ((NScreenApplication) givenContext
                .getApplicationContext()).getSelectionResolution();
        int resolutionX = 3;
        int resolutionY = 4;

        iWidth = windowManager.getDefaultDisplay().getWidth();
        if (resolution != null) {
            // [*] matches a literal asterisk; non-numeric parts make parseInt throw
            // NumberFormatException.
            String[] resolutions = resolution.split("[*]");
            if (resolutions.length == 2) {
                resolutionX = Integer.parseInt(resolutions[0]);
                resolutionY = Integer.parseInt(resolutions[1]);
            }
        }
        if (resolutionY < resolutionX) {
            //横向
            iWidth = (iWidth - Dp2Px(givenContext, 10) * 3) / 2;
        } else {
            //竖屏
            iWidth = (iWidth - Dp2Px(givenContext, 10) * 4) / 3;
        }
        // Integer division truncates: on the same 720 px screen 16*9 gives (720-60)/2 = 330 wide
        // and 2970/16 = 185 high.
        iHeight = iWidth * resolutionY / resolutionX;
        Log.i(TAG, "getItemIvParams: width:" + iWidth + ",height:" + iHeight);
        return new LinearLayout.LayoutParams(iWidth, iHeight);
    }

    public static int Dp2Px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(MainHolder holder, int position) {
        // The holder was created for this position's type, so the cast in its bindSelf holds as
        // long as each wrapper's type() agrees with its class.
        holder.bindSelf(mChannelCollection.getItem(position));
    }

    @Override
    public int getItemCount() {
        return mChannelCollection.size();
    }

    /**
     * Header row of one channel: a title plus a change control made of a text and an icon.
     */
    protected static class ChannelHolder extends MainHolder {
        private TextView tvChannelTitle;
        private TextView tvEssenceChange;
        private ImageView ivChange;
        private OnUserInteractListener mOnUserInteractListener;

        public ChannelHolder(View itemView, OnUserInteractListener refreshChannelListener) {
            super(itemView);
            tvChannelTitle = (TextView) itemView.findViewById(R.id.tv_essence_channel);
            tvEssenceChange = (TextView) itemView.findViewById(R.id.tv_essence_change);
            ivChange = (ImageView) itemView.findViewById(R.id.iv_essence_change);
            mOnUserInteractListener = refreshChannelListener;
        }

        @Override
        void bindSelf(final TypedWrapper wrapper) {
            final ChannelWrapper channelWrapper = (ChannelWrapper) wrapper;
            tvChannelTitle.setText(channelWrapper.getTitle());
            // Text and icon share this listener, which reports the wrapper captured at bind time,
            // so a recycled holder reports its current channel; the click is always logged but
            // forwarded only when a listener exists.
            View.OnClickListener randListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "on user change the essence content:" + channelWrapper.toString());
                    if (mOnUserInteractListener != null) {
                        mOnUserInteractListener.onRefreshChannel(v, channelWrapper);
                    }
                }
            };
            tvEssenceChange.setOnClickListener(randListener);
            ivChange.setOnClickListener(randListener);
        }
    }

    /**
     * Not static, unlike the other holders, because its click handler reads the outer adapter's
     * mChannelCollection and mContext.
     */
    protected class ItemHolder extends MainHolder {
        private final ImagePlayer mPlayer;
        private ImageView ivEssenceShot;
        private TextView tvEssenceTitle;
        private TextView tvEssenceDes;
        private View llContainer;
        private OnUserInteractListener mInteractListener;

        public ItemHolder(View itemView, OnUserInteractListener interactListener, ViewGroup.LayoutParams ivShotParam) {
            super(itemView);
            mPlayer = ImagePlayers.newHorizontalPlayer();
            ivEssenceShot = (ImageView) itemView.findViewById(R.id.iv_essence_shot);
            // Every card receives the same LayoutParams instance from the adapter, so all cards
            // share one image size.
            ivEssenceShot.setLayoutParams(ivShotParam);
            tvEssenceTitle = (TextView) itemView.findViewById(R.id.tv_essence_title);
            tvEssenceDes = (TextView) itemView.findViewById(R.id.tv_essence_des);
            llContainer = itemView.findViewById(R.id.ll_essence_item_container);
            mInteractListener = interactListener;
        }

        @Override
        void bindSelf(final TypedWrapper wrapper) {
            final ItemWrapper itemWrapper = (ItemWrapper) wrapper;
            mPlayer.display(ivEssenceShot, itemWrapper.getPictureUrl());
            tvEssenceTitle.setText(itemWrapper.getTitle());
            // A null or empty subtitle hides the description with GONE so it takes no space;
            // otherwise the description is made visible, which undoes a GONE left by an earlier
            // bind of this recycled holder.
            if (itemWrapper.getsTitle() != null && !"".equals(itemWrapper.getsTitle())) {
                tvEssenceDes.setVisibility(View.VISIBLE);
                tvEssenceDes.setText(itemWrapper.getsTitle());
            } else {
                tvEssenceDes.setVisibility(View.GONE);
            }
            llContainer.setOnClickListener(new View.OnClickListener() {
                // Starts empty; if no channel id matches the card's channel id, setFromPage is not
                // called during the click.
                String fromPage = "";

                @Override
                public void onClick(View v) {
                    //这里需要根据ChanelID找到大的Title
                    for (ChannelWrapper channelWrapper : mChannelCollection.getAllChannelInfo()) {
                        // Joins the home_title string, a hyphen and the channel title; if several
                        // channels share the id, the last match is the one stored.
                        if (channelWrapper.getId().equals(itemWrapper.getChannelId())) {
                            fromPage = mContext.getResources().getString(R.string.home_title) + "-" + channelWrapper.getTitle();
                            itemWrapper.setFromPage(fromPage);
                        }
                    }
                    // The card wrapper, with fromPage possibly updated above, is forwarded only
                    // when a listener was supplied.
                    if (mInteractListener != null) {
                        mInteractListener.onEssenceItemSelected(v, itemWrapper);
                    }
                }
            });
        }
    }

    /**
     * Banner row; the inflated root view must itself be the Banner, because the constructor casts
     * itemView directly.
     */
    protected static class BannerHolder extends MainHolder {
        private Banner mBanner;
        private OnUserInteractListener mInteractListener;

        public BannerHolder(View itemView, OnUserInteractListener interactListener, ViewPager.OnPageChangeListener onPageChangeListener) {
            super(itemView);
            mBanner = (Banner) itemView;
            mBanner.setBannerStyle(1);
            mBanner.setIndicatorGravity(6);
            // The page-change listener is set once at creation and stays in place across rebinds.
            mBanner.setOnPageChangeListener(onPageChangeListener);
            mInteractListener = interactListener;
        }

        @Override
        void bindSelf(final TypedWrapper wrapper) {
            final BannerWrapper bannerWrapper = (BannerWrapper) wrapper;
            // Pictures are shown in the order of the wrapper's URL list.
            List<String> picUrls = bannerWrapper.getPicUrls();
            mBanner.setImages(picUrls);
            mBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    // Banner click positions are shifted down by one, so click position 1 is
                    // reported as index 0 of the wrapper's pictures.
                    mInteractListener.onBannerItemSelected(view, position - 1, bannerWrapper);
                }
            });
        }
    }

    /**
     * Common base that lets the adapter bind any row by calling bindSelf with its wrapper; each
     * subclass casts to its own wrapper class.
     */
    protected static abstract class MainHolder extends RecyclerView.ViewHolder {
        public MainHolder(View itemView) {
            super(itemView);
        }

        abstract void bindSelf(TypedWrapper wrapper);
    }

}
