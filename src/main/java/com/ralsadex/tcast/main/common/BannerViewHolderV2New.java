/*
 * Builds a newer banner style with one freshly inflated page per CommonBean, showing a picture,
 * titles, a score, a joined label line and, for type 1 items, a cast button. Tapping a page goes
 * through CommonHelper.jump. Tapping the cast button runs castVod, which checks the bean's source
 * and link. It then plays on a connected device through the tcastsdk proxy, or else opens the
 * device-connection page.
 */
package com.ralsadex.tcast.main.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.banner.bga.BGABanner;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcast.util.ToastUtils;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolderV2New extends CommonViewHolder<List<CommonBean>> {

    private Context context;
    private BGABanner banner;

    public static BannerViewHolderV2New createBannerViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_movies_banner_new, parent, false);
        return new BannerViewHolderV2New(rootView);
    }

    private BannerViewHolderV2New(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The layout from the factory must hold a BGABanner under this id.
        banner = itemView.findViewById(R.id.main_media_new_banner);
    }

    @Override
    public void onBind(List<CommonBean> data) {
        banner.setAutoPlayAble(true);
        banner.setData(getViews(data));
    }

    private List<View> getViews(List<CommonBean> data) {
        List<View> views = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each bean gets its own newly inflated page, so a view hidden with GONE never carries
        // over to another bean and no branch has to set it VISIBLE again.
        for (CommonBean bean : data) {
            View bannerItem = layoutInflater.inflate(R.layout.tcast_main_media_new_banner, null);
            ImageView imageView = bannerItem.findViewById(R.id.new_banner_image);
            TextView focusTitleText = bannerItem.findViewById(R.id.new_banner_focus_title);
            TextView titleText = bannerItem.findViewById(R.id.new_banner_title);
            TextView scoreText = bannerItem.findViewById(R.id.new_banner_score);
            TextView labelText = bannerItem.findViewById(R.id.new_banner_label);
            TextView castText = bannerItem.findViewById(R.id.new_banner_cast);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.tcast_default_image_horizontal_long).error(R.drawable.tcast_default_image_horizontal_long).dontAnimate();
            GlideApp.with(context).load(bean.pictureUrl).apply(requestOptions).into(imageView);

            if (TextUtils.isEmpty(bean.title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(bean.title);
            }

            if (TextUtils.isEmpty(bean.focusTitle)) {
                focusTitleText.setVisibility(View.GONE);
            } else {
                focusTitleText.setText(bean.focusTitle);
            }

            // A missing score hides both the number and its star icon.
            if (TextUtils.isEmpty(bean.score)) {
                scoreText.setVisibility(View.GONE);
                bannerItem.findViewById(R.id.new_banner_star).setVisibility(View.GONE);
            } else {
                scoreText.setText(bean.score);
            }

            // The label joins year, region and category with " · ", adding a separator only once
            // text is already present, and turns ';' inside region or category into the same
            // separator. For example, year "2020", region "US;UK" and an empty cate give "2020 ·
            // US · UK". If all three are empty, the label is hidden.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(bean.year)) {
                stringBuilder.append(bean.year);
            }
            if (!TextUtils.isEmpty(bean.region)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" \u00b7 ");
                }
                stringBuilder.append(bean.region.replaceAll(";", " \u00b7 "));
            }
            if (!TextUtils.isEmpty(bean.cate)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" \u00b7 ");
                }
                stringBuilder.append(bean.cate.replaceAll(";", " \u00b7 "));
            }
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                labelText.setVisibility(View.GONE);
            } else {
                labelText.setText(stringBuilder.toString());
            }

            // Only type 1 beans keep the cast button. Its own click listener takes that tap, so
            // tapping the button does not also fire the page jump.
            if (bean.type != 1) {
                castText.setVisibility(View.GONE);
            } else {
                castText.setOnClickListener(view -> {
                    castVod(bean.sourceId, bean.link);
                });
            }

            bannerItem.setOnClickListener(v -> CommonHelper.jump(bean, context));
            views.add(bannerItem);
        }
        return views;
    }

    /**
     * An empty sourceId or link stops here with a failure toast, before any player lookup.
     */
    private void castVod(String sourceId, String link) {
        if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(link)) {
            ToastUtils.showCenterFailed(context, "投屏失败，资源问题");
            return;
        }
        // Player info is looked up by sourceId using the application context from Utils.getApp(),
        // not the row's context.
        PlayerInfo playerInfo = SourceConfigUtil.getCastedPlayInfo(Utils.getApp(), sourceId);
        // With a device connected, the link goes to the proxy and the success toast appears as
        // soon as playOnlineVideo returns. Without one, the user is routed to the connect-device
        // page and nothing plays.
        if (TCLDeviceManager.getInstance().isConnected()) {
            TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(playerInfo, link);
            ToastUtils.showCenterSuccess(context, "投屏成功");
        } else {
            CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
        }
    }
}
