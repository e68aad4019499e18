/*
 * An image that switches between a local-transfer icon and a remote-play icon with a cross-fade.
 * setState starts the fade only when the state really changes. The image is swapped at the moment
 * the view is fully transparent, taps are blocked while the fade runs, and the local icon's frame
 * animation starts once the fade ends.
 */
package com.ralsadex.tcast.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralsadex.tcast.R;

public class TCastView extends AppCompatImageView {
    public static final int STATE_LOCAL = 1;
    public static final int STATE_REMOTE = 2;
    private int mState;

    public TCastView(Context context) {
        super(context);
    }

    public TCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(int state) {
        // mState starts at 0, which matches neither constant, so the first call with STATE_LOCAL
        // or STATE_REMOTE always triggers the animation. Repeating the same state does nothing.
        if (mState != state) {
            mState = state;
            changeAnimation();
        }
    }

    private void changeAnimation() {
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        alphaIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The image is set when the fade-in begins, right after the fade-out has reached
                // alpha 0, so the swap is never visible. A state other than the two constants
                // keeps the old image.
                if (STATE_LOCAL == mState) {
                    setImageResource(R.drawable.tcast_media_transfer);
                } else if (STATE_REMOTE == mState) {
                    setImageResource(R.drawable.tcast_media_remote_play);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet set = new AnimatorSet();

        // The fade-out runs first and the fade-in follows. setDuration on the set gives each child
        // 1000 ms, so the whole switch takes about 2000 ms.
        set.play(alphaIn).after(alphaOut);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clicks are turned off for the length of the fade so a tap cannot act on a
                // half-switched icon.
                TCastView.this.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                TCastView.this.setClickable(true);
                if (mState == STATE_LOCAL) {
                    ((AnimationDrawable) getDrawable()).start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(1000);
        set.start();
    }

    public int getState() {
        return mState;
    }
}
