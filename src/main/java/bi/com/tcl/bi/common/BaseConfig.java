/*
 * Defines the two area codes, CN and OVERSEA, and a source-only annotation for marking values of
 * that kind.
 */
package bi.com.tcl.bi.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseConfig {
    public static final String AREA_CN = "CN";
    public static final String AREA_OVERSEA = "OVERSEA";


    @Retention(RetentionPolicy.SOURCE)
    public @interface AreaType {}
}
