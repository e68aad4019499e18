/*
 * Models one ring of a radar-style animation as a stroke Paint plus a radius. Callers enlarge the
 * ring with grow and lower the Paint's alpha with fade until the alpha is used up.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Paint;

import com.ixralor.main.R;

public class RadarWave {
    private int mAlpha;
    private float mRadius;
    private Paint mPaint;

    public RadarWave(Resources res) {
        this.mAlpha = 255;
        this.mRadius = 0.0f;
        // The starting radius is read from a dimension and truncated to whole pixels, e.g. 40.7
        // becomes 40.0.
        this.mRadius = (float) ((int) res.getDimension(R.dimen.radarview_radius));
        this.mPaint = new Paint();
        this.mPaint.setAlpha(this.mAlpha);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStrokeWidth(res.getDimension(R.dimen.radar_wave_stroke_width));
        this.mPaint.setColor(-7829368);
        this.mPaint.setStyle(Paint.Style.STROKE);
    }

    // Returns false once the wave has already faded out
    public boolean fade(int step) {
        if (this.mAlpha <= 0) {
            return false;
        }
        // The alpha can drop below zero on the last step, e.g. 10 minus 15 gives -5; the next call
        // then returns false.
        this.mAlpha -= step;
        this.mPaint.setAlpha(this.mAlpha);
        return true;
    }

    public void grow(float step) {
        this.mRadius += step;
    }

    public float getRadius() {
        return this.mRadius;
    }

    public Paint getPaint() {
        return this.mPaint;
    }
}
