package com.ralsadex.bminvoice.model.bean;

/** The WeChat mini program that picks an invoice title: its original id and the page to open. */
public class MPInvoicePathBean {
    private String wxAppId;
    private String invoice;

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

}
