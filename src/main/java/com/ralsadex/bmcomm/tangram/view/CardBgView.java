/*
 * Background view for a Tangram Card: setShadow reads the card style's extras to install a
 * rounded-corner fill and an optional shadow. When a shadow is configured, layout grows the view
 * by the shadow size on every side, and the ICardShadowRect getters subtract it back, so callers
 * still see the card's own rectangle. setShadow must run before layout for the enlarged frame to
 * apply.
 */
package com.ralsadex.bmcomm.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.vlayout.ICardShadowRect;
import com.blankj.utilcode.util.ShadowUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Card;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;

public class CardBgView extends View implements ICardShadowRect {

    /**
     * Margin added around the card for the shadow, in px; 0 until a shadow object is found.
     */
    private int shadowSize;

    public CardBgView(Context context) {
        super(context);
    }

    public CardBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Example: shadowSize 16 turns (0,0,100,50) into (-16,-16,116,66), leaving room for the
        // shadow outside the card.
        super.layout(l - shadowSize, t - shadowSize, r + shadowSize, b + shadowSize);
    }

    public void setShadow(Card card) {
        if (card.style != null && card.style.extras != null) {
            JSONArray corners = card.style.extras.optJSONArray("corners");
            RoundColorDrawable drawable = null;
            int maxRadius = 0;
            if (corners != null) {
                // Corners are read in the order top-left, top-right, bottom-right, bottom-left as
                // dp; a missing entry yields 0, a square corner.
                int lTradius = AutoSizeUtils.dp2px(getContext(), corners.optInt(0));
                int tRRadius = AutoSizeUtils.dp2px(getContext(), corners.optInt(1));
                int rBRaduis = AutoSizeUtils.dp2px(getContext(), corners.optInt(2));
                int lBRaduis = AutoSizeUtils.dp2px(getContext(), corners.optInt(3));
                drawable = new RoundColorDrawable(card.style.bgColor, lTradius, tRRadius, rBRaduis, lBRaduis);
                setBackground(drawable);
                maxRadius = max(lTradius, tRRadius, rBRaduis, lBRaduis);
            }
            // 阴影
            if (card.style.extras.optJSONObject("shadow") != null) {
                shadowSize = AutoSizeUtils.dp2px(getContext(), 8);
                if (drawable != null) {
                    drawable.setOffset(shadowSize, shadowSize);
                }
                // The largest corner radius becomes the shadow radius; without corners it stays 0
                // and no background drawable is set.
                ShadowUtils.apply(this, new ShadowUtils.Config()
                        .setShadowColor(0x0A445093)
                        .setShadowRadius(maxRadius)
                        .setShadowSize(shadowSize));
            }

        }
    }

    private int max(int... args) {
        int max = 0;
        for (int arg : args) {
            if (arg > max) {
                max = arg;
            }
        }
        return max;
    }

    @Override
    public int getShadowLeft() {
        return getLeft() + shadowSize;
    }

    @Override
    public int getShadowRight() {
        return getRight() - shadowSize;
    }

    @Override
    public int getShadowTop() {
        return getTop() + shadowSize;
    }

    @Override
    public int getShadowBottom() {
        return getBottom() - shadowSize;
    }
}
