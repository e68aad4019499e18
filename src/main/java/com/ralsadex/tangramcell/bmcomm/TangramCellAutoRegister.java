/*
 * Registers each Tangram cell type name together with the cell class and view class it maps to,
 * all given as fully qualified class name strings. init makes 19 registCell calls in one pass and
 * keeps no state of its own. Because the classes are named by string, a renamed or moved class is
 * not caught at compile time and has to be updated here by hand. Several type names share one
 * pair: text and blank, line and gapIOS, and tabFixed and tab.
 */
package com.ralsadex.tangramcell.bmcomm;

import com.ralsadex.bmcomm.tangram.base.TangramCellRegister;

/**
 * 自动生成的 Cell 注册信息。
 */
final public class TangramCellAutoRegister {

     /**
      * Each call passes the type name, then the cell class, then the view class. No call is
      * conditional, so every type name is registered on each invocation. The stock
      * android.widget.TextView backs text, blank and noNet, and plain android.view.View backs line
      * and gapIOS; the other types use their own view classes.
      */
     public static void init() {
        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.ServiceErrorCell
         * com.ralsadex.bmcomm.ui.view.ServiceErrorView
         * 服务错误
         */

        TangramCellRegister.registCell("serviceError",
                "com.ralsadex.bmcomm.tangram.cell.ServiceErrorCell",
                "com.ralsadex.bmcomm.ui.view.ServiceErrorView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.TabSortCell
         * com.ralsadex.bmcomm.ui.view.TabSortView
         * 排序切换
         */

        TangramCellRegister.registCell("tabSort",
                "com.ralsadex.bmcomm.tangram.cell.TabSortCell",
                "com.ralsadex.bmcomm.ui.view.TabSortView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.TextCell
         * android.widget.TextView
         * 普通文本
         */

        TangramCellRegister.registCell("text",
                "com.ralsadex.bmcomm.tangram.cell.TextCell",
                "android.widget.TextView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.TextCell
         * android.widget.TextView
         * 满减文本
         */

        TangramCellRegister.registCell("blank",
                "com.ralsadex.bmcomm.tangram.cell.TextCell",
                "android.widget.TextView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.LineCell
         * android.view.View
         * 分隔线
         */

        TangramCellRegister.registCell("line",
                "com.ralsadex.bmcomm.tangram.cell.LineCell",
                "android.view.View");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.LineCell
         * android.view.View
         * 间隔线
         */

        TangramCellRegister.registCell("gapIOS",
                "com.ralsadex.bmcomm.tangram.cell.LineCell",
                "android.view.View");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.TabFixedCardCell
         * com.ralsadex.bmcomm.ui.view.TabFixedCardView
         * 吸顶TAB
         */

        TangramCellRegister.registCell("tabFixed",
                "com.ralsadex.bmcomm.tangram.cell.TabFixedCardCell",
                "com.ralsadex.bmcomm.ui.view.TabFixedCardView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.TabFixedCardCell
         * com.ralsadex.bmcomm.ui.view.TabFixedCardView
         * TAB容器
         */

        TangramCellRegister.registCell("tab",
                "com.ralsadex.bmcomm.tangram.cell.TabFixedCardCell",
                "com.ralsadex.bmcomm.ui.view.TabFixedCardView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.VideoPlayCell
         * com.ralsadex.bmcomm.tangram.view.VideoPlaceHolderView
         * 视频
         */

        TangramCellRegister.registCell("video",
                "com.ralsadex.bmcomm.tangram.cell.VideoPlayCell",
                "com.ralsadex.bmcomm.tangram.view.VideoPlaceHolderView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.ButtonCardCell
         * com.ralsadex.bmcomm.ui.view.ButtonCardView
         * 按钮
         */

        TangramCellRegister.registCell("button",
                "com.ralsadex.bmcomm.tangram.cell.ButtonCardCell",
                "com.ralsadex.bmcomm.ui.view.ButtonCardView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.ImageTextCardCell
         * com.ralsadex.bmcomm.ui.view.ImageTextCardView
         * 图文信息
         */

        TangramCellRegister.registCell("imageText",
                "com.ralsadex.bmcomm.tangram.cell.ImageTextCardCell",
                "com.ralsadex.bmcomm.ui.view.ImageTextCardView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.CommodityGridCardCell
         * com.ralsadex.bmcomm.ui.view.CommodityGridCardView
         * 商品列表-九宫格
         */

        TangramCellRegister.registCell("commodityGrid",
                "com.ralsadex.bmcomm.tangram.cell.CommodityGridCardCell",
                "com.ralsadex.bmcomm.ui.view.CommodityGridCardView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.EmptyCell
         * com.ralsadex.bmcomm.tangram.view.EmptyView
         * 空视图占位
         */

        TangramCellRegister.registCell("empty",
                "com.ralsadex.bmcomm.tangram.cell.EmptyCell",
                "com.ralsadex.bmcomm.tangram.view.EmptyView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.ImageCardCell
         * com.ralsadex.bmcomm.ui.view.ImageCardView
         * 图片组件
         */

        TangramCellRegister.registCell("image",
                "com.ralsadex.bmcomm.tangram.cell.ImageCardCell",
                "com.ralsadex.bmcomm.ui.view.ImageCardView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.LoadingCell
         * com.ralsadex.bmcomm.ui.view.LoadingCellView
         * Loading
         */

        TangramCellRegister.registCell("loading",
                "com.ralsadex.bmcomm.tangram.cell.LoadingCell",
                "com.ralsadex.bmcomm.ui.view.LoadingCellView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.NoNetCell
         * android.widget.TextView
         * 没有网络
         */

        TangramCellRegister.registCell("noNet",
                "com.ralsadex.bmcomm.tangram.cell.NoNetCell",
                "android.widget.TextView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.TabPagerCell
         * com.ralsadex.bmcomm.ui.view.TabPagerView
         * 轮播
         */

        TangramCellRegister.registCell("tclViewpager",
                "com.ralsadex.bmcomm.tangram.cell.TabPagerCell",
                "com.ralsadex.bmcomm.ui.view.TabPagerView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.AdBannerCell
         * com.ralsadex.bmcomm.ui.view.AdBannerView
         * 广告条
         */

        TangramCellRegister.registCell("adBanner",
                "com.ralsadex.bmcomm.tangram.cell.AdBannerCell",
                "com.ralsadex.bmcomm.ui.view.AdBannerView");

        
        /*
         *   com.ralsadex.bmcomm.tangram.cell.CommodityListCardCell
         * com.ralsadex.bmcomm.ui.view.CommodityListCardView
         * 商品列表
         */

        TangramCellRegister.registCell("commodityList",
                "com.ralsadex.bmcomm.tangram.cell.CommodityListCardCell",
                "com.ralsadex.bmcomm.ui.view.CommodityListCardView");

        
    }
}
