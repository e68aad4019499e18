/*
 * Callback that receives a picture's name and path to refresh.
 */
package com.ralsadex.tcast.snapshot;

public interface SnapShotListener {
	void onRefreshPic(String name,String path);
}
