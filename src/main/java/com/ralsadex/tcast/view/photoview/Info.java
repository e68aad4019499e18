package com.ralsadex.tcast.view.photoview;

/**
 * A snapshot of a {@link TCLPhotoView}'s state: its zoom (1 = fitted) and its rotation in degrees.
 * Change the fields and hand it to {@link TCLPhotoView#animaTo} to move the view to that state.
 */
public class Info {
    public float mScale;
    public float mDegrees;

    public Info(float scale, float degrees) {
        mScale = scale;
        mDegrees = degrees;
    }
}
