package com.ralsadex.tcast.util;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * The older pages' banner pictures: each page of the banner shows the picture at its address
 * (the banner's data are the addresses).
 */
public class BannerDefaultImageLoader extends BannerImageAdapter<String> {

    public BannerDefaultImageLoader() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        Glide.with(holder.imageView).load(url).into(holder.imageView);
    }
}
