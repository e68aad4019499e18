package com.ralsadex.tcast.snapshot;

/**
 * Listener for the fling event
 * 
 */
public interface FlingAnimationListener {

	/**
	 * Invoked on each step of animation
	 * 
	 * @param dx
	 * @param dy
	 */
	void onMove(float dx, float dy);

	/**
	 * 动画结束
	 */
	void onComplete();
}
