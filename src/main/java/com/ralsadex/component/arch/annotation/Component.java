package com.ralsadex.component.arch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component interface: impl names the class that CA creates for it, initiatorName is the
 * component's own name and initiatorDependsOn the names of the components to attach before it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Component {
    String impl();

    String initiatorName() default "";

    String[] initiatorDependsOn() default {};
}
