package unnamed;

/** A web page's request to pay with WeChat: the order. */
public class WeChatPayRequest {
    private PayRequestInfo orderInfo;

    public PayRequestInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(PayRequestInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
