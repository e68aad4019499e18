/*
 * Type with latitude and longitude getters that extends o, with BarcodeLocationBuilder as its
 * builder type. One shared default instance is created and passed to o.y when the class loads. E
 * acts as a single dispatch point that returns that instance, a new instance, a new builder or the
 * cached initialization flag, depending on its method code.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o;

/**
 * 条码中编码的地理位置
 *
 */
public final class BarcodeLocation
        extends o<BarcodeLocation, BarcodeLocationBuilder>
        implements BarcodeDetectorInterface {

    private static final BarcodeLocation DEFAULT_INSTANCE;

    static {
        BarcodeLocation barcodeLocation = new BarcodeLocation();
        DEFAULT_INSTANCE = barcodeLocation;
        o.y(BarcodeLocation.class, barcodeLocation);

    }

    public BarcodeLocation() {
    }

    public static BarcodeLocation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeLocation getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * 2 means not yet set; the default branch of E overwrites it with 1 when arg1 is non-null and
     * with 0 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object E(int method, Object arg1, Object o1) {
        // Cases are keyed on method minus one: method 1 reads the flag, 4 makes an instance, 5 a
        // builder and 6 returns the default, while method 2 and unlisted codes fall to the default
        // branch.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;

            case 2:
                Object[] arrobject = new Object[]{"", "", ""};
                return o.v(DEFAULT_INSTANCE,
                        "", arrobject);
            case 3:
                return new BarcodeLocation();
            case 4:
                return new BarcodeLocationBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = (arg1 == null) ? (byte) 0 : (byte) 1;
                return null;

        }
    }

    private int bitField0;

    private double latitude;

    //获取纬度
    public final double getLatitude() {
        return latitude;
    }

    //获取经度
    public final double getLongitude() {
        return longitude;
    }

    private double longitude;

}
