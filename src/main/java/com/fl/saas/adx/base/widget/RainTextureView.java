/*
 * Animates falling drop bitmaps on a transparent TextureView from a pool thread. When the surface
 * becomes available, scheduleRun hands the view to ThreadPoolManager. run() then loops: about
 * every 16 ms it locks the canvas, clears it, draws each on-screen drop rotated at its position,
 * moves drops that are not hit down by their speed, and calls addDrop to spawn more. Drop bitmaps
 * are loaded from the "RainRed" image list the first time a drop is needed. Touches from another
 * thread read the same drop list through checkTouch, and marking a drop as hit freezes it in
 * place. When every drop has passed the bottom edge, stop() ends the loop, can remove the view,
 * and notifies the listener.
 */
package com.fl.saas.adx.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import cn.evvitra.ad.inland.support.BitmapUtil;
import cn.evvitra.ad.inland.support.FileUtil;
import cn.evvitra.ad.inland.support.ListUtil;
import cn.evvitra.ad.inland.support.RandomUtil;
import cn.evvitra.ad.inland.support.ResourceUtil;
import cn.evvitra.ad.inland.support.ViewUtil;
import cn.evvitra.ad.inland.support.ThreadPoolManager;

import com.fl.saas.adx.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RainTextureView extends TextureView implements Runnable {

    /**
     * Called synchronously by stop(), on whichever thread calls it; when the render loop ends the
     * animation, that is the pool thread.
     */
    public interface OnStopListener {
        void onStop();
    }

    /**
     * A copy-on-write list, so the render thread and checkTouch can each walk a stable snapshot.
     * Drops are only ever added, never removed, so the list only grows.
     */
    public final CopyOnWriteArrayList<RainDrop> drops = new CopyOnWriteArrayList<>();
    /**
     * Drop images scaled to 82 dp wide, filled by loadBitmaps with at most two entries and shared
     * by all drops.
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public final int maxDrops = 15;

    /**
     * Cleared when the surface is destroyed; the loop then exits and releases its Surface without
     * a final clear.
     */
    public boolean running = true;
    /**
     * Once set by stop(), scheduleRun refuses to start the loop and any running loop exits at its
     * next check.
     */
    public boolean stopped = false;
    /**
     * While set, the loop keeps checking the clock without drawing, and scheduleRun does nothing.
     */
    public boolean paused = false;
    public boolean saveClickItem = true;
    public boolean removeOnStop = false;
    public SurfaceTexture surfaceTexture;
    public OnStopListener stopListener;
    public Paint paint;
    public Matrix matrix;
    /**
     * Lets only one run() own the surface at a time, since scheduleRun can be reached from both
     * onSurfaceTextureAvailable and resume.
     */
    private final AtomicBoolean rendering = new AtomicBoolean(false);
    /**
     * Taken from the first locked canvas and zero until then; randomX places drops using these
     * sizes.
     */
    public int canvasWidth;
    public int canvasHeight;

    public RainTextureView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        setOpaque(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A stopped or paused view does not restart when its surface comes back.
                if (!stopped && !paused) {
                    running = true;
                    surfaceTexture = surface;
                    scheduleRun();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            // Returning true lets TextureView release the SurfaceTexture itself; clearing running
            // makes the loop end.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                running = false;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Tries random candidates, removing each after one attempt so none is picked twice, until two
     * bitmaps load or the list runs out. If none can be read, bitmaps stays empty, so each later
     * addDrop tries again and createDrop returns null.
     */
    public final void loadBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        int targetDropWidth = DeviceUtil.dp(82.0F);
        List<String> filePaths = ResourceUtil.listImages(getContext(), "RainRed");

        while (!filePaths.isEmpty() && bitmaps.size() < 2) {
            int index = RandomUtil.nextIndex(filePaths.size());
            String filePath = filePaths.get(index);
            Bitmap origin = BitmapFactory.decodeFile(filePath, options);
            // A null result from scaling counts as unreadable, and the file is deleted.
            Bitmap target = BitmapUtil.scaleToWidth(origin, targetDropWidth);
            if (target != null) {
                bitmaps.add(target);
            } else {
                // Unreadable image file: remove it
                try {
                    FileUtil.delete(new File(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            filePaths.remove(index);
        }
    }

    /**
     * Called once per frame by run(). A paired second drop is added after the cap check, so the
     * count can reach maxDrops + 1.
     */
    public final void addDrop() {
        if (drops.size() >= maxDrops) {
            return;
        }

        // Wait until every drop has fallen past 1.25 bitmap heights
        for (RainDrop drop : drops) {
            // For example, a drop with a 100 px bitmap blocks new drops until its y reaches 125.
            if (drop.y() < (drop.getBitmap().getHeight() * 1.25)) {
                return;
            }
        }

        if (bitmaps.isEmpty()) {
            loadBitmaps();
        }

        RainDrop newDrop = createDrop();
        if (newDrop == null) {
            return;
        }

        drops.add(newDrop);

        // When nextIndex(10) returns 8 or more, a second drop starts at the same height (y = 0),
        // placed sideways from the first.
        if (RandomUtil.nextIndex(10) >= 8) {
            RainDrop newDrop2 = createDropBelow(newDrop);
            if (newDrop2 == null) {
                return;
            }
            drops.add(newDrop2);
        }
    }

    /**
     * ListUtil.pick chooses a reference drop so create can avoid repeating its bitmap. The new x
     * is then placed relative to the x of the drop added most recently, or to 0 when there are
     * none.
     */
    public final RainDrop createDrop() {
        RainDrop lastDrop = (RainDrop) ListUtil.pick(drops);
        RainDrop drop = RainDrop.create(bitmaps, lastDrop);

        if (drop == null) {
            return null;
        }

        int lastDropX;
        if (!drops.isEmpty()) {
            RainDrop last = drops.get(drops.size() - 1);
            lastDropX = last.x;
        } else {
            lastDropX = 0;
        }

        int x = randomX(lastDropX, drop.getWidth());
        drop.x = x;
        return drop;
    }

    /**
     * Only called after createDrop has succeeded, so bitmaps is not empty and create returns a
     * drop. The new drop gets the same y = 0 as every new drop; only its x is set from paired.
     */
    public final RainDrop createDropBelow(RainDrop paired) {
        RainDrop lastDrop = (RainDrop) ListUtil.pick(drops);
        RainDrop drop = RainDrop.create(bitmaps, lastDrop);

        if (paired == null) {
            return null;
        }

        int x = randomX(paired.x, drop.getWidth());
        drop.x = x;
        return drop;
    }

    // Places the drop to the right or to the left of lastX, whichever side has room
    public final int randomX(int lastX, int dropWidth) {
        // Example with canvasWidth 1080 and dropWidth 100: if lastX is 300, the coin picks either
        // right (400 < 980, so x is drawn from 400..980) or left (300 > 100, so x is drawn from
        // 0..200). If lastX is 0, both branches choose right, so the first drop never starts left
        // of 100.
        boolean randomRight;
        if (RandomUtil.nextBoolean()) {
            int availableWidth = canvasWidth - dropWidth;
            randomRight = lastX + dropWidth < availableWidth;
        } else {
            randomRight = lastX <= dropWidth;
        }

        int x;
        if (randomRight) {
            x = RandomUtil.nextIntInRange(lastX + dropWidth, canvasWidth - dropWidth);
        } else {
            x = RandomUtil.nextIntInRange(0, lastX - dropWidth);
        }

        return x;
    }

    public boolean hasHitDrop() {
        for (RainDrop drop : drops) {
            if (drop.isHit()) {
                return true;
            }
        }
        return false;
    }

    public boolean onTouch(float x, float y) {
        return checkTouch(x, y);
    }

    /**
     * Tests each drop's unrotated bitmap box at (x, y), in list order; the first match wins. A hit
     * drop no longer moves, so it stays on screen and the loop will not end on its own while it is
     * visible.
     */
    public final boolean checkTouch(float x, float y) {
        Log.d("Falling", "checkInRect");
        int size = drops.size();
        // The size is read once; because drops are never removed, get(i) stays within range.
        for (int i = 0; i < size; i++) {
            RainDrop item = drops.get(i);
            int width = item.getWidth();
            int height = item.getHeight();
            Rect rect = new Rect(item.x, item.y(), item.x + width, item.y() + height);
            boolean inRect = rect.contains(Math.round(x), Math.round(y));
            if (inRect) {
                if (saveClickItem) {
                    item.markHit();
                }
                return true;
            }
        }
        return false;
    }

    public RainTextureView enableRemoveOnStop() {
        removeOnStop = true;
        return this;
    }

    public RainTextureView setStopListener(OnStopListener listener) {
        stopListener = listener;
        return this;
    }

    /**
     * If a loop is already rendering, the extra run() returns at the compareAndSet.
     */
    public void resume() {
        paused = false;
        scheduleRun();
    }

    public void stop() {
        stopped = true;
        if (removeOnStop) {
            // Posted because stop() is usually reached from the render thread, while view removal
            // must run on the UI thread.
            post(() -> ViewUtil.removeFromParent(this));
        }
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    /**
     * Exits early without a surface or if another loop already holds it. Each exit path below
     * releases the Surface and resets rendering so a later scheduleRun can start again.
     */
    @Override
    public void run() {
        if (surfaceTexture == null || !rendering.compareAndSet(false, true)) {
            return;
        }

        Surface surface = new Surface(surfaceTexture);

        long time = System.currentTimeMillis();
        Canvas canvas = null;

        while (running && !stopped) {
            long current = System.currentTimeMillis();
            long elapsed = current - time;

            // Draw at most one frame every 16 ms
            if (paused || elapsed < 16) {
                // Nothing sleeps here: the loop keeps checking the clock until 16 ms have passed,
                // and it does the same the whole time it is paused.
                continue;
            }
            time = System.currentTimeMillis();

            boolean allDropsOulteScreen;
            try {
                canvas = surface.lockCanvas(null);
                // The canvas size is read only once, on the first frame.
                if (canvasHeight == 0) {
                    canvasHeight = canvas.getHeight();
                    canvasWidth = canvas.getWidth();
                }

                // The view is not opaque, so each frame is cleared to transparent before the drops
                // are drawn again.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                allDropsOulteScreen = true;
            } catch (Exception e) {
                break;
            }

            for (int i = 0; i < drops.size(); i++) {
                RainDrop drop = drops.get(i);
                // A drop whose top is below the canvas is neither drawn nor moved again.
                // allDropsOulteScreen stays true only if every drop took this branch.
                if (drop.y() > canvasHeight) {
                    continue;
                }
                // The bitmap is rotated about its own center, then moved so its top-left sits at
                // (x, y). For a 200x150 bitmap at angle 30, it turns around (100, 75) before the
                // move.
                matrix.setRotate(drop.getAngle(), drop.getWidth() / 2f, drop.getHeight() / 2f);
                matrix.postTranslate(drop.x, drop.y());
                canvas.drawBitmap(drop.getBitmap(), matrix, paint);
                if (!drop.isHit()) {
                    drop.setY(drop.y() + drop.speed);
                }
                allDropsOulteScreen = false;
            }

            // The frame is only posted while the surface is still alive.
            if (running) {
                try {
                    surface.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The non-empty check keeps the first frames, when no drop exists yet, from stopping
            // at once.
            if (allDropsOulteScreen && !drops.isEmpty()) {
                stop();
                break;
            }

            addDrop();
        }

        // The surface is gone, so it is released with no final clear.
        if (!running) {
            surface.release();
            rendering.set(false);
            return;
        }

        // On a normal stop, the surface is cleared once more so no drops stay visible.
        try {
            if (canvas == null) {
                canvas = surface.lockCanvas(null);
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            surface.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            surface.release();
            rendering.set(false);
        }
    }

    public final void scheduleRun() {
        if (stopped || paused) {
            return;
        }
        ThreadPoolManager.getInstance().execute(this);
    }

    public void setSaveClickItem(boolean saveClickItem) {
        this.saveClickItem = saveClickItem;
    }

    public RainTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RainTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Position, in pixels, of the bitmap's top-left corner; speed is pixels per frame and angle is
     * in degrees. hit becomes 1 once touched.
     */
    public static class RainDrop {
        /**
         * Pixels per dp, computed once when the class loads.
         */
        public static final int DP_SCALE = DeviceUtil.dp(1.0F);

        public Bitmap bitmap;

        public int hit = 0;
        public int x;
        public int y;
        public int speed;
        public int angle;

        public static RainDrop create(List<Bitmap> bitmaps, RainDrop baseOn) {
            if (bitmaps == null || bitmaps.isEmpty()) {
                return null;
            }

            RainDrop drop = new RainDrop();
            // Returns null if there are no bitmaps. With two bitmaps and a reference drop, the
            // re-pick loop below ends once the other bitmap comes up.
            Bitmap bitmap = pickRandomBitmap(bitmaps);
            if (bitmap == null) {
                return null;
            }

            // Avoid repeating the bitmap of the reference drop when there is a choice
            while (baseOn != null
                    && baseOn.bitmap != null
                    && bitmaps.size() > 1 && baseOn.bitmap == bitmap) {
                bitmap = pickRandomBitmap(bitmaps);
            }
            drop.bitmap = bitmap;

            int speed;
            // Example with DP_SCALE 3: the fast range is (int) 10.5 to (int) 13.5, so 10..13 px
            // per frame; the normal range is 8..10.
            if (RandomUtil.nextIndex(10) >= 8) {
                speed = RandomUtil.nextIntInRange((int) (3.5 * DP_SCALE), (int) (4.5 * DP_SCALE));
            } else {
                speed = RandomUtil.nextIntInRange((int) (2.8 * DP_SCALE), (int) (3.5 * DP_SCALE));
            }
            drop.speed = speed;

            // Used by run() as the rotation angle for the drop's bitmap.
            int angle = RandomUtil.nextIntInRange(-45, 45);
            drop.angle = angle;

            // Every drop starts with its top at the canvas top.
            drop.y = 0;
            return drop;
        }

        public static Bitmap pickRandomBitmap(List<Bitmap> bitmaps) {
            if (bitmaps == null || bitmaps.isEmpty()) {
                return null;
            }

            int index = RandomUtil.nextIndex(bitmaps.size());
            return bitmaps.get(index);
        }

        public boolean isHit() {
            return hit == 1;
        }

        public void markHit() {
            this.hit = 1;
        }

        public int y() {
            return y;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getWidth() {
            return bitmap == null ? 0 : bitmap.getWidth();
        }

        public int getHeight() {
            return bitmap == null ? 0 : bitmap.getHeight();
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getAngle() {
            return angle;
        }
    }

}
