package cn.evvitra.ad.inland.support;

/**
 * Barcode detector set up with the bundled ML Kit barcode module.
 */
public final class BarcodeScannerSetup extends AbstractDescriptor2 implements BarcodeDetectorInterface {

    /** Constructs a new instance of an {@link BarcodeDetectorInterface}. */
    public BarcodeScannerSetup(ScannerOptions options) {
        // Every instance wraps the value that comes from the bundled ML Kit barcode module.
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0.F());
    }

}
