package com.ralsadex.bminvoice.model.bean;

/**
 * The "wm" part of the address-list answer (getCustomerAddress). Nothing reads its content, so it
 * maps none of its keys.
 */
public class WM {
}
