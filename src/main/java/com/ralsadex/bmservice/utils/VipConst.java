/*
 * Static lookup tables that map a VIP level (0 to 5) or a coupon state to drawable resource ids or
 * resolved colour ints. Level 5 gets its own variant in every two-way choice: text colour, rule
 * icon, thin line, back icon and detail background. Most level tables fall back to the level-0
 * resource for unknown values, but getVipRes and getVipSignInRes return 0, which
 * VipDrawable.getDrawable turns into a null drawable. Colours go through getColor, which passes 0
 * through unchanged.
 */
package com.ralsadex.bmservice.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.bmservice.ui.view.WaveBgDrawable;
import com.ralsadex.libaarwrapper.R;

public class VipConst {

    /**
     * Only level 5 gets color_D5B46D. Every other value, including levels outside 0 to 5, gets
     * color_2D3132.
     */
    public static int getTextColor(int level) {
        if (level == 5) {
            return getColor(R.color.color_D5B46D);
        }
        return getColor(R.color.color_2D3132);
    }

    /**
     * Unlike the background, point and star tables, an out-of-range level returns 0 here instead
     * of the level-0 resource, so the matching drawable comes back null.
     */
    public static int getVipRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.vip_level0;
            case 1:
                return R.drawable.vip_level1;
            case 2:
                return R.drawable.vip_level2;
            case 3:
                return R.drawable.vip_level3;
            case 4:
                return R.drawable.vip_level4;
            case 5:
                return R.drawable.vip_level5;
        }
        return 0;
    }

    public static int getRuleRes(int level) {
        if (level == 5) {
            return R.drawable.ic_warn_yellow;
        }
        return R.drawable.ic_warn_black;
    }

    /**
     * An out-of-range level falls back to vip_bg0; for example, level 6 or -1 both give vip_bg0.
     */
    public static int getVipBgRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.vip_bg0;
            case 1:
                return R.drawable.vip_bg1;
            case 2:
                return R.drawable.vip_bg2;
            case 3:
                return R.drawable.vip_bg3;
            case 4:
                return R.drawable.vip_bg4;
            case 5:
                return R.drawable.vip_bg5;
        }
        return R.drawable.vip_bg0;
    }

    public static int getVipPointRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.vip_point0;
            case 1:
                return R.drawable.vip_point1;
            case 2:
                return R.drawable.vip_point2;
            case 3:
                return R.drawable.vip_point3;
            case 4:
                return R.drawable.vip_point4;
            case 5:
                return R.drawable.vip_point5;
        }
        return R.drawable.vip_point0;
    }


    public static int getVipStarRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.vip_star0;
            case 1:
                return R.drawable.vip_star1;
            case 2:
                return R.drawable.vip_star2;
            case 3:
                return R.drawable.vip_star3;
            case 4:
                return R.drawable.vip_star4;
            case 5:
                return R.drawable.vip_star5;
        }
        return R.drawable.vip_star0;
    }

    public static int getVipStarSmallRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.vip_star0_small;
            case 1:
                return R.drawable.vip_star1_small;
            case 2:
                return R.drawable.vip_star2_small;
            case 3:
                return R.drawable.vip_star3_small;
            case 4:
                return R.drawable.vip_star4_small;
            case 5:
                return R.drawable.vip_star5_small;
        }
        return R.drawable.vip_star0_small;
    }

    /**
     * Returns 0 for unknown levels, the same way getVipRes does.
     */
    public static int getVipSignInRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.vip_signin0;
            case 1:
                return R.drawable.vip_signin1;
            case 2:
                return R.drawable.vip_signin2;
            case 3:
                return R.drawable.vip_signin3;
            case 4:
                return R.drawable.vip_signin4;
            case 5:
                return R.drawable.vip_signin5;
        }
        return 0;
    }

    public static int getVipSignInGiftRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.vip_signin0_gift;
            case 1:
                return R.drawable.vip_signin1_gift;
            case 2:
                return R.drawable.vip_signin2_gift;
            case 3:
                return R.drawable.vip_signin3_gift;
            case 4:
                return R.drawable.vip_signin4_gift;
            case 5:
                return R.drawable.vip_signin5_gift;
        }
        return R.drawable.vip_signin0_gift;
    }

    public static int getVipLineRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.bg_line_vip0;
            case 1:
                return R.drawable.bg_line_vip1;
            case 2:
                return R.drawable.bg_line_vip2;
            case 3:
                return R.drawable.bg_line_vip3;
            case 4:
                return R.drawable.bg_line_vip4;
            case 5:
                return R.drawable.bg_line_vip5;
        }
        return R.drawable.bg_line_vip0;
    }

    /**
     * Only level 5 has its own thin-line resource; all other values share bg_line_vip_thin.
     */
    public static int getVipLineDefaultRes(int level) {
        if (level == 5) {
            return R.drawable.bg_line_vip_thin5;
        }
        return R.drawable.bg_line_vip_thin;
    }

    /**
     * Chooses a two-colour array for the level and wraps it in a new WaveBgDrawable on every call.
     * The default branch repeats the level-0 pair, so a level of 7 draws exactly like level 0.
     */
    public static Drawable getDetailBgRes(Context context, int level) {
        int[] color;
        switch (level) {
            case 0:
                color = new int[]{getColor(R.color.color_F9E3CA), getColor(R.color.color_EDC59B)};
                break;
            case 1:
                color = new int[]{getColor(R.color.color_DFE5EF), getColor(R.color.color_B8C0D5)};
                break;
            case 2:
                color = new int[]{getColor(R.color.color_F0DFBB), getColor(R.color.color_E9CB8C)};
                break;
            case 3:
                color = new int[]{getColor(R.color.color_CBDFF9), getColor(R.color.color_C2D0F2)};
                break;
            case 4:
                color = new int[]{getColor(R.color.color_E9D6CA), getColor(R.color.color_C7A691)};
                break;
            case 5:
                color = new int[]{getColor(R.color.color_0F1013), getColor(R.color.color_29282F)};
                break;
            default:
                color = new int[]{getColor(R.color.color_F9E3CA), getColor(R.color.color_EDC59B)};
        }
        return new WaveBgDrawable(context, color);
    }

    public static int getDetailBgDecorateRes(int level) {
        switch (level) {
            case 0:
                return R.drawable.bg_detail_decorate_v0;
            case 1:
                return R.drawable.bg_detail_decorate_v1;
            case 2:
                return R.drawable.bg_detail_decorate_v2;
            case 3:
                return R.drawable.bg_detail_decorate_v3;
            case 4:
                return R.drawable.bg_detail_decorate_v4;
            case 5:
                return R.drawable.bg_detail_decorate_v5;
        }
        return R.drawable.bg_detail_decorate_v0;
    }

    public static int getBackRes(int level) {
        if (level == 5) {
            return R.drawable.comm_title_icon_back_white;
        }
        return R.drawable.comm_title_icon_back_black;
    }

    /**
     * States 0 and 1 each have their own background. Every other state value, for example 2, 3, 4
     * or anything unknown, shares the bg_coupon_detail_bad image.
     */
    public static int getCouponBgRes(int state) {
        switch (state) {
            case 0:
                return R.mipmap.bg_coupon_detail_sp;
            case 1:
                return R.mipmap.bg_coupon_detail_gn;
        }
        return R.mipmap.bg_coupon_detail_bad;
    }

    /**
     * Only states 2, 3 and 4 have a corner label. States 0 and 1, and any unknown state, return 0,
     * which means no label drawable.
     */
    public static int getCouponLabelRes(int state) {
        switch (state) {
            case 2:
                return R.mipmap.ic_coupon_used;
            case 3:
                return R.mipmap.ic_coupon_expire;
            case 4:
                return R.mipmap.ic_coupon_sended;
        }
        return 0;
    }

    /**
     * States 0 and 1 share white text; every other state uses the grey color_A2A2A2. The range
     * colour and range background below follow the same split.
     */
    public static int getCouponTitleColor(int state) {
        switch (state) {
            case 0:
            case 1:
                return getColor(R.color.color_white);
        }
        return getColor(R.color.color_A2A2A2);
    }

    public static int getCouponRangeColor(int state) {
        switch (state) {
            case 0:
            case 1:
                return getColor(R.color.color_white);
        }
        return getColor(R.color.color_949494);
    }

    public static int getCouponRangeBgRes(int state) {
        switch (state) {
            case 0:
            case 1:
                return R.drawable.coupon_rang_bg_white;
        }
        return R.drawable.coupon_rang_bg_gray;
    }

    /**
     * States 0 and 1 get distinct colours. All other states share color_B8B8B8, and the start and
     * end methods below do the same, so a gradient built from start and end becomes a single flat
     * grey for those states.
     */
    public static int getCouponMoneySymbolColor(int state) {
        switch (state) {
            case 0:
                return getColor(R.color.color_E64C3D);
            case 1:
                return getColor(R.color.color_546FF0);
        }
        return getColor(R.color.color_B8B8B8);
    }

    public static int getCouponMoneyStartColor(int state) {
        switch (state) {
            case 0:
                return getColor(R.color.color_E63218);
            case 1:
                return getColor(R.color.color_4E19BA);
        }
        return getColor(R.color.color_B8B8B8);
    }

    public static int getCouponMoneyEndColor(int state) {
        switch (state) {
            case 0:
                return getColor(R.color.color_FF7330);
            case 1:
                return getColor(R.color.color_7188FB);
        }
        return getColor(R.color.color_B8B8B8);
    }

    public static int getCouponMovieResultRes(boolean isSuccess) {
        return isSuccess ? R.drawable.ic_video_vip_exchange_success : R.drawable.ic_video_vip_exchange_fail;
    }

    public static int getCouponListItemBgRes(int state) {
        switch (state) {
            case 0:
                return R.mipmap.bg_coupon_list_sp;
            case 1:
                return R.mipmap.bg_coupon_list_gn;
        }
        return R.mipmap.bg_coupon_list_bad;
    }

    /**
     * State 1 returns 0 on purpose: VipDrawable maps it to a null background, so state 1 has no
     * title label background.
     */
    public static int getCouponTitleLabelBgRes(int state) {
        switch (state) {
            case 0:
                return R.drawable.coupon_app_bg;
            case 1:
                return 0;
        }
        return R.drawable.coupon_app_bg_grey;
    }

    public static int getCouponTitleFlagColor(int state) {
        switch (state) {
            case 0:
                return getColor(R.color.color_E64C3D);
            case 1:
                return getColor(R.color.color_575DE8);
        }
        return getColor(R.color.color_white);
    }

    /**
     * State 1 returns a raw 0 instead of a resolved colour; as an ARGB int, 0 is fully
     * transparent.
     */
    public static int getCouponMoneyDescColor(int state) {
        switch (state) {
            case 0:
                return getColor(R.color.color_80_FFFFFF);
            case 1:
                return 0;
        }
        return getColor(R.color.color_white);
    }

    /**
     * Treats 0 as "no resource" and returns 0 without a lookup. Any other value is resolved as a
     * colour resource id through ColorUtils.
     */
    public static int getColor(int color) {
        if (color == 0) return 0;
        return ColorUtils.getColor(color);
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" strings. Any exception, such as one from null or malformed
     * input, falls back to color_2D3132 instead of reaching the caller.
     */
    public static int getColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return getColor(R.color.color_2D3132);
        }
    }
}
