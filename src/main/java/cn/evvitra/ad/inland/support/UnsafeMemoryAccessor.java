/*
 * Implements MemoryAccessor's typed reads and writes through sun.misc.Unsafe at a raw object
 * offset. Doubles and floats are stored as their long and int bit patterns, while booleans and
 * bytes go through UnsafeUtil helpers chosen by IS_BIG_ENDIAN. Callers must pass a target and
 * offset that are valid for the slot being accessed, since Unsafe does no checking.
 */
package cn.evvitra.ad.inland.support;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        // Reading the raw bits and converting them keeps the stored value exact, including
        // negative zero.
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        // The platform's byte order picks which sub-word helper writes the flag.
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putBooleanBigEndian(target, offset, value);
        } else {
            UnsafeUtil.putBooleanLittleEndian(target, offset, value);
        }

    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        return UnsafeUtil.IS_BIG_ENDIAN ? UnsafeUtil.getBooleanBigEndian(target, offset) : UnsafeUtil.getBooleanLittleEndian(target, offset);
    }

    @Override
    public final void putByte(Object target, long offsetLong, byte value){
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(target, offsetLong, value);
        } else {
            UnsafeUtil.putByteLittleEndian(target, offsetLong, value);
        }

    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }
}
