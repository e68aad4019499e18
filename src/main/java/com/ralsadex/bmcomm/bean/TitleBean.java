/*
 * Holds the settings for a page header: a main title, left and right icons and texts with second
 * slots on each side, colors, background, alpha, a divider visibility and click listeners.
 * Instances come only from the nested Build. Call Build.newBuild(), chain setters that each return
 * the same builder, then call build(), which copies every builder field into a new TitleBean.
 * After that, the public fields and setters change the bean in place, and the builder is no longer
 * linked to it.
 */
package com.ralsadex.bmcomm.bean;

import android.view.View;

/**
 * 头部标题、左右操作 数据
 * 页面有可变样式及逻辑，用灵活构造的方式 采用建造者设计模式
 */
public class TitleBean {

    /**
     * Text and resource fields default to null or 0 unless the builder set them; 0 is never a
     * valid Android resource id.
     */
    public String mainTitle;
    public int leftDrawableId;
    public int leftDrawableId2;
    public String leftTitle;
    public int rightDrawableId;
    public String rightTitle;
    /** 标题颜色*/
    public int titleColor;
    /** 右侧文本颜色*/
    public int rightTextColor;
    /**
     * Listener fields are plain references copied from the builder, so a built bean and its
     * builder share the same listener objects.
     */
    public View.OnClickListener leftListener;
    public View.OnClickListener leftListener2;
    public View.OnClickListener rightListener;
    public View.OnClickListener rightListener2;
    public View.OnClickListener mainListener;
    public int bgDrawableId;
    public int bgColor;

    /**
     * Visibility fields receive the builder's values, which are -1 unless set. -1 matches none of
     * View.VISIBLE, INVISIBLE or GONE, so an unset value stays distinct from any explicit choice.
     */
    public int leftTextVisibility;
    public int leftImgVisibility;
    public int leftImgVisibility2;
    public int rightTextVisibility;
    public int rightImgVisibility;
    public int rightTextVisibility2;
    public int rightImgVisibility2;
    public int viewLineVisibility;
    public int rightDrawableId2;
    public String rightTitle2;
    /**
     * Starts at 1 from the builder unless setAlpha was called.
     */
    public float alpha;

    /**
     * Private, so Build.build() is the only way to create an instance; it copies each builder
     * field one by one.
     */
    private TitleBean(Build build) {
        this.mainTitle = build.mainTitle;
        this.leftDrawableId = build.leftDrawableId;
        this.leftDrawableId2 = build.leftDrawableId2;
        this.leftTitle = build.leftTitle;
        this.rightDrawableId = build.rightDrawableId;
        this.rightTitle = build.rightTitle;
        this.titleColor = build.titleColor;
        this.rightTextColor = build.rightTextColor;
        this.leftListener = build.leftListener;
        this.leftListener2 = build.leftListener2;
        this.rightListener = build.rightListener;
        this.rightListener2 = build.rightListener2;
        this.mainListener = build.mainListener;
        this.bgDrawableId = build.bgDrawableId;
        this.bgColor = build.bgColor;
        this.leftTextVisibility = build.leftTextVisibility;
        this.leftImgVisibility = build.leftImgVisibility;
        this.leftImgVisibility2 = build.leftImgVisibility2;
        this.rightTextVisibility = build.rightTextVisibility;
        this.rightImgVisibility = build.rightImgVisibility;
        this.rightTextVisibility2 = build.rightTextVisibility2;
        this.rightImgVisibility2 = build.rightImgVisibility2;
        this.viewLineVisibility = build.viewLineVisibility;
        this.rightDrawableId2 = build.rightDrawableId2;
        this.rightTitle2 = build.rightTitle2;
        this.alpha = build.alpha;
    }

    /**
     * Setters change the already built bean in place; they do not touch the builder it came from.
     */
    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setLeftDrawableId(int leftDrawableId) {
        this.leftDrawableId = leftDrawableId;
    }

    public void setLeftDrawableId2(int leftDrawableId2) {
        this.leftDrawableId2 = leftDrawableId2;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setRightDrawableId(int rightDrawableId) {
        this.rightDrawableId = rightDrawableId;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBgDrawableId(int bgDrawableId) {
        this.bgDrawableId = bgDrawableId;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setLeftListener2(View.OnClickListener leftListener2) {
        this.leftListener2 = leftListener2;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setMainListener(View.OnClickListener mainListener) {
        this.mainListener = mainListener;
    }

    public void setLeftTextVisibility(int leftTextVisibility) {
        this.leftTextVisibility = leftTextVisibility;
    }

    public void setLeftImgVisibility(int leftImgVisibility) {
        this.leftImgVisibility = leftImgVisibility;
    }

    public void setLeftImgVisibility2(int leftImgVisibility2) {
        this.leftImgVisibility2 = leftImgVisibility2;
    }

    public void setRightTextVisibility(int rightTextVisibility) {
        this.rightTextVisibility = rightTextVisibility;
    }

    public void setRightImgVisibility(int rightImgVisibility) {
        this.rightImgVisibility = rightImgVisibility;
    }

    public void setRightDrawableId2(int rightDrawableId2) {
        this.rightDrawableId2 = rightDrawableId2;
    }

    public void setRightTitle2(String rightTitle2) {
        this.rightTitle2 = rightTitle2;
    }

    public void setRightTextVisibility2(int rightTextVisibility2) {
        this.rightTextVisibility2 = rightTextVisibility2;
    }

    public void setRightImgVisibility2(int rightImgVisibility2) {
        this.rightImgVisibility2 = rightImgVisibility2;
    }

    public void setViewLineVisibility(int viewLineVisibility) {
        this.viewLineVisibility = viewLineVisibility;
    }

    public void setRightListener2(View.OnClickListener rightListener2) {
        this.rightListener2 = rightListener2;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
    /**
     * Fluent builder: every setter stores its value and returns this, so calls can be chained in
     * any order. A later call to the same setter overwrites the earlier value.
     */
    public static final class Build {
        private String mainTitle;
        private int leftDrawableId;
        private int leftDrawableId2;
        private String leftTitle;
        private int rightDrawableId;
        private String rightTitle;
        /**
         * Both text colors default to the opaque ARGB value 0xff333333 when no color setter is
         * called.
         */
        private int titleColor = 0xff333333;
        private int rightTextColor = 0xff333333;
        private View.OnClickListener leftListener;
        private View.OnClickListener leftListener2;
        private View.OnClickListener rightListener;
        private View.OnClickListener rightListener2;
        private View.OnClickListener mainListener;
        private int bgDrawableId;
        /**
         * Defaults to opaque white in ARGB, so an unconfigured header gets a white background
         * color.
         */
        private int bgColor = 0xffffffff;
        /**
         * 1 is fully opaque. A bean built without setAlpha therefore has alpha 1, not the float
         * default 0.
         */
        private float alpha = 1;

        /**
         * These fields are public, so callers can assign them directly as well as through the
         * setters; -1 marks a value that was never set.
         */
        public int leftTextVisibility = -1;
        public int leftImgVisibility = -1;
        public int leftImgVisibility2 = -1;
        public int rightTextVisibility = -1;
        public int rightImgVisibility = -1;
        public int rightTextVisibility2 = -1;
        public int rightImgVisibility2 = -1;
        public int viewLineVisibility = -1;
        private int rightDrawableId2;
        private String rightTitle2;
        /**
         * Private; newBuild() is the only way to get a builder.
         */
        private Build() {
        }

        /**
         * Each call returns a fresh builder with all defaults, so settings never leak from one
         * header to another.
         */
        public static Build newBuild() {
            return new Build();
        }

        public Build setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
            return this;
        }

        public Build setLeftDrawableId(int leftDrawableId) {
            this.leftDrawableId = leftDrawableId;
            return this;
        }

        public Build setLeftDrawableId2(int leftDrawableId2) {
            this.leftDrawableId2 = leftDrawableId2;
            return this;
        }

        public Build setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }

        public Build setRightDrawableId(int rightDrawableId) {
            this.rightDrawableId = rightDrawableId;
            return this;
        }

        public Build setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }

        /**
         * 标题颜色
         */
        public Build setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * 右侧文本颜色
         */
        public Build setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public Build setLeftListener(View.OnClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Build setLeftListener2(View.OnClickListener leftListener2) {
            this.leftListener2 = leftListener2;
            return this;
        }

        public Build setRightListener(View.OnClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Build setMainListener(View.OnClickListener mainListener) {
            this.mainListener = mainListener;
            return this;
        }

        public Build setBgDrawableId(int bgDrawableId) {
            this.bgDrawableId = bgDrawableId;
            return this;
        }

        /**
         * 设置标题头背景颜色
         */
        public Build setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Build setLeftImgVisibility(int leftImgVisibility) {
            this.leftImgVisibility = leftImgVisibility;
            return this;
        }

        public Build setLeftImgVisibility2(int leftImgVisibility2) {
            this.leftImgVisibility2 = leftImgVisibility2;
            return this;
        }

        public Build setLeftTextVisibility(int leftTextVisibility) {
            this.leftTextVisibility = leftTextVisibility;
            return this;
        }

        public Build setRightImgVisibility(int rightImgVisibility) {
            this.rightImgVisibility = rightImgVisibility;
            return this;
        }

        public Build setRightTextVisibility(int rightTextVisibility) {
            this.rightTextVisibility = rightTextVisibility;
            return this;
        }

        public Build setRightDrawableId2(int rightDrawableId2) {
            this.rightDrawableId2 = rightDrawableId2;
            return this;
        }

        public Build setRightImgVisibility2(int rightImgVisibility2) {
            this.rightImgVisibility2 = rightImgVisibility2;
            return this;
        }

        public Build setViewLineVisibility(int viewLineVisibility) {
            this.viewLineVisibility = viewLineVisibility;
            return this;
        }

        public Build setRightListener2(View.OnClickListener rightListener2) {
            this.rightListener2 = rightListener2;
            return this;
        }

        public Build setRightTextVisibility2(int rightTextVisibility2) {
            this.rightTextVisibility2 = rightTextVisibility2;
            return this;
        }

        public Build setRightTitle2(String rightTitle2) {
            this.rightTitle2 = rightTitle2;
            return this;
        }

        public Build setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }
        /**
         * Can be called more than once. Each call makes a separate TitleBean from the current
         * builder state, so changing the builder afterwards does not alter beans already built.
         */
        public TitleBean build() {
            return new TitleBean(this);
        }
    }
}
