package com.ralsadex.bminvoice.model.bean;

/** The invoice titles that the back end matches to a delivery (getSmartInvoices). */
public class SmartInvoice {
    private java.util.List<com.ralsadex.bmcomm.bean.CompanyInvoice> companyInvoices;
    private java.util.List<com.ralsadex.bmcomm.bean.ElectronInvoice> electronInvoices;

    public java.util.List<com.ralsadex.bmcomm.bean.CompanyInvoice> getCompanyInvoices() {
        return companyInvoices;
    }

    public void setCompanyInvoices(java.util.List<com.ralsadex.bmcomm.bean.CompanyInvoice> companyInvoices) {
        this.companyInvoices = companyInvoices;
    }

    public java.util.List<com.ralsadex.bmcomm.bean.ElectronInvoice> getElectronInvoices() {
        return electronInvoices;
    }

    public void setElectronInvoices(java.util.List<com.ralsadex.bmcomm.bean.ElectronInvoice> electronInvoices) {
        this.electronInvoices = electronInvoices;
    }

}
