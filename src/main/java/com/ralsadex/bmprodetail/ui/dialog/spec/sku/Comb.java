package com.ralsadex.bmprodetail.ui.dialog.spec.sku;

import java.util.List;

/**
 * 抽象类 表示一个系列Sku
 */
public abstract class Comb<E extends Value> {

    /**
     * 体现 订单效力，最小库存单元是否可以正常使用、销售
     *
     * @return 是否有效
     */
    protected abstract boolean isValid();

    /**
     * 每个Sku均持有一个规格组合
     *
     * @return 构成该sku的所有属性值
     */
    protected abstract List<E> getSkuComb();
}
