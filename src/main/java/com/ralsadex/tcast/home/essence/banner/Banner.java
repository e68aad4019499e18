package com.ralsadex.tcast.home.essence.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.onlinevideo.home.essence.banner.LongStripIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The essence pages' picture banner: one page per picture address, moving on by itself every
 * few seconds, with a row of points under it (style 0: none) placed left, centre or right
 * (indicator gravity 5, 6, 7). A tap reports its page counted from 1.
 */
public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private static final long DELAY_MS = 3000;
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    private final ViewPager mPager;
    private final LongStripIndicator mIndicator;
    private final List<String> mImages = new ArrayList<>();
    private OnBannerClickListener mClickListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            }
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LongStripIndicator(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelected(position);
            }
        });
    }

    public void setBannerStyle(int style) {
        mIndicator.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (gravity == GRAVITY_LEFT ? Gravity.START
                : gravity == GRAVITY_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            mPager.addOnPageChangeListener(listener);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mClickListener = listener;
    }

    /** Shows the pictures, one page each, and starts moving on by itself. */
    public void setImages(List<String> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        mIndicator.setPointCount(mImages.size());
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(page).load(mImages.get(position)).into(page);
                page.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.OnBannerClick(v, position + 1);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(mNext);
        postDelayed(mNext, DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
