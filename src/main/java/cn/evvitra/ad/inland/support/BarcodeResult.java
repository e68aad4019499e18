/*
 * Value type for one decoded barcode: its text, its format name and its raw bytes, none of which
 * may be null. equals and hashCode compare the byte array by content through Arrays, so two
 * results with equal bytes in different arrays match. The array is stored as given, so changing it
 * afterward changes what equals and hashCode return.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class BarcodeResult {
    public static final int $stable = 8;
    public final String data;
    public final String format;
    public final byte[] rawBytes;

    public BarcodeResult(String data, String format, byte[] rawBytes) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(rawBytes, "rawBytes");
        this.data = data;
        this.format = format;
        this.rawBytes = rawBytes;
    }

    public final String getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && BarcodeResult.class == other.getClass()) {
            BarcodeResult barcodeResult = (BarcodeResult) other;
            if (Intrinsics.areEqual(this.data, barcodeResult.data) && Intrinsics.areEqual(this.format, barcodeResult.format) && Arrays.equals(this.rawBytes, barcodeResult.rawBytes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination over the same three fields that equals
        // compares, which keeps the two consistent.
        return (((this.data.hashCode() * 31) + this.format.hashCode()) * 31) + Arrays.hashCode(this.rawBytes);
    }

    @Override
    public String toString() {
        String strArrToString = Arrays.toString(this.rawBytes);
        return "Barcode(data=" + this.data + ", format=" + this.format + ", rawBytes=" + strArrToString + ")";
    }
}
