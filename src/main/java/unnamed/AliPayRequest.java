package unnamed;

/** A web page's request to pay with Alipay: the signed order text. */
public class AliPayRequest {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
