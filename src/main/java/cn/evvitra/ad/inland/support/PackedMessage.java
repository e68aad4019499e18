/*
 * Holds a layout id and three arrays, objects, ints and booleans, read by index. Getters return a
 * default when the index is past the end or the slot is null. extractFieldNumber checks that a
 * packed long key belongs to this layout and that its type code matches the requested class, then
 * returns a five-bit field number. equals treats missing entries as defaults, and hashCode uses
 * only layoutId.
 */
package cn.evvitra.ad.inland.support;

import android.util.SparseBooleanArray;

import androidx.core.util.Supplier;

import java.util.Arrays;
import java.util.Date;

public final class PackedMessage {
    /**
     * Constructors swap any empty input array for these shared instances, so all empty messages
     * point at the same three arrays.
     */
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final boolean[] EMPTY_BOOLEANS = new boolean[0];
    public final int layoutId;
    public final Object[] objects;
    public final boolean[] booleans;
    public final int[] ints;

    /**
     * Non-empty arrays are stored by reference as passed in, and a null array fails at its length
     * check.
     */
    public PackedMessage(int i, Object[] objectArr, int[] iArr, boolean[] zArr) {
        layoutId = i;
        objects = objectArr.length == 0 ? EMPTY_OBJECTS : objectArr;
        ints = iArr.length == 0 ? EMPTY_INTS : iArr;
        booleans = zArr.length == 0 ? EMPTY_BOOLEANS : zArr;
    }

    public final int extractFieldNumber(long j, Class<?> cls) {
        // The low 32 bits, masked with -262144 to clear their low 18 bits, must equal layoutId.
        // For example, layoutId 262144 accepts a low word of 262149. A layoutId with any of its
        // low 18 bits set can never match.
        Preconditions.checkArgument((((int) (j & 4294967295L)) & -262144) == layoutId);
        // The high 32 bits form the header: the low four bits are a type code, and bits 27 to 31
        // are the field number.
        int header = (int) (j >>> 32);
        Class<?> cls2;
        // Codes 14 and 15 have no case and throw IllegalArgumentException.
        switch (header & 15) {
            case 0:
                cls2 = Boolean.TYPE;
                break;
            case 1:
            case 2:
                cls2 = Integer.TYPE;
                break;
            case 3:
                cls2 = String.class;
                break;
            case 4:
                cls2 = Date.class;
                break;
            case 5:
            case 6:
                cls2 = SparseBooleanArray.class;
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
                cls2 = int[].class;
                break;
            case 11:
            case 12:
                cls2 = MessageType[].class;
                break;
            default:
                throw new IllegalArgumentException();
        }
        // The class must match exactly. Codes 1 and 2 expect Integer.TYPE, so Integer.class is
        // rejected.
        Preconditions.checkArgument(cls2.equals(cls));
        // Example: header 0x18000003 has type code 3 (String) and returns (0x18000003 >>> 27) & 31
        // = 3.
        return (header >>> 27) & 31;
    }

    /**
     * A negative index is not guarded and throws ArrayIndexOutOfBoundsException, and a slot
     * holding another type throws ClassCastException at the cast.
     */
    public final String getString(int i) {
        return (String) Preconditions.requireNonNullOrGet(i < objects.length ? objects[i] : null, new Supplier() {
            @Override
            public final Object get() {
                return "";
            }
        });
    }

    public final int[] getIntArray(int i) {
        // A missing slot yields the shared EMPTY_INTS, so callers must not write into the returned
        // array.
        return (int[]) Preconditions.requireNonNullOrGet(i < objects.length ? objects[i] : null, new Supplier() {
            @Override
            public final Object get() {
                return EMPTY_INTS;
            }
        });
    }

    public final int getInt(int i) {
        return i < ints.length ? ints[i] : 0;
    }

    public final SparseBooleanArray getSparseBooleanArray(int i) {
        // A missing slot gets a new, separate SparseBooleanArray on every call.
        return (SparseBooleanArray) Preconditions.requireNonNullOrGet(i < objects.length ? objects[i] : null, new Supplier() {
            @Override
            public final Object get() {
                return new SparseBooleanArray();
            }
        });
    }

    public final Date getDate(int i) {
        return (Date) Preconditions.requireNonNullOrGet(i < objects.length ? objects[i] : null, new Supplier() {
            @Override
            public final Object get() {
                // A missing slot reads as the epoch, new Date(0L).
                return new Date(0L);
            }
        });
    }

    public final MessageType[] getMessageArray(int i) {
        return (MessageType[]) Preconditions.requireNonNullOrGet(i < objects.length ? objects[i] : null, new Supplier() {
            @Override
            public final Object get() {
                return new MessageType[0];
            }
        });
    }

    // Entries past the end of the shorter array count as zero, false or null.
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PackedMessage)) {
            return false;
        }
        PackedMessage other = (PackedMessage) obj;
        if (layoutId != other.layoutId) {
            return false;
        }
        // getInt pads the shorter array with zeros, so ints {1, 0} equal ints {1}.
        for (int i = 0; i < Math.max(ints.length, other.ints.length); i++) {
            if (getInt(i) != other.getInt(i)) {
                return false;
            }
        }
        for (int i = 0; i < Math.max(booleans.length, other.booleans.length); i++) {
            boolean mine = i < booleans.length && booleans[i];
            boolean theirs = i < other.booleans.length && other.booleans[i];
            if (mine != theirs) {
                return false;
            }
        }
        for (int i = 0; i < Math.max(objects.length, other.objects.length); i++) {
            Object mine = i < objects.length ? objects[i] : null;
            Object theirs = i < other.objects.length ? other.objects[i] : null;
            // This covers the same reference and also both sides null.
            if (mine == theirs) {
                continue;
            }
            // The type comes from whichever side is non-null. The null side is then replaced by
            // that type's default, so a null slot equals "" or an empty int array.
            Class<?> type = (mine == null ? theirs : mine).getClass();
            if (int[].class.equals(type)) {
                if (!Arrays.equals((int[]) Preconditions.requireNonNullOr((int[]) mine, EMPTY_INTS),
                        (int[]) Preconditions.requireNonNullOr((int[]) theirs, EMPTY_INTS))) {
                    return false;
                }
            } else if (MessageType[].class.equals(type)) {
                if (!Arrays.equals((MessageType[]) Preconditions.requireNonNullOr((MessageType[]) mine, new MessageType[0]),
                        (MessageType[]) Preconditions.requireNonNullOr((MessageType[]) theirs, new MessageType[0]))) {
                    return false;
                }
            } else if (SparseBooleanArray.class.equals(type)) {
                SparseBooleanArray mineArray = (SparseBooleanArray) Preconditions.requireNonNullOr((SparseBooleanArray) mine,
                        new SparseBooleanArray());
                SparseBooleanArray theirArray = (SparseBooleanArray) Preconditions.requireNonNullOr((SparseBooleanArray) theirs,
                        new SparseBooleanArray());
                // Checking in both directions is needed because get returns false for absent keys.
                // A key mapped to false on one side therefore matches its absence on the other.
                for (int k = 0; k < mineArray.size(); k++) {
                    if (theirArray.get(mineArray.keyAt(k)) != mineArray.valueAt(k)) {
                        return false;
                    }
                }
                for (int k = 0; k < theirArray.size(); k++) {
                    if (mineArray.get(theirArray.keyAt(k)) != theirArray.valueAt(k)) {
                        return false;
                    }
                }
            } else if (String.class.equals(type)) {
                if (!((String) Preconditions.requireNonNullOr((String) mine, ""))
                        .equals((String) Preconditions.requireNonNullOr((String) theirs, ""))) {
                    return false;
                }
            } else if (Date.class.equals(type)) {
                if (!((Date) Preconditions.requireNonNullOr((Date) mine, new Date(0L)))
                        .equals((Date) Preconditions.requireNonNullOr((Date) theirs, new Date(0L)))) {
                    return false;
                }
            } else if (mine == null || !mine.equals(theirs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only layoutId is hashed, which stays consistent with equals because equal messages share
        // a layoutId. The int is widened to long first, so 5 hashes to 5 and a negative id hashes
        // to its bitwise complement.
        return Long.hashCode(layoutId);
    }

    @Override
    public final String toString() {
        return MessageDebugFormatter.format(this);
    }
}
