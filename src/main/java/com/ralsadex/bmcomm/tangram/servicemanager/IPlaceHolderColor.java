/*
 * Declares one getter that hands back a placeholder color as int.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

public interface IPlaceHolderColor {
    int getColor();
}
