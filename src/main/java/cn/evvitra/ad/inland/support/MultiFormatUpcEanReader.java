/*
 * Decodes one barcode row by trying UPC/EAN readers chosen from the POSSIBLE_FORMATS hint, sharing
 * a single start-guard search across them. The first reader that succeeds wins, and an EAN-13
 * result with a leading zero is turned into UPC-A when the hints allow that format; if every
 * reader fails, a not-found exception is thrown.
 */
package cn.evvitra.ad.inland.support;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatUpcEanReader extends OneDReader {

    public static final UpcEanReader[] EMPTY_READERS = new UpcEanReader[0];

    public final UpcEanReader[] readers;

    public MultiFormatUpcEanReader(Map hints) {
        Collection possibleFormats =
                hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection readers = new ArrayList();
        if (possibleFormats != null) {
            // EAN-13 takes precedence over UPC-A because a UPC-A code reads as an EAN-13 with a
            // leading 0 and is converted during decoding; a hint naming UPC-A without EAN-13 gets
            // the dedicated UPC-A reader.
            if (possibleFormats.contains(BarcodeFormat.EAN_13)) {
                readers.add(new Ean13Reader());
            } else if (possibleFormats.contains(BarcodeFormat.UPC_A)) {
                readers.add(new UpcAReader());
            }
            if (possibleFormats.contains(BarcodeFormat.EAN_8)) {
                readers.add(new Ean8Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new UpcEReader());
            }
        }
        // No hint, or a hint naming no UPC/EAN format, falls back to the EAN-13, EAN-8 and UPC-E
        // readers.
        if (readers.isEmpty()) {
            readers.add(new Ean13Reader());
            readers.add(new Ean8Reader());
            readers.add(new UpcEReader());
        }
        this.readers = (UpcEanReader[]) readers.toArray(EMPTY_READERS);
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, BitRow row, Map hints)
            throws NotFoundException {

        // Located once and handed to every reader so the row is not rescanned for each format.
        int[] startGuardPattern = UpcEanReader.findStartGuardPattern(row);

        for (UpcEanReader reader : readers) {
            try {
                DecodeResult result = reader.decodeRowWithGuard(rowNumber, row, startGuardPattern, hints);

                boolean ean13MayBeUPCA =
                        result.getFormat() == BarcodeFormat.EAN_13 &&
                                result.getText().charAt(0) == '0';

                Collection possibleFormats =
                        hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                boolean canReturnUPCA = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);

                // Example: EAN-13 text 0123456789012 becomes UPC-A 123456789012, with the raw
                // bytes, result points and metadata carried over.
                if (ean13MayBeUPCA && canReturnUPCA) {
                    // Transform a EAN-13 code starting with "0" into the equivalent UPC-A code.
                    DecodeResult resultUPCA = new DecodeResult(result.getText().substring(1),
                            result.getRawBytes(),
                            result.getResultPoints(),
                            BarcodeFormat.UPC_A);
                    resultUPCA.putAllMetadata(result.getMetadata());
                    return resultUPCA;
                }
                return result;
            } catch (ReaderException re) {
                // continue
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

}
