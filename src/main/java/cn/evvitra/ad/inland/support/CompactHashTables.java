package cn.evvitra.ad.inland.support;

import java.util.Arrays;

/**
 * Buckets store 1-based entry indices, with 0 meaning empty. Each entry int keeps its next index
 * in the mask bits and the hash's upper bits above them.
 */
public abstract class CompactHashTables {
    // Unlinks the matching entry from its hash chain and returns its index, or -1 if absent.
    public static int remove(Object obj, Object obj2, int i2, Object obj3, int[] iArr, Object[] objArr, Object[] objArr2) {
        // Returns the 0-based entry index or -1. Passing null values compares keys only.
        int d = MathUtil.hash(obj);
        int i3 = i2 & d;
        int tableEntry = getTableEntry(obj3, i3);
        if (tableEntry == 0) {
            return -1;
        }
        // Upper hash bits let most non-matching entries be skipped without calling equals.
        int andNot = andNot(d, i2);
        int i4 = -1;
        do {
            int i5 = tableEntry - 1;
            int i6 = iArr[i5];
            if (andNot(i6, i2) == andNot && ObjectsUtil.equal(obj, objArr[i5]) && (objArr2 == null || ObjectsUtil.equal(obj2, objArr2[i5]))) {
                int and = and(i6, i2);
                // The head entry was matched, so the bucket now points at its successor.
                if (i4 == -1) {
                    setTableEntry(obj3, i3, and);
                    return i5;
                }
                // Relinks the predecessor to the successor while keeping its hash bits.
                iArr[i4] = mergeBits(iArr[i4], and, i2);
                return i5;
            }
            int and2 = and(i6, i2);
            if (and2 == 0) {
                return -1;
            }
            i4 = i5;
            tableEntry = and2;
        } while (tableEntry != 0);
        return -1;
    }

    public static int and(int i2, int i3) {
        return i2 & i3;
    }

    public static int andNot(int i2, int i3) {
        return (~i3) & i2;
    }

    public static void clearTable(Object obj) {
        if (obj instanceof byte[]) {
            Arrays.fill((byte[]) obj, (byte) 0);
        } else if (obj instanceof short[]) {
            Arrays.fill((short[]) obj, (short) 0);
        } else {
            Arrays.fill((int[]) obj, 0);
        }
    }

    public static int computeCapacity(int i2) {
        return Math.max(4, MathUtil.tableSize(i2 + 1, 1.0d));
    }

    /**
     * Grows fourfold below 32 and twofold after, for example 10 to 44 or 32 to 66.
     */
    public static int newCapacity(int i2) {
        return (i2 < 32 ? 4 : 2) * (i2 + 1);
    }

    /**
     * Size picks the narrowest element type: byte up to 256, short up to 65536.
     */
    public static Object createTable(int i2) {
        if (i2 < 2 || i2 > 1073741824 || Integer.highestOneBit(i2) != i2) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + i2);
        }
        if (i2 <= 256) {
            return new byte[i2];
        }
        return i2 <= 65536 ? new short[i2] : new int[i2];
    }

    public static int getTableEntry(Object obj, int i2) {
        if (obj instanceof byte[]) {
            // Masking reads the slot as unsigned, so byte 0xFF gives 255, not -1.
            return ((byte[]) obj)[i2] & 255;
        }
        if (obj instanceof short[]) {
            return ((short[]) obj)[i2] & 65535;
        }
        return ((int[]) obj)[i2];
    }

    /**
     * Mask bits come from i3 and the rest from i2, for example (0xAB, 0x05, 0x0F) gives 0xA5.
     */
    public static int mergeBits(int i2, int i3, int i4) {
        return (i3 & i4) | (i2 & (~i4));
    }

    /**
     * Narrowing cast: the value must fit the table's unsigned width.
     */
    public static void setTableEntry(Object obj, int i2, int i3) {
        if (obj instanceof byte[]) {
            ((byte[]) obj)[i2] = (byte) i3;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[i2] = (short) i3;
        } else {
            ((int[]) obj)[i2] = i3;
        }
    }
}
