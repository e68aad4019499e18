/*
 * Descriptor that ignores its constructor argument and builds on SpecMessage's default instance.
 */
package cn.evvitra.ad.inland.support;

public final class FallbackSpec extends AbstractDescriptor2 implements BarcodeDetectorInterface {
    public FallbackSpec(SpecMarker classInfo) {
        super(SpecMessage.getDefaultInstance());
    }
}
