package com.ralsadex.tcast.snapshot;

/**
 * Listener for when GestureImageView position changes
 * 
 */
public interface MoveAnimationListener {

	/**
	 * Invoked on each step of animation
	 * 
	 * @param dx
	 * @param dy
	 */
	void onMove(float dx, float dy);

}
