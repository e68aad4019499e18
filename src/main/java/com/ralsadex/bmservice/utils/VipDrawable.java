/*
 * Turns the resource ids chosen by VipConst into Drawables using the context of the View passed
 * in. It also holds the selection rules for the seven-day sign-in strip, the level progress line
 * and the coupon corner label. getDrawable maps id 0 to null, so unknown levels or states, and
 * states with no resource, give null instead of a lookup failure.
 */
package com.ralsadex.bmservice.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.bmcomm.tangram.view.SmallIconDrawable;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.model.bean.CouponViewEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class VipDrawable {

    Context context;

    public VipDrawable(View view) {
        this.context = view.getContext();
    }

    public Drawable getVipDrawable(int level) {
        return getDrawable(VipConst.getVipRes(level));
    }

    public Drawable getRuleDrawable(int level) {
        return getDrawable(VipConst.getRuleRes(level));
    }

    public Drawable getVipBgDrawable(int level) {
        return getDrawable(VipConst.getVipBgRes(level));
    }

    /**
     * Day 7 always gets the gift icon, whatever currentDay is. Other days are chosen by comparing
     * them with currentDay. For example, with currentDay 3: day 2 gets the small star, day 3 the
     * star, day 5 the point, and day 7 the gift.
     */
    public Drawable getVipPointDrawable(int day, int currentDay, int level) {
        if (day == 7) {
            return getDrawable(VipConst.getVipSignInGiftRes(level));
        } else if (day > currentDay) {
            return getDrawable(VipConst.getVipPointRes(level));
        } else if (day == currentDay) {
            return getDrawable(VipConst.getVipStarRes(level));
        } else {
            return getDrawable(VipConst.getVipStarSmallRes(level));
        }
    }

    /**
     * Only the day equal to currentDay gets a drawable; all other days return null. An unknown
     * level also gives null, because getVipSignInRes returns 0.
     */
    public Drawable getVipSignInDrawable(int day, int currentDay, int level) {
        if (day == currentDay) {
            return getDrawable(VipConst.getVipSignInRes(level));
        } else {
            return null;
        }
    }

    /**
     * Segment index i is filled when currentLevel is at least i + 1. For example, with
     * currentLevel 2, indices 0 and 1 use the filled line and index 2 onward use the thin default.
     * The level argument only selects the colour variant.
     */
    public Drawable getVipLineDrawable(int index, int currentLevel, int level) {
        if (currentLevel < index + 1) {
            return getDrawable(VipConst.getVipLineDefaultRes(level));
        } else {
            return getDrawable(VipConst.getVipLineRes(level));
        }
    }

    public Drawable getDetailBgDrawable(int level) {
        return VipConst.getDetailBgRes(context, level);
    }

    public Drawable getDetailBgDecorationDrawable(int level) {
        return getDrawable(VipConst.getDetailBgDecorateRes(level));
    }

    public Drawable getCouponBgDrawable(int state) {
        return getDrawable(VipConst.getCouponBgRes(state));
    }

    public Drawable getCouponLabelDrawable(int state) {
        return getDrawable(VipConst.getCouponLabelRes(state));
    }

    public Drawable getCouponRangeBgDrawable(int state) {
        return getDrawable(VipConst.getCouponRangeBgRes(state));
    }

    public Drawable getCouponMovieResultDrawable(boolean success) {
        return getDrawable(VipConst.getCouponMovieResultRes(success));
    }

    public Drawable getCouponListItemBgDrawable(int state) {
        return getDrawable(VipConst.getCouponListItemBgRes(state));
    }

    public Drawable getCouponTitleLabelBgDrawable(int state) {
        return getDrawable(VipConst.getCouponTitleLabelBgRes(state));
    }

    /**
     * Returns null when the label is null, hidden, or has invalid text. The text, start and end
     * colours are parsed from strings, so a bad value falls back to color_2D3132 instead of
     * throwing. Height 16dp and radii 8dp and 0dp are converted to pixels for this context.
     */
    public Drawable getCouponLeftTopLabelDrawable(CouponViewEntity.LabelStatus label) {
        if (label == null) return null;
        if (label.isShow() && ValidUtils.isValidData(label.getTextContent())) {// 添加渐变背景
            return new SmallIconDrawable
                    .Builder()
                    .setTextContent(label.getTextContent())
                    .setTextSize(label.getFontSize())
                    .setTextColor(VipConst.getColor(label.getTextColor()))
                    .setStartColor(VipConst.getColor(label.getStartColor()))
                    .setEndColor(VipConst.getColor(label.getEndColor()))
                    .setHeight(dp2px(16))
                    .setRadius1(dp2px(8))
                    .setRadius2(dp2px(0))
                    .build(context);
        }
        return null;
    }

    /**
     * Id 0 is the "none" value from the VipConst tables; it returns null here instead of being
     * passed to ContextCompat.
     */
    public Drawable getDrawable(int resId) {
        if (resId == 0) return null;
        return ContextCompat.getDrawable(context, resId);
    }

    public int dp2px(int value) {
        return AutoSizeUtils.dp2px(context, value);
    }
}
