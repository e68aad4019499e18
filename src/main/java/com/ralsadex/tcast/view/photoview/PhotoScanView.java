/*
 * An ImageView that fits a drawable inside the view, then lets the user pinch-zoom, drag, fling
 * and double-tap it, and reports changes through an optional callback. The displayed matrix is a
 * base matrix (fit and center, rebuilt by initImageMatrix once both image and view size are known)
 * followed by a gesture matrix that the touch listeners and a self-posting animation runnable
 * modify. After each change, updateCombineMatrix pushes the product to the view and re-maps the
 * on-screen image rect, which checkAndCorrectBounds and the fling limits read. Scale and translate
 * notifications are throttled to one per 16 ms, and pending values are flushed when a gesture or
 * animation ends.
 */
package com.ralsadex.tcast.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoScanView extends AppCompatImageView {

    // 核心常量定义 - 限制缩放倍数范围：最小100%，最大300%
    private static final float MIN_SCALE = 1.0f;
    /**
     * mCurrentScale is kept in this range, and it is relative to the fit scale: 1.0 shows the
     * whole image fitted, 3.0 is three times that.
     */
    private static final float MAX_SCALE = 3.0f;
    /**
     * Duration in milliseconds of the rebound and double-tap scale animations.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Differences below this are treated as zero, so float noise fires no callback and no bounds
     * correction.
     */
    private static final float EPSILON = 0.0001f; // 浮点精度补偿
    // 回调节流间隔（约60FPS）
    private static final long CALLBACK_THROTTLE_INTERVAL = 16L;

    // 对外回调接口
    public interface OnPhotoViewCallback {
        /**
         * scale is absolute (fit scale times relative scale); the focus is in view coordinates.
         */
        void onScale(float scale, float focusX, float focusY);
        /**
         * Receives translation accumulated since the last delivered call, not an absolute
         * position.
         */
        void onTranslate(float translateX, float translateY);
        /**
         * Fired after touch up or cancel and again when the animation loop stops, with the
         * absolute scale and the total tracked translation.
         */
        void onGestureEnd(float finalScale, float finalTranslateX, float finalTranslateY);
        /**
         * expand is true when the double tap zooms to the maximum, and false when it returns to
         * 1.0.
         */
        void onDoubleTapZoom(boolean expand);
    }
    // 回调接口的空实现
    public static class SimplePhotoViewCallback implements OnPhotoViewCallback {
        /**
         * No-op implementation, so a caller can override only the callbacks it needs.
         */
        @Override public void onScale(float scale, float focusX, float focusY) {}
        @Override public void onTranslate(float translateX, float translateY) {}
        @Override public void onGestureEnd(float finalScale, float finalTranslateX, float finalTranslateY) {}
        @Override public void onDoubleTapZoom(boolean expand) {}
    }
    /**
     * May be null; each notification path checks it first.
     */
    private OnPhotoViewCallback mImageCallback;

    // 回调节流相关变量
    private long mLastScaleCallbackTime = 0;         // 上次缩放回调时间
    /**
     * Timestamps come from SystemClock.elapsedRealtime; resetting them to 0 lets the next callback
     * pass the throttle at once.
     */
    private long mLastTranslateCallbackTime = 0;     // 上次平移回调时间
    /**
     * Last scale actually delivered through onScale; the gesture-end flush compares it with the
     * current absolute scale.
     */
    private float mCachedScale = 0;                  // 缓存的缩放值
    private float mCachedFocusX = 0, mCachedFocusY = 0; // 缓存的焦点坐标
    /**
     * Translation that was held back by the throttle; it keeps summing until delivered and is then
     * cleared.
     */
    private float mCachedDx = 0, mCachedDy = 0;      // 缓存的平移值

    // 原始图片尺寸（未显示在View中的原始像素尺寸）
    private int mOriginalImgWidth, mOriginalImgHeight;

    // 矩阵核心（分层管理，职责单一）
    private final Matrix mBaseMatrix = new Matrix();        // 基础缩放矩阵（适配View）
    /**
     * Holds every gesture, fling and correction transform in view coordinates, applied after
     * mBaseMatrix.
     */
    private final Matrix mAnimMatrix = new Matrix();        // 动画变换矩阵（手势+惯性）
    private final Matrix mCombineMatrix = new Matrix();     // 组合最终显示矩阵
    private final Matrix mTempMatrix = new Matrix();        // 临时计算矩阵

    // 矩形缓存（实时计算，避免冗余创建）
    private final RectF mViewRect = new RectF();            // View可用区域
    /**
     * Image bounds in view coordinates under the combined matrix; read by bounds correction and
     * the fling limits.
     */
    private final RectF mImageRect = new RectF();            // 图片实际显示区域
    private final RectF mBaseImageRect = new RectF();        // 基础矩阵下图片区域
    private final PointF mScreenCenter = new PointF();      // 屏幕中心坐标

    // 状态变量
    private float mCurrentScale = 1.0f;                         // 相对于fitScale的缩放倍数
    /**
     * Sum of translations posted by drags, flings and corrections; zooming around a pivot also
     * moves the image but is not added here.
     */
    private float mTranslateX = 0;                          // 当前X轴平移量
    private float mTranslateY = 0;                          // 当前Y轴平移量
    /**
     * mIsScaling blocks dragging from pinch begin until the last finger lifts; mIsAnimating keeps
     * the runnable from being posted twice.
     */
    private boolean mIsScaling = false, mIsAnimating = false; // 操作状态标记
    private boolean mHasImage;                              // 是否加载图片
    /**
     * Until onSizeChanged runs, mViewRect is empty, so no fit scale can be computed.
     */
    private boolean mIsViewSizeReady = false;               // View尺寸是否就绪（核心）
    /**
     * Pivot of the current pinch or double-tap zoom, reused by the animation loop and the final
     * onScale.
     */
    private float mFitScale = 1, mScaleCenterY, mScaleCenterX;

    // 手势/动画工具
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Works in translation units: it starts at the current translation and its position becomes
     * the new translation.
     */
    private final OverScroller mFlingScroller;              // 惯性滑动控制器
    /**
     * mScaleScroller animates scale as integer thousandths in its X coordinate, so 1.5 becomes
     * 1500; fractions below 0.001 are truncated.
     */
    private final Scroller mScaleScroller, mTranslateScroller; // 动画控制器

    // 监听View尺寸变化，确保一定能获取到宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change re-runs initImageMatrix when an image is set, which discards the
        // current zoom and pan.
        super.onSizeChanged(w, h, oldw, oldh);
        // 更新View尺寸和中心点
        mViewRect.set(0, 0, w, h);
        mScreenCenter.set(w / 2f, h / 2f);
        mIsViewSizeReady = true; // 标记尺寸就绪

        // 若已有图片，立即初始化矩阵
        if (mHasImage) initImageMatrix();
    }

    // 构造函数初始化
    public PhotoScanView(Context context) {
        this(context, null);
    }

    public PhotoScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type is needed for setImageMatrix to control how the drawable is drawn.
        super.setScaleType(ImageView.ScaleType.MATRIX);

        // 初始化手势检测器
        mGestureDetector = new GestureDetector(context, mGestureListener);
        // The listener fields are instance initializers, so they are already assigned when this
        // body runs after the super call.
        mScaleDetector = new ScaleGestureDetector(context, mScaleListener);

        // 初始化动画控制器
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        mFlingScroller = new OverScroller(context, interpolator);
        mScaleScroller = new Scroller(context, interpolator);
        mTranslateScroller = new Scroller(context, interpolator);
    }

    /**
     * 设置外部回调
     */
    public void setImageCallback(OnPhotoViewCallback callback) {
        // Passing null turns off all notifications.
        this.mImageCallback = callback;
    }

    /**
     * 设置最大放大倍数（当前不生效，最大倍数固定）
     */
    public void setMaxScale(float scale) {
    }

    /**
     * 获取当前缩放倍数
     */
    public float getCurrentScale() {
        // For example, a fit scale of 0.5 and a relative scale of 2.0 return 1.0.
        return mFitScale * mCurrentScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A drawable without a positive intrinsic width and height counts as no image, and touches
        // then go to default ImageView handling.
        mHasImage = drawable != null && hasValidDrawableSize(drawable);
        if (mHasImage) {
            // 获取图片的有效尺寸（优先intrinsic > minimum）
            mOriginalImgWidth = getDrawableWidth(drawable);
            mOriginalImgHeight = getDrawableHeight(drawable);
        }

        // If the view has no size yet, onSizeChanged builds the matrix later.
        if (mHasImage && mIsViewSizeReady) {
            initImageMatrix();
        }
    }

    // 重载setImageResource，适配资源ID加载
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable that the super call installed, then applies the same setup as
        // setImageDrawable.
        Drawable drawable = getDrawable();
        mHasImage = drawable != null && hasValidDrawableSize(drawable);
        if (mHasImage) {
            mOriginalImgWidth = getDrawableWidth(drawable);
            mOriginalImgHeight = getDrawableHeight(drawable);
        }
        if (mHasImage && mIsViewSizeReady) {
            initImageMatrix();
        }
    }

    /**
     * 核心初始化逻辑：适配View尺寸
     */
    private void initImageMatrix() {
        // 避免除以0异常（图片尺寸未获取）
        if (mOriginalImgWidth == 0 || mOriginalImgHeight == 0) return;

        // 1. 重置所有矩阵状态
        mBaseMatrix.reset();
        // The gesture matrix and relative state are cleared together, so any zoom or pan is lost.
        mAnimMatrix.reset();
        mCurrentScale = 1.0f;
        mTranslateX = 0;
        mTranslateY = 0;

        // 2. 计算全屏适配缩放（取宽高缩放比最小值，确保图片完整显示）
        float scaleX = mViewRect.width() / mOriginalImgWidth;
        float scaleY = mViewRect.height() / mOriginalImgHeight;
        // Example: a view of 1080x1920 and an image of 2000x1000 give scaleX 0.54 and scaleY 1.92,
        // so the fit scale is 0.54.
        mFitScale = Math.min(scaleX, scaleY); // 缓存适配缩放，简化后续计算

        // 3. 计算X/Y轴居中偏移
        float scaledH = mOriginalImgHeight * mFitScale;
        // Continuing the example: the scaled size is 1080x540, so translateX is 0 and translateY
        // is (1920-540)/2 = 690.
        float translateX = (mViewRect.width() - (mOriginalImgWidth * mFitScale)) / 2;
        float translateY = (mViewRect.height() - scaledH) / 2;

        // 4. 构建基础矩阵（缩放+居中平移）
        mBaseMatrix.postScale(mFitScale, mFitScale, 0, 0);
        // The image is scaled about the origin first, so this offset is in view pixels.
        mBaseMatrix.postTranslate(translateX, translateY);

        // 5. 初始化显示矩形（基础矩阵下的图片区域）
        mBaseImageRect.set(0, 0, mOriginalImgWidth, mOriginalImgHeight);
        mBaseMatrix.mapRect(mBaseImageRect);

        // 6. 组合矩阵并刷新显示
        updateCombineMatrix();

        // 7. 边界校准
        checkAndCorrectBounds();
    }

    /**
     * 节流版缩放回调（核心优化）
     */
    private void throttleScaleCallback(float scale, float focusX, float focusY) {
        if (mImageCallback == null) return;

        // Example: calls at 0, 10 and 20 ms deliver at 0 and 20 and drop the one at 10. Only the
        // focus is cached for dropped calls, so the gesture-end flush later sends the current
        // scale.
        long now = SystemClock.elapsedRealtime();
        // 缓存最新值
        mCachedFocusX = focusX;
        mCachedFocusY = focusY;

        // 节流：16ms内只回调一次，平衡流畅度和性能
        if (now - mLastScaleCallbackTime >= CALLBACK_THROTTLE_INTERVAL) {
            mImageCallback.onScale(scale, focusX, focusY);
            mCachedScale = scale;
            mLastScaleCallbackTime = now;
        }
    }

    /**
     * 节流版平移回调（核心优化）
     */
    private void throttleTranslateCallback(float dx, float dy) {
        // Each delta is added to the pending sum. Example: 3 at 100 ms is delivered, 2 at 105 and
        // 4 at 110 are held as 6, and 1 at 118 delivers 7.
        if (mImageCallback == null) return;

        long now = SystemClock.elapsedRealtime();
        // 累计平移量（避免丢失小幅度平移）
        mCachedDx += dx;
        mCachedDy += dy;

        // 节流：16ms内只回调一次
        if (now - mLastTranslateCallbackTime >= CALLBACK_THROTTLE_INTERVAL) {
            // 仅当有有效平移时才回调
            if (Math.abs(mCachedDx) > EPSILON || Math.abs(mCachedDy) > EPSILON) {
                mImageCallback.onTranslate(mCachedDx, mCachedDy);
                // The timestamp moves only on delivery, so a window whose sum is zero does not
                // delay the next nonzero one.
                mLastTranslateCallbackTime = now;
                // 回调后重置缓存
                mCachedDx = 0;
                mCachedDy = 0;
            }
        }
    }

    /**
     * 手势结束时触发最终回调，确保最后一帧数据不丢失
     */
    private void triggerGestureEndCallback() {
        // Sends any pending scale and translation before onGestureEnd, so listeners see the final
        // values before the end event.
        if (mImageCallback == null) return;

        // 触发最终缩放回调（如果有未同步的缩放）
        if (Math.abs(mCachedScale - (mFitScale * mCurrentScale)) > EPSILON) {
            // The final scale is reported around the last pinch or double-tap pivot.
            mImageCallback.onScale(mFitScale * mCurrentScale, mScaleCenterX, mScaleCenterY);
            mCachedScale = mFitScale * mCurrentScale;
        }

        // 触发最终平移回调（如果有未累计的平移）
        if (Math.abs(mCachedDx) > EPSILON || Math.abs(mCachedDy) > EPSILON) {
            mImageCallback.onTranslate(mCachedDx, mCachedDy);
            mCachedDx = 0;
            mCachedDy = 0;
        }

        // 触发手势结束回调
        mImageCallback.onGestureEnd(mFitScale * mCurrentScale, mTranslateX, mTranslateY);
        // 重置节流时间
        mLastScaleCallbackTime = 0;
        mLastTranslateCallbackTime = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHasImage) return super.onTouchEvent(event);

        // 分发手势事件
        mScaleDetector.onTouchEvent(event);
        // The scale detector runs first, so a pinch that begins on this event sets mIsScaling
        // before onScroll sees the same event.
        mGestureDetector.onTouchEvent(event);

        // 手势结束（抬起/取消）：触发回弹+最终回调
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsScaling = false;
            // If a scale animation starts here, the flush below reports the pre-animation state,
            // and the loop reports again when it ends.
            reboundToValidArea();
            // 关键：手势结束时触发最终回调，同步动画最后一帧
            triggerGestureEndCallback();
        }
        // Always consumes the event so the view receives the rest of the gesture.
        return true;
    }

    /**
     * 启动动画循环
     */
    private void startAnimationLoop() {
        // A scroller started while the loop is already running is picked up by that loop without
        // another post.
        if (!mIsAnimating) {
            mIsAnimating = true;
            post(mAnimationRunnable);
        }
    }

    /**
     * 停止所有动画
     */
    private void stopAllAnimations() {
        // Acts only while the loop flag is set; clearing it lets a later startAnimationLoop post
        // again.
        if (mIsAnimating) {
            removeCallbacks(mAnimationRunnable);
            mFlingScroller.abortAnimation();
            mScaleScroller.abortAnimation();
            mTranslateScroller.abortAnimation();
            mIsAnimating = false;
        }
    }

    /**
     * 核心：更新组合矩阵（基础+动画）
     */
    private void updateCombineMatrix() {
        // 组合矩阵：基础矩阵 → 动画矩阵（顺序不可反）
        mCombineMatrix.set(mBaseMatrix);
        // postConcat applies the gesture matrix after the base, so a 10 px drag moves the image 10
        // view pixels whatever the fit scale.
        mCombineMatrix.postConcat(mAnimMatrix);
        // 应用到ImageView
        setImageMatrix(mCombineMatrix);

        // 更新图片实际显示区域
        mImageRect.set(0, 0, mOriginalImgWidth, mOriginalImgHeight);
        // Recomputed from the full image bounds each time, not updated incrementally.
        mCombineMatrix.mapRect(mImageRect);
    }

    /**
     * 边界校准：图片比View小则居中，否则限制边界
     */
    private void checkAndCorrectBounds() {
        final float imgW = mImageRect.width();
        final float imgH = mImageRect.height();
        final float viewW = mViewRect.width();
        float deltaX = 0, deltaY = 0;

        // X轴校准（图片比View窄则居中，否则限制边界）
        if (imgW <= viewW) {
            // Example: a view 1080 wide and an image 800 wide at left 0 gives deltaX = 140, which
            // centers it.
            deltaX = (mViewRect.width() - imgW) / 2 - mImageRect.left;
        } else {
            // Example: an image 2160 wide with left at 50 gives deltaX = -50, so no gap shows on
            // the left.
            if (mImageRect.left > 0) deltaX = -mImageRect.left;
            else if (mImageRect.right < mViewRect.width())
                deltaX = mViewRect.width() - mImageRect.right;
        }

        // Y轴校准（图片比View矮则居中，否则限制边界）
        if (imgH <= mViewRect.height()) {
            deltaY = (mViewRect.height() - imgH) / 2 - mImageRect.top;
        } else {
            if (mImageRect.top > 0) deltaY = -mImageRect.top;
            else if (mImageRect.bottom < mViewRect.height())
                deltaY = mViewRect.height() - mImageRect.bottom;
        }

        // 有偏移时更新矩阵
        if (Math.abs(deltaX) > EPSILON || Math.abs(deltaY) > EPSILON) {
            // Corrections count as translation, so mTranslateX stays in step with the matrix for
            // fling limits and callbacks.
            mAnimMatrix.postTranslate(deltaX, deltaY);
            mTranslateX += deltaX;
            mTranslateY += deltaY;
            // 节流回调平移
            throttleTranslateCallback(deltaX, deltaY);
            updateCombineMatrix();
        }
    }

    /**
     * 越界回弹：缩放超出范围时回弹到边界
     */
    private void reboundToValidArea() {
        // Only an out-of-range scale is animated; an in-range scale just has its bounds corrected.
        float scale = mCurrentScale;
        // 缩放超出最小值：回弹到最小（fitScale）
        if (scale < MIN_SCALE) {
            // Example: a scale of 0.8 scrolls from 800 by +200 to reach 1000 over 300 ms.
            mScaleScroller.startScroll((int) (1000 * scale), 0, (int) (1000 * (MIN_SCALE - scale)), 0, ANIMATION_DURATION);
            startAnimationLoop();
        }
        // 缩放超出最大值：回弹到最大
        else if (scale > MAX_SCALE) {
            mScaleScroller.startScroll((int) (1000 * scale), 0, (int) (1000 * (MAX_SCALE - scale)), 0, ANIMATION_DURATION);
            startAnimationLoop();
        }
        // 缩放正常：仅校准边界
        else {
            checkAndCorrectBounds();
        }
    }

    // 工具方法：判断drawable是否有有效尺寸（过滤空drawable）
    private boolean hasValidDrawableSize(Drawable drawable) {
        // Both intrinsic dimensions must be positive.
        return drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    // 优先返回intrinsicWidth（原始图片尺寸），无则返回minimumWidth（最小尺寸）
    private int getDrawableWidth(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Falls back to the minimum width when there is no intrinsic width.
        return intrinsicWidth > 0 ? intrinsicWidth : drawable.getMinimumWidth();
    }

    // 优先返回intrinsicHeight，无则返回minimumHeight
    private int getDrawableHeight(Drawable drawable) {
        int intrinsicHeight = drawable.getIntrinsicHeight();
        return intrinsicHeight > 0 ? intrinsicHeight : drawable.getMinimumHeight();
    }

    /**
     * 重置图片到初始状态
     */
    public void reset() {
        // Stops any animation before refitting, so the loop cannot move the new matrix.
        stopAllAnimations();
        if (mHasImage && mIsViewSizeReady) {
            initImageMatrix();
            // 重置回调缓存
            mCachedScale = 0;
            mCachedDx = 0;
            mCachedDy = 0;
            mLastScaleCallbackTime = 0;
            mLastTranslateCallbackTime = 0;
        }
    }

    // 双指缩放监听器
    private final ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Also stops any running animation, so the loop and the pinch do not both change the
            // matrix.
            mIsScaling = true;
            // 记录缩放中心点（屏幕坐标）
            mScaleCenterX = detector.getFocusX();
            // The pivot is fixed at pinch begin; later movement of the focus is not followed.
            mScaleCenterY = detector.getFocusY();
            stopAllAnimations();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 计算缩放比例（严格限制1.0~3.0）
            float scaleDelta = detector.getScaleFactor();
            float newScale = mCurrentScale * scaleDelta;
            newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
            // Example: a scale of 2.8 with factor 1.2 gives 3.36, clamped to 3.0, so the applied
            // delta is 3.0/2.8, about 1.071, and the matrix lands exactly on the limit.
            scaleDelta = newScale / mCurrentScale;

            // 更新动画矩阵
            mAnimMatrix.postScale(scaleDelta, scaleDelta, mScaleCenterX, mScaleCenterY);
            mCurrentScale = newScale;

            // 节流回调缩放
            throttleScaleCallback(mFitScale * mCurrentScale, mScaleCenterX, mScaleCenterY);
            updateCombineMatrix();
            return true;
        }
    };

    // 单指手势监听器（拖动+惯性+双击）
    private final GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Any new touch stops a fling, rebound or double-tap animation.
            stopAllAnimations();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging is ignored while a pinch flag is set.
            if (mIsScaling) return true;
            stopAllAnimations();

            // 计算拖动偏移量
            float dx = -distanceX;
            float dy = -distanceY;

            // 小于等于最小缩放时禁止平移
            if (mCurrentScale <= MIN_SCALE) {
                // At fit scale the zero deltas are still posted, so the image stays fitted.
                dx = 0;
                dy = 0;
            }

            // 更新动画矩阵和平移位置
            mAnimMatrix.postTranslate(dx, dy);
            mTranslateX += dx;
            mTranslateY += dy;

            // 节流回调平移
            throttleTranslateCallback(dx, dy);
            updateCombineMatrix();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            // 仅放大后生效惯性
            if (mCurrentScale <= MIN_SCALE) return false;

            // 计算可滑动范围（基于当前平移量与图片实际边界）
            int minX = (int) (mTranslateX + Math.min(0, mViewRect.width() - mImageRect.right));
            // The limits are in translation units. Example: a view 1080 wide, an image spanning
            // -200 to 1960 and mTranslateX -100 give minX = -980 and maxX = 100.
            int maxX = (int) (mTranslateX + Math.max(0, -mImageRect.left));
            int minY = (int) (mTranslateY + Math.min(0, mViewRect.height() - mImageRect.bottom));
            int maxY = (int) (mTranslateY + Math.max(0, -mImageRect.top));

            // 启动惯性滑动
            mFlingScroller.fling(
                    (int) mTranslateX, (int) mTranslateY,
                    (int) vx, (int) vy,
                    minX, maxX,
                    minY, maxY,
                    (int) (mViewRect.width() * 0.1f),
                    (int) (mViewRect.height() * 0.1f)
            );
            // Allows overscroll of a tenth of the view size; the animation loop drives the fling.
            startAnimationLoop();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            stopAllAnimations();
            // 未放大时双击放大到最大倍数，已放大时双击缩小回1.0
            boolean expand = mCurrentScale <= MIN_SCALE;
            float targetScale = expand ? MAX_SCALE : MIN_SCALE;

            // 双击中心点（用户双击位置）
            mScaleCenterX = e.getX();
            // Zooms around the tapped point.
            mScaleCenterY = e.getY();

            // 触发双击放大/缩小回调
            if (mImageCallback != null) {
                mImageCallback.onDoubleTapZoom(expand);
            }
            // 启动缩放动画
            mScaleScroller.startScroll((int) (1000 * mCurrentScale), 0,
                    (int) (1000 * (targetScale - mCurrentScale)), 0, ANIMATION_DURATION);
            // From 1.0, this scrolls from 1000 by +2000 to reach 3000.
            startAnimationLoop();
            return true;
        }
    };

    // 动画循环核心（缩放+惯性）
    private final Runnable mAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs once per posted turn and applies whatever scale and fling progress both
            // scrollers report.
            boolean needContinue = false;
            float oldScale = mCurrentScale;
            float oldTranslateX = mTranslateX;
            float oldTranslateY = mTranslateY;

            // 处理缩放动画
            if (mScaleScroller.computeScrollOffset()) {
                float newScale = mScaleScroller.getCurrX() / 1000f;
                // The delta is relative to the current scale, so chained postScale calls compose
                // to newScale: going from 1.0 to 1.2 to 1.5 posts 1.2 and then 1.25.
                float scaleDelta = newScale / mCurrentScale;
                mAnimMatrix.postScale(scaleDelta, scaleDelta, mScaleCenterX, mScaleCenterY);
                mCurrentScale = newScale;
                needContinue = true;
            }

            // 处理惯性滑动
            if (mFlingScroller.computeScrollOffset()) {
                int newX = mFlingScroller.getCurrX();
                int newY = mFlingScroller.getCurrY();
                // The fling gives an absolute integer translation, and only the difference is
                // posted to the matrix.
                float dx = newX - mTranslateX;
                float dy = newY - mTranslateY;
                mAnimMatrix.postTranslate(dx, dy);
                mTranslateX = newX;
                mTranslateY = newY;
                needContinue = true;
            }

            // 动画过程中实时回调（节流）
            if (needContinue) {
                // 动画过程中的缩放回调
                if (Math.abs(mCurrentScale - oldScale) > EPSILON) {
                    // Notifies only when the value changed during this step.
                    throttleScaleCallback(mFitScale * mCurrentScale, mScaleCenterX, mScaleCenterY);
                }
                // 动画过程中的平移回调
                if (Math.abs(mTranslateX - oldTranslateX) > EPSILON || Math.abs(mTranslateY - oldTranslateY) > EPSILON) {
                    throttleTranslateCallback(mTranslateX - oldTranslateX, mTranslateY - oldTranslateY);
                }

                updateCombineMatrix();
                // Bounds are corrected every frame, so zooming out re-centers or clamps the image
                // as it shrinks.
                checkAndCorrectBounds();
                // Posts itself again until neither scroller reports progress.
                post(this);
            } else {
                // Clearing the flag allows a later animation to post the runnable again.
                mIsAnimating = false;
                // 动画结束时，触发最终回调，确保和Matrix最终状态一致
                triggerGestureEndCallback();
            }
        }
    };
}
