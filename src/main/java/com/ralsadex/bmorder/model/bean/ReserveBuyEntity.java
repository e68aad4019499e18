/*
 * Extends ConfirmOrderEntity with one PerserveBuyBean field, held by reference and null until
 * setPerserveBuyBean is called.
 */
package com.ralsadex.bmorder.model.bean;

import com.ralsadex.bmorder.model.bean.origin.PerserveBuyBean;

public class ReserveBuyEntity extends ConfirmOrderEntity{

    private PerserveBuyBean perserveBuyBean;

    public PerserveBuyBean getPerserveBuyBean() {
        return perserveBuyBean;
    }

    public void setPerserveBuyBean(PerserveBuyBean perserveBuyBean) {
        this.perserveBuyBean = perserveBuyBean;
    }
}
