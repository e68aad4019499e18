/*
 * Binds one waterfall resource to a banner page for the bannerview library. getLayoutId supplies
 * the item layout. onBind looks up the image and title views, then fills them from the entity. The
 * title shows the first title entry, and the image is loaded with Glide.
 */
package com.ralsadex.tcast.category.tchannel.view.widget;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;
import com.ralsadex.tcast.view.RoundCornerImageView;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerViewHolder implements ViewHolder<WaterfallResourceEntity> {
    /**
     * Overwritten on each onBind, so these hold the views of the most recently bound item.
     */
    RoundCornerImageView bannerImg;
    TextView bannerTitle;

    @Override
    public int getLayoutId() {
        return R.layout.banner_channel_item;
    }

    @Override
    public void onBind(View itemView, WaterfallResourceEntity bannerEntity, int position, int size) {
        bannerImg = itemView.findViewById(R.id.channel_banner_image);
        bannerTitle = itemView.findViewById(R.id.channel_banner_title);
        // A null entity leaves both views showing whatever they held before.
        if (null != bannerEntity) {
            // Only the first title entry is shown. With a null or empty array, the text is cleared.
            if (bannerEntity.getTitle() != null && bannerEntity.getTitle().length > 0) {
                bannerTitle.setText(bannerEntity.getTitle()[0]);
            } else {
                bannerTitle.setText("");
            }

            // The default image covers three cases: it shows while loading, when the URL is null
            // (fallback) and when the load fails (error). The final transform crops to fill and
            // rounds the corners by 4dp converted to pixels.
            Glide.with(bannerImg)
                    .load(bannerEntity.getUrl())
                    .apply(
                            RequestOptions.bitmapTransform(new CenterCrop())
                                    .placeholder(R.drawable.default_image_online)
                                    .fallback(R.drawable.default_image_online)
                    )
                    .error(R.drawable.default_image_online)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4))))
                    .into(bannerImg);
        }
    }
}
