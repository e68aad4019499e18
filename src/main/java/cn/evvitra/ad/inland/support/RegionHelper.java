/*
 * Builds ClientAndCountryInfo values around a hard-coded CN default. withRegion wraps a single
 * copy of the default whose last field is the requested string. selectRegion keeps the state's
 * country list and picks the selected entry. Two regions match when their ISO codes, codes or
 * region codes are equal.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collections;
import java.util.List;

/**
 * 区域处理：在已有 region 列表中匹配 requestedIso，无可用区域时使用默认 CN
 */
public final class RegionHelper {

    public static final RegionHelper INSTANCE = new RegionHelper();

    /**
     * 使用 CN 作为默认国家，按需更新 region
     */
    public ClientAndCountryInfo withRegion(ClientAndCountryInfo presenter, String requestedIso) {
        CountryInfo d = defaultRegion();
        // Copies every field of the default but replaces the eighth constructor argument with
        // requestedIso; this one object is both the sole list entry and the selected region, and a
        // null presenter gives a null default country.
        CountryInfo defaultRegion = new CountryInfo(d.getCode(), d.getRegionCode(), d.getIsoCode(), d.getName(),
                d.getLocalName(), d.getPhoneCode(), d.getDomain(), requestedIso);
        return new ClientAndCountryInfo(Collections.singletonList(defaultRegion),
                presenter == null ? null : presenter.getDefaultCountry(), defaultRegion);
    }

    /**
     * 任一代码相同即视为同一区域
     */
    public boolean matchesRegion(CountryInfo a, CountryInfo b) {
        // Null fields on a never match, so two regions whose three codes are all null do not
        // match; both arguments must be non-null.
        if (a.getIsoCode() != null && a.getIsoCode().equals(b.getIsoCode())) return true;
        if (a.getCode() != null && a.getCode().equals(b.getCode())) return true;
        if (a.getRegionCode() != null && a.getRegionCode().equals(b.getRegionCode())) return true;
        return false;
    }

   // 默认国家：CN
    public CountryInfo defaultRegion() {
        return new CountryInfo(
                "CN",
                "CN",
                "CN",
                "China",
                "中国",
                "+86",
                null,
                null
        );
    }

    /**
     * 选择区域：列表中匹配到 requestedIso 则用它；否则取列表第一个；列表为空时用 requestedIso，再无则用默认 CN
     */
    public ClientAndCountryInfo selectRegion(CountryInfo requestedIso, ClientAndCountryInfo state) {
        List<CountryInfo> list = state != null ? state.getCountries() : null;
        if (list == null)
            list = Collections.emptyList();
        CountryInfo defaultRegion = defaultRegion();

        boolean matched = false;
        // With no requested region nothing can match, so the choice falls to the first list entry
        // or the default.
        if (requestedIso != null) {
            for (CountryInfo region : list) {
                if (INSTANCE.matchesRegion(region, requestedIso)) {
                    matched = true;
                    break;
                }
            }
        }

        CountryInfo selectedRegion;
        // Example: list [US, JP] and a request with isoCode JP match, so the request is selected;
        // a request for FR does not match, so US is selected; an empty list with FR selects FR.
        if (matched) {
            // The selection is the caller's object itself, not the list element it matched.
            selectedRegion = requestedIso;
        } else if (!list.isEmpty()) {
            selectedRegion = list.get(0);
        } else if (requestedIso != null) {
            selectedRegion = requestedIso;
        } else {
            selectedRegion = defaultRegion;
        }

        // A null state yields a list of one fresh default and a null default country; otherwise
        // the state's list passes through unchanged, even if it is null.
        return new ClientAndCountryInfo(state == null ? Collections.singletonList(defaultRegion) : state.getCountries(),
                state == null ? null : state.getDefaultCountry(), selectedRegion);
    }
}
