/*
 * Typed list entry with a grid span. Items take 1 span unit, while channel headers and banners
 * take 3 when the shared horizontal mode is on and 2 otherwise.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans;

/**
 * 有些类几乎只保存数据,那么就请继承这个基类
 */

public class BaseWrapper implements TypedWrapper{

    /** 点播频道类型 */
    public static final int CHANNEL_WRAPPER = 2;
    public static final int ITEM_WRAPPER = 4;
    public static final int BANNER_WRAPPER = 8;

    private int type;
    /** true为水平  */
    private static boolean sHorizontal = false;

    /**
     * Static, so it changes occupy() for every wrapper at once, including ones already created.
     */
    public static void setMode(boolean isHorizontal) {
        sHorizontal = isHorizontal;
    }

    public BaseWrapper(int type) {
        this.type = type;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public int occupy() {

        int SINGLE = 1;
        if (this.type == ITEM_WRAPPER) {
            // 遇到子元素,永远只占用一个位置宽度
            return SINGLE;
        } else {
            // 横屏可以占用3个内容,竖屏只有两个
            return sHorizontal ? 3 : 2;
        }
    }


}
