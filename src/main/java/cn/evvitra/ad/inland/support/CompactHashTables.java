/*
 * Static helpers for a hash table kept in flat arrays: a bucket table holding 1-based entry
 * indices, where 0 means empty, and one int per entry that packs the hash bits outside mask with
 * the 1-based index of the next chain entry inside mask. createTable, computeCapacity and
 * newCapacity size the bucket array, and getTableEntry and setTableEntry read and write it
 * whatever its element width. remove walks a chain, using and, andNot and mergeBits to split and
 * rebuild the packed ints.
 */
package cn.evvitra.ad.inland.support;

import java.util.Arrays;

public abstract class CompactHashTables {
    // Unlinks the matching entry from its hash chain and returns its index, or -1 if absent.
    public static int remove(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = MathUtil.hash(key);
        // Low mask bits pick the bucket and the high bits are kept for comparison; with mask 7 and
        // hash 45, bucket is 5 and hashPrefix is 40.
        int bucket = mask & hash;
        int tableEntry = getTableEntry(table, bucket);
        if (tableEntry == 0) {
            return -1;
        }
        int hashPrefix = andNot(hash, mask);
        int lastEntryIndex = -1;
        do {
            // Links are 1-based so that 0 can mean an empty bucket or the end of a chain.
            int entryIndex = tableEntry - 1;
            int entry = entries[entryIndex];
            // The prefix check rejects most entries before equals runs; when values is null, only
            // the key is compared.
            if (andNot(entry, mask) == hashPrefix && ObjectsUtil.equal(key, keys[entryIndex]) && (values == null || ObjectsUtil.equal(value, values[entryIndex]))) {
                int successor = and(entry, mask);
                // Removing the chain head points the bucket at its successor, which is 0 if it was
                // the only entry.
                if (lastEntryIndex == -1) {
                    setTableEntry(table, bucket, successor);
                    return entryIndex;
                }
                // A mid-chain match rewrites only the predecessor's next bits and keeps its hash
                // prefix.
                entries[lastEntryIndex] = mergeBits(entries[lastEntryIndex], successor, mask);
                return entryIndex;
            }
            int next = and(entry, mask);
            if (next == 0) {
                return -1;
            }
            lastEntryIndex = entryIndex;
            tableEntry = next;
        } while (tableEntry != 0);
        return -1;
    }

    public static int and(int value, int mask) {
        return value & mask;
    }

    public static int andNot(int value, int mask) {
        return (~mask) & value;
    }

    public static void clearTable(Object table) {
        // Zero marks every bucket empty, the same value remove treats as an absent chain.
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
    }

    public static int computeCapacity(int expectedSize) {
        // Sizes for one more than the expected count and never returns fewer than 4.
        return Math.max(4, MathUtil.tableSize(expectedSize + 1, 1.0d));
    }

    public static int newCapacity(int mask) {
        // Small tables grow fourfold, larger ones double: mask 15 gives 64, mask 63 gives 128.
        return (mask < 32 ? 4 : 2) * (mask + 1);
    }

    public static Object createTable(int buckets) {
        // Rejects zero, negatives, non-powers of two and anything above 2^30.
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + buckets);
        }
        // Element width follows bucket count: 256 buckets use bytes, 1024 use shorts, 131072 use
        // ints.
        if (buckets <= 256) {
            return new byte[buckets];
        }
        return buckets <= 65536 ? new short[buckets] : new int[buckets];
    }

    public static int getTableEntry(Object table, int index) {
        if (table instanceof byte[]) {
            // Reads are unsigned, so a stored 200, held as byte -56, comes back as 200.
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    /**
     * Mask bits come from suffix and the rest from prefix, for example (0xAB, 0x05, 0x0F) gives 0xA5.
     */
    public static int mergeBits(int prefix, int suffix, int mask) {
        return (suffix & mask) | (prefix & (~mask));
    }

    public static void setTableEntry(Object table, int index, int entry) {
        // Narrowing casts keep the low 8 or 16 bits, which getTableEntry reads back unsigned.
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }
}
