package cn.evvitra.ad.inland.support;

import java.util.List;

/**
 * 区域处理：在已有 region 列表中匹配 requestedIso，无可用区域时使用默认 CN
 */
public final class RegionHelper {

    public static final RegionHelper INSTANCE = new RegionHelper();

    /**
     * 使用 CN 作为默认国家，按需更新 region
     */
    public RegionState withRegion(RegionState presenter, String requestedIso) {
        // The CN default region is copied with requestedIso filled in, so a new state always
        // carries the CN names and dialing code together with the caller's ISO value.
        Region defaultRegion = Region.copyWithDefaults(defaultRegion(), null, null, null, null, null, null, null, requestedIso, 127, null);
        // A null presenter gets a fresh state. The region list is then replaced by a one-element
        // list, and that same region also becomes the selected one.
        return RegionState.copyWithDefaults(presenter == null
                ? new RegionState(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null)
                : presenter, ListUtils.listOf(defaultRegion), null, null, null,
                null, null, null, null, null, null,
                null, null, null, defaultRegion, 8190, null);
    }

    /**
     * 任一代码相同即视为同一区域
     */
    public boolean matchesRegion(Region a, Region b) {
        // Only a's null codes are skipped, so argument order matters. b must be non-null unless
        // all of a's codes are null, and two null codes never count as a match.
        if (a.getIsoCode() != null && a.getIsoCode().equals(b.getIsoCode())) return true;
        if (a.getCountryCode() != null && a.getCountryCode().equals(b.getCountryCode())) return true;
        if (a.getRegionCode() != null && a.getRegionCode().equals(b.getRegionCode())) return true;
        return false;
    }

   // 默认国家：CN
    public Region defaultRegion() {
        // Builds a new instance on every call, so callers may modify the result.
        return new Region(
                "CN",
                "CN",
                "CN",
                "China",
                "中国",
                "+86",
                null,
                null,
                192,
                null
        );
    }

    /**
     * 选择区域：列表中匹配到 requestedIso 则用它；否则取列表第一个；列表为空时用 requestedIso，再无则用默认 CN
     */
    public RegionState selectRegion(Region requestedIso, RegionState state) {
        List<Region> list = state != null ? state.getRegions() : null;
        if (list == null)
            list = EmptyCollections.emptyList();
        Region defaultRegion = defaultRegion();

        // The match result only decides the branch. The region selected is requestedIso itself,
        // never the matching list element.
        boolean matched = false;
        if (requestedIso != null) {
            for (Region region : list) {
                if (INSTANCE.matchesRegion(region, requestedIso)) {
                    matched = true;
                    break;
                }
            }
        }

        Region selectedRegion;
        if (matched) {
            selectedRegion = requestedIso;
        } else if (!list.isEmpty()) {
            // With a non-empty list and no match, requestedIso is ignored in favour of the first
            // entry.
            selectedRegion = (Region) CollectionUtils.firstElement(list);
        } else if (requestedIso != null) {
            selectedRegion = requestedIso;
        } else {
            selectedRegion = defaultRegion;
        }

        // For a null state the list is empty, so the selection is requestedIso, or CN when that is
        // also null.
        return RegionState.copyWithDefaults(state == null
                ? new RegionState(ListUtils.listOf(defaultRegion), null, null, null, null, null, null,
                null, null, null, null, null, null, null, 16382, null)
                : state, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, selectedRegion, 8191, null);
    }
}
