package com.ralsadex.tcast.snapshot;

/**
 * Implementations are stepped repeatedly until update returns false.
 */
public interface Animation {

	/**
	 * Update animation
	 * 
	 * @param imageView
	 * @param time
	 *            Time since last update
	 * @return True if the animation needs to be run again, false if it is complete
	 */
	boolean update(GestureImageView imageView, long time);

}
