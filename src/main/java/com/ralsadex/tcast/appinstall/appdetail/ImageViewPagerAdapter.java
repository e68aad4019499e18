/*
 * Pager adapter that shows one image per URL, loaded with Glide, center-cropped and given rounded
 * corners. getView reuses a recycled view when one is passed in and otherwise creates an
 * ImageView. The page count is the length of the URL array.
 */
package com.ralsadex.tcast.appinstall.appdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.view.RecyclingPagerAdapter;

public class ImageViewPagerAdapter extends RecyclingPagerAdapter {
    private static final String TAG = "ImageViewPagerAdapter";
    private Context mContext;
    private String[] mUrls;

    public ImageViewPagerAdapter(Context c, String[] urls) {
        this.mContext = c;
        this.mUrls = urls;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        ImageView iv;
        // A recycled view is cast straight to ImageView, so it must be one created here.
        if (null == view) {
            view = new ImageView(mContext);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            iv = (ImageView) view;
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(params);
        } else {
            iv = (ImageView) view;
        }

        // The tag holds the page position the view currently shows.
        iv.setTag(position);

        // Loading into an ImageView that already has a request makes Glide replace that request,
        // so a recycled page doesn't get the image of its previous position.
        Glide.with(mContext)

                .load(mUrls[position])

                .transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners(ConvertUtils.dp2px(2.67f))))

                .into(iv);

        return iv;
    }


    @Override
    public int getCount() {
        // Because the count is the array length, every position passed to getView indexes mUrls
        // within range.
        return mUrls.length;
    }
}
