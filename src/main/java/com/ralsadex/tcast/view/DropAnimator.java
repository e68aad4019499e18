/*
 * Plays a one-shot animation that moves a view from its layout position to a target point while
 * shrinking it to 30% scale, fading it to 30% alpha and spinning it three full turns
 * counter-clockwise (-1080 degrees). All six property animators share the given duration and run
 * together in one set with an accelerate-decelerate curve. The listener is attached to the set, so
 * it hears the start and end of the whole group.
 */
package com.ralsadex.tcast.view;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class DropAnimator {
	
	public static void startAnimate(View view, float target_x, float target_y, int duration, Animator.AnimatorListener listener){
		ObjectAnimator scalex = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.3f).setDuration(duration);
		ObjectAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.3f).setDuration(duration);
		ObjectAnimator ax = ObjectAnimator.ofFloat(view, "x", view.getLeft(), target_x).setDuration(duration);
		ObjectAnimator ay = ObjectAnimator.ofFloat(view, "y", view.getTop(), target_y).setDuration(duration);
		ObjectAnimator rote = ObjectAnimator.ofFloat(view, "rotation", 0, -1080).setDuration(duration);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.3f).setDuration(duration);
		AnimatorSet set = new AnimatorSet();
		set.addListener(listener);
		set.playTogether(scalex, scaley, ax, ay, rote, alpha);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.start();
	}

}
