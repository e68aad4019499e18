/*
 * Settings type with one shared default instance, which is registered with its superclass when the
 * class loads. E dispatches on an integer code and returns instances, a builder or a constant.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o;

public final class DetectorSettings extends o implements BarcodeDetectorInterface {
    private static final DetectorSettings DEFAULT_INSTANCE = new DetectorSettings();
    private MessageList unknownFields = o.s();

    static {
        o.y(DetectorSettings.class, DEFAULT_INSTANCE);
    }

    public static DetectorSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object E(int methodToInvoke, Object arg1, Object arg2) {
        // Codes are shifted down by one. methodToInvoke 1 hits case 0 and returns byte 1, 3 calls
        // v with the default instance and SettingsEntry.class, 4 returns a new empty instance, 5 a
        // builder and 6 the default. Code 2 and any unlisted code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", SettingsEntry.class};
                return v(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DetectorSettings();
            case 4:
                return new DetectorSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
