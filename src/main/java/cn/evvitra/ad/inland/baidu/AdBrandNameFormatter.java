package cn.evvitra.ad.inland.baidu;

/**
 * The runner-up's network name as Baidu's bidding report takes it: empty when unknown.
 */
public final class AdBrandNameFormatter {

    private AdBrandNameFormatter() {
    }

    public static String format(String brandName) {
        return brandName == null ? "" : brandName;
    }
}
