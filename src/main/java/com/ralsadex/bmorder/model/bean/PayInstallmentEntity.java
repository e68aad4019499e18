/*
 * Declares PayInstallmentEntity, a class with no fields or methods.
 */
package com.ralsadex.bmorder.model.bean;

public class PayInstallmentEntity {
}
