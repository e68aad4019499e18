package com.ralsadex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The page name under which a screen is tracked; with parentName, the names that a shared view
 * (a style class) takes in each of the listed pages.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SensorsPagerName {
    String[] value();

    String[] parentName() default "";
}
