/*
 * Builds the home page's recommendation list: row 0 is an image banner, and each later row is one
 * channel with its title, a refresh control and a nested grid of recommended items. The banner and
 * channel lists arrive through swapBannerData and swapChannelData. Binding and the row count read
 * those lists directly, so they must be set before the list is laid out. Each bound channel row
 * asks RequestUtil for up to the configured number of recommendations and, on success, fills its
 * nested grid with an EssenceDetailAdapter; the refresh control repeats that request and swaps the
 * new items into the existing grid. The selection resolution, read once in the constructor,
 * decides the column count and the image display options.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.adapters;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempBannerItemBean;
import com.ralsadex.tcast.databean.TempChannelItemBean;
import com.ralsadex.tcast.databean.TempSelectionItemBean;
import com.ralsadex.tcast.home.essence.banner.Banner;
import com.ralsadex.tcast.onlinevideo.home.essence.banner.OnBannerClickedListener;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EssenceAdapter extends RecyclerView.Adapter<EssenceAdapter.EssenceHolder> {
    private static final String TAG = "EssenceAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TempChannelItemBean> mDefaultChannel;
    private List<TempBannerItemBean> mBannerData;
    private static Map<String, List<TempSelectionItemBean>> sEssenceMap = new HashMap<>();
    private final int TYPE_CHANNEL = 1;
    private final int TYPE_HEAD = 2;
    /**
     * Maximum number of recommendations requested per channel and shown in each nested grid; the
     * constructor accepts only even positive values.
     */
    private int mAllowShowItemCounts;
    private OnBannerClickedListener mBannerClickedListener;
    /**
     * Not attached to any view here; only its span count is read, as the column count that each
     * channel grid copies.
     */
    private GridLayoutManager mEssenceLayoutManager;
    /**
     * Aspect parts of the selection resolution, width then height; they stay 3 and 4 unless the
     * application supplies another "X*Y" value.
     */
    private int resolutionX = 3;
    private int resolutionY = 4;

    public EssenceAdapter(Context context, int showItemCounts) {
        // Only even positive counts pass: 4 is kept, while 3 or 0 throws IllegalArgumentException
        // before any other field is set.
        if (showItemCounts % 2 == 0 && showItemCounts >= 1) {
            mAllowShowItemCounts = showItemCounts;
        } else {
            throw new IllegalArgumentException("wrong value");
        }
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        //初始化recyclerview的适配情况,获取分辨率情况
        String resolution = ((NScreenApplication) mContext
                .getApplicationContext()).getSelectionResolution();
        if (resolution != null) {
            // The pattern [*] matches a literal asterisk, so "16*9" splits into "16" and "9"; a
            // part that is not a whole number makes parseInt throw NumberFormatException.
            String[] resolutions = resolution.split("[*]");
            // If the setting is absent or not two parts, the default 3*4 stays, and the X > Y test
            // below picks the 3-column layout.
            if (resolutions.length == 2) {
                resolutionX = Integer.parseInt(resolutions[0]);
                resolutionY = Integer.parseInt(resolutions[1]);
                Log.i(TAG, "resolutionX=" + resolutionX + ";" +
                        "resolutionY=" + resolutionY);
            }
        }
        //配置layoutManager,根据分辨率配置不同的显示效果,横竖屏
        if (resolutionX > resolutionY) {
            //横向
            mEssenceLayoutManager = new GridLayoutManager(mContext, 2);
        } else {
            //竖屏
            mEssenceLayoutManager = new GridLayoutManager(mContext, 3);
        }
    }

    public void setBannerListener(OnBannerClickedListener bannerListener) {
        mBannerClickedListener = bannerListener;
    }

    /**
     * Ignores null and keeps any earlier banner list; otherwise it stores the given list reference
     * itself and rebinds only row 0.
     */
    public void swapBannerData(List<TempBannerItemBean> bannerData) {
        if (bannerData != null) {
            mBannerData = bannerData;
            notifyItemChanged(0);
        }
    }

    /**
     * Ignores null; otherwise it stores the given list itself, which getItemCount and
     * dealWithItems then read, and asks row 1 to rebind.
     */
    public void swapChannelData(List<TempChannelItemBean> channelData) {
        if (channelData != null) {
            mDefaultChannel = channelData;
            notifyItemChanged(1, channelData.size() + 1);
        }
    }

    @Override
    public EssenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_CHANNEL gets the channel section layout; every other type, which from
        // getItemViewType can only be TYPE_HEAD, gets the banner layout.
        if (viewType == TYPE_CHANNEL) {
            return new EssenceHolder(mInflater.inflate(R.layout.fragmen_home_essence_sub, parent, false));
        } else {
            return new EssenceHolder(mInflater.inflate(R.layout.simple_banner, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(EssenceHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CHANNEL:
                dealWithItems(holder, position);
                break;
            case TYPE_HEAD:
                dealWithBanner(holder, position);
                break;
        }
    }

    /**
     * Binds one channel row: it sets the title, gives the inner grid a fresh layout manager and
     * wires both refresh views to one listener. It then starts the asynchronous request whose
     * success installs the inner adapter. Position 0 is rejected because it belongs to the banner.
     */
    private void dealWithItems(EssenceHolder holder, int position) {
        //获取进行相应的操作
        if (position == 0) {
            throw new RuntimeException("item on wrong place");
        }
        final TextView tvTitle = holder.mTvChannelTitle;
        final RecyclerView rvChannel = holder.mRvChannel;
        // Row 0 is the banner, so channel rows are one past their place in the channel list.
        final TempChannelItemBean channel = mDefaultChannel.get(position - 1);
        tvTitle.setText(channel.getChannel());
        // A layout manager serves one list only, so each channel list gets its own.
        rvChannel.setLayoutManager(new GridLayoutManager(mContext, mEssenceLayoutManager.getSpanCount()));

        //给图标和文案设置点击的监听事件,点击刷新该页面
        View.OnClickListener onRefreshListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refresh does nothing until the first request below has delivered data
                        // and set an adapter; after a failed first request the grid stays empty
                        // and the refresh views do nothing.
                        RecyclerView.Adapter adapter = rvChannel.getAdapter();
                        if (adapter != null) {
                            // The cast holds because the only adapter this code ever sets on the
                            // grid is an EssenceDetailAdapter.
                            final EssenceDetailAdapter detailAdapter = (EssenceDetailAdapter) adapter;
                            RequestUtil.getInstance(mContext).getRecommendInfos(channel.getChannelId(), mAllowShowItemCounts,
                                    new RequestUtil.RequestDataCB() {
                                        @Override
                                        public void onSuccessResponse(List list) {
                                            Log.i(TAG, "onSuccessResponse");
                                            // A null result leaves the shown items as they are; a
                                            // list replaces them in place through swapData.
                                            if (list != null) {
                                                detailAdapter.swapData(list);
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse() {
                                            // Failures are only logged; the grid keeps its current
                                            // items.
                                            Log.i(TAG, "onErrorResponse");
                                        }
                                    });
                        }
                    }
                };
        holder.mIvChange.setOnClickListener(onRefreshListener);
        holder.mTvChange.setOnClickListener(onRefreshListener);
        //给recyclerview设置adapter
        RequestUtil.getInstance(mContext).getRecommendInfos(channel.getChannelId(), mAllowShowItemCounts,
                new RequestUtil.RequestDataCB() {
                    @Override
                    public void onSuccessResponse(List list) {
                        // Every bind issues a new request, so a recycled row reloads its channel,
                        // and the adapter built on arrival replaces whatever the grid showed
                        // before.
                        if (list != null) {
                            // Resolution Y is passed before X to match the parameter order of the
                            // EssenceDetailAdapter constructor.
                            EssenceDetailAdapter adapter = new EssenceDetailAdapter(mContext, list, mAllowShowItemCounts, resolutionY, resolutionX);
                            rvChannel.setAdapter(adapter);
                        }
                    }

                    // Errors are ignored: the grid keeps its previous adapter or, on first load,
                    // stays without one.
                    @Override
                    public void onErrorResponse() {

                    }
                });
    }

    /**
     * Binds row 0 only; any other position throws. It walks mBannerData, so that list must already
     * be set, and collects one picture URL per banner item in list order.
     */
    private void dealWithBanner(EssenceHolder holder, final int position) {
        if (position != 0) {
            throw new RuntimeException("banner on wrong place");
        }
        //获取banner的对象
        Banner banner = holder.mBanner;
        banner.setBannerStyle(6);
        //提取bannerBean中的PictureUrl
        List<String> mUrls = new ArrayList<>();
        for (TempBannerItemBean item : mBannerData) {
            mUrls.add(item.getPictureUrl());
        }
        banner.setImages(mUrls);
        // The listener reads mBannerData at click time, so it resolves clicks against whichever
        // banner list is current then.
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int bannerPosition) {
                // Banner click positions run one ahead of the banner list, so click 1 is item 0.
                TempBannerItemBean itemBean = mBannerData.get(bannerPosition - 1);
                Log.d(TAG, "OnBannerClick: " +
                        "position:" + position + ",ChannelId" + itemBean.getChannelId() + ",Channel:" + itemBean.getTitle());
                // The outer listener is optional; without it a click is only logged.
                if (mBannerClickedListener != null) {
                    mBannerClickedListener.onBannerItemClicked(bannerPosition - 1, itemBean, view);
                }
            }
        });
    }

    /**
     * Fixed layout: position 0 is the banner and every later position is a channel, whatever the
     * data holds.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_CHANNEL;
    }

    @Override
    public int getItemCount() {
        // One banner row plus one row per channel, so 5 channels give 6 rows; mDefaultChannel must
        // already be set by swapChannelData.
        return mDefaultChannel.size() + 1;
    }

    /**
     * The holder kind is decided by the inflated view's content, not by the view type.
     */
    protected static class EssenceHolder extends RecyclerView.ViewHolder {
        /**
         * Only one group of these fields is set per holder: mBanner for the banner row, the other
         * four for a channel row, and the rest stay null.
         */
        TextView mTvChannelTitle;
        RecyclerView mRvChannel;
        Banner mBanner;
        TextView mTvChange;
        ImageView mIvChange;

        public EssenceHolder(View itemView) {
            super(itemView);
            // The banner row (simple_banner) wraps its Banner; a channel row holds none.
            if (itemView.findViewById(R.id.banner_layout) instanceof Banner) {
                mBanner = (Banner) itemView.findViewById(R.id.banner_layout);
            } else {
                //这里实现每一个Channel中数据的可用初始化
                mTvChannelTitle = (TextView) itemView.findViewById(R.id.tv_essence_channel);
                mTvChange = (TextView) itemView.findViewById(R.id.tv_essence_change);
                mIvChange = (ImageView) itemView.findViewById(R.id.iv_essence_change);
                mRvChannel = (RecyclerView) itemView.findViewById(R.id.rv_essence_channel);
            }
        }

    }

    /**
     * Holds the picture, title and description views of one recommendation card, looked up once
     * per inflated card.
     */
    public static class EssenceDetailHolder extends RecyclerView.ViewHolder {
        ImageView ivShot;
        TextView tvTitle;
        TextView tvDes;

        public EssenceDetailHolder(View itemView) {
            super(itemView);
            ivShot = (ImageView) itemView.findViewById(R.id.iv_essence_shot);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_essence_title);
            tvDes = (TextView) itemView.findViewById(R.id.tv_essence_des);
        }
    }

    /**
     * Adapter for the recommendations inside one channel grid. It shows at most the requested
     * count and picks image display options from the card aspect, which is derived from the screen
     * width and the selection resolution.
     */
    protected static class EssenceDetailAdapter extends RecyclerView.Adapter<EssenceDetailHolder> {
        /**
         * The same list object handed to the constructor; swapData changes its contents rather
         * than replacing it.
         */
        private List<TempSelectionItemBean> mItemData;
        private int mItemCounts;
        private Context mContext;
        private LayoutInflater mInflater;
        /**
         * Card width and height in pixels, computed once in the constructor; only their comparison
         * is used, to choose mTempImageOption.
         */
        private int wh;
        private int hh;
        private ImageLoader mImageLoader;
        private DisplayImageOptions mTempImageOption;

        /**
         * Takes resolutionY before resolutionX. The context must be an Activity, because the
         * screen width is read from its window manager.
         */
        private EssenceDetailAdapter(Context context, List<TempSelectionItemBean> itemData, int showItemCounts, int resolutionY, int resolutionX) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mItemData = itemData;
            mItemCounts = showItemCounts;
            //根据分辨率，确定一个adapter加载时候的宽高参数
            wh = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            // Ratios where X is larger fit 2 cards across with 3 gaps of 10dp; the others fit 3
            // cards with 4 gaps. Example: a 1080 px screen at density 3 has 30 px gaps, so 16*9
            // gives (1080-90)/2 = 495 and 3*4 gives (1080-120)/3 = 320.
            if (resolutionY < resolutionX) {
                //横向
                wh = (wh - Dp2Px(mContext, 10) * 3) / 2;
            } else {
                wh = (wh - Dp2Px(mContext, 10) * 4) / 3;
            }
            // This is integer division. Example: 320*4/3 = 426.
            hh = wh * resolutionY / resolutionX;
            mImageLoader = ImageLoader.getInstance();
            // A card wider than it is tall uses the horizontal stream options, otherwise the
            // poster options; e.g. 495 x 278 for 16*9 is horizontal, and 320 x 426 for 3*4 uses
            // poster options.
            mTempImageOption = wh > hh ? ImageLoaderUtil.streamImgOptionsHorizontal : ImageLoaderUtil.mPosterDisplayOption;
        }

        /**
         * Converts dp to px, rounding to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5
         * = 28.
         */
        private static int Dp2Px(Context context, int dp) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }

        @Override
        public EssenceDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EssenceDetailHolder(mInflater.inflate(R.layout.fragment_essence_item, parent, false));
        }

        @Override
        public void onBindViewHolder(EssenceDetailHolder holder, int position) {
            // Positions stay below getItemCount, which is never above the list size when asked, so
            // this get is in range.
            TempSelectionItemBean item = mItemData.get(position);
            holder.tvDes.setText(item.getsTitle());
            holder.tvTitle.setText(item.getTitle());
            ImageView ivShot = holder.ivShot;
            String url = item.getPictureUrl();
            mImageLoader.displayImage(url, ivShot, mTempImageOption);
        }

        @Override
        public int getItemCount() {
            // Returns the smaller of the requested count and the list size, e.g. 6 requested with
            // 4 items gives 4; the smaller value is written back into mItemCounts for later calls.
            if (mItemData.size() < mItemCounts) {
                //数据不足时按实际数量显示
                mItemCounts = mItemData.size();
            }
            return mItemCounts;
        }


        /**
         * Clears and refills the list held since construction, then redraws every card; the list
         * passed in is not kept itself.
         */
        public void swapData(List list) {
            mItemData.clear();
            mItemData.addAll(list);
            notifyDataSetChanged();
        }
    }
}
