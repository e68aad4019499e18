package com.ralsadex.bmprodetail.ui.dialog.spec.sku;

import java.util.List;

/**
 * Attribute  表示一个属性类目，比如 颜色、版本、套餐  等；
 * 它持有一个属性类目的ID，类目下的元素；
 */
public abstract class Attr<E extends Value> {
    //属性类目的ID
    protected abstract String getAttrUuid();

    //属性类目下的元素列表
    protected abstract List<E> getElements();
}
