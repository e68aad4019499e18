/*
 * Builds the single-image advertising item of the detail list from a template item. parse reads
 * only the first entry of the item's list. It takes the image URL and size from that entry's image
 * data and the jump target from its link data's app route.
 */
package com.ralsadex.bmprodetail.model.bean;

import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;

import java.util.List;

public class ImageAdOneEntity extends BaseItemEntity {

    private String url;
    private int width;
    private int height;
    private float ratio;

    private String jumpUrl;

    public ImageAdOneEntity() {
        super(CONTENT_IMAGE_AD_ONE);
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        return ratio;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Always returns an entity, never null. A null item, an empty list, a null first entry or
     * missing image or link data leaves the related fields null or zero.
     */
    public static ImageAdOneEntity parse(OriginProductBean.DataBean.ProductModelBean.ProductInfoBean.TemplateContentBean.ItemsBean.ItemDataBean itemAdTitle) {
        ImageAdOneEntity itemEntity = new ImageAdOneEntity();
        if (itemAdTitle != null) {
            List<OriginProductBean.DataBean.ProductModelBean.ProductInfoBean.TemplateContentBean.ItemsBean.ItemDataBean.ListBean> list = itemAdTitle.getList();
            if (list != null && !list.isEmpty()) {
                OriginProductBean.DataBean.ProductModelBean.ProductInfoBean.TemplateContentBean.ItemsBean.ItemDataBean.ListBean listBean = list.get(0);
                if (listBean != null) {
                    if (listBean.getImageData() != null) {
                        itemEntity.url = listBean.getImageData().getUrl();
                        itemEntity.width = listBean.getImageData().getWidth();
                        itemEntity.height = listBean.getImageData().getHeight();
                        // For a 750 by 300 image the ratio is 0.4; a width of zero or less skips
                        // the division and leaves the ratio at 0.
                        if (itemEntity.getWidth() > 0) {
                            itemEntity.ratio = (float) itemEntity.getHeight() * 1.0f / (float) itemEntity.getWidth();
                        }
                    }
                    if (listBean.getLinkData() != null) {
                        itemEntity.jumpUrl = listBean.getLinkData().getAppLinkRoute();
                    }
                }
            }
        }
        return itemEntity;
    }
}
