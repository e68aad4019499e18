package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the zhpan BannerViewPager library (not served here): a ViewPager of the items'
 * pages, each made by the holder creator; a tap on a page reports its position, and while looping
 * the banner moves to the next page every interval. The indicator and page-style settings are
 * kept but draw nothing of their own.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager mPager;
    private final List<T> mItems = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mClickListener;
    private int mInterval = 3000;
    private boolean mLooping;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mItems.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mItems.size());
            }
            postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGap(int gap) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normal, int checked) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorRadius(int normal, int checked) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> creator) {
        mHolderCreator = creator;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int margin) {
        mPager.setPageMargin(margin);
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int width) {
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int style) {
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /** Shows the items, one page each, and starts looping. */
    public void create(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                VH holder = mHolderCreator.createViewHolder();
                View page = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(page, mItems.get(position), position, mItems.size());
                page.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.onPageClick(position);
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
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        mLooping = true;
        postDelayed(mNext, mInterval);
    }

    public void stopLoop() {
        mLooping = false;
        removeCallbacks(mNext);
    }

    public List<T> getData() {
        return mItems;
    }
}
