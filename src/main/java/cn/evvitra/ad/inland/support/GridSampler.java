/*
 * Defines the grid-sampling contract and holds one shared sampler instance. sampleGrid maps four
 * grid points to four image points and reads a dimensionX by dimensionY bit grid, while
 * sampleGridWithTransform does the same from a prepared transform. checkAndNudgePoints clamps
 * sampling coordinates that land just outside the image.
 */
package cn.evvitra.ad.inland.support;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DefaultGridSampler;
import com.google.zxing.common.PerspectiveTransform;

import com.google.zxing.NotFoundException;

public abstract class GridSampler {
    /**
     * Public and non-final, so getInstance returns whatever was last assigned here.
     */
    public static GridSampler instance = new DefaultGridSampler();

    public static GridSampler getInstance() {
        return instance;
    }

    /**
     * The pNTo values are grid coordinates and the pNFrom values are the matching image
     * coordinates, in the same corner order.
     */
    public abstract BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, float p1ToX, float p1ToY, float p2ToX, float p2ToY, float p3ToX, float p3ToY, float p4ToX, float p4ToY, float p1FromX, float p1FromY, float p2FromX, float p2FromY, float p3FromX, float p3FromY, float p4FromX, float p4FromY);

    public abstract BitMatrix sampleGridWithTransform(BitMatrix image, int dimensionX, int dimensionY, PerspectiveTransform transform);

    /**
     * points holds x,y pairs. A pair whose truncated coordinate is more than one pixel off the
     * image throws NotFoundException, and one exactly one pixel off (-1 or width/height) is moved
     * onto the border. The front-to-back scan stops after the first pair that needs no change, and
     * a back-to-front scan then does the same, so only the outer runs are checked. For example,
     * with width 100, x 100.7 truncates to 100 and becomes 99.
     */
    public static void checkAndNudgePoints(BitMatrix image, float[] points) throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        boolean nudged = true;

        int offset;
        int x;
        int y;
        for(offset = 0; offset < points.length - 1 && nudged; offset += 2) {
            x = (int)points[offset];
            y = (int)points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }

            nudged = false;
            if (x == -1) {
                points[offset] = 0.0F;
                nudged = true;
            } else if (x == width) {
                points[offset] = (float)(width - 1);
                nudged = true;
            }

            if (y == -1) {
                points[offset + 1] = 0.0F;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = (float)(height - 1);
                nudged = true;
            }
        }

        nudged = true;

        for(offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
            x = (int)points[offset];
            y = (int)points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }

            nudged = false;
            if (x == -1) {
                points[offset] = 0.0F;
                nudged = true;
            } else if (x == width) {
                points[offset] = (float)(width - 1);
                nudged = true;
            }

            if (y == -1) {
                points[offset + 1] = 0.0F;
                nudged = true;
            } else if (y == height) {
                points[offset + 1] = (float)(height - 1);
                nudged = true;
            }
        }

    }
}
