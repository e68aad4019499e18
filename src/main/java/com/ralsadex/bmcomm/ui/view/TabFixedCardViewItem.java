/*
 * Renders one tab cell: a title line, an optional badge line under it, a red dot and a divider,
 * all driven by a TabFixedItemEntity. initData stores the entity. initView then copies its content
 * and layout values onto the inflated views, and setDefault applies the unselected style.
 * Afterwards setSelected and setDefault swap the cell between its two styles. Widths come from
 * measuring the title and badge text with each TextView's paint, so the entity's text must be set
 * before initData. The entity keeps gaps and heights in px but font sizes in dp, which are
 * converted only when a style is applied.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.databinding.ViewTabFixedItemBinding;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TabFixedCardViewItem extends ConstraintLayout {
    /**
     * Default badge side padding in dp; the entity converts it to px for its initial value.
     */
    public static final int SUBTITLE_PADDING_HORIZONTAL_DEFAULT = 8;

    /**
     * Set by initDataBinding in both constructors; initView reads the title, subtitle, redPoint
     * and divider views from it.
     */
    private ViewTabFixedItemBinding itemBinding;
    /**
     * Title and subtitle stay null until initData runs initView, so setDefault and setSelected
     * must not be called before that.
     */
    private TextView title;
    private TextView subtitle;

    /**
     * Entity from the last initData call; getTextWidth returns 0 while it is null, but
     * getViewWidth reads it directly.
     */
    private TabFixedItemEntity itemEntity;

    public TabFixedCardViewItem(Context context) {
        super(context);
        initDataBinding(context);
    }

    public TabFixedCardViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDataBinding(context);
    }

    private void initDataBinding(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent and attached at once, so the layout becomes a child of
        // this ConstraintLayout and the binding exposes its views.
        itemBinding = DataBindingUtil.inflate(inflater, R.layout.view_tab_fixed_item, this, true);
    }

    /**
     * Order matters: initView must run first because setDefault checks the visibility it sets and
     * uses the title and subtitle fields it assigns. Calling again with another entity rebuilds
     * the content and resets the cell to the default style.
     */
    public void initData(TabFixedItemEntity itemEntity) {
        this.itemEntity = itemEntity;
        initView();
        setDefault();
    }

    private void initView() {
        title = itemBinding.title;
        subtitle = itemBinding.subtitle;

        // 设置水平间距
        setHorizontalGap(itemEntity.horizontalGap);

        // The horizontal gap above is applied only after title and subtitle are assigned, since
        // its width comes from measuring with their paints. An invalid title hides the line with
        // GONE, so it takes no space.
        if (ValidUtils.isValidData(itemEntity.titleContent)) {
            title.setText(itemEntity.titleContent);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        // The badge's top margin is titleGap, already in px; its left, right and bottom margins
        // are reset to 0.
        if (ValidUtils.isValidData(itemEntity.subtitleContent)) {
            subtitle.setText(itemEntity.subtitleContent);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) subtitle.getLayoutParams();
            layoutParams.setMargins(0, itemEntity.titleGap, 0, 0);
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        // The red dot shows only when redPointStatus is true, which is false by default.
        if (itemEntity.redPointStatus) {
            itemBinding.redPoint.setVisibility(VISIBLE);
        } else {
            itemBinding.redPoint.setVisibility(GONE);
        }

        // dividerHeight is stored in px, so it goes into the layout params unchanged; the pager
        // turns the divider off for its last cell.
        if (itemEntity.showDivider) {
            itemBinding.divider.setBackgroundColor(itemEntity.dividerColor);
            ViewGroup.LayoutParams layoutParams = itemBinding.divider.getLayoutParams();
            layoutParams.height = itemEntity.dividerHeight;
            itemBinding.divider.setLayoutParams(layoutParams);
            itemBinding.divider.setVisibility(VISIBLE);
        } else {
            itemBinding.divider.setVisibility(GONE);
        }
    }

    /**
     * Styles only the visible lines; hidden ones are left alone. Font sizes are dp values turned
     * into px here and passed with COMPLEX_UNIT_PX so the TextView does not scale them again, e.g.
     * 16 dp at a density of 3 gives 48 px.
     */
    public void setDefault() {
        if (title.getVisibility() == View.VISIBLE) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getContext(), itemEntity.titleDefaultFontSize));
            title.setTextColor(itemEntity.titleDefaultColor);
        }
        if (subtitle.getVisibility() == View.VISIBLE) {
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getContext(), itemEntity.subtitleDefaulltFontSize));
            subtitle.setTextColor(itemEntity.subtitleDefaultColor);
            // mutate gives this view its own drawable state, so recolouring does not affect other
            // views sharing that background; the cast needs the layout to give the badge a
            // GradientDrawable background, or it throws ClassCastException.
            GradientDrawable gradientDrawable = (GradientDrawable) subtitle.getBackground().mutate();
            gradientDrawable.setColor(itemEntity.subtitleDefaultBgColor);
        }
    }

    /**
     * Same steps as setDefault with the selected sizes and colours; the pager calls it when a tab
     * becomes selected.
     */
    public void setSelected() {
        if (title.getVisibility() == View.VISIBLE) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getContext(), itemEntity.titleSelectedFontSize));
            title.setTextColor(itemEntity.titleSelectedColor);
        }
        if (subtitle.getVisibility() == View.VISIBLE) {
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getContext(), itemEntity.subtitleSelectedFontSize));
            subtitle.setTextColor(itemEntity.subtitleSelectedColor);
            // Mutated as in setDefault, so each badge keeps its own selected background colour.
            GradientDrawable gradientDrawable = (GradientDrawable) subtitle.getBackground().mutate();
            gradientDrawable.setColor(itemEntity.subtitleSelectedBgColor);
        }
    }

    // 设置水平间距
    public void setHorizontalGap(int horizontalGap) {
        // A gap of 0 or less leaves the layout params untouched. Otherwise the width is the gap on
        // both sides plus the wider text: a 36 px gap and 150.6 px of text give 72 + 150.6 =
        // 222.6, cut to 222 by the int cast. New plain LayoutParams replace any earlier ones, and
        // the height matches the parent.
        if (horizontalGap > 0) {
            int width = (int) (horizontalGap * 2 + getTextWidth()); // 将浮点数转换为整数
            setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Uses the gap stored on the entity, not one passed later to setHorizontalGap; the pager sums
     * these values to test whether all cells fit.
     */
    public float getViewWidth() {
        return getTextWidth() + itemEntity.horizontalGap * 2;
    }

    /**
     * Measures with each TextView's current paint, so the result depends on the text size at call
     * time. The badge counts its side padding twice: a 40 px badge with 24 px padding counts as
     * 88, and against a 60 px title the result is 88. Returns 0 when there is no entity or neither
     * text is valid.
     */
    public float getTextWidth() {
        float titleWidth = 0;
        float subtitleWidth = 0;
        if (itemEntity != null && ValidUtils.isValidData(itemEntity.titleContent)) {
            titleWidth = title.getPaint().measureText(itemEntity.titleContent);
        }
        if (itemEntity != null && ValidUtils.isValidData(itemEntity.subtitleContent)) {
            subtitleWidth = subtitle.getPaint().measureText(itemEntity.subtitleContent) + itemEntity.subtitlePaddingHorizontal * 2;
        }
        return Math.max(titleWidth, subtitleWidth);
    }

    /**
     * Style and content for one cell. Int color setters ignore 0, so a fully transparent black can
     * only be set as a string. String setters ignore invalid text and pass the rest to
     * Color.parseColor; an unknown format keeps the colour. Font sizes stay in dp until they are
     * applied.
     */
    public static class TabFixedItemEntity {
        private String titleContent; // 上层文字内容
        private String subtitleContent; // 下层Badge文字内容
        /**
         * Stored in px: the initial value and setTitleGap both convert from dp, and setTitleGap
         * accepts 0.
         */
        private int titleGap = dp2px(2); // 标题和Badge之间的间距
        /**
         * Not converted: setHorizontalGap stores what it is given, so callers pass px, as the
         * pager does.
         */
        private int horizontalGap = 0; // 水平间距
        /**
         * Stored in px and used only to widen the measured badge in getTextWidth.
         */
        private int subtitlePaddingHorizontal = dp2px(SUBTITLE_PADDING_HORIZONTAL_DEFAULT); // Badge水平方向的内边距
        /**
         * The font size setters ignore 0, so a size can never be cleared.
         */
        private int titleDefaultFontSize = 16; // 标题默认大小
        private int titleDefaultColor = ColorUtils.getColor(R.color.color_999999); // 标题默认颜色
        private int subtitleDefaulltFontSize = 12; // Badge默认大小
        private int subtitleDefaultColor = ColorUtils.getColor(R.color.color_999999); // Badge默认颜色
        private int subtitleDefaultBgColor = ColorUtils.getColor(R.color.color_transparent00); // Badge默认背景色
        private int titleSelectedFontSize = 16; // 标题选中大小
        private int titleSelectedColor = ColorUtils.getColor(R.color.color_e64c3d); // 标题选中颜色
        private int subtitleSelectedFontSize = 12; // Badge选中大小
        private int subtitleSelectedColor = ColorUtils.getColor(R.color.color_white); // Badge选中颜色
        private int subtitleSelectedBgColor = ColorUtils.getColor(R.color.color_e64c3d); // Badge选中背景色
        /**
         * Stored in px; setDividerHeight converts from dp and ignores 0.
         */
        private int dividerHeight = dp2px(14);// 默认分隔线高度
        private int dividerColor = ColorUtils.getColor(R.color.color_E6E6E6);// 默认分隔线颜色，灰色
        private boolean redPointStatus = false;//角标状态（true显示 false不显示 默认不显示）
        /**
         * True by default; TabPagerView turns it off on the last entity so no divider follows the
         * final cell.
         */
        private boolean showDivider = true;  // 是否显示分割线

        /**
         * Used by the field initialisers and by the setters that take dp.
         */
        public int dp2px(int dpValue) {
            return SizeUtils.dp2px(dpValue);
        }

        public void setTitleContent(String titleContent) {
            this.titleContent = titleContent;
        }

        public void setSubtitleContent(String subtitleContent) {
            this.subtitleContent = subtitleContent;
        }

        public void setTitleGap(int titleGap) {
            this.titleGap = dp2px(titleGap);
        }

        public void setHorizontalGap(int horizontalGap) {
            this.horizontalGap = horizontalGap;
        }

        public void setSubtitlePaddingHorizontal(int subtitlePaddingHorizontal) {
            this.subtitlePaddingHorizontal = dp2px(subtitlePaddingHorizontal);
        }

        public void setTitleDefaultFontSize(int titleDefaultFontSize) {
            if (titleDefaultFontSize != 0) {
                this.titleDefaultFontSize = titleDefaultFontSize;
            }
        }

        public void setTitleDefaultColor(int titleDefaultColor) {
            if (titleDefaultColor != 0) {
                this.titleDefaultColor = titleDefaultColor;
            }
        }

        public void setTitleDefaultColor(String titleDefaultColor) {
            if (ValidUtils.isValidData(titleDefaultColor)) {
                this.titleDefaultColor = parseColor(titleDefaultColor, this.titleDefaultColor);
            }
        }

        public void setSubtitleDefaulltFontSize(int subtitleDefaulltFontSize) {
            if (subtitleDefaulltFontSize != 0) {
                this.subtitleDefaulltFontSize = subtitleDefaulltFontSize;
            }
        }

        public void setSubtitleDefaultColor(int subtitleDefaultColor) {
            if (subtitleDefaultColor != 0) {
                this.subtitleDefaultColor = subtitleDefaultColor;
            }
        }

        public void setSubtitleDefaultColor(String subtitleDefaultColor) {
            if (ValidUtils.isValidData(subtitleDefaultColor)) {
                this.subtitleDefaultColor = parseColor(subtitleDefaultColor, this.subtitleDefaultColor);
            }
        }

        public void setSubtitleDefaultBgColor(int subtitleDefaultBgColor) {
            if (subtitleDefaultBgColor != 0) {
                this.subtitleDefaultBgColor = subtitleDefaultBgColor;
            }
        }

        public void setSubtitleDefaultBgColor(String subtitleDefaultBgColor) {
            if (ValidUtils.isValidData(subtitleDefaultBgColor)) {
                this.subtitleDefaultBgColor = parseColor(subtitleDefaultBgColor, this.subtitleDefaultBgColor);
            }
        }

        public void setTitleSelectedFontSize(int titleSelectedFontSize) {
            if (titleSelectedFontSize != 0) {
                this.titleSelectedFontSize = titleSelectedFontSize;
            }
        }

        public void setTitleSelectedColor(int titleSelectedColor) {
            if (titleSelectedColor != 0) {
                this.titleSelectedColor = titleSelectedColor;
            }
        }

        public void setTitleSelectedColor(String titleSelectedColor) {
            if (ValidUtils.isValidData(titleSelectedColor)) {
                this.titleSelectedColor = parseColor(titleSelectedColor, this.titleSelectedColor);
            }
        }

        public void setSubtitleSelectedFontSize(int subtitleSelectedFontSize) {
            if (subtitleSelectedFontSize != 0) {
                this.subtitleSelectedFontSize = subtitleSelectedFontSize;
            }
        }

        public void setSubtitleSelectedColor(int subtitleSelectedColor) {
            if (subtitleSelectedColor != 0) {
                this.subtitleSelectedColor = subtitleSelectedColor;
            }
        }

        public void setSubtitleSelectedColor(String subtitleSelectedColor) {
            if (ValidUtils.isValidData(subtitleSelectedColor)) {
                this.subtitleSelectedColor = parseColor(subtitleSelectedColor, this.subtitleSelectedColor);
            }
        }

        public void setSubtitleSelectedBgColor(int subtitleSelectedBgColor) {
            if (subtitleSelectedBgColor != 0) {
                this.subtitleSelectedBgColor = subtitleSelectedBgColor;
            }
        }

        public void setSubtitleSelectedBgColor(String subtitleSelectedBgColor) {
            if (ValidUtils.isValidData(subtitleSelectedBgColor)) {
                this.subtitleSelectedBgColor = parseColor(subtitleSelectedBgColor, this.subtitleSelectedBgColor);
            }
        }

        public void setDividerHeight(int dividerHeight) {
            if (dividerHeight != 0) {
                this.dividerHeight = dp2px(dividerHeight);
            }
        }

        public void setDividerColor(int dividerColor) {
            if (dividerColor != 0) {
                this.dividerColor = dividerColor;
            }
        }

        public void setDividerColor(String dividerColor) {
            if (ValidUtils.isValidData(dividerColor)) {
                this.dividerColor = parseColor(dividerColor, this.dividerColor);
            }
        }

        /**
         * Catches only IllegalArgumentException, which Color.parseColor throws for text it cannot
         * read, such as "#12345" with five digits.
         */
        private static int parseColor(String color, int current) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return current;
            }
        }

        public void setRedPointStatus(boolean redPointStatus) {
            this.redPointStatus = redPointStatus;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

    }
}
