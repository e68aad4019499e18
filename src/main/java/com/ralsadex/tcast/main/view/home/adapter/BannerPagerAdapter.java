package com.ralsadex.tcast.main.view.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

/**
 * The pages of NewHomeAdapter's banner pager: one picture per banner, a tap hands the banner on.
 */
public class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.PageHolder> {
    private final List<CommonBean> banners;
    private final OnBannerClickListener listener;

    public BannerPagerAdapter(List<CommonBean> banners, OnBannerClickListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // ViewPager2 takes only pages that fill it.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        CommonBean banner = banners.get(position);
        Glide.with(holder.image).load(banner.pictureUrl).into(holder.image);
        holder.image.setOnClickListener(v -> listener.onBannerClick(banner));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PageHolder(@NonNull ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(CommonBean banner);
    }
}
