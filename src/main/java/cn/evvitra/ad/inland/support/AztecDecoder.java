/*
 * Corrects the raw codeword bytes read from a BitMatrix and repacks them for
 * AztecDecodedResultFactory. decode runs decodeBlock on a fixed leading block, reads a layout
 * value from the corrected first byte, and then corrects two interleaved halves of the bytes from
 * index 20 on. decodeBlock writes its corrections back into the shared array, so each later step
 * reads corrected bytes.
 */
package cn.evvitra.ad.inland.support;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class AztecDecoder {

    /**
     * One decoder over GaloisField.DECODER_FIELD is reused for every block of every decode call.
     */
    public final ReedSolomonDecoder reedSolomonDecoder =
            new ReedSolomonDecoder(GaloisField.DECODER_FIELD);


    // Corrects one block in place and returns the number of corrected errors;
    // part 0 takes every byte, part 1 the even and part 2 the odd positions
    public final int decodeBlock(byte[] receivedBytes, int start, int codewordSize,
                            int dataBlocks, int part) throws ChecksumException {
        int blockByteSize = codewordSize + dataBlocks;
        int step = part == 0 ? 1 : 2;
        // With part 1, 84 + 40 = 124 bytes and step 2 give 62 slots, filled from even i; part 2
        // fills the same 62 slots from odd i (1, 3 … 123 to 0, 1 … 61).
        int[] blockData = new int[blockByteSize / step];
        for (int i = 0; i < blockByteSize; i++) {

            if (part == 0 || i % 2 == part - 1) {
                blockData[i / step] = receivedBytes[i + start] & 0xFF;
            }
        }
        int errorsCorrected;
        try {
            errorsCorrected = reedSolomonDecoder.a(blockData, dataBlocks / step);
        } catch (ReedSolomonException ignored) {

            // Any Reed-Solomon failure reaches callers as a ChecksumException.
            throw ChecksumException.getChecksumInstance();
        }

        // Only the first codewordSize positions of the block are copied back.
        for (int i = 0; i < codewordSize; i++) {
            if (part == 0 || i % 2 == part - 1) {
                receivedBytes[i + start] = (byte) blockData[i / step];
            }
        }

        return errorsCorrected;
    }

    public DecoderResult decode(BitMatrix detector, Map hints)
            throws ChecksumException, FormatException {

        BitMatrixParser bitMatrixParser = new BitMatrixParser(detector);
        byte[] rawbits = bitMatrixParser.a();
        int numCorrectedErrors = decodeBlock(rawbits, 0, 10, 10, 0);
        // This byte is read after the first correction, so a repaired first byte decides the
        // layout; values 2 to 4 share one layout.
        int numDataCodewords = rawbits[0] & 0xF;
        int offset;
        int dataSizeInBits;
        byte[] correctedBits;
        switch (numDataCodewords) {
            case 2:

            case 3:

            case 4:
                numCorrectedErrors += decodeBlock(rawbits, 20, 84, 40, 1);
                numCorrectedErrors += decodeBlock(rawbits, 20, 84, 40, 2);
                offset = 10;
                dataSizeInBits = 94;
                correctedBits = new byte[dataSizeInBits];
                break;
            case 5:
                numCorrectedErrors += decodeBlock(rawbits, 20, 68, 56, 1);
                numCorrectedErrors += decodeBlock(rawbits, 20, 68, 56, 2);
                offset = 10;
                dataSizeInBits = 78;
                correctedBits = new byte[dataSizeInBits];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        // Example for value 4: bytes 0 to 9 and then 84 bytes from index 20 fill the 94 slots, so
        // bytes 10 to 19 are left out.
        System.arraycopy(rawbits, 0, correctedBits, 0, offset);
        System.arraycopy(rawbits, 20, correctedBits, offset, correctedBits.length - offset);
        DecoderResult result = AztecDecodedResultFactory.create(correctedBits, numDataCodewords);
        result.n(numCorrectedErrors);
        return result;
    }

}
