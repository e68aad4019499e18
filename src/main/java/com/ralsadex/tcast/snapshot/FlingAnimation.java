package com.ralsadex.tcast.snapshot;

public class FlingAnimation implements Animation {

	private float					velocityX;
	private float					velocityY;
	private float					factor		= 0.95f;
	private float					threshold	= 10.0f;
	private FlingAnimationListener	listener;

	@Override
	public boolean update(GestureImageView imageView, long time) {

		// time is in milliseconds and velocity in units per second, e.g. 16 ms at velocityX 1000
		// gives dx 16.
		float seconds = time / 1000f;
		float dx = velocityX * seconds;
		float dy = velocityY * seconds;

		// Apply deceleration
		velocityX *= factor;
		// Deceleration comes after dx and dy are taken, so the first step moves at the full set
		// velocity.
		velocityY *= factor;

		// Calculate when we want to stop flinging
		boolean result = Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold;

		// The fling goes on while either axis stays above threshold; onComplete fires on the
		// same step as the final onMove.
		if (listener != null) {
			listener.onMove(dx, dy);
			if(!result){
				listener.onComplete();
			}
		}
		return result;
	}

	public void setFactor(float friction) {

		this.factor = friction;
	}

	public void setVelocityX(float velocityX) {

		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {

		this.velocityY = velocityY;
	}

	public void setListener(FlingAnimationListener listener) {

		this.listener = listener;
	}
}
