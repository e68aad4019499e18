package com.ralsadex.bmcomm.webview.model;

/**
 * The answer of the page's order payment: the page's order (payType 0 Alipay, 1 WeChat, with its
 * html_form) handed back with the payer's account id and, after a failure, its reason code.
 */
public class PaymentResponse extends BaseResponse {

    private final Data data;

    public PaymentResponse(String code, String msg, String desc, Data data) {
        super(code, msg, desc);
        this.data = data;
    }

    public static class Data {
        private int payType;
        private String html_form;
        private String accountId;
        private String fail_reason;

        public int getPayType() {
            return payType;
        }

        public String getHtml_form() {
            return html_form;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setFail_reason(String fail_reason) {
            this.fail_reason = fail_reason;
        }
    }
}
