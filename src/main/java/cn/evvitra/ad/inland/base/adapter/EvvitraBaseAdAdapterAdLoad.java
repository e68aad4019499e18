package cn.evvitra.ad.inland.base.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;

/**
 * One format of one network: the slot it loads, its price, and the listeners it reports to.
 */
public abstract class EvvitraBaseAdAdapterAdLoad {

    public Context context;
    public EvvitraAdapterADConfig evvitraAdapterADConfig;
    public EvvitraBiddingLoadListener evvitraBiddingLoadListener;
    public EvvitraBiddingActionListener evvitraBiddingActionListener;
    public String slotID;
    public float widthPx;
    public float heightPx;
    public double price = -1;
    public double bidFloorPrice;
    public ImageView.ScaleType imageScale = ImageView.ScaleType.FIT_XY;
    public int is_circulation;
    public boolean isClosedVolume = true;
    /**
     * The network bids its own price for this load.
     */
    public boolean isBid = true;
    /**
     * The ad is rendered and can be shown.
     */
    public boolean isRender;
    /**
     * The runner-up of the auction this adapter won, for the networks' win reports.
     */
    public double secondPrice;
    public String secondBrandName;
    private boolean winPrice;
    private boolean haveLoadStatus;
    private boolean loadStatusError;
    private int adStatusErrorCode;
    private String adStatusErrorMessage;

    public EvvitraBaseAdAdapterAdLoad(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        this.context = context;
        this.evvitraAdapterADConfig = config;
        this.evvitraBiddingLoadListener = loadListener;
        if (config != null) {
            slotID = config.getSlotID();
            widthPx = config.getWidth();
            heightPx = config.getHeight();
            bidFloorPrice = config.getBidFloor();
            isClosedVolume = config.getVideoVoice() == 0;
            imageScale = scaleType(config.getImageScale());
            config.setAdLoad(this);
        }
    }

    private static ImageView.ScaleType scaleType(int imageScale) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        return imageScale >= 0 && imageScale < types.length ? types[imageScale] : ImageView.ScaleType.FIT_XY;
    }

    public void setEvvitraBiddingActionListener(EvvitraBiddingActionListener listener) {
        this.evvitraBiddingActionListener = listener;
    }

    public void loadAd() {
        winPrice = false;
        haveLoadStatus = false;
        loadStatusError = false;
    }

    /**
     * Called once the adapter has won; it then renders its ad.
     */
    public void renderAD() {
        winPrice = true;
    }

    public boolean isWinPrice() {
        return winPrice;
    }

    /**
     * A network that renders while it loads: after the win the render success goes straight to the
     * listener (true); before it, it is kept for renderAD.
     */
    public boolean isAdRenderSuccessCallback() {
        if (winPrice) {
            return true;
        }
        haveLoadStatus = true;
        loadStatusError = false;
        return false;
    }

    /**
     * As isAdRenderSuccessCallback, for a render failure and its code and message.
     */
    public boolean isAdRenderFailureCallback(int code, String msg) {
        if (winPrice) {
            return true;
        }
        haveLoadStatus = true;
        loadStatusError = true;
        adStatusErrorCode = code;
        adStatusErrorMessage = msg;
        return false;
    }

    public boolean isHaveLoadStatus() {
        return haveLoadStatus;
    }

    public boolean isLoadStatusError() {
        return loadStatusError;
    }

    public int getAdStatusErrorCode() {
        return adStatusErrorCode;
    }

    public String getAdStatusErrorMessage() {
        return adStatusErrorMessage;
    }

    public int getPrice() {
        return (int) price;
    }

    public EvvitraReportMaterialBean handleReportMaterialBean() {
        return new EvvitraReportMaterialBean();
    }

    public boolean isAdValid() {
        return true;
    }

    public void notifyFailPrice(EvvitraLossBiddingReason reason) {
    }

    public void destroy() {
    }
}
