package com.ralsadex.ff.component.core.http.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field of a BaseApi that goes into the request map under its own name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiParam {
    /** A required parameter is sent even when null; an optional one only when set. */
    boolean required() default true;

    /** The value goes through the parameter parser that HttpCore holds (e.g. as its MD5). */
    boolean encryptMD5() default false;
}
