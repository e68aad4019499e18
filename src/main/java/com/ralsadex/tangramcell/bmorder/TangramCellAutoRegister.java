/*
 * When init runs, registers two Tangram cell types, "buttonBoard" and "hint", each paired with a
 * cell class name and a view class name.
 */
package com.ralsadex.tangramcell.bmorder;

import com.ralsadex.bmcomm.tangram.base.TangramCellRegister;

public final class TangramCellAutoRegister {

    public static void init() {
        TangramCellRegister.registCell("buttonBoard", "com.ralsadex.bmorder.ui.cell.TwoBtnCell",
                "com.ralsadex.bmorder.ui.view.TwoBtnView");
        TangramCellRegister.registCell("hint", "com.ralsadex.bmorder.ui.cell.PaySuccessStateCell",
                "com.ralsadex.bmorder.ui.view.PaySuccessStateView");
    }
}
