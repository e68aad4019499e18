package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. A banner's size. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
