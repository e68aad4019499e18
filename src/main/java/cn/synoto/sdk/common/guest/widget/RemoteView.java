/*
 * Shows a remote screen either as WebRTC video frames or as pushed bitmaps, scaled to fit the
 * view, with a shadow border, a loading spinner and a touch-feedback overlay on top. Frame sizes
 * come from the renderer events or from setBitmap and pass through onScreenSizeChanged. On the UI
 * thread it resets the base rect (the source size), computes the fit scale and places the current
 * rect (the on-screen position). Gesture callbacks from GestureHandler then scale or fling the
 * current rect, and touches are clamped to that rect and passed on with its origin and
 * currentScale. Base and current rects have separate locks and are read through copies, because
 * the fling thread moves the current rect off the UI thread.
 */
package cn.synoto.sdk.common.guest.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.synoto.sdk.common.R;
import cn.synoto.sdk.common.util.DeviceCapabilities;
import cn.synoto.sdk.common.guest.TouchEvent;
import cn.synoto.sdk.common.guest.widget.BaseOverlay.OverlayHost;

import com.adups.remote.utils.LogUtil;

import java.util.HashMap;

import org.appspot.apprtc.j;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;

/**
 * Acts as the GestureHandler's listener, so gestures on the video layer come back here as scale,
 * scroll, fling and touch callbacks.
 */
public class RemoteView extends RelativeLayout implements GestureHandler.GestureListener {
    private final static String TAG = RemoteView.class.getSimpleName();
    // Margin around the picture, in pixels, used for the shadow
    private static final int SHADOW_WIDTH = 10;
    /**
     * Sets the fling step bands in computeStep: 500 shifted right by this amount gives the first
     * duration threshold, 62 ms.
     */
    private static final int SEEK_FACTOR = 3;
    private final float zoomStep = 2f, scaleEpsilon = 0.05f;
    /**
     * fitScale fits the whole source inside the view less the shadow margin; maxScale equals it
     * and minScale is a third of it, so onScale only zooms between those.
     */
    private float currentScale, fitScale, maxScale, minScale;
    /**
     * View size as floats, set in onSizeChanged and used by calcFitScale and fitToView.
     */
    private float frameWidth, frameHeight;
    private VideoLayer renderLayer;
    private OverlayView overlayView;
    private GestureHandler gestureHandler;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private Thread animationThread;
    private int viewWidth, viewHeight;
    /**
     * Selects which overlay draws touch feedback: 2 pointer, 3 drag, 4 long press; other values
     * draw nothing here.
     */
    private int touchMode = 0;
    private final Object pendingTouchLock = new Object();
    /**
     * Events mapped by toTouchEvent wait here, first with a null item, until onTouchBound attaches
     * their TouchItem and a dispatch, release or cancel removes them.
     */
    private HashMap<TouchEvent, TouchItem> pendingTouches = new HashMap();
    private Bitmap bitmap = null;
    private final Object baseRectLock = new Object(), currentRectLock = new Object();
    /**
     * baseRect is the source frame in its own pixels from the origin; currentRect is where it sits
     * on screen and stays null until the first fit; shadowRect is currentRect widened by
     * SHADOW_WIDTH on each side.
     */
    private Rect baseRect = new Rect(), currentRect = null, shadowRect = new Rect();
    /**
     * zoomFactor is savedScale over fitScale; savedScale holds infinity until the first frame size
     * is recorded.
     */
    private float zoomFactor = 1f, savedScale = Float.POSITIVE_INFINITY;
    private boolean hasStream = false, animating;
    private RemoteEventListener remoteEventListener;
    /**
     * Cleared while onSizeChanged recomputes the layout and set again when it finishes.
     */
    private volatile boolean ready;
    /**
     * Size of the last bitmap, so setBitmap only refits when it changes.
     */
    private int streamWidth, streamHeight;
    /**
     * Latest video resolution from the renderer, reused when the first frame is rendered.
     */
    private int remoteWidth = 0, remoteHeight = 0;

    public RemoteView(Context context) {
        super(context);
        initViews(context);
    }

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RemoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Skipped in the layout editor; otherwise it stacks the video layer, the transparent overlay
     * and the loading layout in that order, so the spinner is on top and the overlay sits above
     * the video.
     */
    private void initViews(Context context) {
        if (!isInEditMode()) {
            gestureHandler = new GestureHandler(context, this);
            renderLayer = new VideoLayer(context);
            addView(renderLayer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            overlayView = new OverlayView(context);
            addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout laoding = (LinearLayout) layoutInflater.inflate(R.layout.item_loading, null, false);
            loadingLayout = (LinearLayout) laoding.findViewById(R.id.item_loading);
            loadingImage = (ImageView) laoding.findViewById(R.id.item_loading_image);

            // The enabled flag acts as a gate: showLoading only shows the spinner while it is
            // true, hideLoading clears it and resetLoading sets it back.
            loadingLayout.setEnabled(true);
            addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            showLoading();
        }
    }

    /**
     * Ignores zero sizes and a 160 by 160 stream size.
     */
    private void onScreenSizeChanged(final boolean stream, final int width, final int height) {
        LogUtil.debug(TAG, "onScreenSizeChanged stream:", stream, width, height);
        if (width == 0 || height == 0 || (stream && width == 160 && height == 160)) {
            return;
        }

        hideLoading();
        // The rect and scale updates run later on the UI thread through post, while hideLoading is
        // queued separately with its own 100 ms delay.
        post(new Runnable() {
            public void run() {
                renderLayer.setEnabled(true);
                // Switching between stream and bitmap forgets the saved zoom and clears
                // currentRect. With currentRect null, the next updateCurrentRect always sees a
                // change and so always applies the renderer visibility for the new source.
                if (hasStream != stream) {
                    hasStream = stream;
                    savedScale = Float.POSITIVE_INFINITY;
                    zoomFactor = 1.0f;
                    clearCurrentRect();
                    // Leaving the stream calls the reset on whichever renderer exists; entering it
                    // recycles the held bitmap, which isBitmapShown would ignore in stream mode
                    // anyway.
                    if (!stream) {
                        if (renderLayer.textureRenderer != null) {
                            renderLayer.textureRenderer.c();
                        } else {
                            renderLayer.surfaceRenderer.resetStatistics();
                        }
                    } else if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }

                if (width != 0 && height != 0) {
                    setBaseRect(0, 0, width, height);
                    calcFitScale();
                    fitToView();
                    // Keeps the zoom relative to the first fit: savedScale 0.5 and a new fitScale
                    // 0.25 give zoomFactor 2, which the overlays read through getZoom.
                    if (Float.isInfinite(savedScale)) { // On the first Frame
                        savedScale = fitScale;
                    } else {
                        zoomFactor = savedScale / fitScale;
                    }
                    LogUtil.debug(TAG, "New size:", width, height, "Fit to:", currentRect.width(), currentRect.height());
                }
            }

        });
    }

    /**
     * The bitmap is drawn only in bitmap mode and only while it has not been recycled.
     */
    private boolean isBitmapShown() {
        synchronized (this) {
            return bitmap != null && !bitmap.isRecycled() && !hasStream;
        }
    }

    /**
     * Returns a copy, so callers read it without holding the lock.
     */
    private Rect getBaseRect() {
        synchronized (baseRectLock) {
            return new Rect(baseRect);
        }
    }

    /**
     * The copy is taken under the lock because the fling thread offsets the live rect at the same
     * time.
     */
    private Rect getCurrentRect() {
        synchronized (currentRectLock) {
            return new Rect(currentRect);
        }
    }

    /**
     * Used by the fling thread to pan; shadowRect moves with currentRect so the border stays
     * aligned.
     */
    private void offsetRects(int dx, int dy) {
        synchronized (currentRectLock) {
            currentRect.offset(dx, dy);
            shadowRect.offset(dx, dy);
        }
    }

    /**
     * Builds the rect from left, top, right and bottom, then shifts it by the offset. When it
     * differs from the current one, it replaces currentRect and rebuilds the shadow around it. It
     * shows the renderer view only in stream mode and leaves it gone otherwise, so onDraw's bitmap
     * is visible.
     */
    private void updateCurrentRect(int left, int top, int right, int bottom, int offX, int offY) {
        synchronized (currentRectLock) {
            Rect r = new Rect();
            r.set(left, top, right, bottom);
            r.offset(offX, offY);
            // Nothing is updated or logged when the rect is unchanged.
            if (!r.equals(currentRect)) {
                currentRect = r;
                shadowRect.set(left - SHADOW_WIDTH, top - SHADOW_WIDTH, //
                        right + SHADOW_WIDTH, bottom + SHADOW_WIDTH);
                shadowRect.offset(offX, offY);
                if (hasStream) {
                    if (renderLayer.textureRenderer != null) {
                        renderLayer.textureRenderer.setVisibility(View.VISIBLE);
                    } else {
                        renderLayer.surfaceRenderer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (renderLayer.textureRenderer != null) {
                        renderLayer.textureRenderer.setVisibility(View.GONE);
                    } else {
                        renderLayer.surfaceRenderer.setVisibility(View.GONE);
                    }
                }
                LogUtil.debug(TAG, "CurrentRect:", currentRect.toString(), "ViewScale:", zoomFactor, "offset:", offX, "x", offY);
            }
        }
    }

    private void setBaseRect(int left, int top, int right, int bottom) {
        synchronized (baseRectLock) {
            baseRect.set(left, top, right, bottom);
        }
        // A new base size makes drawn touch feedback stale, so the overlay is cleared.
        refreshOverlay();
    }

    private void clearCurrentRect() {
        synchronized (currentRectLock) {
            currentRect = null;
        }
    }

    private void showLoading() {
        if (loadingLayout.isEnabled()) {
            LogUtil.debug(TAG, "showLoading");
            loadingLayout.setVisibility(VISIBLE);

            loadingImage.clearAnimation();
            // Restarts the rotate animation from the beginning each time the spinner is shown.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rcc_amin_remoteview_rotate_loading);
            loadingImage.startAnimation(animation);
        }
    }

    private void hideLoading() {
        // Runs 100 ms later on the UI thread; after hiding, the layout stays disabled, so
        // showLoading does nothing until resetLoading.
        RemoteView.this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingLayout.isEnabled()) {
                    LogUtil.debug(TAG, "hideLoading");
                    loadingImage.clearAnimation();
                    loadingLayout.setEnabled(false);
                    loadingLayout.setVisibility(GONE);
                }
            }
        }, 100);
    }

    /**
     * Fits on whichever axis is relatively wider. For a 1080 by 1920 view and a 1920 by 1080
     * source, aspect 1.78 beats 0.56, so scale is (1080 - 20) / 1920 = 0.552 and minScale 0.184.
     * The local frameWidth and frameHeight hold the source size and shadow the view-size fields.
     */
    private void calcFitScale() {
        Rect base = getBaseRect();
        int frameWidth = base.width();
        int frameHeight = base.height();
        float scale;
        float baseAspect = frameWidth / (float) frameHeight;
        float frameAspect = this.frameWidth / this.frameHeight;
        if (baseAspect > frameAspect) {
            scale = (this.frameWidth - SHADOW_WIDTH * 2) / frameWidth;
        } else {
            scale = (this.frameHeight - SHADOW_WIDTH * 2) / frameHeight;
        }

        fitScale = scale;
        maxScale = scale;
        minScale = scale / 3f;
        LogUtil.debug(TAG, "calcFitScale:", scale, "mFWidth:", this.frameWidth, "srcWidth:", frameWidth);
    }

    public void refreshOverlay() {
        if (overlayView != null) {
            overlayView.clearOverlay();
        }
    }

    /**
     * Centres the source at fitScale: continuing 1920 by 1080 at 0.552 in 1080 by 1920, the rect
     * is about 1060 by 596 at left 10, top 661, with no extra offset.
     */
    public void fitToView() {
        Rect base = getBaseRect();
        currentScale = fitScale;
        float currentWidth = base.width() * currentScale;
        float currentHeight = base.height() * currentScale;
        float left = (this.frameWidth - currentWidth) / 2;
        float top = (this.frameHeight - currentHeight) / 2;
        updateCurrentRect((int) left, (int) top, (int) (left + currentWidth), (int) (top + currentHeight), 0, 0);
        refreshOverlay();
        // Comes after updateCurrentRect because it reads the new currentRect to rebuild the
        // shadow.
        renderLayer.updateDisplayRect();
        LogUtil.debug(TAG, "fitScale CurrentScale:", currentScale);
    }

    @Override
    public TouchEvent toTouchEvent(MotionEvent event) {
        Rect current = getCurrentRect();
        Rect base = getBaseRect();
        final float x = event.getX(), y = event.getY();
        float of_x, of_y; // the offset and new values
        if (x < current.left) {
            of_x = current.left;
        } else if (x >= current.right) {
            of_x = current.right - 1;
        } else {
            of_x = x;
        }

        if (y < current.top) {
            of_y = current.top;
        } else if (y >= current.bottom) {
            of_y = current.bottom - 1;
        } else {
            of_y = y;
        }

        if (of_x != x || of_y != y) {
            event.setLocation(of_x, of_y);
        }

        TouchEvent touchEvent = new TouchEvent(event, current.left, current.top, currentScale, base.width(), base.height());
        // Registered as pending with no item yet, so onTouchBound can fill in its TouchItem later.
        synchronized (pendingTouchLock) {
            pendingTouches.put(touchEvent, null);
        }
        return touchEvent;
    }

    /**
     * The listener is dropped first so no more callbacks are forwarded, then the overlay, the
     * renderers and finally the EGL context they were initialised with; a failure in the last step
     * is ignored.
     */
    public void release() {
        remoteEventListener = null;
        refreshOverlay();
        releaseRenderers();
        try {
            renderLayer.eglBase.release();
        } catch (Exception e) {
            // nothing todo
        }
    }

    /**
     * Resets whichever of the two renderers was created.
     */
    public void resetStatistics() {
        if (renderLayer.textureRenderer != null) {
            renderLayer.textureRenderer.c();
        } else {
            renderLayer.surfaceRenderer.resetStatistics();
        }
    }

    /**
     * Returns null if the event was never registered or has no item bound yet.
     */
    public TouchItem removePendingTouch(TouchEvent event) {
        synchronized (pendingTouchLock) {
            return pendingTouches.remove(event);
        }
    }

    @Override
    public void onTouchBegin(TouchEvent event) {
        // Forwards to the listener from setOnRemoteEventListener, which must be set before
        // gestures start because it is used without a null check.
        remoteEventListener.onTouchBegin(event);
    }

    @Override
    public void onTouchBound(TouchEvent event,TouchItem item) {
        // Forwards first, then stores the item so a later dispatchTouch can draw it.
        remoteEventListener.onTouchBound(event,item);
        synchronized (pendingTouchLock) {
            pendingTouches.put(event,item);
        }
    }

    @Override
    public void onTouchDown() {
        // A new finger down ends any running fling, since the fling loop only runs while this flag
        // is true.
        animating = false;
    }

    @Override
    public void onTouchEnd(TouchEvent event) {
        remoteEventListener.onTouchEnd(event);
    }

    /**
     * Only pointer mode 2 draws here. A move draws nothing; any other state draws the bound item
     * if present and then the pointer, marked up for ACTION_UP. The pending entry is removed in
     * every mode.
     */
    public void dispatchTouch(TouchEvent touchEvent, int fingerState) {
        TouchItem touchItem = removePendingTouch(touchEvent); // maybe null
        boolean down = fingerState != MotionEvent.ACTION_MOVE;

        if ((down) && (touchMode == 2)) {
            if (touchItem != null) overlayView.drawPointerItem(touchItem);
            overlayView.drawPointer(touchEvent, (fingerState == MotionEvent.ACTION_UP));
            return;
        }
    }

    public void releaseTouch(TouchEvent touchEvent, boolean fuzzy) {
        // Drag feedback is drawn only for fuzzy releases in mode 3.
        if (fuzzy && touchMode == 3) overlayView.drawDrag(touchEvent);
        removePendingTouch(touchEvent);
    }

    public void cancelTouch(TouchEvent touchEvent, boolean up) {
        // Long-press feedback is drawn only when up is set in mode 4.
        if (up && touchMode == 4) overlayView.drawLongPress(touchEvent);
        removePendingTouch(touchEvent);
    }

    @Override
    public void onScroll(float dx, float dy) {
        // Movements under 2 pixels on both axes are ignored, and panning only applies above fit
        // scale.
        if (Math.abs(dx) < 2 && Math.abs(dy) < 2) return;

        if (currentScale <= fitScale) return;

        renderLayer.invalidateLayer();
    }

    @Override
    public void onScale(float times, float focusX, float focusY) {
        // Scale changes within 5 percent of 1 are ignored.
        if (Math.abs(1 - times) < scaleEpsilon) return;
        float oldScale = currentScale, newScale, maxX, maxY, offsetX, offsetY, newWidth, newHeight;
        Rect base = getBaseRect();
        Rect current = getCurrentRect();
        // Clamped to the range from minScale to maxScale; it returns if the clamp leaves the scale
        // unchanged, for example when already at maxScale and zooming in.
        newScale = oldScale * times;
        if (newScale > maxScale) {
            newScale = maxScale;
        } else if (newScale < minScale) {
            newScale = minScale;
        }

        if (newScale == oldScale) return;

        newWidth = base.width() * newScale;
        newHeight = base.height() * newScale;

        // Centres the new size inside the current rect, and newWidth and newHeight then become
        // right and bottom. With current left 100, width 400, base width 800 and scale 0.5 going
        // to 0.4 (times 0.8), the new width is 320, left 140 and right 460.
        maxX = (current.width() - newWidth) / 2;
        maxY = (current.height() - newHeight) / 2;
        offsetX = maxX + current.left;
        offsetY = maxY + current.top;

        newWidth += offsetX;
        newHeight += offsetY;

        // maxX and maxY are reused as the shift toward the focus: focus x 200 against centre 300
        // gives (200 - 300) * 0.2 = -20, so the rect ends up at 120 to 440.
        maxX = (focusX - current.centerX()) * (1 - times);
        maxY = (focusY - current.centerY()) * (1 - times);

        currentScale = newScale;
        updateCurrentRect((int) offsetX, (int) offsetY, (int) newWidth, (int) newHeight,
                (int) (maxX), (int) (maxY));
        refreshOverlay();
        renderLayer.invalidateLayer();
        LogUtil.debug(TAG, "onScale CurrentScale:", currentScale);
    }

    @Override
    public void onFling(long duration, float velocityX, float velocityY) {
        // Ignores gestures longer than 500 ms, any fling at or below fit scale, and any fling
        // while one is running; the flag is set before the thread starts so its loop runs.
        if (duration > 500 || currentScale <= fitScale || isAnimating()) return;
        animating = true;
        animationThread = new Thread(new FlingRunnable(duration, velocityX, velocityY));
        animationThread.start();
    }

    /**
     * A fling counts as running while its thread is alive, whatever the flag says.
     */
    private boolean isAnimating() {
        return animationThread != null && animationThread.isAlive();
    }

    public void resume() {
        LogUtil.debug(TAG, "resume");
        // Shows the spinner again only if resetLoading re-enabled it, then resets the renderer
        // statistics.
        showLoading();
        resetStatistics();
    }

    public void resetLoading() {
        // Re-arms showLoading without showing anything yet.
        loadingLayout.setEnabled(true);
        loadingImage.clearAnimation();
    }

    public VideoRenderer.Callbacks getLocalRender() {
        // This view renders no local preview.
        return null;
    }

    public VideoRenderer.Callbacks getRemoteRender() {
        // Remote frames go to whichever renderer VideoLayer created.
        if (renderLayer.textureRenderer != null) {
            return renderLayer.textureRenderer;
        } else {
            return renderLayer.surfaceRenderer;
        }
    }

    public EglBase getEglBase() {
        return renderLayer.eglBase;
    }

    public void releaseRenderers() {
        if (renderLayer.textureRenderer != null) {
            renderLayer.textureRenderer.a();
            // Fields are nulled after release, so a second call skips both renderers.
            renderLayer.textureRenderer = null;
        }
        if (renderLayer.surfaceRenderer != null) {
            renderLayer.surfaceRenderer.release();
            renderLayer.surfaceRenderer = null;
        }
    }

    public void clearPendingTouches() {
        synchronized (pendingTouchLock) {
            pendingTouches.clear();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // Refits only when coming from the stream or when the size differs from the last bitmap.
        // hasStream turns false only inside the posted refit, so after a switch the new bitmap is
        // drawn once that runs. The bitmap must not be null.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (hasStream || streamWidth != width || streamHeight != height) {
            streamWidth = width;
            streamHeight = height;
            onScreenSizeChanged(false, width, height);
        }
        this.bitmap = bitmap;
        renderLayer.invalidateLayer();
        if (loadingLayout.isEnabled()) hideLoading();
    }

    public void setOnRemoteEventListener(RemoteEventListener listener) {
        remoteEventListener = listener;
    }

    public void setTouchMode(int mode) {
        // Clears existing feedback before switching, and the gesture handler gets the same mode.
        refreshOverlay();
        gestureHandler.setTouchMode(mode);
        touchMode = mode;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Inner Classes
    private class FlingRunnable implements Runnable {
        /**
         * duration is stretched to three times the gesture; the velocities become per-millisecond
         * rates scaled by the step.
         */
        private long duration, startTime, endTime, lastTime;
        private float velocityX, velocityY;

        /**
         * A 100 ms gesture gives step 4 and duration 300, so a velocity of 1500 becomes 4 * 1500 /
         * 300 = 20 per ms.
         */
        FlingRunnable(long duration, float velocityX, float velocityY) {
            this.duration = duration * 3;
            int step = computeStep(duration);
            startTime = System.currentTimeMillis();
            lastTime = startTime;
            endTime = startTime + this.duration;
            this.velocityX = (velocityX == 0 ? 0 : step * velocityX / this.duration);
            this.velocityY = (velocityY == 0 ? 0 : step * velocityY / this.duration);
        }

        /**
         * Halves the step as the gesture gets longer: under 62 ms gives 8, under 124 gives 4,
         * under 248 gives 2 and anything longer gives 1.
         */
        private int computeStep(long duration) {
            long i;
            int factor = SEEK_FACTOR;
            for (i = 500 >> factor; factor > 0; --factor, i <<= 1) {
                if (duration < i)
                    break;
            }
            return (1 << factor);
        }

        @Override
        public void run() {
            long now, last;
            // Loops until the end time passes or onTouchDown clears the flag. Each pass moves by
            // velocity times elapsed milliseconds, then cuts the velocity by 10 percent; the last
            // pass uses only the time left up to endTime.
            while (animating) {
                now = System.currentTimeMillis();
                if (now > endTime) {
                    animating = false;
                    last = endTime - lastTime;
                } else {
                    last = now - lastTime;
                    lastTime = System.currentTimeMillis();
                }
                offsetRects((int) (velocityX * last), (int) (velocityY * last));
                velocityX *= 0.9f;
                velocityY *= 0.9f;
                renderLayer.invalidateLayer();
            }
        }
    }

    /**
     * Transparent texture drawn over the video; the overlays lock its canvas through OverlayHost
     * and draw in source coordinates.
     */
    private class OverlayView extends TextureView implements OverlayHost {
        private final String TAG = RemoteView.class.getSimpleName();
        private Canvas canvas;
        private Surface surface;
        private final Object canvasLock = new Object();
        private final PointerOverlay pointerOverlay;
        private final DragOverlay dragOverlay;
        private final LongPressOverlay longPressOverlay;

        OverlayView(Context context) {
            super(context);
            pointerOverlay = new PointerOverlay(context, this);
            dragOverlay = new DragOverlay(context, this);
            longPressOverlay = new LongPressOverlay(context, this);
            setOpaque(false);
        }

        @Override
        public Canvas lockCanvas() {
            synchronized (canvasLock) {
                if (!isAvailable() || (canvas != null)) {
                    return null;
                }
                surface = new Surface(getSurfaceTexture());
                try {
                    canvas = surface.lockCanvas(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                if (canvas != null) {
                    Rect current = getCurrentRect();
                    canvas.translate(current.left, current.top);
                    canvas.scale(currentScale, currentScale);
                }
                return canvas;
            }
        }

        void drawPointerItem(TouchItem item) {
            pointerOverlay.drawItem(item);
        }

        void drawPointer(TouchEvent event, boolean up) {
            pointerOverlay.drawTouch(event, up);
        }

        void drawDrag(TouchEvent event) {
            dragOverlay.drawTouch(event);
        }

        void drawLongPress(TouchEvent event) {
            longPressOverlay.drawTouch(event);
        }

        @Override
        public void unlockCanvas() {
            synchronized (canvasLock) {
                if (canvas != null && isAvailable()) {
                    try {
                        surface.unlockCanvasAndPost(canvas);
                        canvas = null;
                    } catch (Exception e) {
                        LogUtil.error(TAG, "OverlayRenderer unlockCanvasAndPost() failed.");
                    }
                    surface.release();
                }
            }
        }

        @Override
        public Rect getDisplayRect() {
            // Overlays get a copy of the source frame rect, not the screen rect.
            return getBaseRect();
        }

        @Override
        public float getZoom() {
            return zoomFactor;
        }

        /**
         * Ends any held lock before clearing, since lockCanvas and this clear both draw to the
         * same texture; a fresh Surface is then filled with transparent pixels and released.
         */
        public void clearOverlay() {
            pointerOverlay.clear();
            dragOverlay.clear();
            longPressOverlay.clear();
            unlockCanvas();

            synchronized (canvasLock) {

                if (isAvailable()) {
                    Surface surfaceToDraw = new Surface(getSurfaceTexture());
                    Canvas clearCanvas = null;
                    try {
                        clearCanvas = surfaceToDraw.lockCanvas(null);
                    } catch (Exception e) {
                        // nothing todo
                    }

                    if (clearCanvas != null) {
                        try {
                            clearCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        } finally {
                            try {
                                surfaceToDraw.unlockCanvasAndPost(clearCanvas);
                            } catch (IllegalArgumentException e) {
                                LogUtil.debug(TAG, "unlockCanvasAndPost failed: " + e.getMessage());
                            }
                        }
                    }
                    surfaceToDraw.release();
                }
            }
        }
    }

    /**
     * Draws the background, shadow and bitmap frames itself, and hosts one video renderer child.
     */
    private class VideoLayer extends FrameLayout {
        /**
         * Only one of these two renderers is created, chosen by DeviceCapabilities; the other
         * stays null.
         */
        j textureRenderer;
        SurfaceViewRenderer surfaceRenderer;
        EglBase eglBase;
        private final Paint paint = new Paint();
        private final Drawable shadowDrawable = getResources().getDrawable(R.drawable.rcc_img_remoteview_shadow);
        private final int backgroundColor = getResources().getColor(R.color.remoteview_background);
        private RendererCommon.RendererEvents eventsHandler = new RendererEventsHandler();
        private boolean detached;

        /**
         * The renderer starts hidden until updateCurrentRect shows it for a stream. The layer
         * starts disabled until onScreenSizeChanged enables it and routes touches to the gesture
         * handler.
         */
        public VideoLayer(Context context) {
            super(context);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            setWillNotDraw(false);
            eglBase = EglBase.create();

            if (DeviceCapabilities.useSurfaceRenderer(getContext()) == true) {
                textureRenderer = null;
                surfaceRenderer = new SurfaceViewRenderer(getContext());
                surfaceRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                surfaceRenderer.setMirror(false);
                surfaceRenderer.init(eglBase.getEglBaseContext(), eventsHandler);
                surfaceRenderer.setVisibility(View.GONE);
            } else {
                textureRenderer = new j(getContext());
                textureRenderer.setOpaque(false);
                textureRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                textureRenderer.setMirror(false);
                textureRenderer.a(eglBase.getEglBaseContext(), eventsHandler);
                textureRenderer.setVisibility(View.GONE);
            }

            FrameLayout.LayoutParams renderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Margins equal the shadow width, so the centred video leaves room for the border.
            renderParams.setMargins(SHADOW_WIDTH, SHADOW_WIDTH, SHADOW_WIDTH, SHADOW_WIDTH);
            if (textureRenderer != null) {
                addView(textureRenderer, renderParams);
            } else {
                addView(surfaceRenderer, renderParams);
            }
            setOnTouchListener(gestureHandler);
            setEnabled(false);
            setBackgroundColor(backgroundColor);
        }

        public void invalidateLayer() {
            postInvalidate();
        }

        /**
         * Rebuilds the shadow from currentRect. Left and top move only when the rect plus both
         * margins fits within the view; otherwise they keep their previous values.
         */
        public void updateDisplayRect() {
            if (currentRect.width() + SHADOW_WIDTH * 2 <= viewWidth) {
                shadowRect.left = currentRect.left - SHADOW_WIDTH;
            }
            if (currentRect.height() + SHADOW_WIDTH * 2 <= viewHeight) {
                shadowRect.top = currentRect.top - SHADOW_WIDTH;
            }
            shadowRect.right = currentRect.right + SHADOW_WIDTH;
            shadowRect.bottom = currentRect.bottom + SHADOW_WIDTH;
            invalidateLayer();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            detached = false;
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            detached = true;
            setOnTouchListener(null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Skips drawing once detached from the window.
            if (detached) { // Called after we clean up
                return;
            }
            // Draw order is background, then the shadow drawable, then the bitmap stretched from
            // the source rect into currentRect over it.
            canvas.drawColor(backgroundColor);

            shadowDrawable.setBounds(shadowRect);
            shadowDrawable.draw(canvas);

            if (isBitmapShown()) {
                canvas.drawBitmap(bitmap, baseRect, currentRect, paint);
            }

            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            LogUtil.debug(TAG, "onSizeChanged mReady:", ready, " Layout: new", w, "x", h, " mHasStream:", hasStream);
            ready = false;
            super.onSizeChanged(w, h, oldw, oldh);
            viewWidth = w;
            frameWidth = viewWidth;
            viewHeight = h;
            frameHeight = viewHeight;
            if (hasStream || bitmap != null) {
                calcFitScale();
                fitToView();
            }
            invalidateLayer();
            ready = true;
            showLoading();
            resetStatistics();
        }
    }

    private class RendererEventsHandler implements RendererCommon.RendererEvents {
        @Override
        public void onFirstFrameRendered() {
            LogUtil.debug(TAG, "onFirstFrameRendered");
            onScreenSizeChanged(true, remoteWidth, remoteHeight);
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            remoteWidth = videoWidth;
            remoteHeight = videoHeight;
            onScreenSizeChanged(true, remoteWidth, remoteHeight);
        }
    }
}
