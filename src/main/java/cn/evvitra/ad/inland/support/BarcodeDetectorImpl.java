/*
 * Detector type that passes the value of a static factory call to its AbstractDescriptor2 base and
 * adds the BarcodeDetectorInterface type.
 */
package cn.evvitra.ad.inland.support;

public final class BarcodeDetectorImpl extends AbstractDescriptor2 implements BarcodeDetectorInterface {
    public BarcodeDetectorImpl(BarcodeOptionsMessage barcodeOptions) {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.b_2.F());
    }
}
