/*
 * Registers one Tangram cell type, "couponNewer", by passing its cell and view class names to
 * TangramCellRegister.registCell when init runs.
 */
package com.ralsadex.tangramcell.bmnewzone;

import com.ralsadex.bmcomm.tangram.base.TangramCellRegister;

public final class TangramCellAutoRegister {

    public static void init() {
        TangramCellRegister.registCell("couponNewer", "com.ralsadex.bmnewzone.ui.view.CouponNewerCell",
                "com.ralsadex.bmnewzone.ui.view.CouponNewerView");
    }
}
