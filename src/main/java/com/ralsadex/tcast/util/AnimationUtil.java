package com.ralsadex.tcast.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/** Shows or hides a view with a fade of the given length. */
public class AnimationUtil {
    public enum AnimationState {
        STATE_SHOW, STATE_GONE
    }

    public static void showAndHiddenAnimation(View view, AnimationState state, long duration) {
        boolean show = state == AnimationState.STATE_SHOW;
        AlphaAnimation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }
}
