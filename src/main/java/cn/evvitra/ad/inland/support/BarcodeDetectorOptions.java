/*
 * A final builder whose constructor passes the result of c_2.F() to the MessageBuilder superclass.
 */
package cn.evvitra.ad.inland.support;

public final class BarcodeDetectorOptions extends MessageBuilder implements BarcodeDetectorInterface {
    public BarcodeDetectorOptions(BuilderAccessMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.c_2.F());
    }
}
