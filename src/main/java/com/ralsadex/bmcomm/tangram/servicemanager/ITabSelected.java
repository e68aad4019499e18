/*
 * Declares two tab callbacks: one with position and objectId, one with objectId only.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

public interface ITabSelected {
    void onTabSelected(int position, String objectId);

    void onTabReSelected(String objectId);
}
