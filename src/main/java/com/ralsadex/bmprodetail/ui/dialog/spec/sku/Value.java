package com.ralsadex.bmprodetail.ui.dialog.spec.sku;

/**
 * Value 表示一个属性类目下的一个属性项值，比如 黑色、16G、5寸、双11  均可以称之为一个Value；
 * 它持有值的id 变量；
 */
public abstract class Value {
    //值的唯一标识ID
    protected abstract String getValueUuid();
}
