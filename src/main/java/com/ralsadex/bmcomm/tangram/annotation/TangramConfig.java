/*
 * Runtime annotation read by reflection in BaseTangramFragment.initTangramConfig to build the
 * request URL and set footer, cache and tab-index behaviour; every element is required, since none
 * has a default.
 */
package com.ralsadex.bmcomm.tangram.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc: TangramFragment 配置注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TangramConfig {
    int reqCode();

    String version();

    boolean refreshFooter();

    boolean cacheOnlyFist();

    boolean recordTabIndex();

    /**
     * 二次加载数据时是否显示刷新动画
     * <p>
     * {@link TangramConfig#cacheOnlyFist()} 为 true 时生效
     */
    boolean secondLoadShowLoading();
}
