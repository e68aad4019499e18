/*
 * Decodes one barcode row by first locating the start guard pattern and then giving the same
 * boundaries to two row decoders in turn.
 */
package cn.evvitra.ad.inland.support;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

public final class OneDBarcodeReader {
    /**
     * Bar and space widths of the start guard, in modules, passed to the guard search.
     */
    public static final int[] START_PATTERN = {1, 1, 2};
    public final FallbackRowDecoder fallbackReader;
    public final PrimaryRowDecoder primaryReader;

    public OneDBarcodeReader() {
        this.fallbackReader = new FallbackRowDecoder();
        this.primaryReader = new PrimaryRowDecoder();
    }

    public DecodeResult decodeRow(int i, BitRow row, int offset) throws NotFoundException {
        // 1. Locate the start pattern in the row.
        int[] boundaries = GuardPatterns.findGuardPattern(row, offset, false, START_PATTERN);

        // 2. Try the primary decoder first.
        try {
            // Any ReaderException from the primary decoder, including NotFoundException, falls
            // through to the fallback. If the guard search itself throws, that exception
            // propagates and neither decoder runs.
            return this.primaryReader.decodeRow(i, row, boundaries);
        } catch (ReaderException ignored) {
            // 3. Return the result of fallback attempt.
            return this.fallbackReader.decodeRow(i, row, boundaries);
        }
    }
}
