/*
 * Callback contract reporting position, scale and touch coordinates to an observer.
 */
package com.ralsadex.tcast.snapshot;

public interface GestureImageViewListener {
	void onPosition(float x, float y);
	void onScale(float scale);
	void onTouch(float x, float y);
}
