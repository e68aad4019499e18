/*
 * Decodes a row of bits into text by reading symbols of varying width in three modes, numeric,
 * alphanumeric and ISO/IEC, and switching mode on fixed latch bit patterns. decodeAllCodes calls
 * decodeSegment repeatedly; each call clears the shared buffer, sets the position in parsingState
 * and runs decodeGeneralSegment, which hands off to one run method per mode. A run appends
 * characters to buffer and advances the position until an FNC1 symbol ends the segment or no
 * symbol of that mode starts; a latch may then change the mode. Inside the run methods, each
 * decode call follows a start check that confirms enough bits remain for every width it reads.
 */
package cn.evvitra.ad.inland.support;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.oned.rss.expanded.decoders.CurrentParsingState;

public final class ExpandedBitDecoder {

    public final BitRow bits;
    /**
     * Holds the bit position and current mode that every run method reads and advances;
     * decodeSegment resets only the position, so the mode reached at the end of one segment is the
     * mode the next one starts in.
     */
    public final CurrentParsingState parsingState = new CurrentParsingState();
    /**
     * Collects the characters of the segment being decoded; decodeSegment empties it at the start
     * of each segment.
     */
    public final StringBuilder buffer = new StringBuilder();

    public ExpandedBitDecoder(BitRow bits) {
        this.bits = bits;
    }

    /**
     * Passes each segment's text through AiFieldParser.parseFields and appends any non-null result
     * to buff. A digit left over after an FNC1 is carried as a string into the next segment. The
     * loop stops when a segment leaves the position unchanged, and the returned string includes
     * whatever buff held on entry.
     */
    public String decodeAllCodes(StringBuilder buff, int initialPosition)
            throws FormatException, NotFoundException {
        int currentPosition = initialPosition;
        String remaining = null;
        do {
            DecodedSegment info = decodeSegment(currentPosition, remaining);
            String parsedFields = AiFieldParser.parseFields(info.getText());
            if (parsedFields != null) {
                buff.append(parsedFields);
            }
            if (info.isRemaining()) {
                remaining = String.valueOf(info.getRemainingValue());
            } else {
                remaining = null;
            }
            if (currentPosition == info.getNewPosition()) {
                break;
            }
            currentPosition = info.getNewPosition();
        } while (true);
        return buff.toString();
    }

    /**
     * Puts the carried-over digit first in the buffer so it precedes the new characters; the
     * result takes its text from buffer and its position from parsingState, and only the remaining
     * value comes from decodeGeneralSegment's result, after a null check.
     */
    public DecodedSegment decodeSegment(int pos, String remaining) throws FormatException {
        buffer.setLength(0);
        if (remaining != null) {
            buffer.append(remaining);
        }
        parsingState.setPosition(pos);
        DecodedSegment info = decodeGeneralSegment();
        if (info != null && info.isRemaining()) {
            return new DecodedSegment(parsingState.getPosition(), buffer.toString(), info.getRemainingValue());
        } else {
            return new DecodedSegment(parsingState.getPosition(), buffer.toString());
        }
    }

    /**
     * A block that latches to another mode has moved the position, so the loop goes on in the new
     * mode; a block that decoded characters but found no latch also moved it, and the next pass
     * then returns.
     */
    public final DecodedSegment decodeGeneralSegment() throws FormatException {
        while (true) {
            int initialEncodation = parsingState.getPosition();
            boolean endOfSymbol;
            BlockResult result;
            if (parsingState.isAlpha()) {
                result = decodeAlphanumericRun();
                endOfSymbol = result.isFinished();
            } else if (parsingState.isIsoIec()) {
                result = decodeIsoIecRun();
                endOfSymbol = result.isFinished();
            } else {
                result = decodeNumericRun();
                endOfSymbol = result.isFinished();
            }
            boolean encodationChanged = initialEncodation != parsingState.getPosition();
            // Stop once a block finishes the symbol or no longer moves the position
            if (!encodationChanged || endOfSymbol) {
                return result.getSegment();
            }
        }
    }

    /**
     * After the symbols, three zero bits latch to numeric mode and advance the position by 3,
     * while the pattern from isAlphaLatchValid latches to ISO/IEC mode and advances by 5, clamped
     * to the row end; with neither, the position stays and the result is unfinished.
     */
    public final BlockResult decodeAlphanumericRun() {
        do {
            if (!isAlphanumericStart(parsingState.getPosition())) {
                break;
            }
            DecodedSymbol numericEnd = decodeAlphanumericChar(parsingState.getPosition());
            parsingState.setPosition(numericEnd.getNewPosition());
            if (numericEnd.isFnc1()) {
                return new BlockResult(new DecodedSegment(parsingState.getPosition(), buffer.toString()), true);
            }
            buffer.append(numericEnd.getValue());
        } while (true);
        if (isNumericPadding(parsingState.getPosition())) {
            parsingState.incrementPosition(3);
            parsingState.setNumeric();
        } else if (isAlphaLatchValid(parsingState.getPosition())) {
            if (parsingState.getPosition() + 5 < bits.getSize()) {
                parsingState.incrementPosition(5);
            } else {
                parsingState.setPosition(bits.getSize());
            }
            parsingState.setIsoIec();
        }
        return new BlockResult();
    }

    /**
     * Works like decodeAlphanumericRun, but the five-bit latch leads back to alphanumeric mode.
     */
    public final BlockResult decodeIsoIecRun() throws FormatException {
        do {
            if (!isIsoIecStart(parsingState.getPosition())) {
                break;
            }
            DecodedSymbol isoIecEnd = decodeIsoIecChar(parsingState.getPosition());
            parsingState.setPosition(isoIecEnd.getNewPosition());
            if (isoIecEnd.isFnc1()) {
                return new BlockResult(new DecodedSegment(parsingState.getPosition(), buffer.toString()), true);
            }
            buffer.append(isoIecEnd.getValue());
        } while (true);
        if (isNumericPadding(parsingState.getPosition())) {
            parsingState.incrementPosition(3);
            parsingState.setNumeric();
        } else if (isAlphaLatchValid(parsingState.getPosition())) {
            if (parsingState.getPosition() + 5 < bits.getSize()) {
                parsingState.incrementPosition(5);
            } else {
                parsingState.setPosition(bits.getSize());
            }
            parsingState.setAlpha();
        }
        return new BlockResult();
    }

    /**
     * Each block yields two digits. An FNC1 in the first digit ends the segment and carries the
     * second digit as the remaining value, unless it is FNC1 too. An FNC1 in the second digit ends
     * the segment after the first digit is appended. When no block starts, the four-bit latch
     * switches to alphanumeric mode and skips four bits.
     */
    public final BlockResult decodeNumericRun() throws FormatException {
        do {
            if (!isGeneralStart(parsingState.getPosition())) {
                break;
            }
            DecodedDigits numericEnd = parseNumericBlock(parsingState.getPosition());
            parsingState.setPosition(numericEnd.getNewPosition());
            if (numericEnd.isFirstDigitFnc1()) {
                DecodedSegment info;
                if (numericEnd.isSecondDigitFnc1()) {
                    info = new DecodedSegment(parsingState.getPosition(), buffer.toString());
                } else {
                    info = new DecodedSegment(parsingState.getPosition(), buffer.toString(), numericEnd.getSecondDigit());
                }
                return new BlockResult(info, true);
            }
            buffer.append(numericEnd.getFirstDigit());
            if (numericEnd.isSecondDigitFnc1()) {
                return new BlockResult(new DecodedSegment(parsingState.getPosition(), buffer.toString()), true);
            }
            buffer.append(numericEnd.getSecondDigit());
        } while (true);
        if (isNumericTailValid(parsingState.getPosition())) {
            parsingState.setAlpha();
            parsingState.incrementPosition(4);
        }
        return new BlockResult();
    }

    /**
     * True when the bits from pos read 0,0,1,0,0; near the row end only the bits that exist are
     * compared, so 0,0,1 as the final three bits passes, while a pos at or past the end fails.
     */
    public final boolean isAlphaLatchValid(int pos) {
        if (pos + 1 > bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 5; i++) {
            if (i + pos >= bits.getSize()) {
                break;
            }
            if (i == 2) {
                if (!bits.get(pos + 2)) {
                    return false;
                }
            } else if (bits.get(pos + i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when up to four bits from pos are all zero; only bits that exist are checked, but at
     * least one must remain.
     */
    public final boolean isNumericTailValid(int pos) {
        if (pos + 1 > bits.getSize()) {
            return false;
        }

        for (int i = 0; i < 4; i++) {
            if (i + pos >= bits.getSize()) {
                break;
            }
            if (bits.get(pos + i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Unlike the other latch checks, this one fails when fewer than three bits remain.
     */
    public final boolean isNumericPadding(int pos) {
        final int numBits = 3;
        if (pos + numBits > bits.getSize()) {
            return false;
        }
        for (int i = pos; i < pos + numBits; i++) {
            if (bits.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Five-bit values 5 to 14 become digits by adding 43, so 7 gives (char) 50, which is '2', and
     * 15 gives '$'. Otherwise six bits are read: values 32 to 57 add 33, so 32 gives 'A', and 58
     * to 62 go through the switch. Every five-bit value from 5 to 15 returns before the six-bit
     * read, so five remaining bits are enough for it.
     */
    public final DecodedSymbol decodeAlphanumericChar(int pos) {
        int subSet;
        int val = readBits(pos, 5);
        if (val == 15) {
            return new DecodedSymbol(pos + 5, '$');
        }
        if (val >= 5 && val < 15) {
            return new DecodedSymbol(pos + 5, (char) (val + 48 - 5));
        }
        val = readBits(pos, 6);
        if (val >= 32 && val < 58) {
            return new DecodedSymbol(pos + 6, (char) (val + 33));
        }
        switch (val) {
            case 58:
                subSet = 42;
                break;
            case 59:
                subSet = 44;
                break;
            case 60:
                subSet = 45;
                break;
            case 61:
                subSet = 46;
                break;
            case 62:
                subSet = 47;
                break;
            default:
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + val);
        }
        return new DecodedSymbol(pos + 6, (char) subSet);
    }


    /**
     * Every value accepted here is one that decodeAlphanumericChar decodes without throwing:
     * six-bit values 16 to 31 already pass on their five-bit prefix, so the six-bit branch in
     * effect adds 32 to 62.
     */
    public final boolean isAlphanumericStart(int pos) {
        if (pos + 5 > bits.getSize()) {
            return false;
        }
        int firstFiveBits = readBits(pos, 5);
        if (firstFiveBits >= 5 && firstFiveBits < 16) {
            return true;
        }
        if (pos + 6 > bits.getSize()) {
            return false;
        }
        int firstSixBits = readBits(pos, 6);
        return firstSixBits >= 16 && firstSixBits < 63;
    }

    /**
     * Each wider read happens only when the narrower one fails and enough bits remain, matching
     * the order in which decodeIsoIecChar reads.
     */
    public final boolean isIsoIecStart(int pos) {
        if (pos + 5 > bits.getSize()) {
            return false;
        }
        int firstFiveBits = readBits(pos, 5);
        if (firstFiveBits >= 5 && firstFiveBits < 16) {
            return true;
        }
        if (pos + 7 > bits.getSize()) {
            return false;
        }
        int firstSevenBits = readBits(pos, 7);
        if (firstSevenBits >= 64 && firstSevenBits < 116) {
            return true;
        }
        if (pos + 8 > bits.getSize()) {
            return false;
        }
        int firstEightBits = readBits(pos, 8);
        return firstEightBits >= 232 && firstEightBits < 253;
    }

    /**
     * Seven-bit values 64 to 89 add 1, giving 'A' to 'Z', and 90 to 115 add 7, giving 'a' to 'z';
     * eight-bit values 232 to 252 use the switch, and any other value throws FormatException.
     */
    public final DecodedSymbol decodeIsoIecChar(int pos) throws FormatException {
        int subSet;
        int val = readBits(pos, 5);
        if (val == 15) {
            return new DecodedSymbol(pos + 5, '$');
        }
        if (val >= 5 && val < 15) {
            return new DecodedSymbol(pos + 5, (char) (val + 48 - 5));
        }
        val = readBits(pos, 7);
        if (val >= 64 && val < 90) {
            return new DecodedSymbol(pos + 7, (char) (val + 1));
        }
        if (val >= 90 && val < 116) {
            return new DecodedSymbol(pos + 7, (char) (val + 7));
        }
        switch (readBits(pos, 8)) {
            case 232:
                subSet = 33;
                break;
            case 233:
                subSet = 34;
                break;
            case 234:
                subSet = 37;
                break;
            case 235:
                subSet = 38;
                break;
            case 236:
                subSet = 39;
                break;
            case 237:
                subSet = 40;
                break;
            case 238:
                subSet = 41;
                break;
            case 239:
                subSet = 42;
                break;
            case 240:
                subSet = 43;
                break;
            case 241:
                subSet = 44;
                break;
            case 242:
                subSet = 45;
                break;
            case 243:
                subSet = 46;
                break;
            case 244:
                subSet = 47;
                break;
            case 245:
                subSet = 58;
                break;
            case 246:
                subSet = 59;
                break;
            case 247:
                subSet = 60;
                break;
            case 248:
                subSet = 61;
                break;
            case 249:
                subSet = 62;
                break;
            case 250:
                subSet = 63;
                break;
            case 251:
                subSet = 95;
                break;
            case 252:
                subSet = 32;
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        return new DecodedSymbol(pos + 8, (char) subSet);
    }

    /**
     * With seven or more bits left, this is false only when the next four bits are all zero, the
     * pattern isNumericTailValid accepts as a latch. With fewer bits left, it is true while at
     * least four remain, which is what the short form of parseNumericBlock reads.
     */
    public final boolean isGeneralStart(int pos) {
        if (pos + 7 > bits.getSize()) {
            return pos + 4 <= bits.getSize();
        }
        for (int i = pos; i < pos + 3; i++) {
            if (bits.get(i)) {
                return true;
            }
        }

        return bits.get(pos + 3);
    }

    /**
     * In the full form, seven bits minus 8 split into value/11 and value%11, so 44 gives 36 and
     * digits 3 and 3. In the short form, four bits v give v−1 and 10, or 10 and 10 when v is 0,
     * and the position jumps to the row end.
     */
    public final DecodedDigits parseNumericBlock(int pos) throws FormatException {

        if (pos + 7 > bits.getSize()) {
            int numeric = readBits(pos, 4);
            if (numeric == 0) {
                return new DecodedDigits(bits.getSize(), 10, 10);
            }
            return new DecodedDigits(bits.getSize(), numeric - 1, 10);
        }
        int numeric = readBits(pos, 7) - 8;
        return new DecodedDigits(pos + 7, numeric / 11, numeric % 11);
    }

    /**
     * Does no bounds check; callers in this class run a start or latch check first so that
     * pos+numBits stays within the row.
     */
    public int readBits(int pos, int numBits) {
        return extractBits(bits, pos, numBits);
    }

    // Reads numBits bits starting at pos as a big-endian unsigned value
    public static int extractBits(BitRow bits, int pos, int numBits) {

        int result = 0;
        for (int i = 0; i < numBits; i++) {
            if (bits.get(pos + i)) {
                // Example: bits 1,0,1 with numBits 3 set weights 4 and 1, giving 5.
                result |= 1 << (numBits - i - 1);
            }
        }
        return result;
    }
}
