/*
 * Adds a ToBalanceBean field to ConfirmOrderEntity; the bean is held as given and stays null until
 * set.
 */
package com.ralsadex.bmorder.model.bean;

import com.ralsadex.bmorder.model.bean.origin.ToBalanceBean;

public class ToBalanceEntity extends ConfirmOrderEntity{

    private ToBalanceBean toBalanceBean;

    public ToBalanceBean getToBalanceBean() {
        return toBalanceBean;
    }

    public void setToBalanceBean(ToBalanceBean toBalanceBean) {
        this.toBalanceBean = toBalanceBean;
    }
}
