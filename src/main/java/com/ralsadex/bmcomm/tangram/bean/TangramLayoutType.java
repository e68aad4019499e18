/*
 * Integer layout-type constants; TangramParam starts its layoutType at DEFAULT.
 */
package com.ralsadex.bmcomm.tangram.bean;

public interface TangramLayoutType {
    int DEFAULT = 0;
    int GRID = 1;
    int LIST = 2;
}
