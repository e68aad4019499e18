/*
 * Declares one callback that receives a Tangram BaseCell of any type.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface ICellDelete {
    void onDelete(BaseCell<?> cell);
}
