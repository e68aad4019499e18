package com.ralsadex.bmcomm.bean;

import java.io.Serializable;

/**
 * The status of one home (IoT) of the user, kept serialised in the device store.
 */
public class HomeStatusBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
