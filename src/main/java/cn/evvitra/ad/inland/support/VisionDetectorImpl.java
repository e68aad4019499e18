/*
 * Detector type that passes the default VisionMessage instance to its AbstractDescriptor2 base.
 */
package cn.evvitra.ad.inland.support;

public final class VisionDetectorImpl extends AbstractDescriptor2 implements BarcodeDetectorInterface {
    public VisionDetectorImpl(BaseBridge barcodeOptions) {
        super(VisionMessage.getDefaultInstance());
    }
}
