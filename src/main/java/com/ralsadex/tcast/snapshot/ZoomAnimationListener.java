package com.ralsadex.tcast.snapshot;

/**
 * Listener for when GestureImageView was zoomed
 * 
 */
public interface ZoomAnimationListener {

	/**
	 * Invoked on each step of animation
	 * 
	 * @param factor
	 * @param focusX
	 * @param focusY
	 */
	void onZoom(float factor, float focusX, float focusY);
	
	/**
	 * Called once after the last zoom step.
	 */
	void onComplete();
}
