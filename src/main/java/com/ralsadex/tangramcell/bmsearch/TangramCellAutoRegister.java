/*
 * When init runs, registers the "searchKeyboard" Tangram cell type with its cell and view class
 * names.
 */
package com.ralsadex.tangramcell.bmsearch;

import com.ralsadex.bmcomm.tangram.base.TangramCellRegister;

public final class TangramCellAutoRegister {

    public static void init() {
        TangramCellRegister.registCell("searchKeyboard", "com.ralsadex.bmsearch.ui.view.SearchKeyboardCardCell",
                "com.ralsadex.bmsearch.ui.view.SearchKeyboardCardView");
    }
}
