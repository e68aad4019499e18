package cn.evvitra.ad.inland.support;

public final class BarcodeDetectorOptions2 extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.o implements BarcodeDetectorInterface {
    private static final BarcodeDetectorOptions2 DEFAULT_INSTANCE;

    public static BarcodeDetectorOptions2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object E(int i, Object obj, Object obj2) {
        int i3 = i - 1;
        if (i3 != 0) {
            if (i3 == 2) {
                return v(DEFAULT_INSTANCE, "\u0001\u0000", null);
            }
            if (i3 == 3) {
                return new BarcodeDetectorOptions2();
            }
            if (i3 == 4) {
                return new BarcodeDetectorOptionsBuilder(null);
            }
            if (i3 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }

    static {
        BarcodeDetectorOptions2 barcodeDetectorOptions2 = new BarcodeDetectorOptions2();
        DEFAULT_INSTANCE = barcodeDetectorOptions2;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.o.y(BarcodeDetectorOptions2.class, barcodeDetectorOptions2);
    }
}
