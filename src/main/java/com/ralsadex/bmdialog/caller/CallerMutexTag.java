package com.ralsadex.bmdialog.caller;

/**
 * <p>
 * Description: dialog 的互斥标签定义
 * <p>
 */
public enum CallerMutexTag {
    /**
     * NULL means no mutex. The queue ignores it when matching tags.
     */
    NULL, TEST
}
