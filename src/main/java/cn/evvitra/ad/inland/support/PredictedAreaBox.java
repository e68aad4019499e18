package cn.evvitra.ad.inland.support;

/** Bounding box of a Predicted Area. */
public final class PredictedAreaBox extends h9d {

    public final float xMin;
    public final float yMin;
    public final float xMax;
    public final float yMax;

    /**
     * The confidenceScore argument is not stored; the score always reads as 0.
     */
    public PredictedAreaBox(float xMin, float yMin, float xMax, float yMax, float confidenceScore) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    /**
     * Corresponds to the smallest X-dimension value of the tracking box coordinates.
     */
    @Override
    public final float getXMin() {
        return xMin;
    }

    /**
     * Corresponds to the smallest Y-dimension value of the tracking box coordinates.
     */
    @Override
    public final float getYMin() {
        return yMin;
    }

    /**
     * Corresponds to the biggest X-dimension value of the tracking box coordinates.
     */
    @Override
    public final float getXMax() {
        return xMax;
    }

    /**
     * Corresponds to the biggest Y-dimension value of the tracking box coordinates.
     */
    @Override
    public final float getYMax() {
        return yMax;
    }

    /**
     * Confidence score of the detection; always 0 here.
     */
    @Override
    public final float getConfidenceScore() {
        return 0.0F;
    }

    @Override
    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof h9d) {
            h9d that = (h9d)o;
            // Bit comparison treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches hashCode. Any h9d with the same four coordinates is equal, whatever its
            // score.
            if (Float.floatToIntBits(this.xMin) == Float.floatToIntBits(that.getXMin()) && Float.floatToIntBits(this.yMin) == Float.floatToIntBits(that.getYMin()) && Float.floatToIntBits(this.xMax) == Float.floatToIntBits(that.getXMax()) && Float.floatToIntBits(this.yMax) == Float.floatToIntBits(that.getYMax())) {
                // The other box's score is read but not compared.
                that.getConfidenceScore();
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the four coordinate bit patterns and a zero score with multiplier 1000003, so
        // equal boxes hash alike.
        int h = 1;
        h = h * 1_000_003;
        h ^= Float.floatToIntBits(this.xMin);
        h = h * 1_000_003;
        h ^= Float.floatToIntBits(this.yMin);
        h = h * 1_000_003;
        h ^= Float.floatToIntBits(this.xMax);
        h = h * 1_000_003;
        h ^= Float.floatToIntBits(this.yMax);
        h = h * 1_000_003;
        h ^= Float.floatToIntBits(0);
        return h;
    }

    @Override
    public final String toString() {
        float left = this.xMin;
        float top = this.yMin;
        float right = this.xMax;
        float bottom = this.yMax;
        float score = 0;
        // The score is always printed as 0.0.
        return "PredictedArea{xMin=" + left + ", yMin=" + top + ", xMax=" + right + ", yMax=" + bottom + ", confidenceScore=" + score + "}";
    }
}
