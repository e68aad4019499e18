/*
 * Declares a single getter returning an int offset, documented on the method.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

public interface IStickyOffset {
    /**
     * 获取顶部动画偏移距离
     */
    int getOffset();
}
