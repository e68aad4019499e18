/*
 * Blurs a copy of a bitmap with a stack blur and returns the copy, leaving the input bitmap only
 * read. A horizontal pass writes each row's blurred red, green and blue into the r, g and b
 * arrays. A vertical pass then blurs those arrays column by column and writes the final pixels,
 * keeping each pixel's original alpha. Both passes slide a window of div samples held in a
 * circular stack with running sums, so each pixel costs the same work whatever the radius. A null
 * bitmap, a bitmap with no config, or a radius below 1 yields null.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class FastBlur {
    public static Bitmap blur(Bitmap sentBitmap, int radius) {
        if(sentBitmap == null || sentBitmap.getConfig() == null) {
            return null;
        } else {
            // The mutable copy is what setPixels writes into at the end.
            Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
            if(radius < 1) {
                return null;
            } else {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pix = new int[w * h];
                bitmap.getPixels(pix, 0, w, 0, 0, w, h);
                int wm = w - 1;
                int hm = h - 1;
                int wh = w * h;
                // Window width in samples; radius 2 gives div 5.
                int div = radius + radius + 1;
                int[] r = new int[wh];
                int[] g = new int[wh];
                int[] b = new int[wh];
                // Caches the clamped index of the sample entering the window: per column on the
                // first row, then per row as a row offset on the first column; sized for the
                // longer side so one array serves both passes.
                int[] vmin = new int[Math.max(w, h)];
                // Sum of the triangular weights 1..radius+1..1, which is (radius+1) squared; for
                // radius 2 the weights 1,2,3,2,1 give 9.
                int divsum = div + 1 >> 1;
                divsum *= divsum;
                // Lookup table that divides a weighted sum by divsum; the largest sum is 255 *
                // divsum, so 256 * divsum entries cover it, e.g. radius 2 gives 2304 entries and
                // dv[2295] = 255.
                int dv_len = 256 * divsum;
                int[] dv = new int[dv_len];
                for(int i = 0; i < dv_len; ++i) {
                    dv[i] = i / divsum;
                }

                // One RGB triple per window slot, div slots in all.
                int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{div, 3});
                // Weight of the centre sample.
                int r1 = radius + 1;
                int yw = 0;
                int yi = 0;

                // horizontal pass
                for(int y = 0; y < h; ++y) {
                    // The in sums hold samples right of the centre, the out sums the centre and
                    // left samples, and the plain sums the weighted total.
                    int r_in_sum = 0;
                    int g_in_sum = 0;
                    int b_in_sum = 0;
                    int r_out_sum = 0;
                    int g_out_sum = 0;
                    int b_out_sum = 0;
                    int r_sum = 0;
                    int g_sum = 0;
                    int b_sum = 0;

                    for(int i = -radius; i <= radius; ++i) {
                        // Indexes below zero clamp to the row's first pixel and above wm to its
                        // last, so edge pixels are repeated.
                        int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                        int[] sir = stack[i + radius];
                        sir[0] = (p & 0xff0000) >> 16;
                        sir[1] = (p & 0x00ff00) >> 8;
                        sir[2] = p & 0x0000ff;
                        // Weight falls off linearly from r1 at the centre to 1 at the window ends.
                        int rbs = r1 - Math.abs(i);
                        r_sum += sir[0] * rbs;
                        g_sum += sir[1] * rbs;
                        b_sum += sir[2] * rbs;
                        if(i > 0) {
                            r_in_sum += sir[0];
                            g_in_sum += sir[1];
                            b_in_sum += sir[2];
                        } else {
                            r_out_sum += sir[0];
                            g_out_sum += sir[1];
                            b_out_sum += sir[2];
                        }
                    }

                    int stackpointer = radius;

                    for(int x = 0; x < w; ++x) {
                        r[yi] = dv[r_sum];
                        g[yi] = dv[g_sum];
                        b[yi] = dv[b_sum];
                        // Subtracting out_sum lowers the weight of every centre and left sample by
                        // one as the window moves right.
                        r_sum -= r_out_sum;
                        g_sum -= g_out_sum;
                        b_sum -= b_out_sum;
                        // The oldest slot, the leftmost sample, leaves the out sums and is then
                        // overwritten with the incoming pixel.
                        int[] sir = stack[(stackpointer - radius + div) % div];
                        r_out_sum -= sir[0];
                        g_out_sum -= sir[1];
                        b_out_sum -= sir[2];
                        if(y == 0) {
                            // Computed once on row 0 and reused for every later row; clamping to
                            // wm repeats the right edge pixel.
                            vmin[x] = Math.min(x + radius + 1, wm);
                        }

                        int p = pix[yw + vmin[x]];
                        sir[0] = (p & 0xff0000) >> 16;
                        sir[1] = (p & 0x00ff00) >> 8;
                        sir[2] = p & 0x0000ff;
                        r_in_sum += sir[0];
                        g_in_sum += sir[1];
                        b_in_sum += sir[2];
                        // Adding in_sum raises the weight of every right-hand sample by one,
                        // including the new one.
                        r_sum += r_in_sum;
                        g_sum += g_in_sum;
                        b_sum += b_in_sum;
                        // The advanced slot is the new centre, so its sample moves from the in
                        // sums to the out sums.
                        stackpointer = (stackpointer + 1) % div;
                        sir = stack[stackpointer % div];
                        r_out_sum += sir[0];
                        g_out_sum += sir[1];
                        b_out_sum += sir[2];
                        r_in_sum -= sir[0];
                        g_in_sum -= sir[1];
                        b_in_sum -= sir[2];
                        ++yi;
                    }

                    yw += w;
                }

                // vertical pass
                for(int x = 0; x < w; ++x) {
                    int r_in_sum = 0;
                    int g_in_sum = 0;
                    int b_in_sum = 0;
                    int r_out_sum = 0;
                    int g_out_sum = 0;
                    int b_out_sum = 0;
                    int r_sum = 0;
                    int g_sum = 0;
                    int b_sum = 0;
                    // Starts radius rows above the top; Math.max(0, yp) clamps those rows to row
                    // 0.
                    int yp = -radius * w;

                    for(int i = -radius; i <= radius; ++i) {
                        yi = Math.max(0, yp) + x;
                        int[] sir = stack[i + radius];
                        sir[0] = r[yi];
                        sir[1] = g[yi];
                        sir[2] = b[yi];
                        int rbs = r1 - Math.abs(i);
                        r_sum += r[yi] * rbs;
                        g_sum += g[yi] * rbs;
                        b_sum += b[yi] * rbs;
                        if(i > 0) {
                            r_in_sum += sir[0];
                            g_in_sum += sir[1];
                            b_in_sum += sir[2];
                        } else {
                            r_out_sum += sir[0];
                            g_out_sum += sir[1];
                            b_out_sum += sir[2];
                        }

                        // Stops yp at the last row, so a window taller than the image repeats the
                        // bottom row.
                        if(i < hm) {
                            yp += w;
                        }
                    }

                    yi = x;
                    int stackpointer = radius;

                    for(int y = 0; y < h; ++y) {
                        // Keeps the source alpha byte and replaces only the colour channels.
                        pix[yi] = pix[yi] & 0xff000000 | dv[r_sum] << 16 | dv[g_sum] << 8 | dv[b_sum];
                        r_sum -= r_out_sum;
                        g_sum -= g_out_sum;
                        b_sum -= b_out_sum;
                        int[] sir = stack[(stackpointer - radius + div) % div];
                        r_out_sum -= sir[0];
                        g_out_sum -= sir[1];
                        b_out_sum -= sir[2];
                        if(x == 0) {
                            // Stored as a pixel offset, row times w, on column 0 and reused for
                            // all other columns.
                            vmin[y] = Math.min(y + r1, hm) * w;
                        }

                        int p = vmin[y] + x;
                        sir[0] = r[p];
                        sir[1] = g[p];
                        sir[2] = b[p];
                        r_in_sum += sir[0];
                        g_in_sum += sir[1];
                        b_in_sum += sir[2];
                        r_sum += r_in_sum;
                        g_sum += g_in_sum;
                        b_sum += b_in_sum;
                        stackpointer = (stackpointer + 1) % div;
                        sir = stack[stackpointer];
                        r_out_sum += sir[0];
                        g_out_sum += sir[1];
                        b_out_sum += sir[2];
                        r_in_sum -= sir[0];
                        g_in_sum -= sir[1];
                        b_in_sum -= sir[2];
                        yi += w;
                    }
                }

                bitmap.setPixels(pix, 0, w, 0, 0, w, h);
                return bitmap;
            }
        }
    }
}
