/*
 * Comparator that orders invoices by getLongOpenTime, larger values first.
 */
package com.ralsadex.bminvoice.model.bean;

import com.ralsadex.bmcomm.bean.InvoiceBean;

import java.util.Comparator;

/**
 * 用于按照开票时间排序（新的在前）
 */
public class InvoiceSort implements Comparator<InvoiceBean> {
    @Override
    public int compare(InvoiceBean left, InvoiceBean right) {
        // Example: left 2000 and right 1000 give a positive difference, so -1 puts left first;
        // equal times return 0.
        if ((left.getLongOpenTime() - right.getLongOpenTime()) > 0) {
            return -1;
        } else if ((left.getLongOpenTime() - right.getLongOpenTime()) < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
