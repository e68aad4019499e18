/*
 * Turns a list of CommonBean items into the pages of an auto-playing BGABanner inside a list row.
 * The constructor finds the banner, sizes its pager from the screen width and wraps the page
 * listener. Each onBind rebuilds every page: GDTAdData items use the ad's own view, and all other
 * beans get an inflated image-and-title page. Tapping an image reports its position, may rewrite
 * the bean's url, then hands off to CommonHelper.jump.
 */
package com.ralsadex.tcast.main.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.banner.bga.BGABanner;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ad.GDTAdData;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolderV2 extends CommonViewHolder<List<CommonBean>> {

    /**
     * Found under R.id.bannerView, so either factory's layout must hold a BGABanner with that id
     * or the constructor fails on the first call to it.
     */
    private BGABanner banner;
    private Context mContext;
    private RelativeLayout.LayoutParams params;
    /**
     * 是否已经进行数据刷新
     */
    private boolean bannerHasUpdate = true;
    /**
     * Optional outside listener. The wrapper reads this field at every event, so it may be set or
     * replaced after the holder is built, and while it is null the events are dropped.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public static BannerViewHolderV2 createBannerViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_movies_banner, parent, false);
        return new BannerViewHolderV2(rootView);
    }

    /**
     * Same as the one-argument factory, but the caller picks the layout, which still needs a
     * BGABanner with id bannerView.
     */
    public static BannerViewHolderV2 createBannerViewHolder(ViewGroup parent, int layoutId) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BannerViewHolderV2(rootView);
    }


    private BannerViewHolderV2(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        banner = (BGABanner) itemView.findViewById(R.id.bannerView);
        // A fixed wrapper is registered once instead of pageChangeListener itself, because that
        // field can still be null here and be set later.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });


        // params is a per-instance field that starts out null, so each new holder measures the
        // display again here.
        if (params == null) {
            caculateHeightV2(itemView.getContext());
        }

        banner.setViewPagerParam(params);
    }


    private void caculateHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() - context.getResources().getDimensionPixelSize(R.dimen.tcast_common_margin_horizontal_outer) * 2;
        int height = CommonHelper.caculateHVideoHeight(width);
        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }


    /**
     * Width is the display width less the banner margin on both sides, and the height comes from
     * that width through CommonHelper.caculateHVideoHeight. For example, a 1080 px display with a
     * 30 px margin gives a 1020 px wide pager centred in its parent.
     */
    private void caculateHeightV2(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() - context.getResources().getDimensionPixelSize(R.dimen.tcast_banner_v2_margin_horizontal_outer) * 2;
        int height = CommonHelper.caculateHVideoHeight(width);
        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }


    private boolean isBannerHasUpdate() {
        return bannerHasUpdate;
    }

    public void setBannerHasUpdate(boolean bannerHasUpdate) {
        this.bannerHasUpdate = bannerHasUpdate;
    }

    /**
     * Every bind replaces all pages and turns autoplay on; an empty list hands the banner an empty
     * page list.
     */
    @Override
    public void onBind(List<CommonBean> data) {
        banner.setAutoPlayAble(true);
        List<View> views = getViews(data);
        banner.setData(views);
    }

    /**
     * Both branches add exactly one view per bean, so a page index equals the data index seen by
     * the page listener.
     */
    private List<View> getViews(List<CommonBean> data) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final CommonBean commonBean = data.get(i);
            if (commonBean instanceof GDTAdData) {
                // 广点通
                GDTAdData gdtAdData = (GDTAdData) commonBean;
                views.add(gdtAdData.getAd().getAdView());
                gdtAdData.getAd().render();
            } else {
                // Inflated with no parent, so the layout_ attributes on the item's root are not
                // applied.
                View bannerItem = LayoutInflater.from(mContext).inflate(R.layout.tcast_view_banner_item, null);
                ImageView imageView = bannerItem.findViewById(R.id.img);
                imageView.setClickable(true);
                // Only the image is clickable, and the captured final commonBean ties each
                // listener to its own item.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerClick(commonBean, mContext);
                    }
                });
                RequestOptions requestOptions = new RequestOptions();
                // The same drawable serves as both placeholder and error image, and dontAnimate
                // turns off the transition when the picture arrives.
                requestOptions.placeholder(R.drawable.tcast_default_image_horizontal_long).error(R.drawable.tcast_default_image_horizontal_long).dontAnimate();
                GlideApp.with(mContext).load(commonBean.pictureUrl).apply(requestOptions).into(imageView);

                String title = commonBean.title;
                TextView textView = bannerItem.findViewById(R.id.text);
                View decorationView = bannerItem.findViewById(R.id.view_mask);
                // The title and its mask are shown or hidden together, so a page without a title
                // shows no empty mask.
                if (!TextUtils.isEmpty(title)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(title);
                    decorationView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                    decorationView.setVisibility(View.GONE);
                }

                views.add(bannerItem);
            }

        }
        return views;
    }

    /**
     * The BI position is reported before the jump, so each image tap is counted whatever jump then
     * does.
     */
    private void bannerClick(CommonBean bean, Context mContext) {
        CommonUtil.BIReport_Position_Click(bean.getBIPostion());
        // For type 16 the url is overwritten with the member page on htmlDomain plus channel=03.
        // The bean itself is changed, so later clicks and other holders of that bean see the new
        // url.
        if (16 == bean.type) {
            bean.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER
                    + "?channel=03";
        }
        CommonHelper.jump(bean, mContext);
    }


}
