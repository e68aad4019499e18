/*
 * Keeps a lazily created list of registered cells, so that one cell can find another by position
 * and class. Duplicate registrations are ignored, and lookups made before any registration return
 * null.
 */
package com.ralsadex.bmcomm.tangram.base;

import com.ralsadex.bmcomm.tangram.servicemanager.ICellBus;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

public class CellBus implements ICellBus {
    private List<BaseCell> cells;

    @Override
    public <T extends BaseCell> void registerCell(T cell) {
        if (cells == null) {
            cells = new ArrayList<>();
        }
        if (cells.contains(cell)) {
            return;
        }
        cells.add(cell);
    }

    @Override
    public <T extends BaseCell> void unregisterCell(T cell) {
        if (cells != null) {
            cells.remove(cell);
        }
    }

    @Override
    public <T extends BaseCell> T getCell(int pos, Class<T> cellClass) {
        if (cells != null) {
            for (BaseCell cell : cells) {
                // Compares the exact runtime class, so subclasses of cellClass never match; the
                // first matching cell in registration order is returned.
                if (cell.pos == pos && cell.getClass() == cellClass) {
                    return (T) cell;
                }
            }
        }
        return null;
    }
}
