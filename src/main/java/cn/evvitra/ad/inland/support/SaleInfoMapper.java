/*
 * Turns sale information beans into display-ready recharge products, each with a localized price,
 * an original-price label, a discount label and a product name. When a bean's name is blank, the
 * product name falls back to a localized template. The toSaleItems method maps a whole list into a
 * Loaded state, or into the shared Empty state when the list is empty. The two static WithDefaults
 * helpers use mask bits to swap in the current locale or the app's project region in place of the
 * values passed in.
 */
package cn.evvitra.ad.inland.support;

import com.prisazo.hyp.i18n.AppLocale;
import com.prisazo.hyp.i18n.AppStringKey;
import com.prisazo.hyp.i18n.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SaleInfoMapper {

    public static final SaleInfoMapper INSTANCE = new SaleInfoMapper();

    // Bit 2 of the mask selects the default locale, bit 4 the default project region.
    public static RechargeProduct toSaleItemWithDefaults(SaleInfoMapper mapper, SaleInfoBean saleInfo, AppLocale locale, String projectRegion, int mask, Object marker) {
        return mapper.toSaleItem(
                saleInfo,
                (mask & 2) != 0 ? AppLocale.Companion.current() : locale,
                (mask & 4) != 0 ? AppInfo.INSTANCE.projectRegion() : projectRegion
        );
    }

    /**
     * Applies the same mask bits as the single-item helper, then converts the whole list.
     */
    public static RechargeState toSaleItemsWithDefaults(SaleInfoMapper mapper, List<SaleInfoBean> saleInfos, AppLocale locale, String projectRegion, int mask, Object marker) {
        return mapper.toSaleItems(
                saleInfos,
                (mask & 2) != 0 ? AppLocale.Companion.current() : locale,
                (mask & 4) != 0 ? AppInfo.INSTANCE.projectRegion() : projectRegion
        );
    }

    /**
     * Only decimal strings are trimmed, for example "8.50" becomes "8.5" and "8.0" becomes "8".
     * Strings with no dot are returned unchanged.
     */
    public final String trimDecimal(double value) {
        String formatted = String.valueOf(value);
        if (StringsKt.contains(formatted, '.', false)) {
            formatted = StringsKt.trimEnd(StringsKt.trimEnd(formatted, new char[]{'0'}), new char[]{'.'});
        }
        return formatted;
    }

    public final String formatDiscount(double sales, AppLocale locale) {
        // Here sales is the fraction of the price that is paid, so any value outside the open
        // range from 0 to 1 gets no discount label.
        if (sales <= 0.0 || sales >= 1.0) {
            return "";
        }
        if (locale == AppLocale.ZH_HANS || locale == AppLocale.ZH_HANT) {
            // The fraction is scaled to tenths, raised to at least 0.01 and truncated to two
            // decimals. For example, 0.8 gives 8.0, which trimDecimal turns into "8", and the
            // suffix character is then appended.
            double tenths = (int) ((RangesKt.coerceAtLeast(sales * 10, 0.01)) * 100) / 100.0;
            return trimDecimal(tenths) + "\u6298";
        }
        // Other locales show the percentage off, rounded, so 0.85 gives "-15%".
        return "-" + MathKt.roundToInt((1.0 - sales) * 100) + "%";
    }

    public final RechargeProduct toSaleItem(SaleInfoBean saleInfo, AppLocale locale, String projectRegion) {
        Intrinsics.checkNotNull(saleInfo, "saleInfo");
        Intrinsics.checkNotNull(locale, "locale");
        Intrinsics.checkNotNull(projectRegion, "projectRegion");
        LocalizedStrings localizedStrings = LocalizedStrings.INSTANCE;
        String price = localizedStrings.formatPrice(
                saleInfo.getSalesPrice(),
                saleInfo.getProductPrice(),
                locale,
                projectRegion
        );
        // The discount is computed first because a blank discount suppresses the original-price
        // label.
        String discount = formatDiscount(saleInfo.getSales(), locale);
        // The original-price label formats the product price with an empty sales price and fills
        // the "amount" slot of the localized template.
        String originalPrice = StringsKt.isBlank(discount)
                ? ""
                : localizedStrings.getString(
                        AppStringKey.RechargeOriginalPrice,
                        MapsKt.mapOf(TuplesKt.to(
                                "amount",
                                localizedStrings.formatPrice(
                                        "",
                                        saleInfo.getProductPrice(),
                                        locale,
                                        projectRegion
                                )
                        )),
                        locale
                );
        String productName = saleInfo.getProductName();
        // A name that is empty or only whitespace is replaced by the localized product-name
        // template filled with the formatted price.
        if (StringsKt.isBlank(productName)) {
            productName = localizedStrings.getString(
                    AppStringKey.RechargeProductName,
                    MapsKt.mapOf(TuplesKt.to("amount", price)),
                    locale
            );
        }
        // The id joins the product code and the sales id with a colon, for example "A" and "7"
        // give "A:7".
        return new RechargeProduct(
                saleInfo.getProductCode() + ":" + saleInfo.getSalesId(),
                saleInfo.getProductCode(),
                saleInfo.getSalesId(),
                price,
                originalPrice,
                discount,
                productName,
                saleInfo.getPrductDes(),
                saleInfo.getFirstRecharge()
        );
    }

    public final RechargeState toSaleItems(List<SaleInfoBean> saleInfos, AppLocale locale, String projectRegion) {
        Intrinsics.checkNotNull(saleInfos, "saleInfos");
        Intrinsics.checkNotNull(locale, "locale");
        Intrinsics.checkNotNull(projectRegion, "projectRegion");
        // An empty input returns the shared Empty state instead of a Loaded state with no items.
        if (saleInfos.isEmpty()) {
            return RechargeState.Empty.INSTANCE;
        }
        // The list is presized to the input's size, because the default of 10 applies only to
        // iterables that are not collections.
        List<RechargeProduct> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(saleInfos, 10));
        for (SaleInfoBean saleInfo : saleInfos) {
            // Every item is converted with the same locale and project region.
            items.add(INSTANCE.toSaleItem(saleInfo, locale, projectRegion));
        }
        return new RechargeState.Loaded(items);
    }
}
