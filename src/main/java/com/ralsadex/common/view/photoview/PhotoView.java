package com.ralsadex.common.view.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralsadex.tcast.view.photoview.Info;
import com.ralsadex.tcast.view.photoview.OnTCLImageCallback;

/**
 * Base of {@link TCLPhotoView}, the picture view of the cast screens: shows its drawable fitted and centred, zooms (pinch, double
 * tap) between 1x and 3x, pans a zoomed picture and rotates (two-finger twist) when enabled.
 * User changes are reported through {@link OnTCLImageCallback}; {@link #animaTo} and
 * {@link #moveBy} apply changes that come from the code (e.g. from the TV).
 */
public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final long ANIMA_DURATION = 200;

    private final Matrix mBaseMatrix = new Matrix();
    /** The matrix the picture is drawn with; {@link #applyDisplayMatrix()} shows its changes. */
    protected final Matrix displayMatrix = new Matrix();
    /** The distance {@link #panBy} moved the picture, against the direction of the pan. */
    protected float panOffsetX;
    protected float panOffsetY;
    private final RectF mRect = new RectF();
    private float mScale = 1f;
    private float mDegrees = 0f;
    private float mTransX = 0f;
    private float mTransY = 0f;

    private boolean mZoomEnabled = true;
    private boolean mRotateEnabled = true;
    private boolean mCanDoubleTap = true;
    private OnTCLImageCallback mImageCallback;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private float mLastAngle = Float.NaN;
    private float mGestureDegrees = 0f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mZoomEnabled) {
                    return false;
                }
                mScale = clamp(mScale * detector.getScaleFactor(), MIN_SCALE, MAX_SCALE);
                applyMatrix();
                if (mImageCallback != null) {
                    mImageCallback.onScale(mScale, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= MIN_SCALE || e2.getPointerCount() > 1) {
                    return false;
                }
                float dx = -distanceX;
                float dy = -distanceY;
                moveBy(dx, dy);
                if (mImageCallback != null) {
                    mImageCallback.onMoveBy(dx, dy);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mCanDoubleTap || !mZoomEnabled) {
                    return false;
                }
                Info info = getInfo();
                info.mScale = mScale > MIN_SCALE ? MIN_SCALE : 2f;
                animaTo(info, false, null);
                return true;
            }
        });
    }

    public void setImageCallback(OnTCLImageCallback callback) {
        mImageCallback = callback;
    }

    public void enableZoom() {
        mZoomEnabled = true;
    }

    public void disenableZoom() {
        mZoomEnabled = false;
    }

    public void enableRotate() {
        mRotateEnabled = true;
    }

    public void disableRotate() {
        mRotateEnabled = false;
    }

    public void setCanDoubleCap(boolean canDoubleTap) {
        mCanDoubleTap = canDoubleTap;
    }

    /** The current zoom and rotation, as a new {@link Info}. */
    public Info getInfo() {
        return new Info(mScale, mDegrees);
    }

    /**
     * Animates to the zoom and rotation of info (a zoom back to 1 also recentres) and runs callback
     * at the end, on the main thread. With onlyChange false the change is also reported through
     * the image callback (rotation as the degrees added).
     */
    public void animaTo(Info info, boolean onlyChange, Runnable callback) {
        final float fromScale = mScale;
        final float fromDegrees = mDegrees;
        final float fromX = mTransX;
        final float fromY = mTransY;
        final float toScale = clamp(info.mScale, MIN_SCALE, MAX_SCALE);
        final float toDegrees = info.mDegrees;
        final float toX = toScale <= MIN_SCALE ? 0 : mTransX;
        final float toY = toScale <= MIN_SCALE ? 0 : mTransY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMA_DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            mScale = fromScale + (toScale - fromScale) * fraction;
            mDegrees = fromDegrees + (toDegrees - fromDegrees) * fraction;
            mTransX = fromX + (toX - fromX) * fraction;
            mTransY = fromY + (toY - fromY) * fraction;
            applyMatrix();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                mScale = toScale;
                mDegrees = toDegrees;
                mTransX = toX;
                mTransY = toY;
                applyMatrix();
                if (callback != null) {
                    callback.run();
                }
            }
        });
        animator.start();
        if (!onlyChange && mImageCallback != null) {
            if (toDegrees != fromDegrees) {
                mImageCallback.onRotate(toDegrees - fromDegrees, getWidth() / 2f, getHeight() / 2f, false);
            }
            if (toScale != fromScale) {
                mImageCallback.onScale(toScale, getWidth() / 2f, getHeight() / 2f);
            }
        }
    }

    /** Pans the picture by the given distance, kept within the zoomed picture's edges. */
    public void moveBy(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        applyMatrix();
    }

    /** Shifts the displayed picture by the given offset. */
    public void panBy(float dx, float dy) {
        float oldX = mTransX;
        float oldY = mTransY;
        moveBy(dx, dy);
        panOffsetX -= mTransX - oldX;
        panOffsetY -= mTransY - oldY;
    }

    /** Shows the picture with the current {@link #displayMatrix}. */
    protected void applyDisplayMatrix() {
        setImageMatrix(displayMatrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mScale <= MIN_SCALE || !imageRect()) {
            return false;
        }
        return direction < 0 ? mRect.left < 0 : mRect.right > getWidth();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mScale <= MIN_SCALE || !imageRect()) {
            return false;
        }
        return direction < 0 ? mRect.top < 0 : mRect.bottom > getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (mRotateEnabled) {
            trackRotation(event);
        }
        if (mScale > MIN_SCALE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mScale = 1f;
        mDegrees = 0f;
        mTransX = 0f;
        mTransY = 0f;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    private void trackRotation(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() == 2 && action == MotionEvent.ACTION_MOVE) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(mLastAngle)) {
                float delta = angle - mLastAngle;
                mDegrees += delta;
                mGestureDegrees += delta;
                applyMatrix();
            }
            mLastAngle = angle;
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
            if (mGestureDegrees != 0f && mImageCallback != null) {
                mImageCallback.onRotate(mGestureDegrees, getWidth() / 2f, getHeight() / 2f, false);
            }
            mGestureDegrees = 0f;
            mLastAngle = Float.NaN;
        }
    }

    private boolean imageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return false;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        displayMatrix.mapRect(mRect);
        return true;
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        displayMatrix.set(mBaseMatrix);
        displayMatrix.postScale(mScale, mScale, w / 2f, h / 2f);
        displayMatrix.postRotate(mDegrees, w / 2f, h / 2f);
        if (imageRect()) {
            // Keeps the zoomed picture over the view: a pan stops at the picture's edges.
            float maxX = Math.max(0, (mRect.width() - w) / 2f);
            float maxY = Math.max(0, (mRect.height() - h) / 2f);
            mTransX = clamp(mTransX, -maxX, maxX);
            mTransY = clamp(mTransY, -maxY, maxY);
        }
        displayMatrix.postTranslate(mTransX, mTransY);
        setImageMatrix(displayMatrix);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
