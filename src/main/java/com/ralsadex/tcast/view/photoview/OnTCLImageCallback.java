package com.ralsadex.tcast.view.photoview;

/**
 * Changes of a {@link TCLPhotoView} that come from the user (or from animaTo with onlyChange
 * false), so that they can be sent on to the TV.
 */
public interface OnTCLImageCallback {
    /** scale: the absolute zoom (1 = fitted); cx, cy: the focus in view pixels. */
    void onScale(float scale, float cx, float cy);

    /** The distance the picture moved, in view pixels. */
    void onMoveBy(float distX, float distY);

    /** toDegree: the rotation added; cx, cy: its centre; isOnlyChange: false when the TV should follow. */
    void onRotate(float toDegree, float cx, float cy, boolean isOnlyChange);
}
