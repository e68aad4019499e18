/*
 * Holds the invoice the user picked: a category enum, field groups for the electronic invoice and
 * for the value-added company invoice, and an invoice id. getInvoiceCate turns the enum into the
 * string code 3 or 2. Several getters turn missing values into empty strings for the caller.
 */
package com.ralsadex.bmorder.model.bean;

import android.text.TextUtils;

public class InvoiceChooseBean {

    private InvoiceCateType invoiceCateType;
    /**
     * Starts at 0 and changes only through setInvoiceType; this class gives it no further meaning.
     */
    private int invoiceType = 0;

    //电子发票
    private String electron_titleContent;
    private String electron_invoiceContent;
    private String electron_code;

    //增值发票
    private String add_companyName;
    private String add_code;
    private String add_address;
    private String add_registerMobile;
    private String add_bankName;
    private String add_bankNo;
    private String invoiceUuid;

    /**
     * Two categories, which getInvoiceCate maps to string codes.
     */
    public enum InvoiceCateType {
        //增值发票
        COMPANY_INVOICE,
        //电子发票
        ELECTRON_INVOICE
    }

    /**
     * COMPANY_INVOICE gives 3 and ELECTRON_INVOICE gives 2; the default branch keeps the empty
     * string, but no current constant reaches it. setInvoiceCate must be called first, since a
     * switch on a null enum throws NullPointerException, and toString carries the same
     * requirement.
     */
    public String getInvoiceCate() {
        String cateType = "";
        switch (invoiceCateType) {
            case COMPANY_INVOICE:
                cateType = "3";
                break;
            case ELECTRON_INVOICE:
                cateType = "2";
                break;
            default:
                break;
        }
        return cateType;
    }

    public void setInvoiceCate(InvoiceCateType invoiceCate) {
        this.invoiceCateType = invoiceCate;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getAdd_companyName() {
        return add_companyName;
    }

    public void setAdd_companyName(String add_companyName) {
        this.add_companyName = add_companyName;
    }

    public String getAdd_code() {
        return add_code;
    }

    public void setAdd_code(String add_code) {
        this.add_code = add_code;
    }

    public String getAdd_address() {
        return add_address;
    }

    public void setAdd_address(String add_address) {
        this.add_address = add_address;
    }

    public String getAdd_registerMobile() {
        // Null and empty both give an empty string, as do the bank name and bank number getters
        // below.
        return TextUtils.isEmpty(add_registerMobile) ? "" : add_registerMobile;
    }

    public void setAdd_registerMobile(String add_registerMobile) {
        this.add_registerMobile = add_registerMobile;
    }

    public String getAdd_bankName() {
        return TextUtils.isEmpty(add_bankName) ? "" : add_bankName;
    }

    public void setAdd_bankName(String add_bankName) {
        this.add_bankName = add_bankName;
    }

    public String getAdd_bankNo() {
        return TextUtils.isEmpty(add_bankNo) ? "" : add_bankNo;
    }

    public void setAdd_bankNo(String add_bankNo) {
        this.add_bankNo = add_bankNo;
    }

    public String getElectron_titleContent() {
        return electron_titleContent;
    }

    public void setElectron_titleContent(String electron_titleContent) {
        this.electron_titleContent = electron_titleContent;
    }

    public String getElectron_invoiceContent() {
        return electron_invoiceContent;
    }

    public void setElectron_invoiceContent(String electron_invoiceContent) {
        this.electron_invoiceContent = electron_invoiceContent;
    }

    public String getElectron_code() {
        // Only null is replaced here; an empty code already comes back empty, so the result is
        // never null.
        return electron_code == null ? "" : electron_code;
    }

    public void setElectron_code(String electron_code) {
        this.electron_code = electron_code;
    }

    public String getInvoiceUuid() {
        return invoiceUuid;
    }

    public void setInvoiceUuid(String invoiceUuid) {
        this.invoiceUuid = invoiceUuid;
    }

    /**
     * Reports the category through getInvoiceCate but reads every other field raw rather than
     * through the normalising getters, so null fields print as null here.
     */
    @Override
    public String toString() {
        return "InvoiceChooseBean{" +
                "invoiceCateType=" + getInvoiceCate() +
                ", invoiceType=" + invoiceType +
                ", electron_titleContent='" + electron_titleContent + '\'' +
                ", electron_invoiceContent='" + electron_invoiceContent + '\'' +
                ", electron_code='" + electron_code + '\'' +
                ", add_companyName='" + add_companyName + '\'' +
                ", add_code='" + add_code + '\'' +
                ", add_address='" + add_address + '\'' +
                ", add_registerMobile='" + add_registerMobile + '\'' +
                ", add_bankName='" + add_bankName + '\'' +
                ", add_bankNo='" + add_bankNo + '\'' +
                ", invoiceUuid='" + invoiceUuid + '\'' +
                '}';
    }
}
