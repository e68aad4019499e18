package com.ralsadex.bmdialog.caller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * Description: dialog 调用器参数封装
 * <p>
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CallerParameters {
    /**
     * 弹窗优先级，数值越大优先级越高
     */
    int priority() default 1;

    /**
     * 互斥标签
     */
    CallerMutexTag[] mutexTag() default CallerMutexTag.NULL;
}
