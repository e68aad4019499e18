package com.ralsadex.libaccount.encrypt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the encrypt type can be read by reflection; unset methods get QueryAndBody.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ACEncrypt {

    int None = -1;
    int OnlyQuery = 0;
    int OnlyBody = 1;
    int QueryAndBody = 2;

    /***
     * set encrypt type for current method
     *
     * @return enum values:ACEncrypt#None  ACEncrypt#OnlyQuery  ACEncrypt#OnlyBody  ACEncrypt#QueryAndBody
     */
    int encryptType() default QueryAndBody;
}
