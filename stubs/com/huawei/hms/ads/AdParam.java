// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads;

public final class AdParam {

    public static final class ErrorCode {
        public static final int INNER = 0;
        public static final int NO_AD = 3;

        private ErrorCode() {
        }
    }

    private AdParam() {
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
