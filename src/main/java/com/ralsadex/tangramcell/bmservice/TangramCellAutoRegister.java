/*
 * When init runs, passes twenty Tangram cell types to TangramCellRegister.registCell, each as a
 * type key, a cell class name and a view class name. Classes are given as strings, so renaming or
 * moving one is not caught by the compiler and the string here must be edited by hand.
 */
package com.ralsadex.tangramcell.bmservice;

import com.ralsadex.bmcomm.tangram.base.TangramCellRegister;

public final class TangramCellAutoRegister {

    /**
     * The type key is not derived from the class names, so each pairing must be read as written;
     * for example "timeline" goes to SimpleGoodsCell and "memberHead" to ServiceVipCell.
     */
    public static void init() {
        TangramCellRegister.registCell("pointsCommodity", "com.ralsadex.bmservice.ui.cell.PointsCommodityCell",
                "com.ralsadex.bmservice.ui.view.PointsCommodityView");
        TangramCellRegister.registCell("pointsDetailHead", "com.ralsadex.bmservice.ui.cell.PointsDetailHeadCell",
                "com.ralsadex.bmservice.ui.view.PointsDetailHeadView");
        TangramCellRegister.registCell("serviceLogin", "com.ralsadex.bmservice.ui.cell.ServiceLoginCell",
                "com.ralsadex.bmservice.ui.view.ServiceLoginView");
        TangramCellRegister.registCell("labelImageText", "com.ralsadex.bmservice.ui.cell.LabelImageTextCell",
                "com.ralsadex.bmservice.ui.view.LabelImageTextView");
        TangramCellRegister.registCell("serviceEquityCard", "com.ralsadex.bmservice.ui.cell.ServiceEquityCardCell",
                "com.ralsadex.bmservice.ui.view.ServiceEquityCardView");
        // Not every view follows the Cell-to-View name pattern: "scroll" uses VipScrollGroup and
        // "refreshButton" uses RefreshButton.
        TangramCellRegister.registCell("scroll", "com.ralsadex.bmservice.ui.cell.ScrollCell",
                "com.ralsadex.bmservice.ui.view.VipScrollGroup");
        TangramCellRegister.registCell("gradeHead", "com.ralsadex.bmservice.ui.cell.GradeHeadCell",
                "com.ralsadex.bmservice.ui.view.GradeHeadView");
        TangramCellRegister.registCell("pointRecord", "com.ralsadex.bmservice.ui.cell.PointRecordCell",
                "com.ralsadex.bmservice.ui.view.PointRecordView");
        TangramCellRegister.registCell("articleHead", "com.ralsadex.bmservice.ui.cell.ArticleHeadCell",
                "com.ralsadex.bmservice.ui.view.ArticleHeadView");
        TangramCellRegister.registCell("timeline", "com.ralsadex.bmservice.ui.cell.SimpleGoodsCell",
                "com.ralsadex.bmservice.ui.view.SimpleGoodsView");
        TangramCellRegister.registCell("CDKeys", "com.ralsadex.bmservice.ui.cell.ExchangeCardCell",
                "com.ralsadex.bmservice.ui.view.ExchangeCardView");
        TangramCellRegister.registCell("memberHead", "com.ralsadex.bmservice.ui.cell.ServiceVipCell",
                "com.ralsadex.bmservice.ui.view.ServiceVipView");
        // "gradeHeadError" is a separate type from "gradeHead", with its own cell and view
        // classes.
        TangramCellRegister.registCell("gradeHeadError", "com.ralsadex.bmservice.ui.cell.GradeHeadErrorCell",
                "com.ralsadex.bmservice.ui.view.GradeHeadErrorView");
        TangramCellRegister.registCell("totalPointsByMonth", "com.ralsadex.bmservice.ui.cell.PointsDetailByMonthCell",
                "com.ralsadex.bmservice.ui.view.PointsDetailByMonthView");
        TangramCellRegister.registCell("couponDotImageText", "com.ralsadex.bmservice.ui.cell.CouponDotImageTextCell",
                "com.ralsadex.bmservice.ui.view.CouponDotImageTextView");
        TangramCellRegister.registCell("task", "com.ralsadex.bmservice.ui.cell.TaskCell",
                "com.ralsadex.bmservice.ui.view.TaskView");
        TangramCellRegister.registCell("refreshButton", "com.ralsadex.bmservice.ui.cell.RefreshButtonCell",
                "com.ralsadex.bmservice.ui.view.RefreshButton");
        // "pointTask" and "task" are distinct keys with distinct cell classes, PointsTaskCell and
        // TaskCell.
        TangramCellRegister.registCell("pointTask", "com.ralsadex.bmservice.ui.cell.PointsTaskCell",
                "com.ralsadex.bmservice.ui.view.PointsTaskView");
        TangramCellRegister.registCell("textArrow", "com.ralsadex.bmservice.ui.cell.TextArrowCell",
                "com.ralsadex.bmservice.ui.view.TextArrowView");
        TangramCellRegister.registCell("coupon", "com.ralsadex.bmservice.ui.cell.CouponCell",
                "com.ralsadex.bmservice.ui.view.CouponCardView");
    }
}
