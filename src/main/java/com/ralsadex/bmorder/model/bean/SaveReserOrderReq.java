/*
 * Carries the values for saving a reservation order: the order id, pay type, address, invoice
 * details and note, all as plain strings. Invoice fields come in groups: the electron_ pair and
 * the add_ set each cover one invoice kind, alongside invoiceCate, invoiceUuid and invoiceContent.
 * Setters store each value as given with no trimming, validation or cross-field checks, so null
 * and empty strings both pass through. Getters return exactly what was set, and every field is
 * null until assigned. toString gives a readable dump of the request.
 */
package com.ralsadex.bmorder.model.bean;

/**
 * 保存预约信息
 */
public class SaveReserOrderReq {

    /**
     * 预约订单id
     */
    private String reserveOrderId;
    /**
     * 支付方式
     */
    private String payType;
    /**
     * 收货地址
     */
    private String address;
    /**
     * 是否开票
     */
    private String invoiceCate;
    /**
     * uuid
     */
    private String invoiceUuid;
    /**
     * 发票内容
     */
    private String invoiceContent;
    /**
     * 电子发票抬头
     */
    private String electron_titleContent;
    /**
     * 电子发票识别码
     */
    private String electron_code;
    /**
     * 单位名称
     */
    private String add_companyName;
    /**
     * Belongs to the add_ invoice group like the fields around it, but has no doc comment of its
     * own; it is read and written only through getAdd_code and setAdd_code.
     */
    private String add_code;
    /**
     * 企业地址
     */
    private String add_address;
    /**
     * 注册电话
     */
    private String add_registerMobile;
    /**
     * 开户银行
     */
    private String add_bankName;
    /**
     * 银行账号
     */
    private String add_bankNo;
    /**
     * 增值税普票发票
     */
    private String add_invoiceContent;
    /**
     * 订单备注
     */
    private String note;

    /**
     * Plain string with no doc comment, set by the caller and returned unchanged by getOrderFrom.
     */
    private String orderFrom;

    public String getReserveOrderId() {
        return reserveOrderId;
    }

    /**
     * Stored as given; an unset id stays null, and toString then prints it as
     * reserveOrderId='null'.
     */
    public void setReserveOrderId(String reserveOrderId) {
        this.reserveOrderId = reserveOrderId;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * The pay type is kept as free text; nothing here restricts it to a fixed set of values.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvoiceCate() {
        return invoiceCate;
    }

    /**
     * Whether an invoice is requested is kept as a string, not a boolean, so callers pass and
     * compare text values.
     */
    public void setInvoiceCate(String invoiceCate) {
        this.invoiceCate = invoiceCate;
    }

    public String getInvoiceUuid() {
        return invoiceUuid;
    }

    public void setInvoiceUuid(String invoiceUuid) {
        this.invoiceUuid = invoiceUuid;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getElectron_titleContent() {
        return electron_titleContent;
    }

    public void setElectron_titleContent(String electron_titleContent) {
        this.electron_titleContent = electron_titleContent;
    }

    public String getElectron_code() {
        return electron_code;
    }

    public void setElectron_code(String electron_code) {
        this.electron_code = electron_code;
    }

    public String getAdd_companyName() {
        return add_companyName;
    }

    /**
     * The add_ setters are independent of one another, so a partly filled company invoice is
     * accepted as is.
     */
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
        return add_registerMobile;
    }

    public void setAdd_registerMobile(String add_registerMobile) {
        this.add_registerMobile = add_registerMobile;
    }

    public String getAdd_bankName() {
        return add_bankName;
    }

    public void setAdd_bankName(String add_bankName) {
        this.add_bankName = add_bankName;
    }

    public String getAdd_bankNo() {
        return add_bankNo;
    }

    public void setAdd_bankNo(String add_bankNo) {
        this.add_bankNo = add_bankNo;
    }

    public String getAdd_invoiceContent() {
        return add_invoiceContent;
    }

    public void setAdd_invoiceContent(String add_invoiceContent) {
        this.add_invoiceContent = add_invoiceContent;
    }

    public String getNote() {
        return note;
    }

    /**
     * The note is stored without length or content checks.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    /**
     * Prints every field except invoiceUuid, in declaration order, each wrapped in single quotes;
     * a null field prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "SaveReserOrderReq{" +
                "reserveOrderId='" + reserveOrderId + '\'' +
                ", payType='" + payType + '\'' +
                ", address='" + address + '\'' +
                ", invoiceCate='" + invoiceCate + '\'' +
                ", invoiceContent='" + invoiceContent + '\'' +
                ", electron_titleContent='" + electron_titleContent + '\'' +
                ", electron_code='" + electron_code + '\'' +
                ", add_companyName='" + add_companyName + '\'' +
                ", add_code='" + add_code + '\'' +
                ", add_address='" + add_address + '\'' +
                ", add_registerMobile='" + add_registerMobile + '\'' +
                ", add_bankName='" + add_bankName + '\'' +
                ", add_bankNo='" + add_bankNo + '\'' +
                ", add_invoiceContent='" + add_invoiceContent + '\'' +
                ", note='" + note + '\'' +
                ", orderFrom='" + orderFrom + '\'' +
                '}';
    }
}
