package cn.evvitra.ad.inland.base.javabean;

import cn.evvitra.ad.inland.ad.utils.sensor.EvvitraSensorPara;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterAdLoad;

/**
 * One network's part of a slot: its own slot id and how to render, from the slot strategy and
 * the app's slot config.
 */
public final class EvvitraAdapterADConfig {

    private final String slotID;
    private final float width;
    private final float height;
    private final boolean selfRender;
    private final int style;
    private final int videoVoice;
    private final int reanderInteractiveType;
    private final double bidFloor;
    private final int imageScale;
    private final EvvitraSensorPara shakeParams;
    private String adTitle;
    private String adnMaterialUrl;
    private EvvitraReportMaterialBean evvitraReportMaterialBean;
    /**
     * The format adapter that loads this part; the core tells it the auction's runner-up.
     */
    private EvvitraBaseAdAdapterAdLoad adLoad;

    public EvvitraAdapterADConfig(String slotID, float width, float height, boolean selfRender, int style,
                                  int videoVoice, int reanderInteractiveType, double bidFloor, int imageScale,
                                  EvvitraSensorPara shakeParams) {
        this.slotID = slotID;
        this.width = width;
        this.height = height;
        this.selfRender = selfRender;
        this.style = style;
        this.videoVoice = videoVoice;
        this.reanderInteractiveType = reanderInteractiveType;
        this.bidFloor = bidFloor;
        this.imageScale = imageScale;
        this.shakeParams = shakeParams;
    }

    /**
     * The ad may be opened by shaking the device.
     */
    public boolean shakeIsOpen() {
        return shakeParams != null;
    }

    public EvvitraSensorPara getShakeParams() {
        return shakeParams;
    }

    public String getSlotID() {
        return slotID;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public int getStyle() {
        return style;
    }

    public int getVideoVoice() {
        return videoVoice;
    }

    public int getReanderInteractiveType() {
        return reanderInteractiveType;
    }

    public double getBidFloor() {
        return bidFloor;
    }

    public int getImageScale() {
        return imageScale;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdnMaterialUrl() {
        return adnMaterialUrl;
    }

    public void setAdnMaterialUrl(String adnMaterialUrl) {
        this.adnMaterialUrl = adnMaterialUrl;
    }

    public EvvitraReportMaterialBean getEvvitraReportMaterialBean() {
        return evvitraReportMaterialBean;
    }

    public void setEvvitraReportMaterialBean(EvvitraReportMaterialBean evvitraReportMaterialBean) {
        this.evvitraReportMaterialBean = evvitraReportMaterialBean;
    }

    public EvvitraBaseAdAdapterAdLoad getAdLoad() {
        return adLoad;
    }

    public void setAdLoad(EvvitraBaseAdAdapterAdLoad adLoad) {
        this.adLoad = adLoad;
    }
}
