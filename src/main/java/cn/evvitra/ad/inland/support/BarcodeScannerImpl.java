/*
 * Builds its superclass from a static factory call in the bundled barcode library and adds no
 * members of its own.
 */
package cn.evvitra.ad.inland.support;

public final class BarcodeScannerImpl extends AbstractDescriptor2 implements BarcodeDetectorInterface {


    public BarcodeScannerImpl(AbstractState abstractState) {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.e.F());
    }



}
