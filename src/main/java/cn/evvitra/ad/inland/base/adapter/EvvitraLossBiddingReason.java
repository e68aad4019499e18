package cn.evvitra.ad.inland.base.adapter;

/**
 * Handed to a losing adapter: the winning price and why it lost.
 */
public final class EvvitraLossBiddingReason {

    private double biddingPrice;
    private String brandName;
    private EvvitraLossReason evvitraLossReason = EvvitraLossReason.BidFailure;
    private int isClick;
    private int isShow;

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public EvvitraLossReason getEvvitraLossReason() {
        return evvitraLossReason;
    }

    public void setEvvitraLossReason(EvvitraLossReason evvitraLossReason) {
        this.evvitraLossReason = evvitraLossReason;
    }

    public int getIsClick() {
        return isClick;
    }

    public int getIsShow() {
        return isShow;
    }
}
