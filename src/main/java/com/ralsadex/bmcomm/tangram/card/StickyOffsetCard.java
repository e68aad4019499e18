/*
 * Sticky card whose layout helper takes its offset from an IStickyOffset service when one is
 * registered. Style values are applied first, and the service offset then replaces the style's
 * offset.
 */
package com.ralsadex.bmcomm.tangram.card;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.ralsadex.bmcomm.tangram.servicemanager.IStickyOffset;
import com.tmall.wireless.tangram.structure.card.StickyCard;

public class StickyOffsetCard extends StickyCard {
    @Override
    public LayoutHelper convertLayoutHelper(LayoutHelper existingHelper) {
        StickyLayoutHelper helper;
        if (existingHelper instanceof StickyLayoutHelper) {
            helper = (StickyLayoutHelper) existingHelper;
        } else {
            helper = new StickyLayoutHelper(true);
        }

        // aspectRatio is NaN when not configured, and the helper is left as it is in that case.
        if (style != null && !Float.isNaN(style.aspectRatio)) {
            helper.setAspectRatio(style.aspectRatio);
        }

        // The margin and padding arrays are reordered from top, right, bottom, left into the
        // setter's left, top, right, bottom order.
        if (style instanceof StickyStyle) {
            helper.setOffset(((StickyStyle) style).offset);
            helper.setStickyStart(((StickyStyle) style).stickyStart);

            helper.setMargin(
                    style.margin[3],
                    style.margin[0],
                    style.margin[1],
                    style.margin[2]);

            helper.setPadding(
                    style.padding[3],
                    style.padding[0],
                    style.padding[1],
                    style.padding[2]);
        } else {
            helper.setStickyStart(true);//如果 Sticky在什么时候配置了，其它不配置。那么就认为要吸顶
        }

        // Applied last, so it wins over the style: a style offset of 10 with a service offset of
        // 56 ends at 56.
        IStickyOffset iStickyOffset = serviceManager.getService(IStickyOffset.class);
        if (iStickyOffset != null) {
            int offset = iStickyOffset.getOffset();
            helper.setOffset(offset);
        }

        return helper;
    }
}
