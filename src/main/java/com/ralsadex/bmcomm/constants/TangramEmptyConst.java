/*
 * Builds one EmptyContent setting for each page or tab. Each setting ties a reqCode identifier
 * from TangramConst to spacing offsets, an optional text resource, and flags for the image part
 * and page style. Each method sets either a tab path or a page path, never both. Every call
 * returns a new object, so a caller may change its result without affecting other callers. Fields
 * a method does not set keep whatever the EmptyContent constructor gives them.
 */
package com.ralsadex.bmcomm.constants;

import com.ralsadex.bmcomm.bean.EmptyContent;
import com.ralsadex.libaarwrapper.R;

/**
 * 描述：空白页参数配置
 */
public class TangramEmptyConst {

    /*
     * 商城首页
     * */
    public static EmptyContent getMallMain() {
        // Only the image offset is set here, with the image part turned on, and pageStyle is left
        // unset.
        EmptyContent contentSet = new EmptyContent();
        contentSet.setTabPath(TangramConst.TAB_MALL_MAIN);
        contentSet.setImgPartTop(24);
        contentSet.setPartHasImg(true);
        return contentSet;
    }
    /*
     * 商城分类
     * */
    public static EmptyContent getMallProcate() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setPagePath(TangramConst.PAGE_MALL_PROCATE);
        // This is the only method that sets a whole-page text resource; getVipDetail sets a
        // part-level one instead.
        contentSet.setTextPageEmptyRes(R.string.base_procate_empty);
        contentSet.setPartHasImg(true);
        return contentSet;
    }

    /*
     * vip main
     */
    public static EmptyContent getVipMain() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setTabPath(TangramConst.TAB_VIP_MAIN);
        // This sets a text offset without an image, and like the two methods above it leaves
        // pageStyle unset.
        contentSet.setTextPartTop(60);
        contentSet.setPartHasImg(false);
        return contentSet;
    }

    /*
     * vip规则
     */
    public static EmptyContent getVipRule() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setTabPath(TangramConst.TAB_VIP_RULE);
        contentSet.setPartHasImg(true);
        contentSet.setPageStyle(true);
        return contentSet;
    }

    /*
     * vip等级
     */
    public static EmptyContent getVipLevel() {
        EmptyContent contentSet = new EmptyContent();
        // getVipLevel and getVipBenefits use the same PAGE_VIP_BENEFITS path and the same flags.
        // They differ only in text offset, 98 against 60.
        contentSet.setPagePath(TangramConst.PAGE_VIP_BENEFITS);
        contentSet.setTextPartTop(98);
        contentSet.setPartHasImg(false);
        contentSet.setPageStyle(false);
        return contentSet;
    }

    /*
     * vip权益
     */
    public static EmptyContent getVipBenefits() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setPagePath(TangramConst.PAGE_VIP_BENEFITS);
        contentSet.setTextPartTop(60);
        contentSet.setPartHasImg(false);
        contentSet.setPageStyle(false);
        return contentSet;
    }

    /*
     * vip优惠券
     */
    public static EmptyContent getVipCoupon() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setTabPath(TangramConst.TAB_VIP_COUPON);
        contentSet.setTextPartTop(52);
        contentSet.setPartHasImg(false);
        contentSet.setPageStyle(false);
        return contentSet;
    }

    /*
     * vip商城
     */
    public static EmptyContent getVipMall() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setTabPath(TangramConst.TAB_VIP_MALL);
        contentSet.setTextPartTop(79);
        contentSet.setPartHasImg(false);
        contentSet.setPageStyle(false);
        return contentSet;
    }

    /*
     * vip活动
     */
    public static EmptyContent getVipActivity() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setTabPath(TangramConst.TAB_VIP_ACTIVITY);
        // This is the only method that sets both offsets (image 6, text 242), and it shares
        // pageStyle true only with getVipRule.
        contentSet.setImgPartTop(6);
        contentSet.setTextPartTop(242);
        contentSet.setPartHasImg(true);
        contentSet.setPageStyle(true);
        return contentSet;
    }

    /*
     * vip详情
     */
    public static EmptyContent getVipDetail() {
        EmptyContent contentSet = new EmptyContent();
        contentSet.setTabPath(TangramConst.TAB_VIP_DETAIL);
        // This is the only method that sets a part-level text resource. It leaves pageStyle unset.
        contentSet.setTextPartEmptyRes(R.string.base_point_empty);
        contentSet.setTextPartTop(121);
        contentSet.setPartHasImg(false);
        return contentSet;
    }

}
