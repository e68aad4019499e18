package com.ralsadex.bmcomm.ui.addressselector;

import com.ralsadex.bmcomm.bean.Address;

import java.util.List;

/**
 * The hot cities of the address picker (the hot-address file).
 */
public class HotCityAddress {
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }
}
