/*
 * Provides the shared scanning loop for one-dimensional barcode readers. When doDecode finds
 * nothing, decode checks for the TRY_HARDER hint and rotation support, retries on a
 * counter-clockwise rotated copy, and maps orientation and points back. doDecode samples rows
 * outward from the image's middle, tries each row forward and then reversed, and hands every row
 * to the subclass's decodeRow until one succeeds. The static helpers measure runs of alternating
 * colors in a row and score them against a bar pattern for subclasses to use.
 */
package cn.evvitra.ad.inland.support;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

abstract class LinearBarcodeReader implements CodeReader {
    /**
     * Returns the average pixel deviation of measured run widths from a pattern scaled to their
     * total, or infinity when no match is possible. Counters {3,4,1} against {1,2,1} give a unit
     * of 2, deviations 1, 0 and 1, and a result of 2/8 = 0.25. The pattern needs at least as many
     * entries as counters.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;

        for (int i = 0; i < length; ++i) {
            total += counters[i];
            patternLength += pattern[i];
        }

        // Fewer pixels than pattern units means runs narrower than one pixel per unit, which
        // cannot match.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        } else {
            float unitBarWidth = (float) total / (float) patternLength;
            // The per-element limit is given in pattern units and converted to pixels here, so 0.7
            // with a unit of 2 allows 1.4 pixels.
            maxIndividualVariance *= unitBarWidth;
            float totalVariance = 0.0F;

            for (int x = 0; x < length; ++x) {
                int counter = counters[x];
                float scaledPattern = (float) pattern[x] * unitBarWidth;
                float variance = (float) counter > scaledPattern ? (float) counter - scaledPattern : scaledPattern - (float) counter;
                // One badly sized element rejects the whole match, even if the average would be
                // small.
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY;
                }

                totalVariance += variance;
            }

            return totalVariance / (float) total;
        }
    }

    /**
     * Fills counters with the lengths of consecutive alternating-color runs from start, beginning
     * with that pixel's color. Pixels black, black, white, black, black, black, white with three
     * counters give {2,1,3}, stopping at the final white.
     */
    public static void recordPattern(BitRow row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        // Counters are reset so values from a previous call cannot leak into the result.
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            boolean isWhite = !row.get(start);
            int counterPosition = 0;

            while (start < end) {
                // The current run continues while the pixel's color matches the color being
                // counted.
                if (row.get(start) != isWhite) {
                    counters[counterPosition]++;
                } else {
                    // Stops at the transition that would open one run too many, leaving that pixel
                    // uncounted.
                    if (++counterPosition == numCounters) {
                        break;
                    }

                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }

                ++start;
            }

            // Succeeds only if every counter was closed by a transition, or if the row ended while
            // the last counter was still open; ending any earlier throws.
            if (counterPosition != numCounters && (counterPosition != numCounters - 1 || start != end)) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
    }

    /**
     * Records the counters.length runs lying immediately left of the run that contains start, in
     * left-to-right order.
     */
    public static void recordPatternInReverse(BitRow row, int start, int[] counters) throws NotFoundException {
        int numTransitionsLeft = counters.length;
        boolean last = row.get(start);

        // Walks left until counters.length + 1 color changes have been passed, which leaves start
        // on the last pixel before the leftmost wanted run.
        while (start > 0 && numTransitionsLeft >= 0) {
            --start;
            if (row.get(start) != last) {
                --numTransitionsLeft;
                last = !last;
            }
        }

        // Reaching the row's left edge before that many changes means there are too few runs, so
        // nothing is recorded.
        if (numTransitionsLeft >= 0) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            recordPattern(row, start + 1, counters);
        }
    }

    @Override
    public DecodeResult decode(BinaryImage image, Map hints) throws FormatException, NotFoundException {
        Map metadata;
        try {
            return this.doDecode(image, hints);
        } catch (NotFoundException e) {
            // Hints may be null; without TRY_HARDER, or when rotation is unavailable, the original
            // not-found failure is rethrown unchanged.
            boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
            if (!tryHarder || !image.isRotateSupported()) {
                throw e;
            }

            BinaryImage inverted = image.rotateCounterClockwise();
            DecodeResult result = this.doDecode(inverted, hints);
            metadata = result.getMetadata();
            int orientation = 270;
            if (metadata != null && metadata.containsKey(ResultMetadataType.ORIENTATION)) {
                // The rotation adds 270 degrees to any orientation reported for the rotated scan,
                // so 180 becomes (270 + 180) % 360 = 90.
                orientation = (orientation + (Integer) metadata.get(ResultMetadataType.ORIENTATION)) % 360;
            }

            result.putMetadata(ResultMetadataType.ORIENTATION, orientation);
            ResultPoint[] points = result.getPoints();
            if (points != null) {
                // The rotated image's height equals the original width, so each point (x, y) found
                // in rotated space becomes (width - y - 1, x).
                int width = inverted.getHeight();

                for (int i = 0; i < points.length; ++i) {
                    points[i] = new ResultPoint((float) width - points[i].getY() - 1.0F, points[i].getX());
                }
            }

            return result;
        }
    }

    /**
     * Throws NotFoundException when no sampled row decodes in either direction; decodeRow failures
     * are caught per attempt rather than propagated.
     */
    public final DecodeResult doDecode(BinaryImage image, Map hints) throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        BitRow row = new BitRow(width);
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // Rows are sampled every height/32 pixels, or every height/256 with TRY_HARDER, never less
        // than 1; a 480-pixel image steps by 15 or 1.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines;
        // With TRY_HARDER, up to height positions may be visited; otherwise at most 15 are.
        if (tryHarder) {
            maxLines = height;
        } else {
            maxLines = 15;
        }

        int middle = height / 2;
        int x = 0;

        while (x < maxLines) {
            // Offsets alternate around the middle: for height 480 and step 15, x = 0 to 4 visit
            // rows 240, 225, 255, 210 and 270, and the loop ends once a row falls outside the
            // image.
            int rowStepsAboveOrBelow = (x + 1) / 2;
            boolean isAbove = (x & 1) == 0;
            int rowNumber = middle + rowStep * (isAbove ? rowStepsAboveOrBelow : -rowStepsAboveOrBelow);
            if (rowNumber < 0 || rowNumber >= height) {
                break;
            }

            try {
                // A row that cannot be fetched is skipped but still counts toward maxLines.
                row = image.getBlackRow(rowNumber, row);
            } catch (NotFoundException e) {
                ++x;
                continue;
            }

            int attempt = 0;

            while (true) {
                if (attempt < 2) {
                    // The second attempt scans the same row reversed
                    if (attempt == 1) {
                        // Attempt 1 decodes the same row mirrored, so a code read right to left
                        // can still match.
                        row.reverse();
                        if (hints != null) {
                            // The point callback is dropped for the reversed pass in a copy,
                            // leaving the caller's map untouched; the copy then replaces hints for
                            // all later rows too.
                            if (hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                                Map newHints = new EnumMap<>(DecodeHintType.class);
                                newHints.putAll(hints);
                                newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                                hints = newHints;
                            }
                        }
                    }

                    try {
                        DecodeResult result = this.decodeRow(rowNumber, row, hints);
                        if (attempt == 1) {
                            result.putMetadata(ResultMetadataType.ORIENTATION, 180);
                            ResultPoint[] points = result.getPoints();
                            if (points != null) {
                                // Mirrored coordinates are mapped back with x' = width - x - 1, so
                                // x 100 in a 640-wide row becomes 539; only the first two points
                                // are remapped.
                                float x1 = (float) width - points[0].getX() - 1.0F;
                                float y1 = points[0].getY();
                                points[0] = new ResultPoint(x1, y1);
                                float x2 = (float) width - points[1].getX() - 1.0F;
                                float y2 = points[1].getY();
                                points[1] = new ResultPoint(x2, y2);
                            }
                        }

                        return result;
                    } catch (ReaderException e) {
                        // Any ReaderException, including checksum and format failures, moves on to
                        // the next attempt; after two failures the next row position is tried.
                        ++attempt;
                        continue;
                    }
                }

                ++x;
                break;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Subclasses decode one binarized row and signal that it holds no valid code by throwing one
     * of the declared exceptions, which lets the scan continue.
     */
    public abstract DecodeResult decodeRow(int rowNumber, BitRow row, Map hints) throws ChecksumException, FormatException, NotFoundException;
}
