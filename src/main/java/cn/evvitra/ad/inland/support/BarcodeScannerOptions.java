/*
 * Builds a barcode scanner descriptor by passing a bundled ML Kit object to the shared base
 * constructor.
 */
package cn.evvitra.ad.inland.support;

public final class BarcodeScannerOptions extends AbstractDescriptor2 implements BarcodeDetectorInterface {

  public BarcodeScannerOptions(AccessMarker marker) {
    super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.t0.F());
  }
}
