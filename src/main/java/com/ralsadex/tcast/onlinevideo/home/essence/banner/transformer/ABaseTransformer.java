package com.ralsadex.tcast.onlinevideo.home.essence.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the banner's page transformers: each page is reset to its plain place before
 * {@link #onTransform} applies the effect. Without paging (the default) a page is held in place
 * against the pager's scroll, so the effect alone moves it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }

    /** Whether the pager's own scroll moves the pages. */
    protected boolean isPagingEnabled() {
        return false;
    }
}
