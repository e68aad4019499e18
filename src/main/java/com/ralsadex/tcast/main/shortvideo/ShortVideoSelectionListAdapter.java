/*
 * Shows the short-video selection page as one list: a block of section rows (banner carousels and
 * category tiles) followed by ordinary video rows from the inherited dataList. A position below
 * the section count maps to a section entry; any later position maps to a video at position minus
 * that count. Section rows come as Data wrappers whose type field picks the view holder. Video
 * rows reuse the parent adapter's holders. Banner and category holders share a base class that
 * accepts a Data wrapper instead of a CommonBean.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.banner.bga.BGABanner;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ad.GDTAdData;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonCollection;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Section rows come before the video rows and are set through updateSectionData.
 */
public class ShortVideoSelectionListAdapter extends VideoListAdapter {
    /**
     * Also the type a Data made without an explicit type ends up with, since an int field defaults
     * to 0.
     */
    public final static int VIEW_TYPE_BANNER = 0;

    /**
     * Must equal the style value the presenter reads from a category collection, because that
     * style is stored directly as the row type.
     */
    public final static int VIEW_TYPE_SHORT_VIDEO_CATEGORY = 18;

    /**
     * The type used for every video row, and also the fallback when a position resolves to no
     * data.
     */
    public final static int VIEW_TYPE_SHORT_VIDEO_ITEM = 50;

    /**
     * Section rows in display order. Null and empty both mean no section block.
     */
    private List<Data> mShortVideoSelectionDataList;

    private LayoutInflater mLayoutInflater;


    public ShortVideoSelectionListAdapter(List<CommonBean> list, IItemClick iItemClick, RecyclerView recyclerView) {
        super(list, iItemClick, recyclerView);
    }

    @Override
    public int getItemCount() {
        // Example: 3 section rows and 10 videos give 13 items.
        int sectionListCount = mShortVideoSelectionDataList != null ? mShortVideoSelectionDataList.size() : 0;
        int dataListCount = dataList != null ? dataList.size() : 0;
        return sectionListCount + dataListCount;
    }

    @Override
    public int getItemViewType(int position) {
        Data data = inquireData(position);
        // Falling back to the video type keeps an out-of-range position on the parent's view
        // holders instead of returning no type.
        return data != null ? data.type : VIEW_TYPE_SHORT_VIDEO_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on first use from the parent's context and reused afterwards.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        BaseViewHolder baseViewHolder;
        if (viewType == VIEW_TYPE_BANNER) {
            View view = mLayoutInflater.inflate(R.layout.tcast_view_short_video_banner, parent, false);
            baseViewHolder = new ShortVideoBannerViewHolder(view);
        } else if (VIEW_TYPE_SHORT_VIDEO_CATEGORY == viewType) {
            View view = mLayoutInflater.inflate(R.layout.tcast_view_short_video_category, parent, false);
            baseViewHolder = new ShortVideoCategoryViewHolder(view);
        } else {
            // Video types, and any type not handled here, go to the parent adapter.
            baseViewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is chosen from the resolved Data type rather than the holder class. The
        // instanceof checks only guard the casts.
        Data data = inquireData(position);
        if (data != null) {
            int viewType = data.type;
            if (viewType == VIEW_TYPE_BANNER) {
                if (holder instanceof ShortVideoSelectionViewHolder) {
                    ((ShortVideoSelectionViewHolder) holder).onBind(data, position);
                }
            } else if (VIEW_TYPE_SHORT_VIDEO_CATEGORY == viewType) {
                if (holder instanceof ShortVideoSelectionViewHolder) {
                    ((ShortVideoSelectionViewHolder) holder).onBind(data, position);
                }
            } else {
                calculateDataIndex(position);
                if (data.data != null) {
                    // Video holders get the adapter position, not the index into dataList.
                    holder.onBind((CommonBean) data.data, position);
                }
            }
        }
    }

    /**
     * 先从section里面尝试获取数据，如果section没有获取到，则尝试从dataList中去取数据
     */
    private Data inquireData(int position) {
        // Example with 3 section rows: position 2 returns the third section row, and position 5
        // returns dataList index 2 wrapped with the video type.
        Data data;
        if (mShortVideoSelectionDataList != null && mShortVideoSelectionDataList.size() > 0 && position < mShortVideoSelectionDataList.size()) {
            data = mShortVideoSelectionDataList.get(position);
        } else {
            int index = calculateDataIndex(position);
            // A new wrapper is built on every lookup. An index past the end of dataList gives
            // null.
            data = dataList != null && index < dataList.size() ? Data.createData(VIEW_TYPE_SHORT_VIDEO_ITEM, dataList.get(index)) : null;
        }
        return data;
    }

    private int calculateDataIndex(int position) {
        // The offset applies only when sections exist and the position lies beyond them. Otherwise
        // the position is used unchanged as the dataList index.
        return mShortVideoSelectionDataList != null && mShortVideoSelectionDataList.size() > 0 && position >= mShortVideoSelectionDataList.size() ? position - mShortVideoSelectionDataList.size() : position;
    }

    /**
     * Only the reference is replaced. The method triggers no rebind itself.
     */
    public void updateSectionData(List<Data> mShortVideoSelectionDataList) {
        this.mShortVideoSelectionDataList = mShortVideoSelectionDataList;
    }

    /**
     * 间接获取对应数据
     *
     * @param <T> 数据的类型
     */
    public static class Data<T> {
        /**
         * Chooses the view holder. It holds one of the VIEW_TYPE values, or a style value copied
         * straight from the server data.
         */
        public int type;

        /**
         * A CommonBean for category and video rows, a CommonCollection for banner rows.
         */
        public T data;

        public static Data createData(int type, Object data) {
            Data result = new Data();
            result.type = type;
            result.data = data;
            return result;
        }

        /**
         * Leaves type at 0, so the row is treated as a banner.
         */
        public static Data createData(Object data) {
            Data result = new Data();
            result.data = data;
            return result;
        }
    }


    /**
     * Section holders never receive the CommonBean binding; the adapter calls the Data overload
     * for them instead.
     */
    public static abstract class ShortVideoSelectionViewHolder extends BaseViewHolder {

        public ShortVideoSelectionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(CommonBean data, int position) {

        }

        public abstract void onBind(Data data, int dataListPosition);
    }

    private static class ShortVideoCategoryViewHolder extends ShortVideoSelectionViewHolder {
        private TextView title;
        private ImageView image;

        public ShortVideoCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }

        @Override
        public void onBind(Data data, int position) {
            // Only CommonBean payloads are shown. Any other payload leaves the recycled view
            // untouched.
            if (data.data != null && data.data instanceof CommonBean) {
                final CommonBean commonBean = (CommonBean) data.data;
                if (commonBean != null) {
                    String title = commonBean.title;
                    if (title != null) {
                        this.title.setText(title);
                    }

                    String pictureUrl = commonBean.pictureUrl;
                    // 只有封面不为空时才加载封面并可点击跳转
                    if (!TextUtils.isEmpty(pictureUrl)) {
                        // Clicking a category opens a video list keyed by the bean's channelId,
                        // and its style picks which list fragment that page shows.
                        GlideApp.with(image.getContext()).load(pictureUrl).into(image);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoListActivity.startActivity(itemView.getContext(), commonBean.channelId, commonBean.title, commonBean.style);
                            }
                        });
                    } else {
                        // Clearing the image and the listener keeps a recycled row from showing
                        // the previous category's cover or opening its list.
                        GlideApp.with(image.getContext()).clear(image);
                        itemView.setOnClickListener(null);
                    }
                }
            }
        }
    }

    /**
     * 轮播图
     */
    private static class ShortVideoBannerViewHolder extends ShortVideoSelectionViewHolder {
        private BGABanner banner;

        /**
         * Context of the inflated row, used for image loading and click handling in the banner
         * pages.
         */
        private Context mContext;


        public ShortVideoBannerViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            banner = itemView.findViewById(R.id.bannerView);
            // The pager size is computed once when the holder is created, not on each bind.
            RelativeLayout.LayoutParams layoutParams = calculateHeight(itemView.getContext());
            banner.setViewPagerParam(layoutParams);
        }

        @Override
        public void onBind(final Data data, int position) {
            // A new set of page views is built on every bind. The bind does nothing unless the
            // payload is a CommonCollection with a non-null list.
            if (data.data != null && data.data instanceof CommonCollection) {
                CommonCollection collection = (CommonCollection) data.data;
                if (collection != null) {
                    final List<CommonBean> list = collection.list;
                    if (list != null) {
                        banner.setAutoPlayAble(true);
                        List<View> views = getViews(list);
                        banner.setData(views);
                    }
                }
            }
        }

        /**
         * Builds one page per bean in list order. Ad entries contribute their own view and are
         * rendered; every other entry gets an inflated image page.
         */
        private List<View> getViews(final List<CommonBean> list) {
            final List<View> result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                final CommonBean commonBean = list.get(i);
                if (commonBean instanceof GDTAdData) {
                    final GDTAdData gdtAdData = (GDTAdData) commonBean;
                    result.add(gdtAdData.getAd().getAdView());
                    gdtAdData.getAd().render();
                } else {
                    // Inflated with no parent because the banner component takes ownership of the
                    // page view.
                    View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.tcast_view_item_short_video_selection_banner, null);
                    ImageView img = view.findViewById(R.id.img);
                    img.setClickable(true);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bannerClick(commonBean, mContext);
                        }
                    });
                    // The same horizontal placeholder appears while loading and when loading
                    // fails. Animation is disabled.
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.tcast_default_image_horizontal_long).error(R.drawable.tcast_default_image_horizontal_long).dontAnimate();
                    GlideApp.with(mContext).load(commonBean.pictureUrl).apply(options).into(img);
                    String title = commonBean.title;
                    TextView txt = view.findViewById(R.id.text);
                    View maskView = view.findViewById(R.id.view_mask);
                    // The title and its dark mask are shown or hidden together, so an untitled
                    // page has no overlay.
                    if (!TextUtils.isEmpty(title)) {
                        txt.setVisibility(View.VISIBLE);
                        txt.setText(title);
                        maskView.setVisibility(View.VISIBLE);
                    } else {
                        txt.setVisibility(View.GONE);
                        maskView.setVisibility(View.GONE);
                    }

                    result.add(view);
                }
            }
            return result;
        }

        private void bannerClick(CommonBean data, Context context) {
            // The position click is reported before navigating.
            CommonUtil.BIReport_Position_Click(data.getBIPostion());
            CommonHelper.jump(data, context);
        }

        /**
         * 根据轮播图左右间距计算轮播图的宽高
         */
        private RelativeLayout.LayoutParams calculateHeight(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // Example: a 1080 px wide screen with a 30 px outer margin gives a 1020 px banner
            // width. The height is then derived from that width.
            width = width - context.getResources().getDimensionPixelSize(R.dimen.tcast_banner_v2_margin_horizontal_outer) * 2; // 左右间距；
            int height = CommonHelper.calculateShortVideoBannerHeightV2(width);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            // Centering splits the leftover margin evenly on both sides.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            return params;
        }
    }

}
