/*
 * Marks a parameter; with SOURCE retention the mark does not exist at run time.
 */
package com.ralsadex.libaccount;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface PactType{}
