/*
 * Keeps a static list of cell registrations, loading the view and holder classes by name. A class
 * that fails to load is printed and skipped, and getCellList returns that same live list.
 */
package com.ralsadex.bmcomm.tangram.base;

import java.util.ArrayList;
import java.util.List;

public class TangramCellRegister {
    private static List<TangramManager.Cell<?>> cellList = new ArrayList<>();

    public static void registCell(String type, String view, String holder) {
        try {
            cellList.add(new TangramManager.Cell(type, (Class) Class.forName(view), Class.forName(holder)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<TangramManager.Cell<?>> getCellList() {
        return cellList;
    }
}
