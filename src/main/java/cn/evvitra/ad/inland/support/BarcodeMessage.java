/*
 * Holds a name string and a value string, both empty after construction, plus one shared default
 * instance that the static block creates and passes to o.y along with the class. E answers
 * numbered requests with the memoized-initialized byte, a new message, a new BarcodeMessageBuilder
 * or the shared default, and otherwise records that byte.
 */
package cn.evvitra.ad.inland.support;

public final class BarcodeMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.o implements BarcodeDetectorInterface {
    private static final BarcodeMessage DEFAULT_INSTANCE;
    private int flags;
    /**
     * Starts at 2, which the default branch of E then replaces with 0 or 1.
     */
    private byte memoizedInitialized = 2;
    private String name_;
    private String value_;

    static {
        BarcodeMessage secondActivity = new BarcodeMessage();
        DEFAULT_INSTANCE = secondActivity;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.o.y(BarcodeMessage.class, secondActivity);
    }

    public BarcodeMessage() {
        this.name_ = "";
        this.value_ = "";
    }

    public static BarcodeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static BarcodeMessage getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object E(int methodToDispatch, Object arg1, Object arg2) {
        // Codes shift down by one: methodToDispatch 4 reaches case 3 and a new message, while 2
        // reaches case 1 and falls to default.
        switch (methodToDispatch - 1) {
            case 0:
                return memoizedInitialized;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_barcode_bundled.o.v(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new BarcodeMessage();
            case 4:
                return new BarcodeMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null arg1 stores 0; any other arg1 stores 1.
                this.memoizedInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final String getValue() {
        return this.value_;
    }
}
