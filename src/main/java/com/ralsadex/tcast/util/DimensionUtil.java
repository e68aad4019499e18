/*
 * Singleton that scales sizes taken from a design drawing to the current screen. init records the
 * screen's pixel size and stores widthScale and heightScale as screen size divided by design size.
 * getWidth and getHeight then multiply a design value by those ratios. Until init runs, both
 * scales stay 1.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 *
 * 主要解决屏幕适配问题的<br/>
 * 使用时，调用init(context，width, height)，传入ui设计图尺寸，全局一次即可。
 * 布局中要使用dp的地方，调用DimensionUtil.getInstance().getWidth(arg) 和 DimensionUtil.getInstance().getHeight(arg)<br/>
 * 调用这2个函数的width可以从ui图获得，不需要除以2
 *
 */
public class DimensionUtil {


    /**
     * 唯一单例模式
     */
    private static DimensionUtil mUiUtil = new DimensionUtil();

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 默认开发设计图的宽
     */
    private float defaultWidth = 1080;
    /**
     * 默认开发设计图的高
     */
    private float defaultHeight = 1920;

    /**
     * 当前运行设备的屏幕宽度
     */
    private float currentScreenWidth = 0;
    /**
     * 当前运行设备的屏幕高度
     */
    private float currentScreenHeight = 0;

    /**
     * Screen-to-design ratios written by init. Each later init call replaces them.
     */
    float widthScale = 1F;
    float heightScale = 1F;

    public static DimensionUtil getInstance() {
        return mUiUtil;
    }

    /**
     * 传入设计图尺寸，计算当前屏幕的缩放比例
     *
     * @param context
     * @param width
     * @param height
     */
    public void init(Context context, int width, int height) {
        // Rejects zero or negative design sizes before any field changes, which also rules out
        // division by zero below.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Width or defaultHeight cannot be less than 0.");
        }
        mContext = context;

        defaultWidth = width;
        defaultHeight = height;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.currentScreenWidth = dm.widthPixels;
        this.currentScreenHeight = dm.heightPixels;

        // A 540 px wide screen with a 1080 wide design gives widthScale 0.5.
        this.widthScale = this.currentScreenWidth / this.defaultWidth;
        this.heightScale = this.currentScreenHeight / this.defaultHeight;
    }


    public int getWidth(float width) {
        // The int cast truncates rather than rounds: with widthScale 0.5, getWidth(301) gives 150.
        return (int) (widthScale * width);
    }

    public int getHeight(float height) {
        return (int) (heightScale * height);
    }

    public int getCurrentScreenWidth() {
        return (int) currentScreenWidth;
    }

    public int getCurrentScreenHeight() {
        return (int) currentScreenHeight;
    }

    /**
     * Scales the value by widthScale, divides by scaledDensity and rounds. With widthScale 0.5 and
     * scaledDensity 2, 48 gives 24 / 2 + 0.5, which becomes 12. mContext is set only by init, so
     * init must run first.
     */
    public int px2sp(float pxValue) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (getWidth(pxValue) / fontScale + 0.5f);
    }


}
