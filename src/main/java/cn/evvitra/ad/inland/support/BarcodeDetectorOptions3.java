/*
 * Builds a barcode detector descriptor by passing a bundled ML Kit object to the shared base
 * constructor.
 */
package cn.evvitra.ad.inland.support;

public final class BarcodeDetectorOptions3 extends AbstractDescriptor2 implements BarcodeDetectorInterface {

    public BarcodeDetectorOptions3(AccessMarker marker) {
        // The marker argument is not read here.
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0.F());
    }
}
